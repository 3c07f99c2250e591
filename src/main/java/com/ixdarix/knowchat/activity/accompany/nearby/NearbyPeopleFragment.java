/*
 * Shows a paged, pull-to-refresh list of nearby people and lets the user open a profile or start a
 * call from a row. Location permission is checked whenever the fragment becomes visible. Once
 * permission is granted, the LocationManager callback supplies coordinates, and setFilter stores
 * them and reloads from page 0 through loadNearbyPeople. A call starts with the verification
 * request in requestVideoChat; on success, startCall stores callInfo and runs the permission chain
 * (camera, then microphone), whose last callback launches a dialer. The helper listener classes
 * keep a reference to this fragment and call its package-private members.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseFragment;
import com.ixdarix.knowchat.activity.discover.friendcircle.DynamicLinearLayoutManager;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.common.session.EncryptedPrefs;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.config.RoleIconMap;
import com.ixdarix.knowchat.database.RemarkNameDatabase;
import com.ixdarix.knowchat.entity.NearbyPerson;
import com.ixdarix.knowchat.entity.PeopleNearbyBrowseRequest;
import com.ixdarix.knowchat.entity.ProvideCallInfo;
import com.ixdarix.knowchat.entity.offercall.OfferCallVerify;
import com.ixdarix.knowchat.location.LocationManager;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.DateTextUtils;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;
import com.ixdarix.knowchat.view.LoadingFishFrameLayout;
import com.ixdarix.knowchat.view.dialog.PermissionDialog;

/**
 * 附近的人Fragment
 */
public class NearbyPeopleFragment extends BaseFragment implements LocationErrorLayout.OnLocationErrorListener {

    /**
     * Set in onAttach, which runs before onCreate uses it for sizing, and cleared in onDestroy;
     * the helper listeners read it directly for toasts, dialogs and activity launches.
     */
    Context context;
    /**
     * True from onViewCreated until onDestroy; setUserVisibleHint checks it so the permission
     * check never runs before the views are bound.
     */
    private boolean viewCreated = false;

    /**
     * Read in onCreate; sent as the caller in call verification and as the viewer in the list
     * request, and stored in callInfo.
     */
    private String userId = "";

    //标题栏
    private FrameLayout titleLayout;

    /**
     * Created in onCreate with this fragment, so every permission check and request must come
     * after onCreate.
     */
    private RxPermissions rxPermissions;

    //地址坐标（用于请求数据）
    private String latitude = "";
    /**
     * Both coordinates start empty and are replaced only by setFilter; loadNearbyPeople sends
     * whatever values are current.
     */
    private String longitude = "";
    private int itemWidth;                       //条目宽度
    private int itemHeight;                       //条目高度

    //UI
    SwipeRefreshLayout refreshLayout;                   //下拉刷新视图
    RecyclerView recyclerView;                       //内容视图
    private FrameLayout emptyView;         //空视图
    LocationErrorLayout locationErrorLayout;           //定位出错的布局
    LoadingFishFrameLayout loadingLayout;                        //过渡页
    View loadingErrorView;

    NearbyPersonAdapter nearbyAdapter;                  //附近的人数据适配器
    private RemarkNameDatabase remarkNameManager;               //本地保存的备注名管理类

    //请求加载附近的人的最新分页页号
    int pageNo;
    /**
     * Gates showLoadError: while it is false, a load failure leaves the error view hidden.
     */
    boolean retryEnabled = true;
    /**
     * Reset to true by setFilter whenever new coordinates restart paging.
     */
    boolean hasMore = true;

    /**
     * Set when onLocationError sends the user to the settings app; onStart consumes it once to
     * recheck permission when the user returns.
     */
    private boolean needLocationOnStart;

    public static NearbyPeopleFragment newInstance() {
        return new NearbyPeopleFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = PrefsCache.getMemberId();
        rxPermissions = new RxPermissions(this);
        /*根据屏幕宽度计算Item宽度，
         * Item高度根据宽度按比例计算得到*/
        itemWidth = (DisplayUtil.getScreenWidth(context) - DisplayUtil.dipToPx(context, 34.0F)) / 2;
        // Width is half of the screen minus 34dp, and height keeps a 168:224 ratio. For example, a
        // 1080px screen at density 3 gives (1080 - 102) / 2 = 489px wide and 489 / 168 * 224 =
        // 652px high.
        itemHeight = (int) (itemWidth / 168f * 224f);
        // Records one analytics visit each time the fragment is created, not each time it becomes
        // visible.
        AnalyticsTracker.trackNearbyAccess();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_nearby_people, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        viewCreated = true;
        refreshLayout = view.findViewById(R.id.srlNearbyPeople);
        recyclerView = view.findViewById(R.id.rvNearbyPeople);
        emptyView = view.findViewById(R.id.flEmptyView);
        locationErrorLayout = view.findViewById(R.id.locationErrorLayout);
        loadingErrorView = view.findViewById(R.id.vLoadingError);
        titleLayout = view.findViewById(R.id.fl_nearby_people_title);

        loadingLayout = view.findViewById(R.id.flProgress);
        loadingLayout.setProgressStyle(3);
        /*初始化Adapter*/
        recyclerView.setLayoutManager(new DynamicLinearLayoutManager(context));
        nearbyAdapter = new NearbyPersonAdapter();
        recyclerView.setAdapter(nearbyAdapter);

        ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        // The empty view is detached from the inflated layout first, because a view that already
        // has a parent can't be added to another one, and the adapter hosts it in its own
        // container.
        nearbyAdapter.setEmptyView(emptyView);
        // With this off, the adapter shows no empty view while the list is empty, unless it is
        // turned on again.
        nearbyAdapter.isUseEmpty(false);
        initListeners();
        adjustTitleTopMargin();
        // Runs last, after every view that it or its callbacks touch has been found and the
        // listeners are attached.
        checkLocationPermission();
    }

    private void adjustTitleTopMargin() {
        // The status bar height is added as the title's top margin only from Lollipop on; older
        // versions keep the layout margin.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int statusBarHeight = StatusBarUtil.getStatusBarHeightPx(getActivity());
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
            params.setMargins(0, statusBarHeight, 0, 0);
        }
    }

    private void checkLocationPermission() {
        // When permission is granted, registering the callback leads to setFilter and a reload;
        // otherwise a dialog explains the need before asking.
        if (rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            LocationManager.getInstance().addCallback(locationListener);
        } else {
            showLocationPermissionDialog();
        }
    }

    private void showLocationPermissionDialog() {
        // Cancel goes to RetryClickListener, and open goes to LocationRetryListener, which
        // requests the permission.
        PermissionDialog dialog = new PermissionDialog(getActivity())
                .build()
                .setTitle(R.string.kc_permission_title_location)
                .setContent(R.string.kc_permission_msg_location)
                .setCancelListener(new RetryClickListener(this))
                .setOpenListener(new LocationRetryListener(this));
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * The result goes to LocationPermissionCallback; the returned Disposable isn't kept, hence the
     * CheckResult suppression.
     */
    @SuppressLint("CheckResult")
    final void requestLocationPermission() {
        rxPermissions.request(
                Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new LocationPermissionCallback(this));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can arrive before the view exists, so the check waits until
        // onViewCreated has set viewCreated.
        if (isVisibleToUser && viewCreated) {
            checkLocationPermission();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Rechecks each time a fragment transaction shows this fragment again after hiding it.
        if (!hidden) {
            checkLocationPermission();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (needLocationOnStart) {
            // Rechecks only when this fragment is the visible page and its parent is shown. The
            // flag is cleared either way, so a later onStart won't recheck unless settings are
            // opened again.
            if (getUserVisibleHint() && getParentFragment() != null && !getParentFragment().isHidden()) {
                checkLocationPermission();
            }
            needLocationOnStart = false;
        }
    }

    @Override
    public void onLocationError(int errorType) {
        // Type 0 sends the user to app settings and schedules a recheck for onStart, type 1
        // retries by registering the location callback again, and any other type is ignored.
        switch (errorType) {
            case 0:
                PermissionUtils.openAppSettings(context);
                needLocationOnStart = true;
                break;
            case 1:
                LocationManager.getInstance().addCallback(locationListener);
                break;
        }
    }

    public void showLocationError(int logifailContent, LocationErrorLayout.OnLocationErrorListener listener) {
        // Posting defers ShowErrorRunnable to the layout's message queue on the UI thread,
        // carrying the content id.
        locationErrorLayout.post(new ShowErrorRunnable(this, logifailContent));
        // A null listener keeps whatever listener the layout already has.
        if (listener != null) {
            locationErrorLayout.setOnLocationErrorListener(listener);
        }
    }

    /**
     * 设置定位坐标，从第一页重新加载附近的人
     *
     * @param latitude  纬度
     * @param longitude 经度
     */
    public void setFilter(String latitude, String longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        // Hides the location error and shows the loading page, then restarts paging. For example,
        // after page 3 was loaded, pageNo goes back to 0 and hasMore to true, so the next request
        // asks for the first page again.
        locationErrorLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        hasMore = true;
        pageNo = 0;
        loadNearbyPeople();
    }

    //附近的人
    LocationManager.LocationCallback locationListener = new LocationResultListener(this);
    /**
     * Filled by startCall and read by AudioPermissionCallback when it launches a dialer, so it
     * describes the person the most recent call was started for.
     */
    ProvideCallInfo callInfo = null;

    final void showLoadError() {
        // When retries are disabled, nothing is shown at all.
        if (!retryEnabled) {
            return;
        }
        loadingErrorView.setVisibility(View.VISIBLE);
        // The error view is still made visible if the fragment's root view is gone; only wiring
        // the retry button needs getView.
        if (getView() == null) {
            return;
        }
        getView().findViewById(R.id.tvErrorTryAgain).setOnClickListener(new EmptyRetryClickListener(this));
    }

    /**
     * Load-more is bound to recyclerView so the adapter can detect scrolling to the end of the
     * list.
     */
    private void initListeners() {
        //刷新事件
        refreshLayout.setOnRefreshListener(new RefreshListener(this));

        //加载更多事件（滑动到尾部，请求更多数据）
        nearbyAdapter.setOnLoadMoreListener(new LoadMoreListener(this), recyclerView);

        //内容视图触摸事件
        recyclerView.setOnTouchListener(new RefreshTouchListener(this));

        //点击条目查看详情事件
        nearbyAdapter.setOnItemClickListener(new NearbyItemClickListener(this));

        //条目控件点击事件
        nearbyAdapter.setOnItemChildClickListener(new NearbyItemChildClickListener(this));
    }

    final void requestVideoChat(final NearbyPerson bean) {
        final String memberId = bean.memberId;
        // The reply, handled by CallInfoResponseListener, decides whether and how startCall
        // proceeds; a failed request only shows a toast.
        OfferCallVerify verify = new OfferCallVerify(userId, memberId, "PV", "0", "0", "0", "Dynamic");
        SignedStringRequest request = new SignedStringRequest(Request.Method.POST, verify.buildRequestUrl(), new CallInfoResponseListener(this, bean), new CallInfoErrorListener(this), null);
        request.setBody(verify.buildXml());
        // Tagging the request with this fragment lets onDestroy cancel it.
        RequestManager.getInstance().addRequestWithTag(request, this);
    }

    final void startCall(NearbyPerson person, String im_type, String chatType) {
        String memberId = person.memberId;
        // Stored before any permission request, because AudioPermissionCallback reads callInfo
        // only at the end of the chain.
        callInfo = new ProvideCallInfo(userId, memberId, person.nickname, person.iconImage);
        // "PA" needs only the microphone: if it's already granted, the request returns at once and
        // the dialer launches; otherwise a dialog explains the need first.
        if ("PA".equals(chatType)) {
            if (rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO)) {
                requestAudioPermission(im_type, chatType);
            } else {
                showAudioPermissionDialog(im_type, chatType);
            }
        } else {
            // Other types need both camera and microphone. With both granted, the chain runs
            // straight through requestCameraPermission, CameraPermissionCallback and
            // requestAudioPermission.
            if (rxPermissions.isGranted(Manifest.permission.CAMERA)
                    && rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO)) {
                requestCameraPermission(im_type, chatType);
            } else {
                showCameraAudioPermissionDialog(im_type, chatType);
            }
        }
    }

    private void showAudioPermissionDialog(String im_type, String chatType) {
        PermissionDialog dialog = new PermissionDialog(getActivity())
                .build()
                .setTitle(R.string.kc_permission_title_audio)
                .setContent(R.string.kc_permission_msg_audio)
                .setOpenListener(new AudioPermissionClickListener(this, im_type, chatType));
        if (dialog != null) {
            dialog.show();
        }
    }

    private void showCameraAudioPermissionDialog(String im_type, String chatType) {
        PermissionDialog dialog = new PermissionDialog(getActivity())
                .build()
                .setTitle(R.string.kc_permission_title_camera_audio)
                .setContent(R.string.kc_permission_msg_camera_audio)
                .setOpenListener(new CameraAudioPermissionClickListener(this, im_type, chatType));
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * The camera result goes to CameraPermissionCallback, which then requests the microphone or
     * offers to continue without the camera.
     */
    final void requestCameraPermission(String im_type, String chatType) {
        rxPermissions.request(
                Manifest.permission.CAMERA)
                .subscribe(new CameraPermissionCallback(this, im_type, chatType));
    }

    /**
     * 请求音频权限
     */
    final void requestAudioPermission(String im_type, String chatType) {
        // Last step of every call chain: AudioPermissionCallback launches the dialer on success or
        // shows the denial dialog.
        rxPermissions.request(
                Manifest.permission.RECORD_AUDIO)
                .subscribe(new AudioPermissionCallback(this, im_type, chatType));
    }

    @Override
    public void onDestroy() {
        // Unregistering the location callback and cancelling this fragment's tagged requests stops
        // results from arriving after destroy; context and viewCreated are reset afterwards.
        LocationManager.getInstance().removeCallback(locationListener);
        RequestManager.getInstance().cancelRequests(this);
        viewCreated = false;
        context = null;
        super.onDestroy();
    }

    /**
     * 加载附近的人
     */
    final void loadNearbyPeople() {
        // Sends the current coordinates and pageNo; results go to PeopleListResponseListener and
        // failures to PeopleListErrorListener.
        PeopleNearbyBrowseRequest browseRequest = new PeopleNearbyBrowseRequest(userId, latitude, longitude, pageNo);
        SignedStringRequest request = new SignedStringRequest(Request.Method.POST, browseRequest.getUrl(), new PeopleListResponseListener(this), new PeopleListErrorListener(this), null);
        request.setBody(browseRequest.toXml());
        RequestManager.getInstance().addRequestWithTag(request, this);
    }

    /**
     * Binds one NearbyPerson per row from nearby_person_item_layout; callType, when set, also
     * controls the video chat icon.
     */
    class NearbyPersonAdapter extends BaseQuickAdapter<NearbyPerson, BaseViewHolder> {

        /**
         * Starts null; see convert for how it affects the video icon.
         */
        private String callType;

        public NearbyPersonAdapter() {
            super(R.layout.nearby_person_item_layout);
        }

        public void setCallType(String callType) {
            this.callType = callType;
        }

        @Override
        protected void convert(BaseViewHolder helper, NearbyPerson item) {
            // Looked up on every bind rather than once.
            remarkNameManager = RemarkNameDatabase.getInstance(mContext);
            TextView tvNickName = helper.getView(R.id.tvNickName);
            String remarkName = remarkNameManager.getRemarkName(item.memberId);
            // A non-blank remark name wins over the nickname, which is shown with whitespace
            // removed. If both are empty, the name is cleared.
            if (StringUtils.isBlank(remarkName)) {
                if (StringUtils.isNotEmpty(item.nickname)) {
                    tvNickName.setText(StringUtils.removeWhitespace(item.nickname));
                } else {
                    tvNickName.setText("");
                }
            } else {
                tvNickName.setText(remarkName);
            }

            // The last login time is shown relative to the current time.
            helper.setText(R.id.tvOnlineTime, DateTextUtils.formatRelativeTime(item.loginTime, System.currentTimeMillis()));
            ImageView ivIsVip = helper.getView(R.id.ivIsVip);
            ImageView iv_is_s_vip = helper.getView(R.id.iv_is_s_vip);
            // Super VIP takes precedence: with isSVip equal to 1, only that badge shows; otherwise
            // the VIP badge shows only when isVip is "Yes".
            if (item.isSVip == 1) {
                iv_is_s_vip.setVisibility(View.VISIBLE);
                ivIsVip.setVisibility(View.GONE);
            } else {
                iv_is_s_vip.setVisibility(View.GONE);
                if ("Yes".equals(item.isVip)) {
                    ivIsVip.setVisibility(View.VISIBLE);
                } else {
                    ivIsVip.setVisibility(View.GONE);
                }
            }
            //角色等级信息
            ImageView ivRoleType = helper.getView(R.id.ivRoleType);
            // The grade icon shows only for role types "2001" and "2002" whose roleLevel has an
            // entry in RoleIconMap.gradeIcons; every other case hides it.
            if (StringUtils.isEqual(item.roleType, "2001") || StringUtils.isEqual(item.roleType, "2002")) {
                if (RoleIconMap.gradeIcons.get(item.roleLevel) != null) {
                    ivRoleType.setVisibility(View.VISIBLE);
                    ivRoleType.setImageResource(RoleIconMap.gradeIcons.get(item.roleLevel));
                } else {
                    ivRoleType.setVisibility(View.GONE);
                }
            } else {
                ivRoleType.setVisibility(View.GONE);
            }
            // Distance is hidden when empty; otherwise "km" is appended, so "1.2" becomes "1.2km".
            helper.setGone(R.id.tvDistance, StringUtils.isNotEmpty(item.distance));
            helper.setText(R.id.tvDistance, item.distance + "km");
            TextView tvAge = helper.getView(R.id.tvAge);
            // Any gender other than "Male", including null, gets the female badge and icon.
            if ("Male".equals(item.gender)) {
                tvAge.setBackgroundResource(R.drawable.shape_gender_m);
                tvAge.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_icon_man, 0, 0, 0);
            } else {
                tvAge.setBackgroundResource(R.drawable.shape_gender_f);
                tvAge.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_icon_woman, 0, 0, 0);
            }
            // Concatenating with "" turns the age into text, so even a numeric age isn't treated
            // as a string resource id by setText.
            tvAge.setText(item.age + "");
            ImageView ivIconNearbyPerson = helper.getView(R.id.ivIconNearbyPerson);
            mGlideManager.load(item.iconImage)
                    .placeholder(R.drawable.news_bg_head)
                    .error(R.drawable.news_bg_head)
                    .circleCrop()
                    .into(ivIconNearbyPerson);
            // Routes taps on the video icon to the adapter's child click listener,
            // NearbyItemChildClickListener.
            helper.addOnClickListener(R.id.ivVideoChat);
            // The icon is shown only when callType is "1" and the row isn't the current user; with
            // no callType, this rule leaves its visibility as it was.
            if(StringUtils.isNotEmpty(callType)) {
                if(!PrefsCache.getMemberId().equals(item.memberId) && "1".equals(callType)) {
                    helper.setVisible(R.id.ivVideoChat, true);
                }else {
                    helper.setVisible(R.id.ivVideoChat, false);
                }
            }
            // The later rules can only hide the icon: it is hidden when the stored gender and the
            // row's gender are both "Male".
            if(EncryptedPrefs.getString(ConfigKeys.GENDER).equals(item.gender) && item.gender.equals("Male")) {
                helper.setVisible(R.id.ivVideoChat, false);
            }
            // Rows for this one member id never show the video icon and don't get their
            // introduction text set; every other row shows its introduction.
            if("0017055977".equals(item.memberId)) {
                helper.setVisible(R.id.ivVideoChat, false);
            }else {
                helper.setText(R.id.tvDynamicContent, item.introduction + "");
            }
        }
    }

}

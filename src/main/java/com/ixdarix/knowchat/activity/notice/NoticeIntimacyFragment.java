/*
 * Shows the signed-in member's intimacy list and lets a male user start a video call with a listed
 * member. The list is fetched by loadMembers, which runs when the view is built and each time the
 * page becomes visible, and picks a male or female endpoint. Each request carries a listener built
 * with this fragment, and those listeners can call back into the package-visible final methods
 * here. The video path runs checkPermissionsAndCall, then the permission requests, then
 * requestVideoCall, then launchVideoCall. The adapter, members, refreshLayout and source fields
 * are shared across these steps.
 */
package com.ixdarix.knowchat.activity.notice;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nim.DemoCache;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalravan.offercall.video.NimOfferVideoDialerActivity;
import com.zalravan.provide.video.NimVideoDialerActivity;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.notice.dialog.NoticeItemMenuPopup;
import com.ixdarix.knowchat.base.BaseFragment;
import com.ixdarix.knowchat.bean.IntimacyMembersBean;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.ProvideCallInfo;
import com.ixdarix.knowchat.entity.offercall.OfferCallVerify;
import com.ixdarix.knowchat.network.onpack.EmptyIntimacyOnPack;
import com.ixdarix.knowchat.network.onpack.IntimacyBrowseOnPack;
import com.ixdarix.knowchat.network2.DynamicKeyDataTypeRequest;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.database.RemarkNameDatabase;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.RegionUtils;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;
import com.ixdarix.knowchat.view.dialog.PermissionDialog;

import java.util.ArrayList;
import java.util.List;

public class NoticeIntimacyFragment extends BaseFragment {

    /**
     * Set from getActivity in onCreate, so it is null until then; it is used for the layout
     * manager and for launching the dialer screens.
     */
    Context context;
    /**
     * Read once in onCreate and used only by the call-verify request and the call info; the list
     * requests read PrefsCache again on each call.
     */
    private String myMemberId = "";
    /**
     * Bound to the host activity in onCreate, so every permission method here needs onCreate to
     * have run first.
     */
    private RxPermissions rxPermissions;
    /**
     * Reassigned from RemarkNameDatabase.getInstance on every bindMember call rather than once per
     * fragment.
     */
    private RemarkNameDatabase nicknameCache;

    /**
     * 哪儿启动视频邀请会话
     */
    String source = "";
    IntimacyMembersBrowseAdapter adapter;
    /**
     * Starts as an empty list, so updateEmptyView can be given it before any response arrives.
     */
    List<IntimacyMembersBean> members = new ArrayList<>();

    RecyclerView recyclerView;
    TextView emptyView;
    SwipeRefreshLayout refreshLayout;
    /**
     * The only use in this class is to dismiss it when a reload starts.
     */
    NoticeItemMenuPopup loadingDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        myMemberId = PrefsCache.getMemberId();
        rxPermissions = new RxPermissions(getActivity());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notice_intimacy;
    }

    /**
     * Fires on every visibility change, possibly before initViews has run, which is why
     * loadMembers null-checks refreshLayout.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (this.getUserVisibleHint()) {
            loadMembers();
        }
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_notice_intimacy);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        emptyView = (TextView) view.findViewById(R.id.tv_intimacy_null);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_intimacy);
        // Swiping is disabled, so the layout serves only as a loading spinner driven by
        // setRefreshing.
        refreshLayout.setEnabled(false);
        // Together with setUserVisibleHint, this can send the list request twice when the page is
        // both built and made visible.
        loadMembers();
    }

    private void loadMembers() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // The spinner is switched on here and left for the response listeners; nothing in this
        // method turns it off.
        if (refreshLayout != null)
            refreshLayout.setRefreshing(true);
        // Gender selects both the endpoint and the listener pair used for the response.
        if (PrefsCache.isMale()) requestMaleIntimacy();
        else requestFemaleIntimacy();
    }

    /**
     * 请求删除亲密Bean
     *
     * @param beMemberId
     */
    final void requestEmptyIntimacy(String beMemberId, int position) {
        // There is no null check here, so this must only be called after initViews has set
        // refreshLayout.
        refreshLayout.setRefreshing(true);
        // With an empty id no request is sent.
        if (StringUtils.isNotEmpty(beMemberId)) {
            EmptyIntimacyOnPack onPack = new EmptyIntimacyOnPack(PrefsCache.getMemberId(), beMemberId);
            // Both this fragment and the row position are handed to the delete listener, so the
            // response handler knows which entry the request was for.
            DynamicKeyDataTypeRequest request = new DynamicKeyDataTypeRequest(1, onPack.getEmptyIntimacyBrowseUrl(), new IntimacyDeleteListener(this, position), new IntimacyRefreshErrorListener(this));
            request.setBody(onPack.getXml());
            RequestManager.getInstance().addRequest(request);
        }
    }

    /**
     * 男端亲密列表
     */
    private void requestMaleIntimacy() {
        // Uses the male URL with IntimacyBrowseListener and IntimacyErrorListener.
        IntimacyBrowseOnPack onPack = new IntimacyBrowseOnPack(PrefsCache.getMemberId());
        DynamicKeyDataTypeRequest request = new DynamicKeyDataTypeRequest(1, onPack.getMaleIntimacyBrowseUrl(), new IntimacyBrowseListener(this), new IntimacyErrorListener(this));
        request.setBody(onPack.getXml());
        RequestManager.getInstance().addRequest(request);
    }

    /**
     * 女端亲密列表
     */
    private void requestFemaleIntimacy() {
        IntimacyBrowseOnPack onPack = new IntimacyBrowseOnPack(PrefsCache.getMemberId());
        // Uses the female URL and a separate listener pair, IntimacyResponseListener and
        // IntimacyRetryErrorListener, so male and female responses are handled by different
        // classes.
        DynamicKeyDataTypeRequest request = new DynamicKeyDataTypeRequest(1, onPack.getFemaleIntimacyBrowseUrl(), new IntimacyResponseListener(this), new IntimacyRetryErrorListener(this));
        request.setBody(onPack.getXml());
        RequestManager.getInstance().addRequest(request);
    }

    /**
     * A null or empty list returns without querying.
     */
    final void queryOnlineStatus(List<IntimacyMembersBean> members) {
        if (members == null || members.size() == 0) {
            return;
        }
        final ArrayList<String> members_online_status = new ArrayList<>();
        for (IntimacyMembersBean converse : members) {
            // Only ids whose numeric value is at least 10000 are queried. For example, "12345" is
            // added while "9999" is skipped.
            if (NumberUtils.toLong(converse.getBeMemberID()) >= 10000) {
                members_online_status.add(converse.getBeMemberID());
            }
        }
        // bindMember later shows the online dot from DemoCache.onlineMemberIds.
        DemoCache.queryOnlineStatus(members_online_status);
    }

    /**
     * members must be non-null, and emptyView exists only after initViews.
     */
    final void updateEmptyView(List<IntimacyMembersBean> members) {
        if (members.size() == 0) emptyView.setVisibility(View.VISIBLE);
        else emptyView.setVisibility(View.GONE);
    }

    /**
     * 检查视频邀请权限
     *
     * @param data
     */
    final void checkPermissionsAndCall(IntimacyMembersBean data) {
        // Below Marshmallow, permissions are granted at install time, so the call request goes out
        // directly.
        if (PermissionUtils.isOverMarshmallow()) {
            // With both permissions already granted the flow still goes through
            // requestCameraPermission. Otherwise an explanatory dialog is shown first, and its
            // open listener receives the same member.
            if (rxPermissions.isGranted(Manifest.permission.CAMERA) && rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO)) {
                requestCameraPermission(data);
            } else {
                showPermissionDialog(data);
            }
        } else {
            requestVideoCall(data);
        }
    }

    private void showPermissionDialog(IntimacyMembersBean data) {
        PermissionDialog permissionDialog = new PermissionDialog(getActivity()).build()
                .setTitle(R.string.kc_permission_title_camera_audio)
                .setContent(R.string.kc_permission_msg_camera_audio)
                .setOpenListener(new IntimacyMemberClickListener(this, data));
        if (permissionDialog != null)
            permissionDialog.show();
    }

    /**
     * 请求Camera权限
     */
    final void requestCameraPermission(IntimacyMembersBean data) {
        // The callback holds the member, so the next step (such as requestAudioPermission) can
        // continue with it.
        rxPermissions.request(Manifest.permission.CAMERA).subscribe(new IntimacyPermissionCallback(this, data));
    }

    /**
     * 请求AUDIO权限
     */
    @SuppressLint("CheckResult")
    final void requestAudioPermission(IntimacyMembersBean data) {
        rxPermissions.request(Manifest.permission.RECORD_AUDIO).subscribe(new IntimacyAudioPermissionCallback(this, data));
    }

    final void requestVideoCall(IntimacyMembersBean data) {
        // Apart from the two member ids, every argument of the verify request is a fixed literal.
        final OfferCallVerify offerCallVerify = new OfferCallVerify(myMemberId, data.getBeMemberID(), "PV", "0", "0", "0", "Message");
        // A successful response goes to IntimacyMemberActionListener with the member, and a
        // failure goes to IntimacyTimeoutListener.
        SignedStringRequest request = new SignedStringRequest(1, offerCallVerify.buildRequestUrl(), new IntimacyMemberActionListener(this, data), new IntimacyTimeoutListener(this), null);
        request.setBody(offerCallVerify.buildXml());
        // The request is tagged with this fragment, so it can be found or cancelled by that tag.
        RequestManager.getInstance().addRequestWithTag(request, this);
    }

    final void launchVideoCall(IntimacyMembersBean data, String dialerType) {
        ProvideCallInfo provideCallInfo = new ProvideCallInfo(myMemberId, data.getBeMemberID(), data.getNickname(), data.getIconImage2());
        // Only the exact string "NIM" opens the offer dialer. Any other value, including null,
        // takes the coupon dialer path with the fixed label "亲密列表" and the source field.
        if ("NIM".equals(dialerType)) {
            NimOfferVideoDialerActivity.launchActivity(context, provideCallInfo);
        } else {
            NimVideoDialerActivity.startDialerWithCoupon(context, provideCallInfo, "亲密列表", source);
        }
    }

    public class IntimacyMembersBrowseAdapter extends BaseQuickAdapter<IntimacyMembersBean, BaseViewHolder> {
        /**
         * Gives the row listeners, which receive the adapter, a path back to the fragment's call
         * and delete methods.
         */
        final NoticeIntimacyFragment fragment = NoticeIntimacyFragment.this;

        public IntimacyMembersBrowseAdapter(List<IntimacyMembersBean> data) {
            super(R.layout.holder_intimacy_gender, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, IntimacyMembersBean item) {
            bindMember(helper, item);
        }

        /**
         * Runs on every bind of a possibly recycled row. Every view state is therefore set on both
         * branches, so nothing from a previous member carries over.
         */
        protected void bindMember(BaseViewHolder holder, IntimacyMembersBean data) {
            nicknameCache = RemarkNameDatabase.getInstance(mContext);
            String grade = data.getGrade();
            String haveCard = data.getIsThereCoupon();
            LinearLayout llContent = holder.getView(R.id.ll_intimacy_content);
            ImageView ivIconFemale = holder.getView(R.id.iv_intimacy_icon_female);
            ImageView ivIconMale = holder.getView(R.id.iv_intimacy_icon_male);
            ImageView ivIconCard = holder.getView(R.id.iv_intimacy_icon_coupons);
            ImageView videoIv = holder.getView(R.id.iv_call_video);
            RoundedImageView femaleHead = holder.getView(R.id.iv_male_header);
            TextView femaleNameTv = holder.getView(R.id.tv_intimacy_male_name);
            TextView femalCityTv = holder.getView(R.id.tv_male_intimacy_city);

            // Each listener is created fresh per bind and captures this row's item, replacing the
            // one left by the row's previous member.
            videoIv.setOnClickListener(new IntimacyAvatarClickListener(IntimacyMembersBrowseAdapter.this, videoIv, data));
            // The dot is shown only if the member id is in DemoCache.onlineMemberIds at bind time.
            holder.setVisible(R.id.iv_intimacy_online,
                    DemoCache.onlineMemberIds.contains(data.getBeMemberID()));
            // The same default head drawable is shown while loading and on failure.
            Glide.with(mContext).load(data.getIconImage2())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.news_bg_head).error(R.drawable.news_bg_head)).into(femaleHead);
            femaleHead.setOnClickListener(new IntimacyProfileClickListener(IntimacyMembersBrowseAdapter.this, data));
            llContent.setOnClickListener(new IntimacyMessageClickListener(IntimacyMembersBrowseAdapter.this, data));
            llContent.setOnLongClickListener(new IntimacyLongClickListener(IntimacyMembersBrowseAdapter.this, data, holder));

            // Male users see the male grade icon and the video button, plus the coupon icon when
            // haveCard is "1". Female users see only the female grade icon.
            if (PrefsCache.isMale()) {
                ivIconFemale.setVisibility(View.GONE);
                ivIconMale.setVisibility(View.VISIBLE);
                videoIv.setVisibility(View.VISIBLE);
                if ("1".equals(haveCard)) ivIconCard.setVisibility(View.VISIBLE);
                else ivIconCard.setVisibility(View.GONE);
            } else {
                ivIconFemale.setVisibility(View.VISIBLE);
                ivIconMale.setVisibility(View.GONE);
                ivIconCard.setVisibility(View.GONE);
                videoIv.setVisibility(View.GONE);
            }
            // grade must be non-null because equals is called on it. Grades "1" to "7" map to
            // their drawables, and any other value clears both icons.
            if (grade.equals("1")) {
                ivIconFemale.setImageResource(R.drawable.notice_relation_grade_1);
                ivIconMale.setImageResource(R.drawable.notice_relation_grade_1);
            } else if (grade.equals("2")) {
                ivIconFemale.setImageResource(R.drawable.notice_relation_grade_2);
                ivIconMale.setImageResource(R.drawable.notice_relation_grade_2);
            } else if (grade.equals("3")) {
                ivIconFemale.setImageResource(R.drawable.notice_relation_grade_3);
                ivIconMale.setImageResource(R.drawable.notice_relation_grade_3);
            } else if (grade.equals("4")) {
                ivIconFemale.setImageResource(R.drawable.notice_relation_grade_4);
                ivIconMale.setImageResource(R.drawable.notice_relation_grade_4);
            } else if (grade.equals("5")) {
                ivIconFemale.setImageResource(R.drawable.notice_relation_grade_5);
                ivIconMale.setImageResource(R.drawable.notice_relation_grade_5);
            } else if (grade.equals("6")) {
                ivIconFemale.setImageResource(R.drawable.notice_relation_grade_6);
                ivIconMale.setImageResource(R.drawable.notice_relation_grade_6);
            } else if (grade.equals("7")) {
                ivIconFemale.setImageResource(R.drawable.notice_relation_grade_7);
                ivIconMale.setImageResource(R.drawable.notice_relation_grade_7);
            } else {
                ivIconFemale.setImageDrawable(null);
                ivIconMale.setImageDrawable(null);
            }

            // A non-blank remark name wins over the nickname. If the remark is blank and the
            // nickname is empty, the text is set to "" so the recycled row is cleared.
            String remarkName = nicknameCache.getRemarkName(data.getBeMemberID());
            if (StringUtils.isBlank(remarkName)) {
                if (StringUtils.isNotEmpty(data.getNickname())) {
                    femaleNameTv.setText(data.getNickname());
                } else {
                    femaleNameTv.setText("");
                }
            } else {
                femaleNameTv.setText(remarkName);
            }
            // The raw city value is turned into a display name by RegionUtils.getAreaName.
            femalCityTv.setText(RegionUtils.getAreaName(data.getCity()));
        }
    }
}

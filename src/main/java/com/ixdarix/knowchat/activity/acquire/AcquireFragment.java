/*
 * Polls the server for orders that can be grabbed, lists them in a RecyclerView and lets the user
 * grab one. Visibility callbacks (onHiddenChanged, setUserVisibleHint, onResume) call
 * startAcquire, which sends a signed POST built from AcquireChatBrowse. Failures go to
 * TimeoutErrorListener, which reposts pollRunnable through scheduleRefresh. Hiding, pausing and
 * stopping call stopAcquire, which sets stopped and empties the list. A grab runs shakeView, then
 * AnimationEndListener, then checkPermission for acquireOrder's chat type, then the chained
 * RxPermissions requests. grabOrder sends AcquireChatCall, and handleAcquireResult dispatches on
 * the returned state code; acquireOrder is the shared state these steps read.
 */
package com.ixdarix.knowchat.activity.acquire;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalravan.cacall.CallInfo;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseFragment;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.common.session.EncryptedPrefs;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.entity.AcquireChatBrowse;
import com.ixdarix.knowchat.entity.AcquireChatCall;
import com.ixdarix.knowchat.entity.DynamicFields;
import com.ixdarix.knowchat.event.ActiveHolder;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.RetryParams;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.knowchat.view.CommonDialogBuilder;
import com.ixdarix.knowchat.view.LoadingFishFrameLayout;
import com.ixdarix.knowchat.view.SwitchButton;
import com.ixdarix.knowchat.view.dialog.PermissionDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <b>抢单列表 Fragment</b>
 * <p>The acquire list.</p>
 */

public class AcquireFragment extends BaseFragment {

    private RecyclerView acquireList;

    private LinearLayout emptyView;

    SwipeRefreshLayout refreshLayout;

    private ImageView grabButton;

    LoadingFishFrameLayout progressView;

    private SwitchButton switchButton;

    private View globalChatView;

    private TextView switchText;

    /**
     * Peak horizontal offset, in pixels, of the shake keyframes built in shakeView.
     */
    private static final float SHAKE_VIBRATE_DISTANCE = 50f;//震动距离
    AcquireAdapter adapter;
    Context context;
    /**
     * Built lazily on the first shake and reused afterwards, so its end listener is attached only
     * once.
     */
    ObjectAnimator shakeAnimator;

    // Schedules the delayed list refresh
    private Handler handler = new Handler();
    /**
     * Posted by scheduleRefresh and removed at the start of startAcquire, which keeps at most one
     * delayed poll pending from that path.
     */
    Runnable pollRunnable = new DelayedRefreshRunnable(this);

    // 1 until the timeout toast has been shown once
    int timeoutFlag = 1;
    /**
     * 可停止标志
     */
    boolean stopped = false;

    /**
     * The order being grabbed. grabOrder, handleAcquireResult and removeOrderFromList dereference
     * it without a null check, so it must be set before the grab flow starts; only
     * AnimationEndListener checks it for null.
     */
    DynamicFields acquireOrder;

    // ---- Storage ----

    private String userId = "";
    /**
     * ticket and token are sent, together with userId, in every AcquireChatBrowse poll.
     */
    String ticket = "";
    String token = "";

    /**
     * callMode and chatMode are read once in onCreate and forwarded into CallInfo when a grab
     * succeeds.
     */
    private String callMode = "";
    private String chatMode = "";

    public static AcquireFragment newInstance() {
        return new AcquireFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for listeners that reach it as fragment.context; onDestroy sets it back to null.
        this.context = context;
    }

    // ---- LifeCycle ----

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // RxPermissions needs the host activity, so it is created here before checkPermission can
        // run.
        permissions = new RxPermissions(getActivity());
        userId = PrefsCache.getMemberId();

        callMode = EncryptedPrefs.getString(ConfigKeys.CALL_MODE_KEY);
        chatMode = EncryptedPrefs.getString(ConfigKeys.CHAT_MODE_KEY);
        // Registration is balanced by unregister in onDestroy. It only succeeds because the class
        // declares a @Subscribe method (onMeetFragmentHiddenChange); EventBus throws for a
        // subscriber with none.
        EventBus.getDefault().register(this);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_acquire, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // switchText and switchButton must be assigned before updateGlobalChat runs, because that
        // method dereferences both once globalChatView is non-null.
        globalChatView = view.findViewById(R.id.flGlobalChat);
        switchText = view.findViewById(R.id.tvAcquireSwitch);
        switchButton = view.findViewById(R.id.sbAcquireSwitch);
        updateGlobalChat();
        grabButton = view.findViewById(R.id.iv_grab_chat_standard);
        grabButton.setOnClickListener(new HelpLinkClickListener(this));

        progressView = view.findViewById(R.id.flAcquireFragmentProgress);
        progressView.setText("努力抢单中...");

        emptyView = (LinearLayout) findView(R.id.llAcquireEmpty);
        refreshLayout = (SwipeRefreshLayout) findView(R.id.srlAcquire);

        acquireList = view.findViewById(R.id.rvAcquireList);

        // 设置LayoutManager
        acquireList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        // Setup adapter
        adapter = new AcquireAdapter();
        acquireList.setAdapter(adapter);

        // Set callback
        adapter.setOnItemClickListener(new AcquireItemClickListener(this));

        // 防止二次添加时出现问题
        ViewGroup parent = (ViewGroup) emptyView.getParent();
        if (parent != null) {
            parent.removeView(emptyView);
        }

        // When the adapter's data is empty it shows emptyView, so the cleared list in stopAcquire
        // displays this view.
        adapter.setEmptyView(emptyView);

        refreshLayout.setOnRefreshListener(new AcquireRefreshListener(this));

        acquireList.addOnItemTouchListener(new AcquireRecyclerTouchListener(this));
        acquireList.setOnTouchListener(new AcquireTouchBlockListener(this));
        updateGrabButton();
    }

    /**
     * Members on the white list never see the grab button; everyone else does.
     */
    private void updateGrabButton() {
        if (PrefsCache.isInWhiteList()) {
            grabButton.setVisibility(View.GONE);
        } else {
            grabButton.setVisibility(View.VISIBLE);
        }
    }

    private void updateGlobalChat() {
        // setUserVisibleHint can run before onViewCreated, while globalChatView is still null, so
        // the update is skipped until the view exists.
        if (globalChatView == null) {
            return;
        }

        // Only the exact state 1 shows the global chat bar; any other value hides it.
        globalChatView.setVisibility(ServerConfig.globalChatState == 1 ? View.VISIBLE : View.GONE);
        switchText.setText(ServerConfig.globalChatTitle);
        if (PrefsCache.isGlobalSwitchOn()) {
            this.switchButton.setChecked(true);
        } else {
            this.switchButton.setChecked(false);
        }

        // A fresh listener replaces the previous one on every call, so repeated visibility changes
        // do not stack listeners.
        this.switchButton.setOnCheckedChangeListener(new AcquireSwitchListener(this));
    }

    /**
     * Builds the entrance animation with all offsets relative to the view's own width. The three
     * horizontal moves are chained by start offset: -100% to +10% over 0–300 ms, +10% to -10% over
     * 300–350 ms, and -10% to 0 over 350–400 ms, while alpha fades from 0.5 to 1 over the same 400
     * ms.
     */
    final AnimationSet createEntranceAnimation() {
        // With sharing enabled, the set applies its own interpolator to every child in place of
        // the interpolators set on them below.
        AnimationSet as = new AnimationSet(true);
        TranslateAnimation ttAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF,
                0.1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        ttAnim.setDuration(300);
        ttAnim.setInterpolator(new DecelerateInterpolator());
        ttAnim.setStartOffset(0);

        TranslateAnimation bounceAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.1f, Animation.RELATIVE_TO_SELF,
                -0.1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        bounceAnim.setStartOffset(300);
        bounceAnim.setInterpolator(new DecelerateInterpolator());
        bounceAnim.setDuration(50);

        TranslateAnimation settleAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, -0.1f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        settleAnim.setStartOffset(350);
        settleAnim.setInterpolator(new DecelerateInterpolator());
        settleAnim.setDuration(50);

        AlphaAnimation alphaAnim = new AlphaAnimation(0.5f, 1f);
        alphaAnim.setDuration(400);
        alphaAnim.setInterpolator(new AccelerateDecelerateInterpolator());

        as.addAnimation(ttAnim);
        as.addAnimation(bounceAnim);
        as.addAnimation(settleAnim);
        as.addAnimation(alphaAnim);
        return as;
    }

    final void shakeView(View target) {
        if (shakeAnimator == null) {
            // The keyframes move the view 0, 50, 10, 50 and back to 0 pixels along X over 200 ms.
            shakeAnimator = ObjectAnimator.ofFloat(target, "TranslationX",
                    new float[]{0.0F, SHAKE_VIBRATE_DISTANCE, SHAKE_VIBRATE_DISTANCE / 5f,
                            SHAKE_VIBRATE_DISTANCE, 0.0F});
            shakeAnimator.setDuration(200);

            // When the shake ends, the listener starts the permission check for acquireOrder, so
            // the shake is the first step of a grab.
            shakeAnimator.addListener(new AnimationEndListener(this));
        }

        // Retargeting lets the single cached animator shake whichever row was touched last.
        shakeAnimator.setTarget(target);
        shakeAnimator.start();
    }

    final void runLayoutAnimation(Animation anim, boolean isAddDirection) {
        LayoutAnimationController controller = new LayoutAnimationController(anim);
        // The delay is a fraction of the animation's duration between successive children; for a
        // 400 ms animation, each row starts 120 ms after the previous one.
        controller.setDelay(0.3f);//设置控件显示间隔时间
        // The add direction animates rows from last to first; otherwise they run top to bottom.
        controller.setOrder(isAddDirection ? LayoutAnimationController.ORDER_REVERSE : LayoutAnimationController.ORDER_NORMAL);//设置控件显示方式
        acquireList.setLayoutAnimation(controller);
        acquireList.getAdapter().notifyDataSetChanged();
        // The controller only runs on the next layout, which the preceding notifyDataSetChanged
        // triggers.
        acquireList.scheduleLayoutAnimation();
    }

    /**
     * Delay entering list refresh
     *
     * @param delayTime delay in milliseconds
     */
    public void scheduleRefresh(int delayTime) {
        // postDelayed does not collapse duplicates, so repeated calls would queue several polls;
        // startAcquire clears them by removing pollRunnable first.
        handler.postDelayed(pollRunnable, delayTime);
    }

    /**
     * Stop the refresh.
     */
    public synchronized void stopAcquire() {
        // Sets the flag that startAcquire clears.
        stopped = true;

        // adapter and acquireList are both assigned in onViewCreated, so a non-null adapter means
        // acquireList can be used; before that, only the flag is set.
        if (adapter != null) {
            // Clearing the recycled pool and the backing list, then notifying, empties the screen
            // and brings up emptyView.
            acquireList.getRecycledViewPool().clear();
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
    }

    private boolean hidden;
    /**
     * userVisible starts false, so onResume starts polling only after setUserVisibleHint(true) has
     * been received and the fragment is not hidden.
     */
    private boolean userVisible;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        // Showing the fragment restarts polling and hiding it stops polling. The mode values 1
        // here, 2 for the visible hint and 0 for onResume identify the caller.
        if (hidden) {
            stopAcquire();
        } else {
            startAcquire(1);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
        if (isVisibleToUser) {
            startAcquire(2);
            // Re-reads ServerConfig and PrefsCache each time the page becomes visible, so the
            // global chat bar reflects current values.
            updateGlobalChat();
        } else {
            stopAcquire();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hidden && userVisible) {
            startAcquire(0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPause and onStop both stop polling; stopping twice only repeats the clear.
        stopAcquire();
    }

    /**
     * The main entrance of the fetch orders.
     */
    public void startAcquire(int refreshMode) {
        // Before onViewCreated there is no list to fill, so a start from an early visibility
        // callback is dropped.
        if (acquireList == null) {
            return;
        }
        // Cancels any delayed poll so that this request does not run alongside a queued one.
        handler.removeCallbacks(pollRunnable);

        stopped = false;
        // Recycled row views are dropped so that rebuilt rows take fresh backgrounds and layout.
        acquireList.getRecycledViewPool().clear();

        AcquireChatBrowse browse = new AcquireChatBrowse(userId, ticket, token);
        // A successful response goes to ConsumeListResponseListener. Any error goes to
        // TimeoutErrorListener, which retries after 5000 ms.
        SignedStringRequest request = new SignedStringRequest(
                Request.Method.POST,
                browse.buildRequestUrl(),
                new ConsumeListResponseListener(this),
                new TimeoutErrorListener(this),
                new RetryParams(10000, 1, 0.0F));
        request.setBody(browse.toXml());
        RequestManager.getInstance().addRequest(request);
    }

    final void grabOrder() {
        // The progress overlay is shown while the grab request is in flight.
        progressView.setVisibility(View.VISIBLE);

        // Requires acquireOrder to be non-null; it sends the order's call id and dialer together
        // with this member's id.
        AcquireChatCall chatCall = new AcquireChatCall(acquireOrder.callId, acquireOrder.dialer, userId);
        // Unlike the list poll, this request passes null for the retry argument. The response goes
        // to IdentifyResponseListener and errors to LoadErrorListener.
        SignedStringRequest request = new SignedStringRequest(
                Request.Method.POST,
                chatCall.buildRequestUrl(),
                new IdentifyResponseListener(this),
                new LoadErrorListener(this),
                null);

        request.setBody(chatCall.toXml());
        RequestManager.getInstance().addRequest(request);
    }

    /**
     * Dispatches on the server state code, with the literal placed on the left so that a null code
     * falls through to the final toast. There are four outcomes: AcquireWaiting opens the success
     * screen; Forbid, Lated and Maintenancing show a blocking dialog; Canceled, TimeOut and
     * Matched drop the order and toast; NoCertUser asks for certification. Everything else,
     * including IsHisBlack, just toasts stateExplain.
     */
    final void handleAcquireResult(AcquireChatCall chatCall) {
        String stateCode = chatCall.callStateCode;
        String stateExplain = chatCall.callStateExplain;

        if ("AcquireWaiting".equals(stateCode)) {// 可以请求
            Intent intent = new Intent(context, AcquireSuccessActivity.class);
            // CallInfo fields receive the values assigned below under these exact field names,
            // which do not match the values' meanings. Anything that reads the "callInfo" extra
            // must use the same mapping.
            CallInfo callInfo = new CallInfo();
            callInfo.endTime = acquireOrder.callId;
            callInfo.reportTime = acquireOrder.chatType;
            callInfo.userId = acquireOrder.dialer;
            callInfo.roomId = chatCall.dialerNickName;
            callInfo.startTime = acquireOrder.iconImage;
            callInfo.minutes = userId;
            callInfo.earnedCoins = callMode;
            callInfo.minuteCount = chatMode;
            callInfo.nickname = chatCall.callApiType;
            // The price string is converted to an int here; the number it yields for non-numeric
            // text depends on NumberUtils.toInt.
            callInfo.callType = NumberUtils.toInt(acquireOrder.callPrice);
            callInfo.interval = chatCall.chargeDivideRatio;
            callInfo.target = acquireOrder.gameName;
            callInfo.title = acquireOrder.gameId;
            callInfo.token = acquireOrder.gameUrl;
            callInfo.reason = acquireOrder.roomId;
            callInfo.version = acquireOrder.version;
            callInfo.mode = chatCall.pickerIsVip;
            callInfo.legacyFlag = chatCall.luckRewardsPicker;
            callInfo.defaultValue = chatCall.dialerTitleLevel;
            callInfo.parentId = chatCall.pickerTitleLevel;
            callInfo.channel = chatCall.callIdentifySwitch;

            intent.putExtra("callInfo", callInfo);
            startActivity(intent);

            // Polling stops after a successful grab so that the list behind the success screen is
            // cleared.
            stopAcquire();
        } else if ("AcquireForbid".equals(stateCode)) {
            showErrorDialog(stateExplain);
        } else if ("AcquireLated".equals(stateCode)) {
            showErrorDialog(stateExplain);
        } else if ("OrderIsCanceled".equals(stateCode)) {
            //搜索已取消
            removeOrderFromList();
            ToastUtils.showToastText(context, stateExplain);
        } else if ("OrderTimeOut".equals(stateCode)) {
            //搜索超时
            removeOrderFromList();
            ToastUtils.showToastText(context, stateExplain);
        } else if ("OrderIsMatched".equals(stateCode)) {
            // 该订单已经被接单
            removeOrderFromList();
            ToastUtils.showToastText(context, stateExplain);
        } else if ("NoCertUser".equals(stateCode)) {
            // 您还没有通过实名认证
            showCertDialog(stateExplain);
        } else if ("IsHisBlack".equals(stateCode)) {
            ToastUtils.showToastText(context, stateExplain);
        } else if ("ConsumeMaintenancing".equals(stateCode)) { // 系统维护中
            showErrorDialog(stateExplain);
        } else {
            ToastUtils.showToastText(context, stateExplain);
        }
    }

    /**
     * Removes the current order from the list once it can no longer be grabbed.
     */
    private void removeOrderFromList() {
        try {
            // contains and remove compare through DynamicFields.equals, so only an equal entry is
            // removed. An order that has already left the list is ignored.
            if (adapter.getData().contains(acquireOrder)) {
                adapter.getData().remove(acquireOrder);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            // An exception here is printed and swallowed, so the toast that follows in
            // handleAcquireResult still appears.
            e.printStackTrace();
        }
    }

    private void showErrorDialog(String message) {
        CommonDialogBuilder builder = new CommonDialogBuilder(context);
        // The dialog cannot be dismissed by an outside touch; its single button gets the builder,
        // so DismissClickListener can act on it.
        builder.create().setCanceledOnTouchOutside(false).setTitleText(message).setSingleButton(getString(R.string.kc_i_know), new DismissClickListener(this, builder)).show();
    }

    private void showCertDialog(String message) {
        CommonDialogBuilder builder = new CommonDialogBuilder(context);
        // Outside touches are ignored. The positive button leads to PhotoCertifyClickListener, and
        // the negative button is given null text and a null listener.
        builder.create().setCanceledOnTouchOutside(false).setTitleText(message).setPositiveButton("去认证", new PhotoCertifyClickListener(this, builder)).setNegativeButton(null, null).show();
    }

    // ---- Adapter ----

    class AcquireAdapter extends BaseQuickAdapter<DynamicFields, BaseViewHolder> {

        /**
         * The four gradient drawables are built once and shared by all rows that map to the same
         * index.
         */
        private GradientDrawable[] backgrounds = new GradientDrawable[4];
        private int[][] gradientColors;
        private String hotPrice;

        public AcquireAdapter() {
            super(R.layout.acquire_item_layout);
            gradientColors = new int[4][];

            // Each row's grab button uses one two-colour pair as its gradient.
            gradientColors[0] = new int[]{0xFF37E5EA, 0xFF399BFF};
            gradientColors[1] = new int[]{0xFF01E9B7, 0xFF34EBE9};
            gradientColors[2] = new int[]{0xFFED8AFE, 0xFFFF5B5B};
            gradientColors[3] = new int[]{0xFF5648DA, 0xFFE894F6};

            // "200" is the hot price unless ServerConfig has at least two price options, in which
            // case the second option is used.
            hotPrice = "200";
            if (ServerConfig.priceOptions != null && ServerConfig.priceOptions.length > 1) {
                hotPrice = ServerConfig.priceOptions[1];
            }

            for (int i = 0; i < gradientColors.length; i++) {
                GradientDrawable bg = new GradientDrawable();
                bg.setColors(gradientColors[i]);
                // The radii are x/y pairs for top-left, top-right, bottom-right and bottom-left,
                // so only the two right-hand corners are rounded by 16.
                bg.setCornerRadii(new float[]{0, 0, 16, 16, 16, 16, 0, 0});
                bg.setOrientation(GradientDrawable.Orientation.TL_BR);
                backgrounds[i] = bg;
            }
        }

        @Override
        protected void convert(BaseViewHolder holder, DynamicFields dynamicFields) {
            bindAcquireItem(holder, dynamicFields);
        }

        protected void bindAcquireItem(BaseViewHolder holder, DynamicFields dynamicFields) {
            // Backgrounds cycle with the row position; for example, position 5 gives 5 % 4 = 1,
            // the second gradient.
            int grabItemBgRes = holder.getLayoutPosition() % backgrounds.length;
            holder.getView(R.id.ivAcquireItemGrab).setBackground(backgrounds[grabItemBgRes]);

            // A positive price is shown as "<price>聊币/分钟" to members not on the white list. A
            // price of zero or below, or a white-list member, gets empty text.
            if (NumberUtils.toInt(dynamicFields.callPrice) > 0) {
                if (!PrefsCache.isInWhiteList()) {
                    holder.setText(R.id.tvAcquireItemPrice, dynamicFields.callPrice + "聊币/分钟");
                } else {
                    holder.setText(R.id.tvAcquireItemPrice, "");
                }
            } else {
                holder.setText(R.id.tvAcquireItemPrice, "");
            }

            // For white-list members this overrides the price text with the dialer whenever the
            // dialer is non-empty.
            if (PrefsCache.isInWhiteList() && StringUtils.isNotEmpty(dynamicFields.dialer)) {
                holder.setText(R.id.tvAcquireItemPrice, dynamicFields.dialer);
            }

            // The check is an exact string match, so "200.0" is not treated as hot when hotPrice
            // is "200".
            boolean isHot = hotPrice.equals(dynamicFields.callPrice);
            holder.setVisible(R.id.ivHot, isHot);

            ImageView imageView = (ImageView) holder.getView(R.id.ivAcquireItemIcon);
            // The same drawable is used while loading and on failure, so a missing icon looks the
            // same as one still loading.
            mGlideManager.load(dynamicFields.iconImage)
                    .placeholder(R.drawable.news_bg_head)
                    .error(R.drawable.news_bg_head)
                    .centerCrop()
                    .into(imageView);
        }
    }

    // ---- LifeCycle ----

    @Override
    public void onStop() {
        stopAcquire();
        super.onStop();
    }

    // ---- Permission Check ----

    private RxPermissions permissions;

    /**
     * Check the permissions, retry dialog
     *
     * @param modelType "Audio" needs the microphone only, anything else needs camera and microphone
     */
    final void checkPermission(String modelType) {
        // Only the exact string "Audio" needs the microphone alone; any other type, including
        // null, needs both camera and microphone.
        boolean openCamera = false;
        if ("Audio".equals(modelType)) {
            openCamera = false;
        } else {
            openCamera = true;
        }

        if (openCamera) {
            // With both permissions already held, it still runs the request chain, which for held
            // permissions emits true and continues to the audio step. Otherwise an explanation
            // dialog is shown first.
            if (permissions.isGranted(Manifest.permission.CAMERA)
                    && permissions.isGranted(Manifest.permission.RECORD_AUDIO)) {
                requestCameraPermission();
            } else {
                showCameraAudioPermissionDialog();
            }
        } else {
            boolean hasAudioPermission = permissions.isGranted(Manifest.permission.RECORD_AUDIO);
            if (hasAudioPermission) {
                requestAudioPermission();
            } else {
                showAudioPermissionDialog();
            }
        }
    }

    private void showAudioPermissionDialog() {
        PermissionDialog permissionDialog = new PermissionDialog(getActivity()).build()
                .setTitle(R.string.kc_permission_title_audio)
                .setContent(R.string.kc_permission_msg_audio)
                .setOpenListener(new AcquireRetryClickListener(this));
        // Only a non-null result from build() is shown.
        if (permissionDialog != null) {
            permissionDialog.show();
        }
    }

    private void showCameraAudioPermissionDialog() {
        PermissionDialog permissionDialog = new PermissionDialog(getActivity()).build()
                .setTitle(R.string.kc_permission_title_camera_audio)
                .setContent(R.string.kc_permission_msg_camera_audio)
                .setOpenListener(new AcquireStartClickListener(this));
        if (permissionDialog != null) {
            permissionDialog.show();
        }
    }

    final void requestCameraPermission() {
        // The camera result goes to CameraThenAudioPermissionConsumer, which requests the
        // microphone on a grant.
        permissions.request(Manifest.permission.CAMERA)
                .subscribe(new CameraThenAudioPermissionConsumer(this));
    }

    final void requestAudioPermission() {
        // The microphone result ends the chain in PermissionResultHandler.
        permissions.request(Manifest.permission.RECORD_AUDIO)
                .subscribe(new PermissionResultHandler(this));
    }

    // ---- LifeCycle ----

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here balances the register call in onCreate. context is then nulled, so
        // any listener that uses fragment.context afterwards receives null.
        EventBus.getDefault().unregister(this);
        context = null;
    }

    // ---- ActiveHolder ----

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMeetFragmentHiddenChange(ActiveHolder holder) {
    }


}

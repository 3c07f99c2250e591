/*
 * Red packet screen that the user taps to open. onCreate reads the screen size and takes the
 * packet, any pre-fetched reward and first-charge data from the arguments. onCreateView sizes the
 * artwork against a 750-unit design width. Tapping the gold icon disables it and starts its
 * animation. It then sends a signed Volley request for call and luck packets, or schedules the
 * reward already in the arguments for phone-bind and first-recharge packets. The shown listeners
 * post results as delayed MSG_SUCCESS or MSG_ERROR messages to RewardHandler. onDestroy cancels
 * tagged requests and clears pending messages.
 */
package com.zalravan.common;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.BaseFragment;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.CallRewardRequest;
import com.ixdarix.knowchat.entity.RedpacketReceive;
import com.ixdarix.knowchat.entity.RewardsResult;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.RetryParams;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.view.colorribbon.RibbonView;
import com.ixdarix.meeu.R;

public class RedPacketRewardsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * 返回失败标识
     */
    int MSG_ERROR = 1;
    /**
     * 返回成功标识
     */
    int MSG_SUCCESS = 2;
    /**
     * 更新UI的Handler
     */
    Handler handler = new RewardHandler(this);
    /**
     * 上下文
     */
    Context context;
    /**
     * 延迟用的Message
     */
    Message pendingMessage;
    /**
     * 内容区域的高=屏幕高-状态栏高度
     */
    private int contentHeight;
    /**
     * 屏幕宽度
     */
    private int screenWidth;
    /**
     * 屏幕高度
     */
    private int screenHeight;
    /**
     * 渲染容器
     */
    private FrameLayout rewardsContainer;
    /**
     * 未开封状态背景
     */
    private ImageView unopenedBg;
    /**
     * 显示的金币播放动画
     */
    ImageView goldIcon;
    /**
     * 关闭按钮
     */
    private ImageView closeButton;
    /**
     * 已开封的背景
     */
    private ImageView openedBg;
    /**
     * 奖励的文字
     */
    private TextView valueText;
    /**
     * 领取的提示文字
     */
    private TextView tipsText;
    /**
     * 领取结果实体类
     */
    private RewardsResult rewardEntity;
    /**
     * 红包实体类型
     */
    private RedPacketEntity redPacketEntity;
    /**
     * 首次充值奖励的类型
     */
    private String firstChargeRewards;

    /**
     * Confetti view; showOpenedReward sets its item count to 60 when the packet opens.
     */
    private RibbonView ribbonView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Used later by RewardHandler for toasts and error display; it is the hosting activity at
        // creation time.
        context = getActivity();

        screenWidth = DisplayUtil.getScreenWidth(context);
        screenHeight = DisplayUtil.getScreenHeight(context);
        // Looks up the platform's status_bar_height dimension by name. If it is absent the id is
        // 0, the height falls back to 0, and contentHeight equals the full screen height.
        int statusBarId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = statusBarId > 0 ? getResources().getDimensionPixelSize(statusBarId) : 0;
        contentHeight = screenHeight - statusBarHeight;
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Each key is optional; a missing key or bundle leaves the matching field null.
            redPacketEntity = (RedPacketEntity) bundle.getSerializable(RedPacketEntity.KEY_RED_PACKET_ENTITY);
            rewardEntity = (RewardsResult) bundle.getSerializable(RedPacketEntity.KEY_CALL_REWARDS);
            firstChargeRewards = bundle.getString(RedPacketEntity.KEY_FIRST_CHARGE_REWARDS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.red_packet_rewards_fragment, container, false);
        rewardsContainer = (FrameLayout) view.findViewById(R.id.flRedPacketRewards);
        unopenedBg = (ImageView) view.findViewById(R.id.ivRedPacketRewardsUnopenedBg);
        // The cast requires redpacket_unopened_anim to be an AnimationDrawable; the animation
        // starts as soon as the view is built.
        unopenedBg.setBackgroundResource(R.drawable.redpacket_unopened_anim);
        ((AnimationDrawable) unopenedBg.getBackground()).start();
        goldIcon = (ImageView) view.findViewById(R.id.ivRedPacketRewardsGold);
        goldIcon.setBackgroundResource(R.drawable.redpacket_open_icon_anim);
        closeButton = (ImageView) view.findViewById(R.id.ivRedPacketRewardsClose);
        openedBg = (ImageView) view.findViewById(R.id.ivRedPacketRewardsOpenedBg);
        valueText = (TextView) view.findViewById(R.id.tvRedPacketRewardsValue);
        tipsText = (TextView) view.findViewById(R.id.tvRedPacketRewardsTips);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rewardsContainer.getLayoutParams();
        // Sizes follow a 750-wide design in which the packet art is 684 by 740. Example:
        // screenWidth 1080 and contentHeight 2276 give art of 984 x 1065 px and a bottom margin of
        // (2276 - 1065) / 2 = 605.
        layoutParams.bottomMargin = (contentHeight - screenWidth * 740 / 750) / 2;
        unopenedBg.getLayoutParams().width = screenWidth * 684 / 750;
        unopenedBg.getLayoutParams().height = screenWidth * 740 / 750;
        openedBg.getLayoutParams().width = screenWidth * 684 / 750;
        openedBg.getLayoutParams().height = screenWidth * 740 / 750;
        // Must run after the unopened art height is set above, because the gold and close margins
        // derive from it.
        adjustGoldLayout();
        ribbonView = (RibbonView) view.findViewById(R.id.ribbonView);
        return view;
    }

    /**
     * Places the gold icon and close button relative to the unopened art height. At screenWidth
     * 1080 the gold icon is 230 px square with bottom margin 1065/2 - 230/2 = 417. The close
     * padding is 86, the button 258 px square, and its bottom margin 1065 - 43 = 1022.
     */
    private void adjustGoldLayout() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) goldIcon.getLayoutParams();
        layoutParams.width = screenWidth * 160 / 750;
        layoutParams.height = screenWidth * 160 / 750;
        layoutParams.bottomMargin = unopenedBg.getLayoutParams().height / 2 - layoutParams.height / 2;
        ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) closeButton.getLayoutParams();
        int closePatding = screenWidth * 60 / 750;
        layoutParams2.width = 3 * closePatding;
        layoutParams2.height = 3 * closePatding;
        // Padding on all sides leaves a visible icon one third of the button size, with the rest
        // as touch area.
        closeButton.setPadding(closePatding, closePatding, closePatding, closePatding);
        layoutParams2.bottomMargin = unopenedBg.getLayoutParams().height - closePatding / 2;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Listeners are attached in onStart rather than onCreateView, so taps do nothing until the
        // fragment has started.
        closeButton.setOnClickListener(this);
        goldIcon.setOnClickListener(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        if (v == closeButton) {
            getActivity().finish();
        } else if (v == goldIcon) {
            // Disabled until a result arrives so repeat taps cannot send a second claim;
            // RewardHandler re-enables it on each of its failure branches. An id that matches no
            // type below leaves it disabled with nothing sent.
            goldIcon.setEnabled(false);
            ((AnimationDrawable) goldIcon.getBackground()).start(); //启动动画
            // Drops the reference to any earlier message; the branches below, or the request
            // listeners, set a new one.
            pendingMessage = null;
            int resultKey = redPacketEntity.getId();
            if (resultKey == RedPacketEntity.RedPacketType.CALL_REDPACKET.getValue()) {//通话红包
                requestCallReward();
            } else if (resultKey == RedPacketEntity.RedPacketType.PHONEBIND_REDPACKET.getValue()) {
                // For phone-bind packets the reward comes from the arguments. Forcing its flag to
                // "#SUCCESS#" sends it down the handler's success branch, while a null entity is
                // posted as is and handled as server busy.
                if (rewardEntity != null) {
                    rewardEntity.returnFlag = "#SUCCESS#";
                }
                pendingMessage = Message.obtain();
                pendingMessage.what = MSG_SUCCESS;
                pendingMessage.obj = rewardEntity;
                // A fixed 1500 ms delay, longer than the 600 ms used after network responses,
                // keeps the gold animation running before the result appears.
                handler.sendMessageDelayed(pendingMessage, 1500);
            } else if (resultKey == RedPacketEntity.RedPacketType.LUCK_REDPACKET.getValue()) {
                requestLuckReward();
            } else if (resultKey == RedPacketEntity.RedPacketType.FIRST_RECHARGE_REDPACKET.getValue()) {
                // First-recharge packets post the argument reward unchanged, so its own returnFlag
                // decides the handler branch.
                pendingMessage = Message.obtain();
                pendingMessage.what = MSG_SUCCESS;
                pendingMessage.obj = rewardEntity;
                handler.sendMessageDelayed(pendingMessage, 1500);
            }

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Called by RewardHandler only after a success flag with a non-blank type and amount. It
     * clears both animated backgrounds, swaps the unopened art for the opened art and fills in the
     * texts.
     */
    final void showOpenedReward(RewardsResult entity) {
        ribbonView.setItemCount(60);
        unopenedBg.setBackground(null);
        goldIcon.setBackground(null);
        openedBg.setVisibility(View.VISIBLE);
        unopenedBg.setVisibility(View.GONE);
        showRewardValue(entity);
    }

    /**
     * 展示获取的奖励
     */
    private void showRewardValue(RewardsResult entity) {
        // Matching is case-sensitive on the literal type names. Any other type shows the raw
        // amount, with the dial-time tips text.
        if (entity.rewardsType.equals("KnowCoin")) {//判断是自己币奖励
            String value = getString(R.string.kc_red_packet_knowcoin_rewards_value);
            // The spans below assume the formatted text starts with the amount at index 0.
            value = String.format(value, entity.rewards);
            SpannableString span = new SpannableString(value);
            // The unit is pixels. For example, 1080*26/750 gives 37px, and the span scales the
            // number by 100/26 to about 142px.
            valueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenWidth * 26 / 750);
            span.setSpan(new RelativeSizeSpan(100f / 26), 0, entity.rewards.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Keeps the two characters after the amount at normal size; the formatted text needs
            // at least amount length + 2 characters or setSpan throws.
            span.setSpan(new RelativeSizeSpan(1), entity.rewards.length(), entity.rewards.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            valueText.setText(span);
            tipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenWidth * 26 / 750);
            tipsText.setText(R.string.kc_red_packet_knowcoin_rewards_tips);
        } else if (entity.rewardsType.equals("FreeDialTime")) {
            String value = getString(R.string.kc_red_packet_dialtime_rewards_value);
            value = String.format(value, entity.rewards);
            SpannableString span = new SpannableString(value);
            valueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenWidth * 26 / 750);
            // Dial-time amounts are scaled by 80/26, about 3.08, so at 1080 px width the 37 px
            // base gives roughly 114 px digits.
            span.setSpan(new RelativeSizeSpan(80f / 26), 0, entity.rewards.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            valueText.setText(span);
            // Tips use 25/750 of the width here, 36 px at 1080, one pixel smaller than the 26/750
            // used for coins.
            tipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenWidth * 25 / 750);
            tipsText.setText(R.string.kc_red_packet_dialtime_rewards_tips);
        } else {
            valueText.setText(entity.rewards);
            tipsText.setText(R.string.kc_red_packet_dialtime_rewards_tips);
        }
        ((ViewGroup.MarginLayoutParams) valueText.getLayoutParams()).bottomMargin = screenWidth * 215 / 750;
        valueText.setVisibility(View.VISIBLE);
        ((ViewGroup.MarginLayoutParams) tipsText.getLayoutParams()).bottomMargin = screenWidth * 60 / 750;
        tipsText.setVisibility(View.VISIBLE);
    }

    /**
     * 请求通话，视频结束领取奖励
     */
    private void requestCallReward() {
        // Built from the entity's scene, packet id, subtitle, image URL and call type; the request
        // object supplies both the URL and the XML body.
        CallRewardRequest request = new CallRewardRequest(redPacketEntity.getScene(), redPacketEntity.getRedPacketId(),
                redPacketEntity.getSubtitle(), redPacketEntity.getImageUrl(), redPacketEntity.getCallType());
        String url = request.buildRewardUrl();
        SignedStringRequest volleyRequest = new SignedStringRequest(Request.Method.POST, url,
                new OpenRewardSuccessListener(this), new OpenRewardErrorListener(this), null);
        volleyRequest.setBody(request.toXml());
        RequestManager.getInstance().addRequestWithTag(volleyRequest, this);
    }

    /**
     * 请求幸运红包奖励，按场景和拨号方向选择渠道码
     */
    private void requestLuckReward() {
        // The channel code depends on the scene and on whether callType is "Dialer". For example,
        // scene CAChatVideo gives 1004 with Dialer and 1005 with any other callType. Unknown
        // scenes keep 1002 whatever the direction.
        String scene = redPacketEntity.getScene();
        String callType = redPacketEntity.getCallType();
        String redPacketChannel = "1002";
        if ("ProvideChatAudio".equals(scene) || "ProvideChatVideo".equals(scene)) {
            redPacketChannel = "Dialer".equals(callType) ? "1002" : "1003";
        } else if ("CAChatAudio".equals(scene) || "CAChatVideo".equals(scene)) {
            redPacketChannel = "Dialer".equals(callType) ? "1004" : "1005";
        } else if ("PrivateChatVideo".equals(scene)) {
            redPacketChannel = "Dialer".equals(callType) ? "1006" : "1007";
        }

        RedpacketReceive request = new RedpacketReceive(PrefsCache.getMemberId(), redPacketChannel, redPacketEntity.getRedPacketId());
        String url = request.buildUrl();
        // RetryParams(10000, 1, 1) is passed only on this request, and its errors go to
        // ErrorMessageListener rather than the listener used by the call reward.
        SignedStringRequest volleyRequest = new SignedStringRequest(Request.Method.POST, url,
                new LuckRewardSuccessListener(this), new ErrorMessageListener(this), new RetryParams(10000, 1, 1));
        volleyRequest.setBody(request.toXml());
        RequestManager.getInstance().addRequestWithTag(volleyRequest, this);
    }

    @Override
    public void onDestroy() {
        // Cancels the requests tagged with this fragment, then drops queued handler messages. This
        // keeps late responses and the delayed 600 or 1500 ms messages from reaching the view
        // after destruction.
        RequestManager.getInstance().cancelRequests(this);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}

/*
 * Fills the header of a member's home page: a photo banner scaled to the screen width, story
 * captions that rotate over the photo, rating stars, nickname, badges, gender and age, city, id,
 * call price and a follow/edit button. showHomeInfo is the entry point for a
 * PersonHomeInfoQueryToPack. It fills the banner through showPhotos, restarts caption rotation
 * through showStories, then binds the text fields in bindBasicInfo. Caption rotation runs on
 * storyHandler: scheduleNextStory posts a delayed MSG_SWITCH_STORY message, and stopStorySwitch
 * drops every queued message. The follow state isAttended is changed by the presenter's
 * follow/unfollow callbacks, by a blacklist broadcast and by each home-info bind.
 */
package com.ixdarix.knowchat.group.person.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.MyApplication;
import com.ixdarix.knowchat.base.BaseMvpFragment;
import com.ixdarix.knowchat.base.mvp.MvpPresenter;
import com.ixdarix.knowchat.bean.EmotionStoryBean;
import com.ixdarix.knowchat.common.image.GlideImageLoader;
import com.ixdarix.knowchat.common.request.RelationRequests;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.common.manager.BroadcastSender;
import com.ixdarix.knowchat.common.manager.ChatFormatHelper;
import com.ixdarix.knowchat.common.manager.DialogFactory;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.common.manager.StoryFlagHelper;
import com.ixdarix.knowchat.config.BroadcastActions;
import com.ixdarix.knowchat.config.RoleIconMap;
import com.ixdarix.knowchat.database.RemarkNameDatabase;
import com.ixdarix.knowchat.group.person.attention.PersonAttentionContract;
import com.ixdarix.knowchat.group.person.attention.PersonAttentionPresenter;
import com.ixdarix.knowchat.network.onpack.notice.RelationQueryOnPack;
import com.ixdarix.knowchat.network.topack.MemberAttentionDecreaseToPack;
import com.ixdarix.knowchat.network.topack.MemberAttentionIncreaseToPack;
import com.ixdarix.knowchat.network.topack.PersonHomeInfoQueryToPack;
import com.ixdarix.knowchat.network.topack.notice.RelationQueryToPack;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.RegionUtils;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.view.CommonDialogBuilder;
import com.ixdarix.knowchat.view.loopview.BannerView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * 个人主页图片页Fragment
 */
public class PersonImageFragment extends BaseMvpFragment
        implements PersonAttentionContract.PersonAttentionView {
    /**
     * Banner height in a 375-wide reference design; setupBanner scales it by the real screen
     * width.
     */
    public static final int BASE_IMAGE_HEIGHT = 500;
    /**
     * Milliseconds between caption switches, used by scheduleNextStory.
     */
    private static final int SWITCH_DELAY = 4000;

    /**
     * Message code that scheduleNextStory posts to storyHandler; arg1 carries the index of the
     * caption to show next.
     */
    public static final int MSG_SWITCH_STORY = 256;
    private BannerView bannerView;
    private LinearLayout bannerDots, evaluateAllLayout,evaluatePointsLayout;
    private ImageView imageShadow;
    private ImageView bannerBackground;
    private RatingBar evaluateRatingBar;
    private TextView  evaluationPointsText,nicknameText , sexAgeText, cityText, memberIdText, priceText;
    private ImageView vipIcon, sVipIcon, honorLevelIcon;

    /**
     * Set in setupBanner and read by adjustAttentionMargin, so it stays 0 until setupBanner has
     * run.
     */
    private int bannerHeight; //Banner高度
    String targetMemberId, myMemberId;//我的memberId
    /**
     * When true, bindBasicInfo shows the edit icon instead of the follow icon.
     */
    boolean isSelf = false;//是否是当前用户
    ImageView attentionIcon;//是否关注按钮
    String blackListExists;//黑名单信息
    TextView imageText;//头像上的简介栏
    List<String> storyNames;//轮播显示的简介
    /**
     * Index of the next caption; stopStorySwitch resets it to 0 and showStories sets it to 1 when
     * rotation starts.
     */
    int storyIndex = 0;
    PersonHomeInfoQueryToPack homeInfo;//获取个人信息
    private String evaluateText = "";
    private CommonDialogBuilder overCountDialog, svipDialog;
    /**
     * Kept in step with the button by setAttentionVisible, which every follow-state change goes
     * through.
     */
    boolean isAttended = false;

    @Override
    protected MvpPresenter createPresenter() {
        return createPersonPresenter();
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);

        myMemberId = PrefsCache.getMemberId();

        targetMemberId = intent.getStringExtra("key_member_id");

        // A missing key_member_id extra gives null here, and equals(null) is false, so the page is
        // then treated as someone else's.
        isSelf = myMemberId.equals(targetMemberId);
    }

    /**
     * Bound to the main looper, so the delayed switch messages are handled on the UI thread, where
     * imageText may be changed.
     */
    private Handler storyHandler = new ImageSwitchHandler(this, Looper.getMainLooper());
    private boolean hasRoleType;//是否有身份
    private RemarkNameDatabase memberRemarkManager;

    @Override
    protected void initViews(View view) {
        super.initViews(view);

        // Used in bindBasicInfo so that a locally stored remark name takes priority over the
        // server nickname.
        memberRemarkManager = RemarkNameDatabase.getInstance(getActivity());

        bannerView = (BannerView) view.findViewById(R.id.banner_person_image);
        bannerDots = (LinearLayout) view.findViewById(R.id.banner_dots);
        imageText = (TextView) view.findViewById(R.id.tv_image_text);
        imageShadow = (ImageView) view.findViewById(R.id.iv_image_shadow);
        bannerBackground = (ImageView) view.findViewById(R.id.iv_bg_person_image_banner);
        evaluateAllLayout = (LinearLayout) view.findViewById(R.id.ll_person_info_evaluate_all);
        evaluatePointsLayout = (LinearLayout) view.findViewById(R.id.ll_evaluate_points);
        evaluateRatingBar = (RatingBar) view.findViewById(R.id.rb_person_info_evaluate);
        evaluationPointsText = (TextView) view.findViewById(R.id.tv_evaluation_points);
        nicknameText = (TextView) view.findViewById(R.id.tv_home_nickname);
        vipIcon = (ImageView) view.findViewById(R.id.iv_home_vip);
        sVipIcon = (ImageView) view.findViewById(R.id.iv_home_s_vip);
        honorLevelIcon = (ImageView) view.findViewById(R.id.iv_home_honor_level);
        sexAgeText = (TextView) view.findViewById(R.id.tv_home_sex_and_age);
        cityText = (TextView) view.findViewById(R.id.tv_home_city);
        memberIdText = (TextView) view.findViewById(R.id.tv_home_member_id);
        priceText = (TextView) view.findViewById(R.id.tv_home_price);

        attentionIcon = (ImageView) view.findViewById(R.id.iv_person_info_attention);
    }

    @Override
    protected void initData() {
        super.initData();

        setupBanner();
    }

    @Override
    protected void onActivityReady() {
        super.onActivityReady();

        attentionIcon.setOnClickListener(new PersonImageFollowClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, not only the first, so the relation is fetched again each time the
        // page returns to the foreground.
        queryRelation();
    }

    private boolean firstLoad = true;

    private void queryRelation() {
        // The callback gets the response class RelationQueryToPack and this query's request code.
        RelationQueryOnPack onPack = new RelationQueryOnPack(targetMemberId, "0");
        Request queryRelationRequest = new RelationRequests().requestRelationQuery(onPack,
                new PersonRelationQueryCallback(this, RelationQueryToPack.class, onPack.getRequestCode()));
        RequestManager.getInstance().addRequest(queryRelationRequest);
    }

    private void setupBanner() {
        int screenWidth = DisplayUtil.getScreenWidth(MyApplication.getInstance());
        //按宽度375、高度500的比例算出Banner实际高度
        bannerHeight = (int) (screenWidth / 375.f * BASE_IMAGE_HEIGHT);
        ViewGroup.LayoutParams layoutParams = bannerView.getLayoutParams();
        layoutParams.height = bannerHeight;
        bannerView.setLayoutParams(layoutParams);
        // The loader gets the same width and height as the banner, so images are requested at
        // banner size.
        bannerView.setImageLoader(new GlideImageLoader(screenWidth, bannerHeight));
        bannerView.setReplaceDots(bannerDots);

        // Must come after bannerHeight is set above, because the button's margin is derived from
        // it.
        adjustAttentionMargin();
    }

    /**
     * 根据Banner的高度调节关注按钮的位置
     */
    private void adjustAttentionMargin() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) attentionIcon.getLayoutParams();
        // Top margin is the banner height less 30dp, and right margin is 15dp. Example: a 1440 px
        // banner at density 3 gives a top margin of 1440 − 90 = 1350 px.
        layoutParams.setMargins(0, bannerHeight - DisplayUtil.dipToPx(MyApplication.getInstance(), 30f),
                DisplayUtil.dipToPx(MyApplication.getInstance(), 15f), 0);
        attentionIcon.setLayoutParams(layoutParams);
    }

    public void showHomeInfo(PersonHomeInfoQueryToPack homeInfo) {
        // Only the first bind starts the cover timer; later refreshes of the same fragment do not
        // restart it.
        if (firstLoad) {
            AnalyticsTracker.startPersonalHomeCoverTimer();
            firstLoad = false;
        }
        List<String> photos = homeInfo.getShowClips();

        showPhotos(photos);
        // showStories reads hasRoleType, which is assigned only further down, so on this call it
        // still holds the previous bind's value (false on the first).
        showStories(homeInfo.getPrivateStorys());
        blackListExists = homeInfo.getBlackListExists();
        //是否是SVIP
        if (homeInfo.getIsSVip() == 1) {
            //显示SVip阴影层
            imageShadow.setImageResource(R.drawable.ic_person_home_svip_shadow);
            bannerBackground.setVisibility(View.VISIBLE);
        } else {//普通用户隐藏
            imageShadow.setImageResource(R.drawable.ic_person_home_shadow);
            bannerBackground.setVisibility(View.GONE);
        }
        //是否有身份
        if (homeInfo.getRoleType() != null) {
            // When the role type is null, hasRoleType and the score layout keep whatever state an
            // earlier bind left.
            hasRoleType = ChatFormatHelper.isSpecialId(homeInfo.getRoleType());
            //有身份且有评分就显示星星和分数
            if (hasRoleType && homeInfo.getPickerBeEvaluateMark() != null) {
                //显示星星和分数
                evaluatePointsLayout.setVisibility(View.VISIBLE);
                //显示阴影层
                imageShadow.setVisibility(View.VISIBLE);

                evaluateText = ChatFormatHelper.formatScore(homeInfo.getPickerBeEvaluateMark());
                evaluationPointsText.setText(evaluateText);
                // Doubling, rounding HALF_UP to a whole number and halving snaps the score to the
                // nearest half star. Example: "4.3" → 8.6 → 9 → 4.5 stars, and "4.2" → 8.4 → 8 →
                // 4.0.
                BigDecimal bigDecimal = new BigDecimal(NumberUtils.toFloat(homeInfo.getPickerBeEvaluateMark()) * 2f);
                BigDecimal decimal = bigDecimal.setScale(0, RoundingMode.HALF_UP);
                evaluateRatingBar.setRating(decimal.floatValue() / 2);
            } else {
                evaluatePointsLayout.setVisibility(View.GONE);
            }
        }
        bindBasicInfo(homeInfo);
    }

    /**
     * 绑定基础信息
     */
    private void bindBasicInfo(PersonHomeInfoQueryToPack homeInfo) {
        this.homeInfo = homeInfo;
        // A non-blank remark wins; if the remark is blank and the nickname empty, the previous
        // text stays.
        String remark = memberRemarkManager.getRemarkName(homeInfo.getMemberID());
        if (StringUtils.isBlank(remark)) {
            if (homeInfo.getNickname() != null && homeInfo.getNickname().length() != 0) {
                nicknameText.setText(homeInfo.getNickname());
            }
        } else {
            nicknameText.setText(remark);
        }

        //绑定SVip,onpack为1
        if (homeInfo != null) {
            if (homeInfo.getIsSVip() == 1) {
                //设置s_vip可见
                sVipIcon.setVisibility(View.VISIBLE);
                //vip设置不可见
                vipIcon.setVisibility(View.GONE);
            } else {
                //svip设置不可见
                sVipIcon.setVisibility(View.GONE);
                //是否是VIP
                if (homeInfo.getIsVip() != null && homeInfo.getIsVip().length() != 0) {
                    //是否是VIP
                    boolean isVip = "Yes".equals(homeInfo.getIsVip());
                    vipIcon.setVisibility(isVip ? View.VISIBLE : View.GONE);
                }
            }
        }
        //绑定身份
        Integer roleLevelRes;
        //身份种类
        boolean hasRole = ChatFormatHelper.isSpecialId(homeInfo.getRoleType());
        //判断是什么种类的荣誉icon
        roleLevelRes = RoleIconMap.gradeIcons.get(homeInfo.getRoleLevel());

        if (hasRole && roleLevelRes != null) {
            // White-listed users never see the honor icon, whatever their role; the price text at
            // 315 follows the same rule.
            if (PrefsCache.isInWhiteList()) {
                honorLevelIcon.setVisibility(View.GONE);
            } else {
                honorLevelIcon.setVisibility(View.VISIBLE);
                honorLevelIcon.setImageResource(roleLevelRes);
            }
        } else {//没有身份则不显示
            honorLevelIcon.setVisibility(View.GONE);
        }
        //绑定性别和年龄
        //性别不为空
        if (homeInfo.getGender() != null && homeInfo.getGender().length() != 0) {
            // Gender only picks the background and icon. Neither branch sets VISIBLE, so after an
            // earlier bind hid this view it stays hidden.
            if (ChatFormatHelper.isMale(homeInfo.getGender())) {
                sexAgeText.setBackgroundResource(R.drawable.shape_person_sex_male);
                sexAgeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_icon_man, 0, 0, 0);
            } else {
                sexAgeText.setBackgroundResource(R.drawable.shape_person_sex_female);
                sexAgeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_icon_woman, 0, 0, 0);
            }
        } else {//隐藏
            sexAgeText.setVisibility(View.GONE);
        }
        //年龄不为空。
        if (homeInfo.getAge() != null && homeInfo.getAge().length() != 0) {
            sexAgeText.setText(homeInfo.getAge());
        } else {
            sexAgeText.setVisibility(View.GONE);
        }
        //城市不为空。
        if (homeInfo.getCity() != null && homeInfo.getCity().length() != 0) {
            cityText.setText(RegionUtils.getAreaName(homeInfo.getCity()));
        } else {
            cityText.setVisibility(View.GONE);
        }
        //id不为空
        if (homeInfo.getMemberID() != null && homeInfo.getMemberID().length() != 0) {
            memberIdText.setText(ChatFormatHelper.formatUserId(homeInfo.getMemberID()));
        } else {
            memberIdText.setVisibility(View.GONE);
        }
        //音频 视频不为空
        if (homeInfo.getAudioEnabled() != null || homeInfo.getVideoEnabled() != null) {
            //音频 视频 都是禁止状态则 不显示价格
            boolean noPrice = "Forbid".equals(homeInfo.getAudioEnabled())
                    && "Forbid".equals(homeInfo.getVideoEnabled());
            if (noPrice) {
                priceText.setVisibility(View.GONE);
            } else {
                if (PrefsCache.isInWhiteList()) {
                    priceText.setVisibility(View.GONE);
                } else {
                    priceText.setVisibility(View.VISIBLE);
                }

                // Example: "5" gives 5, so the free-minutes text is shown; "0" gives 0, so the
                // per-minute price is shown instead.
                int freeMinute = NumberUtils.toInt(homeInfo.getFreePickTime());
                // Video wins whenever it is "Allow" (type 2); any other video value selects audio
                // (type 1), even when audio is forbidden.
                int freePickType = "Allow".equals(homeInfo.getVideoEnabled()) ? 2 : 1;
                if (freeMinute > 0)//如果有免费时长则显示免费时长
                {
                    priceText.setText(ChatFormatHelper.formatFreeMinutes(freePickType, freeMinute));
                } else {//否则显示每分钟价格
                    if (freePickType == 1) {
                        priceText.setText(ChatFormatHelper.formatPriceText(freePickType, homeInfo.getAudioPrice()));
                    } else {
                        priceText.setText(ChatFormatHelper.formatPriceText(freePickType, homeInfo.getVideoPrice()));
                    }
                }
            }
        }
        //是否关注
        if (homeInfo.getIsAttation() != null && homeInfo.getIsAttation().length() != 0) {
            //是否关注
            isAttended = ChatFormatHelper.isYes(homeInfo.getIsAttation());
            //关注按钮设置显示
            attentionIcon.setVisibility(View.VISIBLE);
            if (isSelf)//如果是自己
            {
                //设置编辑按钮背景
                attentionIcon.setImageResource(R.drawable.ic_person_info_edit);
            } else {//关注按钮
                //设置我的关注icon
                attentionIcon.setImageResource(R.drawable.ic_person_info_attention);
                //是否关注
                setAttentionVisible(isAttended);
            }
        }
    }

    public void showDefaultPhoto() {
        bannerView.setBackgroundResource(R.drawable.person_info_photo_bg);
    }

    public void showStories(ArrayList<EmotionStoryBean> stories) {
        // Clearing all queued messages first stops an earlier rotation chain from resuming with a
        // stale index.
        stopStorySwitch();

        ArrayList<String> storyNames = new ArrayList<String>();
        for (EmotionStoryBean story : stories) {
            String name = story.getStoryName();
            // Stories whose flag counts as type one are skipped, so they never appear as captions.
            if (!StoryFlagHelper.isTypeOne(story.getStoryFlag())) {
                storyNames.add(name);
            }
        }

        this.storyNames = storyNames;
        if (storyNames.size() > 0) {
            imageShadow.setVisibility(View.VISIBLE);
            // The first caption shows at once. With two or more, index 1 is posted for 4 seconds
            // later; for example, three captions show 0 now and schedule 1.
            imageText.setText(storyNames.get(0));

            if (storyNames.size() > 1) {
                storyIndex = 1;
                scheduleNextStory(storyIndex);
            }
        } else {
            // With no captions, the shadow is kept only when the member has a role, since it then
            // backs the rating stars.
            if (!hasRoleType) {
                imageShadow.setVisibility(View.INVISIBLE);
            }
            imageText.setText("");
        }
    }

    private void showPhotos(List<String> photos) {
        if (photos != null) {
            if (photos.size() > 0) {
                // The margin is adjusted only for a non-empty list; an empty list clears the
                // banner data and shows the placeholder, while null only sets the placeholder.
                adjustEvaluateAllMargin(photos);
                bannerView.setData(photos);
                // The listener gets the same list that the banner displays, so item positions line
                // up.
                bannerView.setOnItemClickListener(new PersonImageItemClickListener(this, photos));
            } else {
                bannerView.clearData();
                bannerView.setBackgroundResource(R.drawable.person_info_photo_bg);
            }
        } else {
            bannerView.setBackgroundResource(R.drawable.person_info_photo_bg);
        }
    }

    /**
     * 调整评分布局外边距
     */
    private void adjustEvaluateAllMargin(List<String> photos) {
        ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) evaluateAllLayout.getLayoutParams();
        // More than one photo gives a 28dp bottom margin, otherwise 20dp; the left margin is 10dp
        // in both cases.
        if (photos != null && photos.size() > 1) {
            margins.setMargins(DisplayUtil.dipToPx(MyApplication.getInstance(), 10f), 0, 0, DisplayUtil.dipToPx(MyApplication.getInstance(), 28f));
        } else {
            margins.setMargins(DisplayUtil.dipToPx(MyApplication.getInstance(), 10f), 0, 0, DisplayUtil.dipToPx(MyApplication.getInstance(), 20f));
        }
        evaluateAllLayout.setLayoutParams(margins);
    }

    final void scheduleNextStory(int index) {
        // Message.obtain takes a message from the shared pool instead of allocating a new one.
        Message msg = Message.obtain();
        msg.what = MSG_SWITCH_STORY;
        msg.arg1 = index;
        storyHandler.sendMessageDelayed(msg, SWITCH_DELAY);
    }

    final void animateStoryChange(String story) {
        AnimatorSet set = new AnimatorSet();
        //位移
        ObjectAnimator trans = ObjectAnimator.ofFloat(imageText, View.TRANSLATION_Y, 0, -imageText.getHeight());
        //透明度
        ObjectAnimator alpha = ObjectAnimator.ofFloat(imageText, View.ALPHA, 1, 0);
        set.setDuration(500);//时长
        set.setInterpolator(new AccelerateInterpolator());
        set.playTogether(trans, alpha);
        set.addListener(new AnimationResetListener(this, story));
        set.start();
    }

    private void stopStorySwitch() {
        storyIndex = 0;
        // A null token removes every pending callback and message on this handler, including all
        // queued switches.
        storyHandler.removeCallbacksAndMessages(null);
    }

    public BannerView getBannerView() {
        return bannerView;
    }

    /**
     * 根据是否关注显示或隐藏关注按钮
     */
    final void setAttentionVisible(boolean isAttention) {
        isAttended = isAttention;
        if (isAttended) {
            //关注后隐藏
            attentionIcon.setVisibility(View.GONE);
        } else {
            attentionIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void handleLaunch(Context context, Intent intent) {
        super.handleLaunch(context, intent);
        String action = intent.getAction();
        //用户黑名单状态改变时
        if (BroadcastActions.ACTION_CHANGE_BLACK_TYPE.equals(action)) {
            String blackType = intent.getStringExtra("BlackType");
            // When the blacklist type counts as my blacklist, the state resets to not followed, so
            // the button shows again.
            if (ChatFormatHelper.isMyBlack(blackType)) {
                setAttentionVisible(false);
            }
        }
    }

    protected PersonAttentionPresenter createPersonPresenter() {
        return new PersonAttentionPresenter(this);
    }

    /*
     *增加关注
     */
    @Override
    public void showIncreaseLoading() {
        // Disabled while the request is in flight, so repeated taps cannot send another follow.
        attentionIcon.setEnabled(false);
    }

    @Override
    public void onIncreaseSuccess(MemberAttentionIncreaseToPack onPack) {
        String returnFlag = onPack.returnFlag;
        //返回的描述
        String returnText = StringUtils.extractErrorMessage(onPack.returnText);
        //返回的关注备注
        String attentionRemark = onPack.getAttentionRemark();
        // Dialog body: the extracted error text, a blank line, then the attention remark.
        String superText = returnText + "\n\n" + attentionRemark;

        // In both failure branches the button is re-enabled only by a later callback, since
        // setEnabled(true) runs only in the final branch.
        if (returnFlag.equals("#FAILURE#$OverCount$")) {//是否超过VIP上限次数

            overCountDialog = DialogFactory.createVipUpdateDialog(getActivity(), "关注失败", superText);
            overCountDialog.show();


        } else if (returnFlag.equals("#FAILURE#$Goto_SVip$")) {//是否达到SVIP上限
            svipDialog = DialogFactory.createSuperVipUpdateDialog(getActivity(), "关注失败", superText);
            svipDialog.show();
        } else {
            // Broadcasts the followed member's id and new relation so that other receivers can
            // update.
            BroadcastSender.sendRelationBroadcast(onPack.getBeMemberID(), onPack.getAttentionRelation());
            attentionIcon.setEnabled(true);
            //关注后设置关注按钮不可见
            setAttentionVisible(true);
        }

    }

    @Override
    public void onIncreaseError() {
        attentionIcon.setEnabled(true);
    }

    /*
     *取消关注
     */
    @Override
    public void showDecreaseLoading() {
        attentionIcon.setEnabled(false);
    }

    @Override
    public void onDecreaseSuccess(MemberAttentionDecreaseToPack onPack) {
        // Same broadcast as after following, here carrying the relation after unfollowing.
        BroadcastSender.sendRelationBroadcast(onPack.getBeMemberID(), onPack.getAttentionRelation());
        attentionIcon.setEnabled(true);

        //取消后显示关注按钮
        setAttentionVisible(false);
    }

    @Override
    public void onDecreaseError() {
        attentionIcon.setEnabled(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        //停止刷新
        stopStorySwitch();
        //关闭弹窗
        if (svipDialog != null) {
            svipDialog.dismiss();
            svipDialog = null;
        }
        if (overCountDialog != null) {
            overCountDialog.dismiss();
            overCountDialog = null;
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_person_image;
    }
}

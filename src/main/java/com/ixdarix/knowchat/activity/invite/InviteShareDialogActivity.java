/*
 * Builds a bottom-sheet style invite screen that lets the user share invitation cards, as links or
 * as QR posters, to WeChat, Moments, QQ, Qzone, or copy or save them. onCreate records an
 * open-tracking event, then loads the word-config entries from the local cache or the network,
 * filters them by gender and splits them into link and poster lists. Those two lists drive
 * everything after: the tab titles, the page order in the ViewPager, and the labels of the five
 * bottom buttons. Each share refreshes a "1_" share id, appends it as ParentID to the shared URL,
 * and reports it together with the "5_" open id.
 */
package com.ixdarix.knowchat.activity.invite;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseViewHolder;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.transform.Pivot;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.activity.invite.adapter.LinkShareAdapter;
import com.ixdarix.knowchat.activity.invite.adapter.PosterShareAdapter;
import com.ixdarix.knowchat.activity.invite.adapter.ViewPagerAdapter;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.AppConstants;
import com.ixdarix.knowchat.entity.AppWordConfig;
import com.ixdarix.knowchat.entity.AppWordConfigCache;
import com.ixdarix.knowchat.network.onpack.AppWordConfigBrowseNewOnPack;
import com.ixdarix.knowchat.network.onpack.GenerateShortChainOnPack;
import com.ixdarix.knowchat.network.onpack.tracking.AppInvitationTrackingOnPack;
import com.ixdarix.knowchat.network2.DynamicKeyDataTypeRequest;
import com.ixdarix.knowchat.network2.FixedKeyBasicRequest;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.knowchat.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 邀请分享弹窗
 */
public class InviteShareDialogActivity extends BaseActivity {

    Context context;
    UMShareAPI shareApi; //友盟分享
    /**
     * Index i of this array pairs with shareIcons[i] and shareNames[i] in addShareIconItems, so
     * all three arrays hold five entries. The fifth entry, MORE, stands for the copy-link or
     * save-image button.
     */
    private SHARE_MEDIA[] platforms = {SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.QQ,SHARE_MEDIA.QZONE,SHARE_MEDIA.MORE}; //分享
    public static final int LINK_TYPE = 0;     //邀请分享Item链接
    public static final int POSTER_TYPE = 1;   //邀请分享Item海报
    /**
     * shareLink sets this before each share: LINK_TYPE on the WeChat path and POSTER_TYPE on the
     * QQ path.
     */
    int shareType = LINK_TYPE;                 //分享类型(0-链接,1-海报)

    //-------------------標題（2个）----------------------------------------------------//
    private MagicIndicator indicator; //tabLayout
    private TextView leftTitleView;   //左边标题
    private TextView rightTitleView;  //右边标题
    private FrameLayout shareTitleLayout;
    FrameLayout shareTabBg;
    CustomViewPager viewPager;       //内容ViewPager
    FrameLayout progressLayout;
    ViewPagerAdapter pagerAdapter;
    List<AppWordConfig> linkConfigs; //链接分享表
    List<AppWordConfig> posterConfigs; //海报分享表。
    DiscreteScrollView linkScrollView;
    LinkShareAdapter linkAdapter;
    DiscreteScrollView posterScrollView;
    PosterShareAdapter posterAdapter;
    //--------------------------------------------------------------------------------//

    //-----------------------分享内容和图标(3个)-------------------------------------------//
    private String[] tabTitles; //TabLayout标题
    private String[] shareNames;//分享平台名称
    int[] shareButtonIcons = {R.drawable.invitation_frame_copy, R.drawable.invitation_frame_share_conservation};
    private int[] shareIcons;//屏幕下方的分享图标集合
    LinearLayout shareIconLayout;
    //---------------------------------------------------------------------------------//

    private String userId = "";      //用户id
    /**
     * Read once in onCreate; initViews uses it to size the title tabs.
     */
    private int screenWidth; //屏幕总宽度
    /**
     * Keeps its initial LINK_TYPE unless classifyWordConfigs finds exactly one kind of entry.
     * setupTabTitles uses it only when a single kind exists.
     */
    private int defaultTab; //默认分享方式:0 链接，1 海报
    private String shareChannel = "";
    private String gender = ""; //性别

    //-----------------------埋点统计标识：5_开头的打开标识和1_开头的分享标识-----------------------------------//
    String parentId = "";         //默认分享标识ID，同时作为参数传递给服务端用于服务端分享统计
    /**
     * Set by trackInvitation to the "5_" open id. refreshParentId sends it as the parent of each
     * share record, which links shares to the screen opening they came from.
     */
    private String trackingId = "";             //埋点标识 ID，同时作为参数传递给服务端用于服务端分享统计
    /**
     * isDefaultShow treats only "1" as link-first. Every other stored value puts the poster first.
     */
    private String defaultShowFlag = "0";     //两种形式都有时的默认显示: 1 链接优先，其他 海报优先
    String trackingSource = "";     //埋点分享渠道
    private String platformName = ""; //平台名称

    //分享结果回调监听器
    UMShareListener shareListener = new InviteShareListener(this);
    //当前选择的分享平台
    private SHARE_MEDIA selectedMedia;
    /** ViewPager页面切换监听器 */
    private ViewPager.OnPageChangeListener pageChangeListener =  new SharePageChangeListener(this);


    /**
     * Starts the screen without a Gender extra, so classifyWordConfigs does not filter by gender.
     */
    public static void launch(Context context){
        Intent intent = new Intent(context, InviteShareDialogActivity.class);
        context.startActivity(intent);
    }

    /**
     * "Male" or "Female" limits the entries kept in classifyWordConfigs to that gender's wordType.
     */
    public static void launchWithGender(Context context,String gender){
        Intent intent = new Intent(context, InviteShareDialogActivity.class);
        intent.putExtra("Gender",gender);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_share_dialog);
        context = this;
        // Must come before initViews, which divides this width into the tab sizes.
        screenWidth = DisplayUtil.getScreenWidth(context);
        userId = PrefsCache.getMemberId();
        shareApi = UMShareAPI.get(this);
        defaultShowFlag = PreferenceHelper.getString("TYPE_WORD_CONFIG_DEFAULT_SHOW");
        shareChannel = PreferenceHelper.getString(AppConstants.SHARE_CHANNEL_KEY);
        gender = getIntent().getStringExtra("Gender");
        // Runs after gender is read on the line above, because the open-tracking record includes
        // it. It also sets trackingId, which later share records reference.
        trackInvitation();
        // Views are looked up before the configs load, because the later setup steps and the
        // network response both write into them.
        initViews();
        // These steps must run in this order. The tab titles depend on the classified lists, the
        // pager adapter takes tabTitles, and the indicator binds to the pager after its adapter is
        // set. With an empty cache, the lists are still empty here because the fetch is
        // asynchronous and shareIcons is still null, as nothing was classified. The steps then
        // wait, and AppWordConfigResponseListener runs them when the fetch answers.
        loadShareConfigs();
        if (shareIcons == null) {
            return;
        }
        setupTabTitles(); //设置tabTitles
        setupShareContent(); //设置内容（ViewPager）
        initIndicator();
        addShareIconItems();
    }

    /**
     * 打開邀請統計 5_开头的标识.
     */
    private void trackInvitation() {
        // A 36-character UUID loses its four dashes, leaving 32 uppercase hex characters. With the
        // "5_" prefix, the id is 34 characters long.
        String trackID = "5_" + UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        String source = PreferenceHelper.getString("AppInvitationTracking_0");
        trackingId = trackID;
        AppInvitationTrackingOnPack onPack = new AppInvitationTrackingOnPack(trackID,"5",source,gender,"",PrefsCache.getMemberId());
        FixedKeyBasicRequest networkRequest = new FixedKeyBasicRequest(1, onPack.getAppInvitationTrackingUrl(), new ShareResponseListener(this), new ShareDialogErrorListener(this));
        networkRequest.setBody(onPack.getXml());
        RequestManager.getInstance().addRequest(networkRequest);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // shareQrPoster shows this overlay while a poster is prepared. Coming back from WeChat
        // hides it again.
        if (SHARE_MEDIA.WEIXIN.equals(selectedMedia)) {
            progressLayout.setVisibility(View.GONE);
        }
    }


    /**
     * 初始化的时候得分享项目
     */
    private void initShareItems() {
        // The fifth button follows whichever kind fills the first pager page. Link-first with
        // links present gives "复制链接". Link-first with no links puts posters first and gives
        // "保存图片". The poster-first branch mirrors this. Called only at the end of
        // classifyWordConfigs, after both lists are filled.
        if(isDefaultShow()){ //默认鏈接
            if(hasLinkConfigs()){
                shareNames = new String[]{"微信", "朋友圈", "QQ", "空间","复制链接"};
                shareIcons = new int[]{R.drawable.invitation_frame_share_weixin, R.drawable.invitation_frame_share_friend, R.drawable.invitation_frame_share_qq, R.drawable.invitation_frame_share_zone,R.drawable.invitation_frame_copy};
            }else{
                shareNames = new String[]{"微信", "朋友圈", "QQ", "空间","保存图片"};
                shareIcons = new int[]{R.drawable.invitation_frame_share_weixin, R.drawable.invitation_frame_share_friend, R.drawable.invitation_frame_share_qq, R.drawable.invitation_frame_share_zone,R.drawable.invitation_frame_share_conservation};
            }
        }else{//默认海报
            if(hasPosterConfigs()){
                shareNames = new String[]{"微信", "朋友圈", "QQ", "空间","保存图片"};
                shareIcons = new int[]{R.drawable.invitation_frame_share_weixin, R.drawable.invitation_frame_share_friend, R.drawable.invitation_frame_share_qq, R.drawable.invitation_frame_share_zone,R.drawable.invitation_frame_share_conservation};
            }else{
                shareNames = new String[]{"微信", "朋友圈", "QQ", "空间","复制链接"};
                shareIcons = new int[]{R.drawable.invitation_frame_share_weixin, R.drawable.invitation_frame_share_friend, R.drawable.invitation_frame_share_qq, R.drawable.invitation_frame_share_zone,R.drawable.invitation_frame_copy};
            }
        }
    }

    private void initViews() {
        indicator = findViewById(R.id.indicatorInviteShare);
        leftTitleView = findViewById(R.id.tv_invitation_share_title_left);
        rightTitleView = findViewById(R.id.tv_invitation_share_title_right);
        progressLayout = findViewById(R.id.flProgress);
        viewPager = (CustomViewPager) findViewById(R.id.vpInviteShare);
        // Swiping between the link and poster pages is turned off on the pager itself.
        viewPager.setCanScroll(false);
        viewPager.addOnPageChangeListener(pageChangeListener);
        shareTitleLayout = (FrameLayout) findViewById(R.id.flShareTitle);
        // One tab is a third of the width left after 30dp. For example, a 1080px screen where 30dp
        // is 90px gives (1080 - 90) / 3 = 330px.
        float tabWidth = (screenWidth - DisplayUtil.dipToPx(context,30))/ 3.0f;
        float tabHeight = DisplayUtil.dipToPx(context,37);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) tabHeight);
        shareTitleLayout.setLayoutParams(layoutParams);
        // Right padding of one tab width keeps the title area's content out of the rightmost
        // third.
        shareTitleLayout.setPadding(0, 0, (int) tabWidth, 0);
        shareTitleLayout.setOnClickListener(this);

        shareTabBg = (FrameLayout) findViewById(R.id.flShareTitleBg);
        float extra = DisplayUtil.dipToPx(context,6);
        int itemCount = shareTabBg.getChildCount();
        // Each background child gets its index as its tag and a width of one tab plus 6dp, so
        // neighbouring backgrounds overlap. Child 1 is pushed to the right edge.
        for (int i = 0; i < itemCount; i++) {
            View child = shareTabBg.getChildAt(i);
            child.setTag(i);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (tabWidth + extra), (int) tabHeight);
            if (i == 1) {
                params.gravity = Gravity.RIGHT;
            }
            child.setLayoutParams(params);
        }
        // Child 0 starts on top, matching the first tab. selectFirstTab and selectSecondTab later
        // swap which child is in front.
        shareTabBg.getChildAt(0).bringToFront();
        shareIconLayout = (LinearLayout) findViewById(R.id.llShareIcon);
    }

    private void loadShareConfigs() {
        // New empty lists come first, so classifyWordConfigs always appends into fresh lists and
        // hasLinkConfigs/hasPosterConfigs never see null here.
        linkConfigs = new ArrayList<>();
        posterConfigs = new ArrayList<>();
        List<AppWordConfig> wordConfigs = AppWordConfigCache.getAppWordConfigList(context);
        // A non-empty cache is classified synchronously. Otherwise fetchWordConfigs starts an
        // asynchronous request, and the lists stay empty on return.
        if (wordConfigs != null && wordConfigs.size() > 0) { //导入缓存的配置表数据
            classifyWordConfigs(wordConfigs);
        } else {  //重新获取配置参数
            fetchWordConfigs();
        }
    }


    final void setupTabTitles() {
        // With both kinds present, the title order follows isDefaultShow, the same order
        // setupViewPager uses for the pages, so each title matches its page.
        if (hasLinkConfigs() && hasPosterConfigs()) { //同时有链接/海报分享
            if(isDefaultShow()){
                tabTitles = new String[]{"链接分享", "海报分享"};
            }else{
                tabTitles = new String[]{"海报分享", "链接分享"};
            }
        }else{ //只有一种分享(链接/海报)

            // Here at most one kind exists, and defaultTab was set by classifyWordConfigs to that
            // kind, so the first matching branch names it. When neither exists, finish() is called
            // and tabTitles stays null.
            if(defaultTab == LINK_TYPE){   //链接
                if(hasLinkConfigs()){
                    tabTitles = new String[]{"链接分享"};
                }else if(hasPosterConfigs()){
                    tabTitles = new String[]{"海报分享"};
                }else{
                    finish(); //都没有数据，关闭界面
                }
            }else{                         //海报
                 if(hasPosterConfigs()){
                    tabTitles = new String[]{"海报分享"};
                 }else if(hasLinkConfigs()){
                     tabTitles = new String[]{"链接分享"};
                 }else{
                    finish(); //都没有数据，关闭界面
                 }
            }

            // A single kind needs no tab strip. Only the left title shows that kind's name.
            indicator.setVisibility(View.GONE); //不需要Tablayout
            rightTitleView.setVisibility(View.GONE);
            // Guards the case where neither kind exists and tabTitles was never assigned.
            if(tabTitles!=null && tabTitles.length>0){
                leftTitleView.setText(tabTitles[0]); //显示一个标题
            }
        }
    }


    /**
     * 设置分享的内容:ViewPager设置
     */
    private void setupShareContent() {
        if ((linkConfigs != null) && (posterConfigs != null)) {
            // The pager is built only if at least one list has entries. Otherwise the user gets a
            // toast and the pager keeps no adapter.
            if (hasLinkConfigs() || hasPosterConfigs()) {
                setupViewPager(linkConfigs,posterConfigs); //配置ViewPager。
            } else {
                ToastUtils.showToastText(context,"获取邀请信息失败,请重试");
            }
        } else {
            ToastUtils.showToastText(context,"获取邀请信息失败,请重试");
        }
    }

    final void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode spreads the tabs evenly across the navigator width, and the indicator line
        // is drawn above the titles.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setIndicatorOnTop(true);
        commonNavigator.setAdapter(new InviteTabAdapter(this));
        indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicator, viewPager);
    }

    //添加底部分享图标
    final void addShareIconItems() {
        int padding = DisplayUtil.dipToPx(context,6);
        // shareIcons stays null until classifyWordConfigs runs, so no buttons are added before the
        // configs arrive.
        if (shareIcons == null || shareIcons.length <= 0) {
            return;
        }

        // Each button is a TextView with the icon above its label and an equal weight of 1, so
        // five buttons split the row into fifths.
        for (int i = 0; i < shareIcons.length; i++) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.weight = 1.0f;
            TextView shareIcon = new TextView(context);
            shareIcon.setCompoundDrawablesWithIntrinsicBounds(0, shareIcons[i], 0, 0);
            shareIcon.setLayoutParams(layoutParams);
            shareIcon.setGravity(Gravity.CENTER);
            shareIcon.setCompoundDrawablePadding(padding);
            shareIcon.setTextSize(11);
            shareIcon.setTextColor(ContextCompat.getColor(context,R.color.kc_person_info_22242a));
            shareIcon.setText(shareNames[i]);
            // Stores platforms[i] on the view, so the platform choice travels with the button that
            // was tapped.
            shareIcon.setTag(R.id.tag_share_platform, platforms[i]);
            shareIcon.setOnClickListener(new ShareClickListener(this));
            shareIconLayout.addView(shareIcon);
        }
    }


    /** 拷贝链接 */
    final void copyLink(AppWordConfig config) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the description, two spaces, then the jump URL with the share id. For
        // example, "Join", "u?a=1" and "1_AB" give "Join  u?a=1&ParentID=1_AB".
        ClipData clipData = ClipData.newPlainText("Share", config.getDescript() + "  " + config.getJumpUrl() + "&ParentID="+parentId);
        manager.setPrimaryClip(clipData);
        ToastUtils.showToast(context,R.string.kc_copy_success);
    }

    /**点击了第三方图标的分享*/
    final void shareToPlatform(SHARE_MEDIA share_media) {
        // Page 0 holds the default kind, falling back to the other kind when the default has no
        // entries. Page 1 only exists when both kinds exist, so it holds the non-default kind.
        // With no entries of either kind on page 0, nothing is shared.
        selectedMedia = share_media; //记录选择的平台
        if (viewPager.getCurrentItem() == 0) { //链接或海报
            if(isDefaultShow()){            //默认链接分享
                if(hasLinkConfigs()){
                    shareLink(share_media);
                }else if(hasPosterConfigs()){
                    shareQrPoster(share_media,false);
                }
            }else{
                if(hasPosterConfigs()){       //默認海報
                    shareQrPoster(share_media,false);
                }else if(hasLinkConfigs()){
                    shareLink(share_media);
                }
            }
        } else {                  //海报或链接
            if(isDefaultShow()){
                shareQrPoster(share_media,false);
            }else{
                shareLink(share_media);
            }
        }
    }


    /**
     * 链接分享
     */
    private void shareLink(SHARE_MEDIA share_media) {
        // The card to share is the one centred in the link scroll view, looked up by position in
        // the adapter's data.
        int position = linkScrollView.getCurrentItem();
        AppWordConfig appWordConfig = linkAdapter.getData().get(position);
        String link = appWordConfig.getJumpUrl()+"&ParentID="+parentId;
        // WeChat and Moments use the WeChat-specific URL and go through a short-link request
        // first. The share itself continues in ShareLinkListener once the request answers.
        if (SHARE_MEDIA.WEIXIN == share_media || SHARE_MEDIA.WEIXIN_CIRCLE == share_media) {
            shareType = LINK_TYPE;
            link = appWordConfig.getWeChatJumpUrl()+"&ParentID="+parentId;
            shareWithShortChain(link, share_media, appWordConfig);
        }
        // QQ and Qzone share straight away as a web card, with title, thumbnail and description.
        // createUmImage supplies the default image when imageUrl is blank.
        if (SHARE_MEDIA.QQ == share_media || SHARE_MEDIA.QZONE == share_media) {
            shareType = POSTER_TYPE;
            link = appWordConfig.getQqJumpUrl()+"&ParentID="+parentId;
            UMWeb umWeb = new UMWeb(link);
            umWeb.setTitle(appWordConfig.getTitle());
            umWeb.setThumb(createUmImage(appWordConfig.imageUrl));
            umWeb.setDescription(appWordConfig.getDescript());
            new ShareAction((Activity) context).setPlatform(share_media).withMedia(umWeb).setCallback(shareListener).share();
        }
        // Tracks whichever link was last built. For MORE, neither branch above runs, so this is
        // the plain jump URL with ParentID.
        AnalyticsTracker.trackShare("邀请","链接"+appWordConfig.unid,link,"");
    }

    /**
     * 生成短链接
     */
    private void shareWithShortChain(String link, SHARE_MEDIA share_media, AppWordConfig config) {
        // Wraps the long link in a request. The chosen platform and card are handed to the success
        // listener, so the share can resume there.
        GenerateShortChainOnPack onPack = new GenerateShortChainOnPack(link);
        DynamicKeyDataTypeRequest networkRequest = new DynamicKeyDataTypeRequest(1, onPack.getGenerateShortChainUrl(), new ShareLinkListener(this, config, share_media), new ShareErrorListener(this));
        networkRequest.setBody(onPack.getXml());
        RequestManager.getInstance().addRequest(networkRequest);
    }

    /**
     * 生成分享海报的短链接
     */
    final void sharePosterWithShortChain(String link, SHARE_MEDIA share_media, AppWordConfig config,Bitmap qrCodeBitmap,ImageView ivQrCodeImage,BaseViewHolder holder) {
        // Same short-link request as shareWithShortChain. Here the QR bitmap, its ImageView and
        // the card's holder are handed to the listener, so the poster can be finished after the
        // short link arrives.
        GenerateShortChainOnPack onPack = new GenerateShortChainOnPack(link);
        DynamicKeyDataTypeRequest networkRequest = new DynamicKeyDataTypeRequest(1, onPack.getGenerateShortChainUrl(), new ShortChainResponseListener(this,qrCodeBitmap,ivQrCodeImage,holder,share_media,config), new ShareErrorListener(this));
        networkRequest.setBody(onPack.getXml());
        RequestManager.getInstance().addRequest(networkRequest);
    }

    /**
     * 刷新分享唯一标识ID
     */
    final void refreshParentId() {
       // Builds a new "1_" id the same way as trackInvitation builds its id. The record sends
       // whatever trackingSource and platformName hold at the time of the call, with trackingId as
       // the parent.
       String parentID1 = "1_"+UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
       parentId = parentID1; //分享唯一标识
       AppInvitationTrackingOnPack onPack = new AppInvitationTrackingOnPack(parentID1, "1", trackingId, trackingSource , platformName,PrefsCache.getMemberId());
       FixedKeyBasicRequest networkRequest = new FixedKeyBasicRequest(1, onPack.getAppInvitationTrackingUrl(), new ShareNoopListener(this), new ShareIgnoreErrorListener(this));
       networkRequest.setBody(onPack.getXml());
       RequestManager.getInstance().addRequest(networkRequest);
    }

    /**
     * 更新平台名称,用于分享埋点
     */
    final void updatePlatformName(SHARE_MEDIA wayID) {
        if (wayID == SHARE_MEDIA.WEIXIN) {
            platformName = "微信";
        }
        if (wayID == SHARE_MEDIA.WEIXIN_CIRCLE) {
            platformName = "朋友圈";
        }
        if (wayID == SHARE_MEDIA.QQ) {
            platformName = "QQ";
        }
        if (wayID == SHARE_MEDIA.QZONE) {
            platformName = "QQ空间";
        }
        // For MORE, the label depends on which kind the visible page shows. Page 0 is the default
        // kind and page 1 the other, as in shareToPlatform.
        if (wayID == SHARE_MEDIA.MORE) {
            if (viewPager.getCurrentItem() == 0) {
                 if(isDefaultShow()){
                     platformName = "复制链接";
                 }else{
                     platformName = "保存图片";
                 }
            } else {
                if(isDefaultShow()){
                    platformName = "保存图片";
                }else{
                    platformName = "复制链接";
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI, so share callbacks can fire after the user
        // returns from a third-party app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    final UMImage createUmImage(String url) {
        // A blank URL falls back to AppWordConfig.DEF_IMAGEURL, so every share card has a
        // thumbnail.
        if (StringUtils.isBlank(url)) {
            return  new UMImage(context,AppWordConfig.DEF_IMAGEURL);
        } else {
            return  new UMImage(context,url);
        }
    }

    /**
     * 从服务器重新获取宣传语
     */
    private void fetchWordConfigs() {
        // The lists are cleared before the request, so the response listener fills them from
        // empty.
        linkConfigs.clear();
        posterConfigs.clear();
        AppWordConfigBrowseNewOnPack wordConfigBrowseOnPack = new AppWordConfigBrowseNewOnPack(PrefsCache.getMemberId());
        DynamicKeyDataTypeRequest networkRequest = new DynamicKeyDataTypeRequest(1, wordConfigBrowseOnPack.getAppWordConfigBrowseNewUrl(), new AppWordConfigResponseListener(this), new ShareInfoErrorListener(this));
        networkRequest.setBody(wordConfigBrowseOnPack.getXml());
        RequestManager.getInstance().addRequest(networkRequest);
    }

    /**
     * 分类显示链接/海报显示的宣传语
     */
    final void classifyWordConfigs(List<AppWordConfig> list) {
        List<AppWordConfig> tempList = new ArrayList<>();
        // First pass: keeps only entries whose wordType matches the gender filter. Entries with
        // any other wordType are dropped.
        for(int i=0;i<list.size();i++){ //先区分男女的配置表
            // Entries are kept by gender: "10010" only for "Male" and "10011" only for "Female". A
            // launch without the Gender extra leaves gender blank, so entries of both genders are
            // kept.
            if(list.get(i).wordType.equals("10010")&& ("Male".equals(gender) || StringUtils.isBlank(gender))){
                tempList.add(list.get(i));
            }
             if(list.get(i).wordType.equals("10011")&& ("Female".equals(gender) || StringUtils.isBlank(gender))){
                tempList.add(list.get(i));
            }
        }

        // Second pass: showType "1" goes to links and "2" to posters. Other values are dropped.
        // For example, with gender "Male", the entries {10010,"1"}, {10011,"2"} and {10010,"2"}
        // yield one link and one poster.
        for(int i=0;i<tempList.size();i++){  //配置表分类显示
            AppWordConfig appWordConfig = tempList.get(i);
            if(appWordConfig.showType.equals("1")){ //链接
                linkConfigs.add(appWordConfig);
            }
             if(appWordConfig.showType.equals("2")){ //海报
                posterConfigs.add(appWordConfig);
            }
        }

        // When both kinds exist, or neither, defaultTab keeps its previous value, 0 at first.
        if(!hasLinkConfigs() || !hasPosterConfigs()){ //只有一种数据时确定默认分享方式
            if(hasLinkConfigs()){                  //链接存在
                defaultTab = LINK_TYPE;
            }else if(hasPosterConfigs()){           //海报存在
                defaultTab = POSTER_TYPE;
            }
        }
        // Must come last, because it reads the list sizes just filled.
        initShareItems(); //最后初始化下下内容
    }

    @Override
    public void onClick(View v) {
        // Tapping the title area, whose click listener is set in initViews, closes the screen.
        if (v.getId() == R.id.flShareTitle) { //点击标题区域,关闭界面.
            finish();
        }
    }

    /**
     * 设置ViewPager
     */
    final void setupViewPager(List<AppWordConfig> linkConfigList,List<AppWordConfig> posterConfigList) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // One transformer is shared by both scroll views: off-centre cards shrink to 89% around
        // their centre, and the centred card shows at full size.
        ScaleTransformer scaleTransformer = new ScaleTransformer.TransformerBuilder().setMaxScale(1f).setMinScale(0.89f).setPivotXGravity(Pivot.X.CENTER).setPivotYGravity(Pivot.Y.CENTER).build();
        View linkShareView = layoutInflater.inflate(R.layout.link_share_layout, null, false);
        View posterShareView = layoutInflater.inflate(R.layout.poster_share_layout, null, false);
        setupLinkShare(linkShareView, scaleTransformer,linkConfigList);
        setupPosterShare(posterShareView, scaleTransformer,posterConfigList);

        // The page order follows isDefaultShow, like tabTitles in setupTabTitles. The adapter
        // receives both arrays, so pages and titles line up.
        View[] views;
        if(isDefaultShow()){

            if(hasLinkConfigs() && hasPosterConfigs()){//都有
                views = new View[]{linkShareView, posterShareView};
            }else if(hasLinkConfigs()){    //链接
                views = new View[]{linkShareView};
            }else if(hasPosterConfigs()){  //海报
                views = new View[]{posterShareView};
            }else{
                views = new View[]{linkShareView};//不会到这里,因为这里不存在是空数据了。
            }

        }else{

            if(hasLinkConfigs() && hasPosterConfigs()){
                views = new View[]{posterShareView, linkShareView};
            }else if(hasPosterConfigs()){
                views = new View[]{posterShareView};
            }else if(hasLinkConfigs()){
                views = new View[]{linkShareView};
            }else{
                views = new View[]{posterShareView};//不会到这里,因为这里不存在是空数据了。
            }

        }
        pagerAdapter = new ViewPagerAdapter(views, tabTitles);
        viewPager.setAdapter(pagerAdapter);
    }

    //分享链接类型宣传语
    private void setupLinkShare(View linkShareView, ScaleTransformer transformer, List<AppWordConfig> list) {
        linkScrollView = (DiscreteScrollView) linkShareView.findViewById(R.id.rvLinkShare);
        ImageView ivShadow = (ImageView) linkShareView.findViewById(R.id.ivLinkShareShadow);
        ViewGroup.LayoutParams layoutParams = ivShadow.getLayoutParams();
        int linkShareWidth = DisplayUtil.getScreenWidth(context) - DisplayUtil.dipToPx(context,60);
        // The shadow keeps a 323:109 ratio to the card width, which is the screen width less 60dp.
        // For example, a width of 960px gives 960 / 323 * 109 ≈ 323.96, stored as 323px.
        layoutParams.height = (int) (linkShareWidth / 323f * 109);
        ivShadow.setLayoutParams(layoutParams);
        linkScrollView.setSlideOnFling(true);
        linkScrollView.setSlideOnFlingThreshold(1000);
        linkAdapter = new LinkShareAdapter(mGlideManager, userId);
        linkScrollView.setAdapter(linkAdapter);
        linkAdapter.setOnItemClickListener(new ShareItemClickListener(this));
        linkScrollView.setItemTransformer(transformer);

        // set data
        linkAdapter.setNewData(list);
        // With one or two cards the list opens on index 0. With three or more it opens on index 1,
        // so five cards open on the second one.
        int startPosition = list.size() <= 2 ? 0 : 1;
        linkScrollView.scrollToPosition(startPosition); //滚动位置更新
        linkScrollView.addScrollStateChangeListener(new ShareCardScrollListener(this));
     }

    /** 分享海报类型页面 */
    private void setupPosterShare(View posterShareView, ScaleTransformer transformer, List<AppWordConfig> list) {
        posterScrollView = (DiscreteScrollView) posterShareView.findViewById(R.id.rvPosterShare);
        // Unlike the link list, a fling does not jump to the next poster.
        posterScrollView.setSlideOnFling(false);
        posterScrollView.setSlideOnFlingThreshold(1000);
        posterAdapter = new PosterShareAdapter(mGlideManager, userId,shareChannel);
        posterScrollView.setAdapter(posterAdapter);
        posterScrollView.setItemTransformer(transformer);
        //set data
        posterAdapter.setNewData(list);
     }

    /** 選擇第一個 */
    final void selectFirstTab(View RView, View LView) {
        // The first argument gets the selected background and moves in front. selectSecondTab does
        // the reverse, raising LView.
        RView.setBackgroundResource(R.drawable.invitation_frame_choice_s);
        LView.setBackgroundResource(R.drawable.invitation_frame_choice_n);
        RView.bringToFront();
    }

    /** 選擇第二個 */
    final void selectSecondTab(View RView, View LView) {
        RView.setBackgroundResource(R.drawable.invitation_frame_choice_n);
        LView.setBackgroundResource(R.drawable.invitation_frame_choice_s);
        LView.bringToFront();
    }

    /**
     * 保存二维码图片到本地的相册
     */
    final void saveQrCodeImage(Bitmap bitmap){
        // The millisecond timestamp keeps file names apart between saves. The write runs on the io
        // scheduler, and the callback runs on the main thread.
        String fileName = "KnowChat_QR_CODE_"+System.currentTimeMillis()+".jpeg";
        Observable.create(new ShareBitmapSubscriber(this,bitmap,fileName))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ShareSaveCallback(this));
    }

    /**
     * 将控件生成Bitmap
     * @param view 实际的视图
     * @return 生成的bitmap对象
     */
    final Bitmap captureView(View view) {
        //构建绘图缓存
        view.setDrawingCacheEnabled(true);       //允许当前窗口保存缓存信息，这样getDrawingCache()方法才会返回一个Bitmap
        view.buildDrawingCache();
        Bitmap capturedBitmap = view.getDrawingCache();
        return capturedBitmap;
     }

    /**
     * 分享海报(分享和保存)
     */
    final void shareQrPoster(SHARE_MEDIA shareMedia,boolean isSavePoster){
        // A negative current item means the list has no poster to share or save.
        if(posterScrollView.getCurrentItem() < 0){ //没有数据不分享
            return;
        }
        progressLayout.setVisibility(View.VISIBLE);
        int currentPosition = posterScrollView.getCurrentItem(); //当前海报位置
        AppWordConfig currentConfig = posterAdapter.getItem(currentPosition); //当前Item数据
        // The view holder of the centred poster supplies its QR ImageView. ShareImageTarget
        // receives both, together with the card, the platform and the save flag, once the image at
        // shareChannel loads or falls back to news_bg_head.
        BaseViewHolder holder = (BaseViewHolder) posterScrollView.getViewHolder(currentPosition); //ViewHolder
        ImageView ivQrcodeImage = holder.getView(R.id.ivQrCodeImage);
        mGlideManager.asBitmap()
                .load(shareChannel)
                .placeholder(R.drawable.news_bg_head)
                .error(R.drawable.news_bg_head)
                .centerCrop()
                .into(new ShareImageTarget(this,currentConfig,shareMedia,ivQrcodeImage,holder,isSavePoster));
    }

    //默认是否是链接
    final boolean isDefaultShow(){
        // Only an exact "1" makes links the first page. Any other value puts posters first.
        return defaultShowFlag.equals("1");
    }

    //是否有链接
    final boolean hasLinkConfigs(){
        return linkConfigs!=null && linkConfigs.size() >0;
    }

    //是否有海报
    final boolean hasPosterConfigs(){
        return posterConfigs!=null && posterConfigs.size()>0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the UMShareAPI instance held for this activity when the screen is destroyed.
        UMShareAPI.get(this).release();
    }

}

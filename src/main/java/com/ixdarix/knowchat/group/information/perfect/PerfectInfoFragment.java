/*
 * Drives the profile-completion screen shown after login or registration. The user taps a gender
 * option, and selectGender updates the visuals and records selectedGender. Meanwhile location is
 * checked so that RegionLocationCallback can fill city_code and tv_region. submitCity builds a
 * modify pack from the gender and the extras bundle passed from the previous screen, and the
 * presenter either uploads an avatar first or submits the pack directly. When the presenter
 * reports onSubmitSuccess, the login type in extraBundle decides which login request runs. Each
 * login-success callback saves the login mode and opens the main screen.
 */
package com.ixdarix.knowchat.group.information.perfect;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.base.BaseMvpFragment;
import com.ixdarix.knowchat.base.mvp.MvpPresenter;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.common.manager.BroadcastSender;
import com.ixdarix.knowchat.common.manager.ViewAnimator;
import com.ixdarix.knowchat.common.manager.WelcomeLoginRouter;
import com.ixdarix.knowchat.location.LocationManager;
import com.ixdarix.knowchat.network.onpack.AuthorizeUserLoginNewOnPack;
import com.ixdarix.knowchat.network.onpack.PersonAllModifyVestOnPack;
import com.ixdarix.knowchat.network.topack.AuthorizeUserLoginNewToPack;
import com.ixdarix.knowchat.network.topack.PhoneLoginToPack;
import com.ixdarix.knowchat.network.topack.PhoneLoginVestToPack;
import com.ixdarix.knowchat.utils.AndroidVersion;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.view.dialog.PermissionDialog;

/**
 * 完善个人信息
 */
public class PerfectInfoFragment extends BaseMvpFragment implements PerfectInfoContract.PerfectInfoView {

    /**
     * 基础控件
     */
    private ImageView iv_back;
    private ImageView iv_perfect_info_bg;
    private ImageView iv_sexy_male_selected;
    private ImageView iv_sexy_female_selected;
    private TextView tv_male_person_info;
    private TextView tv_female_person_info;
    private TextView tv_sexy_male_selected_tips;
    private TextView tv_sexy_female_selected_tips;
    private FrameLayout fl_sexy_male;
    private FrameLayout fl_sexy_female;
    private ImageView iv_male_head_icon;
    private ImageView iv_female_head_icon;
    /**
     * Created in onCreate and read by checkLocationPermission and requestLocation.
     */
    private RxPermissions permissionHelper;
    private TextView tv_complete_perfect;

    /**
     * 所在地区信息
     */
    TextView tv_region;
    /**
     * Region code of the located city, written by RegionLocationCallback. It stays empty until a
     * location arrives.
     */
    String city_code = "";

    /**
     * 静态量
     */
    public static final int GENDER_MALE = 1;
    /**
     * Gender codes stored in selectedGender, where 0 means no choice has been made yet.
     */
    public static final int GENDER_FEMALE = 2;

    /**
     * 选中的性别
     */
    int selectedGender = 0;

    /**
     * 上一个页面传递的参数
     */
    private Bundle extraBundle;

    @Override
    protected MvpPresenter createPresenter() {
        return createPresenterImpl();
    }

    /**
     * Attaches an empty arguments bundle; the data this screen needs is read from the hosting
     * intent in handleIntent.
     */
    public static PerfectInfoFragment newInstance() {
        Bundle args = new Bundle();
        PerfectInfoFragment fragment = new PerfectInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Returns the concrete PerfectInfoPresenter, which the fragment later casts presenter back to
     * when it calls that presenter's methods.
     */
    protected PerfectInfoPresenter createPresenterImpl() {
        return new PerfectInfoPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_perfect_info;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /*
         * 权限请求辅助对象
         */
        permissionHelper = new RxPermissions(this);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Holds the login type, member ID, credentials and profile hints from the previous screen.
        // It stays null if the intent has no such extra, and in that case submitCity does nothing.
        extraBundle = intent.getBundleExtra("key_perfect_info_extra");
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        iv_back = rootView.findViewById(R.id.iv_back);
        iv_perfect_info_bg = rootView.findViewById(R.id.iv_perfect_info_bg);
        tv_sexy_male_selected_tips = rootView.findViewById(R.id.tv_sexy_male_selected_tips);
        tv_sexy_female_selected_tips = rootView.findViewById(R.id.tv_sexy_female_selected_tips);
        fl_sexy_male = rootView.findViewById(R.id.fl_sexy_male);
        fl_sexy_female = rootView.findViewById(R.id.fl_sexy_female);
        tv_male_person_info = rootView.findViewById(R.id.tv_sexy_male);
        tv_female_person_info = rootView.findViewById(R.id.tv_sexy_female);
        iv_sexy_male_selected = rootView.findViewById(R.id.iv_sexy_male_selected);
        iv_sexy_female_selected = rootView.findViewById(R.id.iv_sexy_female_selected);
        iv_male_head_icon = rootView.findViewById(R.id.iv_male_head_icon);
        iv_female_head_icon = rootView.findViewById(R.id.iv_female_head_icon);
        tv_complete_perfect = rootView.findViewById(R.id.tv_complete_perfect);
        tv_region = rootView.findViewById(R.id.tv_region);

        ViewAnimator.breathe(iv_perfect_info_bg,8000L);

        /*
         * 检查定位权限
         */
        checkLocationPermission();
    }

    /**
     * 检查定位权限
     */
    private void checkLocationPermission(){
        // If fine location is already granted, locating starts at once and the region listener
        // hears the city. Otherwise a dialog is shown whose open button is handled by SaveClickListener.
        if(permissionHelper.isGranted("android.permission.ACCESS_FINE_LOCATION")){
            LocationManager.getInstance().addCallback(locationListener);
        }else {
            showLocationPermissionDialog();
        }
    }

    /**
     * 展示定位权限授权对话框
     */
    private void showLocationPermissionDialog(){
        PermissionDialog dialog = new PermissionDialog(getActivity())
                .build()
                .setTitle(R.string.kc_permission_title_location)
                .setContent(R.string.kc_permission_msg_location)
                .setOpenListener(new SaveClickListener(PerfectInfoFragment.this));
        if(dialog!=null){
            dialog.show();
        }
    }

    /**
     * 定位回调监听对象
     */
    LocationManager.LocationCallback locationListener = new RegionLocationCallback(PerfectInfoFragment.this);

    @Override
    protected void initData() {
        super.initData();
        applyStatusBarMargin();
    }

    /**
     * 重新设定顶部留白距离
     */
    private void applyStatusBarMargin(){
        // On Lollipop and above, the back button's top margin is set to the status bar height so
        // the button is offset by that height.
        if(AndroidVersion.isAtLeastL()){
            int statusBarHeight = StatusBarUtil.getStatusBarHeightPx(getActivity());
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) iv_back.getLayoutParams();
            layoutParams.setMargins(0,statusBarHeight,0,0);
        }
    }

    @Override
    protected void onActivityReady() {
        super.onActivityReady();
        // Every listener receives this fragment so it can call back into it. The complete button
        // is handled by GenderSelectClickListener.
        iv_back.setOnClickListener(new BackClickListener(PerfectInfoFragment.this));
        fl_sexy_male.setOnClickListener(new MaleClickListener(PerfectInfoFragment.this));
        fl_sexy_female.setOnClickListener(new FemaleClickListener(PerfectInfoFragment.this));
        tv_complete_perfect.setOnClickListener(new GenderSelectClickListener(PerfectInfoFragment.this));
    }

    /**
     * 选择性别
     * 0表示未选中，1表示男，2表示女
     */
    final void selectGender(int gender){
        // The complete button appears on the first gender choice and stays visible after that.
        if(tv_complete_perfect.getVisibility()!=View.VISIBLE) {
            tv_complete_perfect.setVisibility(View.VISIBLE);
        }
        // Tapping the option that is already selected does nothing, so the pulse does not replay.
        // Example: with selectedGender 0, tapping male shows the male icon, white text and tip and
        // sets selectedGender to 1; tapping male again changes nothing.
        if(selectedGender!=gender){
            if(gender==GENDER_MALE){
                iv_male_head_icon.setImageResource(R.drawable.icon_perfect_info_male_selected);
                iv_female_head_icon.setImageResource(R.drawable.icon_perfect_info_female_normal);
                tv_male_person_info.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                tv_female_person_info.setTextColor(ContextCompat.getColor(getActivity(), R.color.kc_font_60_white));
                iv_sexy_male_selected.setVisibility(View.VISIBLE);
                iv_sexy_female_selected.setVisibility(View.GONE);
                tv_sexy_male_selected_tips.setVisibility(View.VISIBLE);
                tv_sexy_female_selected_tips.setVisibility(View.GONE);
                // Pulses the tip up to 1.05 times its size and back over the animator's 300 ms.
                playScaleAnimation(tv_sexy_male_selected_tips, 1f, 1.05f, 1f);
            }else{
                // Any gender other than GENDER_MALE takes this branch, so callers must pass only
                // the two constants.
                iv_male_head_icon.setImageResource(R.drawable.icon_perfect_info_male_normal);
                iv_female_head_icon.setImageResource(R.drawable.icon_perfect_info_female_selected);
                tv_male_person_info.setTextColor(ContextCompat.getColor(getActivity(), R.color.kc_font_60_white));
                tv_female_person_info.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                iv_sexy_male_selected.setVisibility(View.GONE);
                iv_sexy_female_selected.setVisibility(View.VISIBLE);
                tv_sexy_male_selected_tips.setVisibility(View.GONE);
                tv_sexy_female_selected_tips.setVisibility(View.VISIBLE);
                playScaleAnimation(tv_sexy_female_selected_tips, 1f, 1.05f, 1f);
            }
            selectedGender = gender;
        }
    }

    /**
     * 播放缩放动画
     */
    public void playScaleAnimation(View view, float... param) {
        // The float values are the animator's keyframes, for example 1, 1.05, 1.
        // ScaleAnimationListener receives each frame for the given view.
        ValueAnimator scaleAnim = ValueAnimator.ofFloat(param);
        scaleAnim.setDuration(300);
        scaleAnim.addUpdateListener(new ScaleAnimationListener(PerfectInfoFragment.this,view));
        scaleAnim.start();
    }

    /**
     * 发送授权请求，获取定位权限
     */
    @SuppressLint("CheckResult")
    final void requestLocation(){
        // The permission result goes to UserInfoRefreshListener. The returned subscription is not
        // kept, which is why the CheckResult lint warning is suppressed.
        permissionHelper.request("android.permission.ACCESS_FINE_LOCATION")
                .subscribe(new UserInfoRefreshListener(PerfectInfoFragment.this));
    }

    /**
     * 提交城市编码信息
     */
    final void submitCity(String city_code){
        // Without the extras bundle nothing is submitted, because the member ID and login type
        // come from it.
        if(extraBundle!=null){
            PersonAllModifyVestOnPack onPack = buildModifyPack();
            String loginType = extraBundle.getString("key_login_type");
            //授权登录的用户还需要上传头像
            if("type_auth_regist".equals(loginType)||"type_auth_login".equals(loginType)){
                // For authorize logins the pack carries the nickname from the previous screen and
                // is passed, with the avatar URL, to uploadAvatar instead of being submitted here.
                String iconUrl = extraBundle.getString("key_icon_image");
                onPack.setNickname(extraBundle.getString("key_nickname"));
                ((PerfectInfoPresenter) presenter).uploadAvatar(onPack,iconUrl);
            }else{
                // Only this branch puts the city code into the pack. The parameter shadows the
                // city_code field.
                onPack.setCity(city_code);
                ((PerfectInfoPresenter) presenter).submitModify(onPack);
            }
        }
    }

    /**
     * 构建资料修改请求数据
     */
    private PersonAllModifyVestOnPack buildModifyPack(){
        PersonAllModifyVestOnPack onPack = new PersonAllModifyVestOnPack();
        // With no gender chosen (0) the pack carries no gender. extraBundle must be non-null here,
        // and submitCity checks it before calling.
        if(selectedGender==GENDER_MALE){
            onPack.setGender("Male");
        }else if(selectedGender==GENDER_FEMALE){
            onPack.setGender("Female");
        }
        onPack.setBirthDate("");
        onPack.setMemberID(extraBundle.getString("key_member_id"));
        return onPack;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tears down the shared LocationManager instance when this screen is destroyed.
        LocationManager.getInstance().destroy();
    }

    @Override
    public void onSubmitSuccess() {
        // Picks the login request by the type stored in the extras. Code login, code registration
        // and type_shanyan_login use checkPhone, password login uses sendVerifyCode, and authorize
        // login or registration uses submitInfo. An unknown type sends no login request but is
        // still tracked.
        String loginType = extraBundle.getString("key_login_type");
        if("type_code_login".equals(loginType)||"type_code_register".equals(loginType)){
            loginWithPhoneCode();
        }else if("type_password_login".equals(loginType)){
            loginWithPassword();
        }else if("type_auth_login".equals(loginType)||"type_auth_regist".equals(loginType)){
            loginWithUserId();
        }else if("type_shanyan_login".equals(loginType)){
            loginWithPhoneCode();
        }
        saveLoginType();
    }

    /**
     * 记录登录方式信息
     */
    private void saveLoginType(){
        AnalyticsTracker.trackPerfectInformation(extraBundle.getString("key_login_type"),true,false);
    }

    /**
     * 采用手机号和密码登录
     */
    private void loginWithPassword(){
        String phoneNum = extraBundle.getString("key_phone_num");
        String password = extraBundle.getString("key_password");
        // Both analytics timers start just before the request. The login-response timer is ended
        // in the reply listener's handleResponse.
        AnalyticsTracker.startLoginResTimer();
        AnalyticsTracker.startStartReqTimer();
        ((PerfectInfoPresenter) presenter).sendVerifyCode(phoneNum,password);
    }

    /**
     * 采用手机号和验证码登录
     */
    private void loginWithPhoneCode(){
        // Reads the same extras keys as the password path but goes through the presenter's
        // checkPhone.
        String phoneNum = extraBundle.getString("key_phone_num");
        String password = extraBundle.getString("key_password");
        AnalyticsTracker.startLoginResTimer();
        AnalyticsTracker.startStartReqTimer();
        ((PerfectInfoPresenter) presenter).checkPhone(phoneNum,password);
    }

    /**
     * 采用授权登录
     */
    private void loginWithUserId(){
        // The user ID, union ID and user type saved from the authorize login are passed to the
        // presenter's submitInfo.
        String userID = extraBundle.getString("key_user_id");
        String unionID = extraBundle.getString("key_union_id");
        String userType = extraBundle.getString("key_user_type");
        AnalyticsTracker.startLoginResTimer();
        AnalyticsTracker.startStartReqTimer();
        ((PerfectInfoPresenter) presenter).submitInfo(userID,unionID,userType);
    }

    /**
     * 打开主界面
     */
    private void openMainFrame(){
        // Starts the main screen from the hosting activity, then sends a plain broadcast through
        // BroadcastSender. This screen itself is not finished here.
        Intent intent = new Intent(getActivity(), MainFrameActivity.class);
        getActivity().startActivity(intent);
        BroadcastSender.sendPlainBroadcast();
    }

    /**
     * Each login-success callback stores how the user logged in, through WelcomeLoginRouter,
     * before it opens the main screen.
     */
    @Override
    public void onPhoneLoginSuccess(PhoneLoginVestToPack toPack) {
        //保存登录方式
        WelcomeLoginRouter.savePasswordLogin(toPack);

        //开启主界面
        openMainFrame();
    }

    @Override
    public void onAuthorizeLogin(AuthorizeUserLoginNewOnPack onPack,AuthorizeUserLoginNewToPack toPack) {
        //保存登录方式
        WelcomeLoginRouter.saveAuthorizeLogin(onPack,toPack);

        //开启主界面
        openMainFrame();
    }

    /**
     * Reached from PhoneCodeLoginCallback with the password that was sent, which
     * WelcomeLoginRouter stores together with the reply.
     */
    @Override
    public void onPhoneLoginResult(String password, PhoneLoginToPack toPack) {
        //保存登录方式
        WelcomeLoginRouter.saveQuickLogin(password,toPack);

        //开启主界面
        openMainFrame();
    }
}

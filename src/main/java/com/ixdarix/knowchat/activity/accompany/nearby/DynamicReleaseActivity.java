/*
 * Screen for composing and publishing a "dynamic" post with text, counted out of 140, and up to
 * nine photos. The photos live in the static list DynamicChangeNotifier.selectedPhotos. onCreate
 * clears and refills that list from a saved draft, the grid adapter displays it, and the picker
 * and browse screens are opened against it. Tapping release first sends a signed member-authority
 * request for the publish action. submitDynamic builds the Dynamic, starts a DynamicUploadTask,
 * notifies listeners, clears the draft and closes. Leaving with text or photos goes through a
 * save-draft dialog.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixdarix.knowchat.AppConstants;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.activity.discover.friendcircle.DynamicChangeNotifier;
import com.ixdarix.knowchat.activity.discover.friendcircle.DynamicUploadTask;
import com.ixdarix.knowchat.activity.discover.friendcircle.imagealbum.PhotoItem;
import com.ixdarix.knowchat.activity.discover.friendcircle.imagealbum.DynamicShowAllPhotoActivity;
import com.ixdarix.knowchat.activity.discover.friendcircle.imagealbum.ReleaseDynamicPicBrowseActivity;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.common.manager.ViewAnimator;
import com.ixdarix.knowchat.entity.Dynamic;
import com.ixdarix.knowchat.entity.MemberAuthorityQuery;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.RetryParams;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.DateUtils;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;
import com.ixdarix.knowchat.view.CommonDialogBuilder;
import com.ixdarix.knowchat.view.LoadingFishFrameLayout;
import com.ixdarix.knowchat.view.dialog.PermissionDialog;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class DynamicReleaseActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Preference keys for the draft. The two photo keys each hold one comma-joined string, and
     * onCreate splits them and pairs paths with IDs by position.
     */
    public static final String DYNAMIC_INPUT_KEY = "DynamicInput";// 接伴动态输入信息
    public static final String DYNAMIC_PICS_ID_LIST_KEY = "DynamicPicsIDList";    // 接伴动态所选照片的ID列表信息
    public static final String DYNAMIC_PICS_LIST_KEY = "DynamicPicsList";    // 接伴动态所选照片列表

    /**
     * Request code passed to startActivityForResult when the photo picker is opened.
     */
    private final int PIC_REQUEST_CODE = 3;// "选择照片"请求码

    Context context;

    TextView dynamicReleaseHint;
    TextView releaseButton;
    EditText inputEdit;
    private TextView inputCountView;

    private GridView picGrid;// 图片列表
    TextView addPicHint;// 点击该处会添加照片
    SelectedPicAdapter picAdapter;// 图片列表的数据适配器

    LoadingFishFrameLayout progressLayout;// 提交等待进度菊花

    private RxPermissions permissions;// 权限请求器

    /**
     * Read from PrefsCache in onCreate and sent in the member-authority query of publishDynamic.
     */
    private String userId = "";    // 会员ID
    /**
     * Filled from the "Access" extra, or set to "其他" when missing or empty, and passed on to
     * DynamicUploadTask.
     */
    private String accessFrom = "";    // 从什么地方进入该页面
    /**
     * Stays "" when no draft exists, so initViews can call setText and length on it without a null
     * check.
     */
    private String draftContent = "";    // 草稿中的输入内容

    /**
     * Carries the delayed runnable posted in initViews; onDestroy removes every pending callback
     * and message on it.
     */
    Handler handler = new Handler();

    /**
     * Display time of the tips in milliseconds; showDiscoverTips recomputes it from a stored value
     * in seconds.
     */
    int tipsShowTime = 3000;

    /**
     * 发表接伴动态
     *
     * @param context 上下文
     */
    public static void launch(Context context) {
        Intent launcher = new Intent(context, DynamicReleaseActivity.class);
        context.startActivity(launcher);
    }

    /**
     * 发表接伴动态
     */
    public static void launchSlideUp(Activity activity, String access) {
        // The "Access" extra becomes accessFrom in onCreate. The bottom-to-top entry animation
        // pairs with the top-to-bottom exit set in finish.
        Intent launcher = new Intent(activity, DynamicReleaseActivity.class);
        launcher.putExtra("Access", access);//打点，保存从哪里进入该界面
        activity.startActivity(launcher);
        activity.overridePendingTransition(R.anim.slide_in_bottom_to_top, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;

        setContentView(R.layout.activity_dynamic_release);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);// 去掉Activity上面的状态栏

        // Reads the member ID before initViews, because publishDynamic relies on userId.
        userId = PrefsCache.getMemberId();
        accessFrom = getIntent().getStringExtra("Access");
        if (StringUtils.isEmpty(accessFrom)) {//未传入来源时记为其他
            accessFrom = "其他";
        }
        //每次进入该页面都把图片缓存集合清空
        DynamicChangeNotifier.selectedPhotos.clear();
        // This local shadows the field, and it is copied into the field only when non-empty, so
        // the field never becomes null.
        String draftContent = PreferenceHelper.EncryptedPrefs.getString(DYNAMIC_INPUT_KEY);

        // 设置发表接伴动态的输入内容
        if (StringUtils.isNotEmpty(draftContent)) {
            this.draftContent = draftContent;
        }
        String pics = PreferenceHelper.EncryptedPrefs.getString(DYNAMIC_PICS_LIST_KEY);
        String picIDs = PreferenceHelper.EncryptedPrefs.getString(DYNAMIC_PICS_ID_LIST_KEY);
        //如果草稿有照片地址
        if (StringUtils.isNotEmpty(pics)) {
            // Example: paths "a.jpg,b.jpg" with IDs "7,8" yield PhotoItems (a.jpg, 7) and (b.jpg,
            // 8). The loop counts path entries and reads the ID list at the same index.
            String[] picArray = pics.split(",");
            String[] picIDArray = picIDs.split(",");
            List<String> pList = Arrays.asList(picArray);
            List<String> picList = Arrays.asList(picIDArray);
            //数组转为对象
            for (int i = 0; i < pList.size(); i++) {
                PhotoItem photo = new PhotoItem();
                photo.path = pList.get(i);
                photo.id = picList.get(i);
                DynamicChangeNotifier.selectedPhotos.add(photo);
            }
        }
        // Created before any grid click can reach permissions.isGranted or
        // requestStoragePermission.
        permissions = new RxPermissions(this);
        initViews();// 初始化视图
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        dynamicReleaseHint = (TextView) findView(R.id.tvDynamicReleaseHint);// 发表提示
        findView(R.id.ivClose).setOnClickListener(this);// 绑定界面关闭事件
        releaseButton = (TextView) findView(R.id.tvRelease);// 发表动态
        releaseButton.setOnClickListener(this);

        inputEdit = (EditText) findView(R.id.etDynamicInput);// 发表动态输入框
        inputCountView = (TextView) findView(R.id.tvInputCount);// 发表动态输入框字数显示
        picGrid = (GridView) findView(R.id.gvDynamicReleasePics);// 已经选择的照片
        addPicHint = (TextView) findView(R.id.tvDynamicReleaseAddHint);// 添加照片提示

        progressLayout = (LoadingFishFrameLayout) findView(R.id.flDynamicReleaseProgress);// 提交等待进度菊花

        // The watcher is attached before the draft text is set, so the setText below also runs
        // afterTextChanged.
        inputEdit.addTextChangedListener(new InputTextWatcher());// 绑定输入监听器
        // Runs DelayedActivityRunnable with this activity 500 ms later; onDestroy removes it if it
        // is still pending.
        handler.postDelayed(new DelayedActivityRunnable(this), 500);
        //有草稿时设置草稿的输入内容，否则为空
        inputEdit.setText(draftContent);
        inputCountView.setText(draftContent.length() + "/140");

        /**
         *重新设定添加图片提示和按钮的位置
         */
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Width of one grid cell when three cells share the screen minus 36dp. Example on a 1080px
        // screen at density 3: (1080 − 108) / 3 = 324px. The hint then gets a left margin of 45 +
        // 324 = 369px and a top margin of (int)(0.49 × 324) = 158px.
        float picItemWidth = (DisplayUtil.getScreenWidth(context) - DisplayUtil.dipToPx(
                context, 36)) / 3.0f;
        params.setMargins(
                (int) (DisplayUtil.dipToPx(context, 15) + picItemWidth),
                (int) (0.49 * picItemWidth), 0, 0);
        addPicHint.setLayoutParams(params);
        // The adapter wraps the shared list itself, so removals made elsewhere appear once onStart
        // calls notifyDataSetChanged.
        picAdapter = new SelectedPicAdapter(context, DynamicChangeNotifier.selectedPhotos);
        picGrid.setAdapter(picAdapter);
        picGrid.setOnItemClickListener(this);
        picAdapter.setOnPicDeleteListener(new PicDeleteCallback(this));
    }

    /*执行动画*/
    public void showDiscoverTips(final int screenWidth) {
        // The hint starts 24dp off to the left (negative offset). The same offset and the screen
        // width go to SlideAnimationListener for the rest of the animation.
        final int offsetX = DisplayUtil.dipToPx(this, 24);
        dynamicReleaseHint.setVisibility(View.VISIBLE);
        dynamicReleaseHint.setText(
                AppConstants.CallTipsResolver.resolve(AppConstants.CallTipsResolver.ConfigKey.DISOVER));

        // The stored value is in seconds: a stored "5" yields 5000 ms. With no stored value the
        // time falls back to 3000 ms.
        if (StringUtils.isNotEmpty(PreferenceHelper.EncryptedPrefs.getString("TIPS_SHOW_TIME"))) {
            tipsShowTime = NumberUtils.toInt(
                    PreferenceHelper.EncryptedPrefs.getString("TIPS_SHOW_TIME"))
                    * 1000;
        } else {
            tipsShowTime = 3000;
        }

        ViewAnimator.springScale(dynamicReleaseHint, -offsetX, screenWidth, new SlideAnimationListener(this, screenWidth, offsetX));
    }

    /**
     * 适配器列表节点点击事件处理接口
     *
     * @param parent   父级AdapterView适配器
     * @param view     该节点的视图
     * @param position 在当前适配器列表中的位置
     * @param id       该id
     */
    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 当已经选择图片的列表小于九张，并且当前点击的位置为+，标识当前进入照片选择
        if (DynamicChangeNotifier.selectedPhotos.size() < 9
                && position == DynamicChangeNotifier.selectedPhotos.size()) {
            // 判断版本类型
            if (PermissionUtils.isOverMarshmallow()) {
                // 如果拥有权限，直接请求；否则弹框提示申请权限
                if (permissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // The grid's add cell sits at index selectedPhotos.size(): with 3 photos,
                    // positions 0–2 are photos and position 3 adds more. At 9 photos this branch
                    // is never taken. When permission is already granted, the RxPermissions
                    // request still runs and PhotoPermissionCallback receives the result.
                    requestStoragePermission();
                } else {
                    // Without the permission, a guide dialog is shown first, and its open button
                    // is handled by StoragePermissionClickListener.
                    showStoragePermissionDialog();
                }
            } else {
                // Below Marshmallow there is no runtime permission check, so the picker opens
                // directly and receives the current count under "selectSize".
                Intent photoPicker = new Intent(context, DynamicShowAllPhotoActivity.class);
                photoPicker.putExtra("selectSize", DynamicChangeNotifier.selectedPhotos.size());
                startActivityForResult(photoPicker, PIC_REQUEST_CODE);
            }
        } else if (DynamicChangeNotifier.selectedPhotos != null
                && DynamicChangeNotifier.selectedPhotos.size() > 0
                && position < DynamicChangeNotifier.selectedPhotos.size()) {
            /**
             * 查看已经选择的图片，点击节点进入大图浏览页查看选中图片
             */
            Intent intent = new Intent();
            // Positions below the list size are existing photos. The browse page gets only the
            // index, because it reads from the same shared list.
            intent.setClass(context, ReleaseDynamicPicBrowseActivity.class);// 大图浏览页面
            intent.putExtra("image_index", position);// 点击项的位置
            startActivity(intent);
        }
        // The tracking call runs for every grid click, including clicks that match neither branch.
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    /**
     * 显示读取存储权限引导对话框
     */
    private void showStoragePermissionDialog() {
        // The title and content come from storage-permission string resources. The only listener
        // given is for the open button.
        PermissionDialog dialog = new PermissionDialog(this).build()
                .setTitle(R.string.kc_permission_title_external_storage)
                .setContent(R.string.kc_permission_msg_external_storage)
                .setOpenListener(new StoragePermissionClickListener(this));
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * 处理视图点击事件
     *
     * @param view 被点击的视图
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivClose:// 处理关闭事件
                onBackPressed();
                break;
            case R.id.tvRelease:// 处理发表事件
                // Release is blocked only when there are no photos and no text, so photos alone or
                // text alone is enough. The length is untrimmed, so text made only of spaces
                // passes.
                if (DynamicChangeNotifier.selectedPhotos == null
                        || DynamicChangeNotifier.selectedPhotos.size() <= 0) {
                    if (inputEdit.getText().length() <= 0) {
                        //如果用户没有输入并且没有选择照片，这里给个提示
                        ToastUtils.showToastText(context, "动态内容不能为空");
                        break;
                    }
                }
                // 发布动态
                publishDynamic();
                break;
        }
        // The tracking call runs after every click, including a blocked release.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onStart() {
        // Runs again when returning from the browse page, where photos may have been removed. The
        // adapter is refreshed, and the add hint is visible only when no photo remains.
        super.onStart();
        /** 处理删除事件后，更新图片数据 */
        if (picAdapter != null) {
            picAdapter.notifyDataSetChanged();
        }
        // 当图片列表没有数据时显示提示
        addPicHint.setVisibility(
                DynamicChangeNotifier.selectedPhotos.size() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 拦截返回键操作
     */
    @Override
    public void onBackPressed() {
        // The close icon also comes here, so any exit with photos or typed text asks whether to
        // save a draft. Only an empty screen finishes directly.
        if (DynamicChangeNotifier.selectedPhotos != null
                && DynamicChangeNotifier.selectedPhotos.size() > 0) {
            showSaveDraftDialog();
        } else {
            if (inputEdit.getText().length() > 0) {// 当输入框输入时，显示保存草稿的对话框
                showSaveDraftDialog();
            } else {
                finish();// 关闭当前活动
            }
        }
    }

    /**
     * 重写关闭当前活动
     */
    @Override
    public void finish() {
        super.finish();
        // Every path that calls finish, including submitDynamic, leaves with the top-to-bottom
        // slide.
        overridePendingTransition(0, R.anim.slide_out_top_to_bottom);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 保存草稿对话框显示
     */
    private void showSaveDraftDialog() {
        // The dialog cannot be dismissed by an outside touch, so one of the two buttons must be
        // chosen. Clear and save are handled by ClearSubmitClickListener and SubmitClickListener.
        new CommonDialogBuilder(context)
                .create().setCanceledOnTouchOutside(false)//点击外部不取消对话框
                .setTitleText("是否保存到草稿")
                .setNegativeButton(null, new ClearSubmitClickListener(this))
                .setPositiveButton(null, new SubmitClickListener(this))
                .show();
    }

    /**
     * 请求存储权限
     */
    final void requestStoragePermission() {
        // The grant or denial is delivered to PhotoPermissionCallback, which receives this
        // activity.
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new PhotoPermissionCallback(this));
    }

    private void publishDynamic() {
        // The release button stays unclickable while the request is in flight, so a second tap
        // cannot send another request. Nothing in this method re-enables it.
        releaseButton.setClickable(false);
        progressLayout.setText("正在发布...");
        progressLayout.setVisibility(View.VISIBLE);
        MemberAuthorityQuery query = new MemberAuthorityQuery(userId, MemberAuthorityQuery.ActionType.DynamicPublish);
        SignedStringRequest request = new SignedStringRequest(
                1,
                query.buildUrl(),
                new DynamicSubmitResponseListener(this),
                new DynamicSubmitErrorListener(this),
                new RetryParams(10000, 1, 0.0f)
        );
        // The query's XML becomes the request body. The request is tagged with this activity
        // through RequestManager.
        request.setBody(query.toXml());
        RequestManager.getInstance().addRequestWithTag(request, this);
    }

    /**
     * 实现提交的功能
     */
    final synchronized void submitDynamic() {
        // Synchronized on the activity, so two calls cannot build and upload at the same time. The
        // fields come from the input box, encrypted preferences, DateUtils and fixed values.
        Dynamic dynamic = new Dynamic();// 实例化接伴动态
        // 设置动态的内容信息
        dynamic.summary = "" + inputEdit.getText().toString();
        dynamic.dynamicId = PrefsCache.getMemberId();
        dynamic.imageUrl = PreferenceHelper.EncryptedPrefs.getString(AppConstants.ConfigKeys.KEY_IMAGE_URL);
        dynamic.userId = PreferenceHelper.EncryptedPrefs.getString(AppConstants.ConfigKeys.KEY_USER_ID);
        dynamic.nickname = PreferenceHelper.EncryptedPrefs.getString(AppConstants.ConfigKeys.KEY_NICKNAME);
        dynamic.avatarUrl = DateUtils.getAge();
        dynamic.category = DateUtils.currentTimeFormatted("yyyy-MM-dd HH:mm:ss.SSS");
        dynamic.location = PreferenceHelper.EncryptedPrefs.getString(AppConstants.ConfigKeys.KEY_LOCATION);
        dynamic.company = "0.00";
        dynamic.videoUrl = "0";

        // A random UUID has 36 characters. Removing its four hyphens leaves 32 hex characters,
        // which are then upper-cased for dynamicUid.
        String uid = UUID.randomUUID().toString().replaceAll("-", "");//去除UUID中的连字符
        dynamic.dynamicUid = uid.toUpperCase();//uid大写

        DynamicUploadTask task = new DynamicUploadTask(context, accessFrom, dynamic);
        task.execute();
        //添加通知, 刷新界面
        DynamicChangeNotifier.getInstance().notifyAdded(dynamic);
        //清空草稿
        PreferenceHelper.EncryptedPrefs.remove(DYNAMIC_INPUT_KEY);
        PreferenceHelper.EncryptedPrefs.remove(DYNAMIC_PICS_LIST_KEY);
        finish();
    }

    /**
     * 显示错误对话框
     *
     * @param errorMsg 错误信息
     */
    final void showErrorDialog(String errorMsg) {
        // Shown with the given message. Only the "保存草稿并退出" button has a listener,
        // SaveDraftClickListener; "我知道了" gets none.
        new CommonDialogBuilder(context)
                .create().setCanceledOnTouchOutside(false)//点击外部不取消对话框
                .setTitleText(errorMsg)
                .setNegativeButton("我知道了", null)
                .setPositiveButton("保存草稿并退出", new SaveDraftClickListener(this))
                .show();
    }

    /**
     * 显示信息对话框
     *
     * @param msg 提示信息
     */
    final void showInfoDialog(String msg) {
        // The single button is handled by ClearDraftClickListener, and an outside touch does not
        // dismiss the dialog.
        new CommonDialogBuilder(context)
                .create().setCanceledOnTouchOutside(false)
                .setTitleText(msg)
                .setSingleButton("我知道了", new ClearDraftClickListener(this))
                .show();
    }

    /**
     * 重写分发触摸事件
     *
     * @param ev 触摸事件
     * @return 是否处理
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN, the keyboard is hidden when the focused view is an EditText and the
        // touch falls outside it, and then normal dispatch follows. Other actions go to the window
        // first and then to onTouchEvent.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // v is non-null here, because isTouchOutsideEditText returns false for a null
                    // view.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    public boolean isTouchOutsideEditText(View view, MotionEvent motion) {
        // A null focus or a focused view that is not an EditText returns false, so the keyboard is
        // left alone.
        if (view != null && (view instanceof EditText)) {
            int[] coordinates = {0, 0};
            view.getLocationInWindow(coordinates);
            float left = coordinates[0];
            float top = coordinates[1];
            float bottom = top + view.getHeight();
            float right = left + view.getWidth();
            //判断触摸点是否在范围内
            return !(motion.getRawX() > left && motion.getRawX() < right
                    && motion.getRawY() > top && motion.getRawY() < bottom);
        }
        return false;
    }

    /**
     * 用户动态输入文本视图更改监听类
     */
    private class InputTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Updates the counter on each change, for example 12 characters shows "12/140". The
            // 140 is only displayed and is not enforced here.
            inputCountView.setText(editable.length()
                    + "/140");
        }
    }
}

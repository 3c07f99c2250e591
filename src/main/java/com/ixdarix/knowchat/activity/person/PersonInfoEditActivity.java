/*
 * Shows and edits the signed-in member's profile: nickname, birthday, job, up to three album
 * thumbnails, and an avatar that is cropped and uploaded. The profile comes from the launching
 * intent, or else from a server query sent with its own listeners. Each edit opens a dialog whose
 * listener calls back into one of the package-visible update methods. Each of those posts a signed
 * XML request tagged with this activity, so onDestroy can cancel what is still pending. The
 * loading overlay doubles as a busy lock, because back presses are ignored while it is visible.
 */
package com.ixdarix.knowchat.activity.person;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.android.volley.Request;
import com.bumptech.glide.request.RequestOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.activity.person.albumedit.PersonEditPicsActivity;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.entity.ClipType;
import com.ixdarix.knowchat.entity.NicknameModifyRequest;
import com.ixdarix.knowchat.entity.PersonBirthDateModifyRequest;
import com.ixdarix.knowchat.entity.PersonIconImageModifyRequest;
import com.ixdarix.knowchat.entity.PersonInfo;
import com.ixdarix.knowchat.entity.PersonJobModifyRequest;
import com.ixdarix.knowchat.entity.PersonQueryRequest;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.RetryParams;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.AndroidVersion;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.FileUploader;
import com.ixdarix.knowchat.utils.ImagePicker;
import com.ixdarix.knowchat.utils.RoundedCornersTransform;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.view.BirthDateDialog;
import com.ixdarix.knowchat.view.BottomDialogBuilder;
import com.ixdarix.knowchat.view.CommonDialogBuilder;
import com.ixdarix.knowchat.view.LoadingFishFrameLayout;
import com.ixdarix.knowchat.view.SingleWheelDialog;
import com.ixdarix.knowchat.view.dialog.PermissionDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 《个人信息编辑》
 *
 */
public class PersonInfoEditActivity extends BaseActivity {
    /**
     * Intent extra key for a ready PersonInfo; when it is present, the initial server query is
     * skipped.
     */
    public static final String PERSON_INFO_EXTRA = "PersonInfo";
    private ImagePicker.CallbackAdapter pickerListener = new PhotoUploadCallback(this);
    /**
     * Set to this activity in onCreate; the package's listeners use it for toasts and dialogs.
     */
    Context context;
    /**
     * Loading overlay that listeners in this package show and hide; onBackPressed treats it as the
     * busy flag.
     */
    LoadingFishFrameLayout loadingView;
    /**
     * Null when the intent carried no extra, in which case initViews queries the server.
     */
    PersonInfo personInfo;
    /**
     * Request code for the album editor; it must differ from ACTION_CAMERA because
     * onActivityResult switches on both.
     */
    private final int PICK_PHOTOS_REQUEST = 1;// 照片选择器选择照片返回码
    private LinearLayout photosLayout;
    private TextView addPhotoView;
    /**
     * Caps how many thumbnails are shown and divides the row width among them.
     */
    private final int MAX_PHOTO_COUNT = 3;
    /**
     * fillUserInfo replaces this with the profile's own list, so later clear and addAll calls act
     * on that same list object.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    private ViewGroup.MarginLayoutParams photoLayoutParams;
    private int photoWidth, photoHeight;
    private String userId = "";
    /**
     * Held as year-month-day text; editBirthday splits it on '-' to seed the date dialog.
     */
    String birthday = "";
    String job = "";
    TextView nicknameView, birthdayView, jobView;
    String displayId="";
    /**
     * Starting values for the date dialog; editBirthday overwrites them one field at a time.
     */
    int birthYear=1990,birthMonth=1,birthDay=1;
    BottomDialogBuilder photoDialog;
    private Uri photoUri;
    /**
     * File the crop activity writes into; onActivityResult checks that it exists and is non-empty.
     */
    private File cropFile;
    /**
     * Original image kept so the upload can fall back to it when cropping saved nothing.
     */
    private File sourceFile;

    ImagePicker photoPicker;

    RxPermissions rxPermissions;
    /**
     * Of these codes, only ACTION_CAMERA is matched in onActivityResult, where it marks the crop
     * result.
     */
    private final int ACTION_BIRTHDAY = 4, ACTION_JOB = 5, ACTION_PHOTO = 6, ACTION_CAMERA = 7, ACTION_STORAGE = 8,ACTION_NICKNAME=9;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since window features cannot be requested once content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        context = this;
        setContentView(R.layout.person_infoedit_activity);
        // Member id used by every request this screen sends.
        userId = PrefsCache.getMemberId();
        personInfo = getIntent().getParcelableExtra(PERSON_INFO_EXTRA);

        StatusBarUtil.setStatusBarStyle(this, findView(R.id.statusbar), "black");

        rxPermissions = new RxPermissions(this);
        photoPicker = new ImagePicker(this, pickerListener);

        initViews();
    }

    private void initViews() {
        loadingView = findView(R.id.flPersonInfoEditProgress);
        // 返回按钮
        ImageView backView = findView(R.id.ivPersonInfoEditBack);
        backView.setOnClickListener(this);
        photosLayout = findView(R.id.llPersonInfoEditPhotos);//个人相册显示布局
        addPhotoView = findView(R.id.tvPersonEditInfoAddPhoto);//个人相册空状态时显示
        addPhotoView.setOnClickListener(this);//添加,跳转相册编辑
        //昵称
        LinearLayout nickNameLayout = findView(R.id.llPersonInfoEditNickname);
        nicknameView = findView(R.id.tvPersonInfoEditNickname);
        nickNameLayout.setOnClickListener(this);
        //生日
        LinearLayout birthdayLayout = findView(R.id.llPersonInfoEditBirthday);
        birthdayView = findView(R.id.tvPersonInfoEditBirthday);
        birthdayLayout.setOnClickListener(this);
        //工作
        LinearLayout jobLayout = findView(R.id.llPersonInfoEditJob);
        jobView = findView(R.id.tvPersonInfoEditJob);
        jobLayout.setOnClickListener(this);
        photoLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);//设置间隔
        photoLayoutParams.rightMargin = DisplayUtil.dipToPx(context, 15f);
        photoLayoutParams.topMargin = DisplayUtil.dipToPx(context, 12f);//照片间隔
        // With a passed-in profile the screen fills at once; otherwise the overlay goes up, which
        // also blocks back, and the query is sent.
        if (null != personInfo) {
            birthday = personInfo.weight;//生日
            fillUserInfo();//填充用户信息
        } else {
            loadingView.setVisibility(View.VISIBLE);
            loadPersonInfo();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            //返回
            case R.id.ivPersonInfoEditBack:
                onBackPressed();
                break;
            //个人相册
            case R.id.tvPersonEditInfoAddPhoto:
                // The editor's result returns to onActivityResult under PICK_PHOTOS_REQUEST,
                // carrying the new photo list.
                PersonEditPicsActivity.launch(this, PICK_PHOTOS_REQUEST);
                break;
            //昵称
            case R.id.llPersonInfoEditNickname:
                editNickname();
                break;
            //生日
            case R.id.llPersonInfoEditBirthday:
                editBirthday();
                break;
            //工作
            case R.id.llPersonInfoEditJob:
                editJob();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private NickNameEditDialog nicknameDialog;

    /**
     * The dialog is built once and reused; each opening preloads the nickname currently on screen.
     */
    private void editNickname() {
        if (null == nicknameDialog) {
            nicknameDialog = new NickNameEditDialog(context, new NicknameInputListener(this));
        }
        if (null != nicknameView) {
            nicknameDialog.setPendingText(nicknameView.getText() + "");//设置已存在的昵称
        }
        nicknameDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed while the overlay is up, so every response path must hide it before
        // the screen can be closed again.
        if (loadingView.getVisibility() != View.VISIBLE) {
            super.onBackPressed();
        }
    }

    private void loadPersonInfo(){
        PersonQueryRequest request = new PersonQueryRequest(userId);
        // This query gets explicit retry parameters, whereas the update requests below pass null.
        SignedStringRequest httpRequest = new SignedStringRequest(Request.Method.POST, request.buildUrl(), new PersonInfoResponseListener(this), new PersonInfoTimeoutErrorListener(this), new RetryParams(10000, 1, 0f));
        httpRequest.setBody(request.toXml());
        // Tagging with this activity is what lets onDestroy cancel it.
        RequestManager.getInstance().addRequestWithTag(httpRequest, this);
    }

    /**
     * 填充用户信息
     */
    final void fillUserInfo(){
        // Needs the text views from initViews and the birthday field already set, as initViews
        // does before calling it.
        displayId = personInfo.occupation+"";
        nicknameView.setText(displayId);//昵称
        birthdayView.setText(birthday);//生日
        job = personInfo.introduction;
        jobView.setText(personInfo.introduction);//工作
        // From here on, selectedPhotos points at the profile's own list rather than a copy.
        selectedPhotos = personInfo.photoUrls;//初始相册
        showPhotos(selectedPhotos);//显示当前相册
    }

    @Override
    protected void onDestroy() {
        // Cancelling by this tag keeps late Volley responses from being delivered to a destroyed
        // screen.
        RequestManager.getInstance().cancelRequests(this);
        super.onDestroy();
    }

    /**更新个人昵称*/
    final void updateNickname(String nickName){
        NicknameModifyRequest request = new NicknameModifyRequest(userId, nickName);
        // The nickname goes to the response listener as well as into the request body; unlike the
        // birthday path, no overlay is shown first.
        SignedStringRequest httpRequest = new SignedStringRequest(Request.Method.POST, request.buildUrl(), new NickNameResponseListener(this, nickName), new NickNameErrorListener(this), null);
        httpRequest.setBody(request.toXml());
        RequestManager.getInstance().addRequestWithTag(httpRequest, this);
    }

    /**
     * 上传头像图片
     * @param path 图片绝对路径
     */
    private void uploadAvatar(String path) {
        // Shows the overlay before uploading, which also locks the back key for the duration.
        loadingView.setText("正在上传...");
        loadingView.setVisibility(View.VISIBLE);
        // The file goes up under the ClipType's clipName, and AvatarUploadListener receives the
        // outcome.
        ClipType uploadTool = new ClipType(path, userId, "IconImageClip");
        FileUploader.uploadMaterialFile(uploadTool.clipName,4,new AvatarUploadListener(this));
    }

    /*更新个人头像*/
    final void updateAddress( final String iconImage, final String iconImageClip, String photoName) {
        // Sends the uploaded icon names to the profile; IconUploadResponseListener is also given
        // the clip name.
        PersonIconImageModifyRequest request = new PersonIconImageModifyRequest(userId, iconImage, iconImageClip, photoName);
        SignedStringRequest httpRequest = new SignedStringRequest(Request.Method.POST, request.getUrl(), new IconUploadResponseListener(this,iconImageClip), new PersonInfoEditErrorListener(this), null);
        httpRequest.setBody(request.toXml());
        RequestManager.getInstance().addRequestWithTag(httpRequest, this);
    }

    /**显示弹窗*/
    final void showTipDialog(String title, String tip) {
        // One-button modal tip: outside touches do not close it, and the button listener is given
        // the builder so it can dismiss it.
        CommonDialogBuilder dialogBuilder = new CommonDialogBuilder(context);
        dialogBuilder.create().setCanceledOnTouchOutside(false)
                .setTitleText(title).setMessage(tip)
                .setSingleButton("我知道了", new PersonInfoHidePanelClickListener(this, dialogBuilder)).show();
    }

    /**
     * 编辑生日
     */
    private void editBirthday() {
        // Seeds the dialog from the stored text, so "1992-5-20" gives 1992, 5 and 20. Empty or
        // malformed text throws and is caught, and fields set before the failure stay set. For
        // "1995-7", the year and month change but birthDay keeps its earlier value.
        try {
            String date[]=birthday.split("\\-");
            birthYear=Integer.parseInt(date[0]);
            birthMonth=Integer.parseInt(date[1]);
            birthDay=Integer.parseInt(date[2]);
        }catch (Exception e){
            e.printStackTrace();
        }
        new BirthDateDialog(context, birthYear, birthMonth, birthDay).setListener(new BirthdayPickListener(this)).show();
    }

    /**
     * 保存选择的生日
     *
     * @param birthday 形如 yyyy-M-d
     */
    final void updateBirthday(String birthday) {
        PersonBirthDateModifyRequest request = new PersonBirthDateModifyRequest(userId, birthday);
        // The chosen text goes to the save listener as well as into the request body.
        SignedStringRequest httpRequest = new SignedStringRequest(Request.Method.POST, request.getUrl(), new PersonInfoSaveResponseListener(this, birthday), new NetworkErrorListener(this), null);
        httpRequest.setBody(request.toXml());
        RequestManager.getInstance().addRequestWithTag(httpRequest, this);
    }

    /**
     * 编辑工作
     */
    private void editJob() {
        // Four fixed choices, shown with the current job passed in; ImagePickCallbackListener
        // receives the pick.
        List<String> works = new ArrayList<>();
        works.add("学生");
        works.add("上班族");
        works.add("自由职业");
        works.add("老板");
        SingleWheelDialog wheelDialog = new SingleWheelDialog(context, works, job).setCallback(new ImagePickCallbackListener(this));
        wheelDialog.show();
    }

    /**更新工作*/
    final void updateJob(String job) {
        PersonJobModifyRequest request = new PersonJobModifyRequest(userId, job);
        // The chosen job is also handed to ProfileUpdateListener alongside the request.
        SignedStringRequest httpRequest = new SignedStringRequest(Request.Method.POST, request.getUrl(), new ProfileUpdateListener(this,job), new PersonInfoErrorListener(this), null);
        httpRequest.setBody(request.toXml());
        RequestManager.getInstance().addRequestWithTag(httpRequest, this);
    }

    private void showPhotos(List<String> urls) {
        // Each cell is a third of the screen width less 70dp. On a 1080px-wide screen where 70dp
        // is 210px, that gives 870 / 3 = 290px wide and (int)(290 / 102 * 134) = 380px tall,
        // keeping a 102:134 ratio.
        int width = DisplayUtil.getScreenWidth(context) - DisplayUtil.dipToPx(context, 70f);//这里用个空白占宽度计算(去除空白)
        photoWidth = width / MAX_PHOTO_COUNT;
        photoHeight = (int) (photoWidth / 102f * 134f);
        // Clears earlier children, so repeated calls from onActivityResult replace the row instead
        // of stacking views.
        photosLayout.removeAllViews();
        RequestOptions options = RoundedCornersTransform.squareOptions(6);
        // The placeholder uses this LayoutParams instance; each thumbnail gets its own, so a margin
        // set on one does not apply to the others.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(photoWidth, photoHeight);
        if (null != urls && urls.size() > 0) {
            // A list longer than three shows only its first three entries.
            int photoCount = urls.size() <= MAX_PHOTO_COUNT ? urls.size() : MAX_PHOTO_COUNT;//防越界(若相册个数小于3,添加小于3)
            for (int i = 0; i < photoCount; i++) {//最多添加3张图片
                ImageView imageView = new ImageView(context);
                LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(photoWidth, photoHeight);
                // Only indexes 0 and 1 get a 10dp right margin, so a third cell ends flush with
                // the row.
                if (i < 2) {
                    itemParams.rightMargin = DisplayUtil.dipToPx(context, 10f);//添加间距
                }
                imageView.setLayoutParams(itemParams);
                mGlideManager.load(urls.get(i)).apply(options).into(imageView);
                photosLayout.addView(imageView);
            }
        } else {
            // A null or empty list shows a single add-photo placeholder instead.
            ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(R.drawable.me_oneself_add_photo_selector);//添加的时候设置的是占位图
            photosLayout.addView(imageView);
        }

        // Every child, thumbnail or placeholder, gets the same click listener.
        for (int i = 0; i < photosLayout.getChildCount(); i++) {
            View view = photosLayout.getChildAt(i);
            view.setOnClickListener(new AlbumOpenClickListener(PersonInfoEditActivity.this));
        }
    }

    /**
     * Builds a new bottom sheet on each call, with take-photo, choose-photo and cancel actions,
     * each handled by its own listener class.
     */
    private void showPhotoDialog() {
        photoDialog = new BottomDialogBuilder(context);
        View dialogView = getLayoutInflater().inflate(R.layout.person_editinfo_change_photo_dialog, null);
        photoDialog.createDialog().setContent(dialogView);
        photoDialog.show();

        TextView takeView = dialogView.findViewById(R.id.tvPersonEditInfoTakePhoto);
        takeView.setOnClickListener(new PersonInfoCameraPermissionClickListener(this));//拍照新图片,裁剪上传
        TextView selectView = dialogView.findViewById(R.id.tvPersonEditInfoSelectPhoto);
        selectView.setOnClickListener(new PersonInfoAlbumClickListener(this));//选择已有照片,裁剪上传
        TextView cancelView = dialogView.findViewById(R.id.tvPersonEditInfoCancel);
        cancelView.setOnClickListener(new PersonInfoRefreshClickListener(PersonInfoEditActivity.this));
    }

    final void showCameraPermissionDialog() {
        // Explains the camera permission first; the open button's listener decides what happens
        // next.
        PermissionDialog permissionDialog = new PermissionDialog(this).build().setTitle(R.string.kc_permission_title_camera).setContent(R.string.kc_permission_msg_camera).setOpenListener(new PersonInfoConfirmClickListener(this));
        if (null != permissionDialog) {
            permissionDialog.show();
        }
    }

    final void showStoragePermissionDialog() {
        PermissionDialog permissionDialog = new PermissionDialog(this).build().setTitle(R.string.kc_permission_title_external_storage).setContent(R.string.kc_permission_msg_external_storage).setOpenListener(new PersonInfoDetailsClickListener(this));
        if (null != permissionDialog) {
            permissionDialog.show();
        }
    }

    @SuppressLint("CheckResult")
    final void requestCameraPermission() {
        // The returned subscription is not kept, hence the CheckResult suppression;
        // PersonInfoPermissionCallback gets the grant result.
        rxPermissions.request(Manifest.permission.CAMERA).subscribe(new PersonInfoPermissionCallback(this));
    }

    @SuppressLint("CheckResult")
    final void requestStoragePermission() {
        // RxPermissions reports a grant only when both storage permissions are granted;
        // PersonInfoPermissionListener then opens the gallery.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new PersonInfoPermissionListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result passes through photoPicker first, so the picker can handle its own request
        // codes before the local switch runs.
        photoPicker.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, and results with no Intent, skip the switch entirely.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case PICK_PHOTOS_REQUEST:
                    selectedPhotos.clear();
                    // The album editor returns its list under "PicsList"; clear and addAll change
                    // the list object that selectedPhotos refers to.
                    selectedPhotos.addAll(data.getStringArrayListExtra("PicsList"));
                    showPhotos(selectedPhotos);//返回后重新显示相册
                    break;
                case ACTION_CAMERA:
                    // A crop that saved a non-empty file is uploaded; otherwise the original
                    // source image is uploaded instead.
                    if (null != cropFile && cropFile.exists() && cropFile.length()>0) {//裁剪进行了保存
                        uploadAvatar(cropFile.getAbsolutePath());
                    } else {
                        uploadAvatar(sourceFile.getAbsolutePath());//使用原图
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 裁剪图片信息
     */
    @androidx.annotation.NonNull
    public void cropPhoto(File file) {
        // Keeps the source for fallback, recreates an empty target file, and asks the system crop
        // action for a 1:1, 600x600 JPEG. The result is written to the target file rather than
        // returned as data.
        try {
            sourceFile = file;
            Intent intent = new Intent("com.android.camera.action.CROP");
            // Grants the crop app read and write access to the Uris passed in the Intent.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            cropFile = new File(ServerConfig.rootDir + File.separator + ServerConfig.subDir,"IconImage_Crop.jpg");
            if(cropFile.exists()) {
                cropFile.delete();
            }
            cropFile.getParentFile().mkdirs();
            cropFile.createNewFile();
            Uri imageUri = Uri.fromFile(cropFile);//裁剪后的图片

            Uri uri = Uri.fromFile(file);//创建图片的Uri
            if (AndroidVersion.isAtLeastN()) {
                uri = FileProvider.getUriForFile(context, "com.ixdarix.meeu.fileprovider", file);
            }
            intent.putExtra("crop", true);//可裁剪
            intent.putExtra("aspectX", 1);//X比例
            intent.putExtra("aspectY", 1);//Y比例
            intent.putExtra("outputX", 600);//裁剪大小
            intent.putExtra("outputY", 600);
            intent.putExtra("scale", true);
            intent.putExtra("return-data", false);//不返回数据
            if (null != uri) {
                intent.setDataAndType(uri, "image/*");//传入原照片uri
            }
            if (null != imageUri) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);//裁剪后照片保存的uri
            }
            intent.putExtra("noFaceDetection", true);//取消人脸识别
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());//输出图片格式
            startActivityForResult(intent, ACTION_CAMERA);
        } catch (IOException e) {
            e.printStackTrace();
            uploadAvatar(file.getAbsolutePath());//无法裁剪时使用原图
        }
    }

}

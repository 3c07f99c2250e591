/*
 * Lets the user view, add, reorder and save the photos in their album. onCreate sizes grid cells
 * from the screen width, builds the picker and drag grid, and requests the current album. The
 * reply listener fills the shared path list and records originalList, a snapshot that back and
 * save compare to detect edits. Picking, permissions and uploads go through small listener classes
 * that call back into the package-visible methods here. Save posts the adapter's current list.
 */
package com.ixdarix.knowchat.activity.person.albumedit;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.config.CallTipsResolver;
import com.ixdarix.knowchat.entity.AlbumClipDeleteRequest;
import com.ixdarix.knowchat.entity.AlbumIncreaseRequest;
import com.ixdarix.knowchat.entity.AlbumQuery;
import com.ixdarix.knowchat.entity.ClipType;
import com.ixdarix.knowchat.entity.PornClipExistPack;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.RetryParams;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.FileUploader;
import com.ixdarix.knowchat.utils.ImagePicker;
import com.ixdarix.knowchat.utils.NetworkUtils;
import com.ixdarix.knowchat.utils.RoundedCornersTransform;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.knowchat.view.BottomDialogBuilder;
import com.ixdarix.knowchat.view.CommonDialogBuilder;
import com.ixdarix.knowchat.view.LoadingFishFrameLayout;
import com.ixdarix.knowchat.view.dialog.PermissionDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人相册编辑界面
 */
public class PersonEditPicsActivity extends BaseActivity {
    /**
     * Used both in the adapter's cell count and as the request code that onActivityResult matches
     * for a returned image URL list.
     */
    private final int maxCount = 6;

    Context context;
    private TextView descriptionView;
    private DragGridView gridView;
    PicsAdapter picsAdapter;
    TextView saveView;
    ImagePicker photoHelper;
    BottomDialogBuilder picChooseDialog;
    /**
     * This list is handed to the adapter at start. After loading, AlbumLoadListener replaces it
     * and passes the new list to the adapter, so the two keep sharing one object.
     */
    ArrayList<String> imagePaths = new ArrayList<>();
    private String userId = "";
    LoadingFishFrameLayout loadingView;
    RxPermissions rxPermissions;
    /**
     * The album list as last loaded, in toString form. It is compared with the adapter's list to
     * decide whether there are unsaved changes.
     */
    String originalList = "";
    private BottomDialogBuilder dialog;
    private int itemWidth;
    private int itemHeight;

    private ImagePicker.CallbackAdapter photoCallback = new FileSelectCallbackImpl(this);

    /**
     * 初始化调用方法<BR>
     *
     * @param activity 调用方
     */
    public static void launch(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, PersonEditPicsActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_edit_pics_activity);
        context = this;
        // Three cells fit across after dipToPx(70) is taken from the screen width. For example,
        // width 1080 with dipToPx returning 210 gives (1080 - 210) / 3 = 290.
        itemWidth = (DisplayUtil.getScreenWidth(context) - DisplayUtil.dipToPx(context, 70.0F)) / 3;
        // Height keeps a 102:134 ratio to width: 290 / 102 * 134 ≈ 380.98, truncated to 380.
        itemHeight = (int) ((float) itemWidth / 102 * 134);
        userId = PrefsCache.getMemberId();

        rxPermissions = new RxPermissions(this);

        StatusBarUtil.setStatusBarStyle(this, findView(R.id.statusbar), "black");

        photoHelper = new ImagePicker(this, photoCallback);

        initViews();
    }

    private void initViews() {

        loadingView = findViewById(R.id.flPersonEditPicsProgress);
        // The loading view covers the screen until AlbumLoadListener hides it when a reply
        // arrives.
        loadingView.setVisibility(View.VISIBLE);

        ImageView backView = findViewById(R.id.ivPersonEditPicsBack);
        saveView = findViewById(R.id.tvPersonEditPicsSave);
        backView.setOnClickListener(this);
        saveView.setOnClickListener(this);
        // Save starts disabled. It becomes enabled when onActivityResult receives an image list or
        // when a drag moves an item.
        saveView.setEnabled(false);
        descriptionView = findViewById(R.id.tvPersonEditPicsDescription);
        descriptionView.setText(CallTipsResolver.resolveTip(CallTipsResolver.ConfigKey.PHOTO_ALBUM) + "");

        gridView = findViewById(R.id.dgvPersonEditPics);
        picsAdapter = new PicsAdapter(context, imagePaths);
        gridView.setAdapter(picsAdapter);
        gridView.setOnItemClickListener(new PicsItemClickListener(this));

        loadPictures();
    }

    /**
     * OnClick响应方法<BR>
     *
     * @param view 被点击的View对象
     * @see android.view.View.OnClickListener#onClick(View)
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivPersonEditPicsBack:
                onBackPressed();
                break;
            case R.id.tvPersonEditPicsSave:
                ArrayList<String> imageList = picsAdapter.getPaths();
                if (null != imageList) {
                    // Comparing string forms catches additions, removals and reordering. An
                    // unchanged list closes the screen without sending a request.
                    if (originalList.equals(imageList.toString())) {
                        finish();
                    } else {
                        loadingView.setVisibility(View.VISIBLE);
                        loadingView.setText("正在保存");
                        savePics(imageList);
                    }
                    AnalyticsTracker.trackSavePhoto(String.valueOf(imageList.size()));
                }
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onBackPressed() {
        ArrayList<String> imageList = picsAdapter.getPaths();
        // An edited list asks for exit confirmation instead of leaving at once.
        if (imageList.toString().equals(originalList)) {
            super.onBackPressed();
        } else {
            showExitDialog();
        }
    }

    private void showExitDialog() {
        CommonDialogBuilder builder = new CommonDialogBuilder(context);
        builder.create().setCanceledOnTouchOutside(false).setMessage("退出此次编辑").
                setPositiveButton("退出", new FinishClickListener(this)).
                setNegativeButton(null, null).show();
    }

    /**
     * 获取照片墙中的图片<br>
     */
    private void loadPictures() {
        // Posts the album query as an XML body, tagged with this activity. AlbumLoadListener
        // handles the reply and ImageTimeoutErrorListener handles errors.
        AlbumQuery albumQuery = new AlbumQuery(userId);
        SignedStringRequest loadPicsRequest = new SignedStringRequest(
                Request.Method.POST, albumQuery.buildRequestUrl(),
                new AlbumLoadListener(this),
                new ImageTimeoutErrorListener(this), null);
        loadPicsRequest.setBody(albumQuery.toXml());
        RequestManager.getInstance().addRequestWithTag(loadPicsRequest, this);
    }

    /**
     * Shows a title-only dialog that back presses and outside taps cannot dismiss, so its single
     * button, bound to this activity and the builder, is the way out. Any exception while building
     * or showing it is swallowed.
     */
    final void showMessageDialog(String errDesc) {
        try {
            CommonDialogBuilder builder = new CommonDialogBuilder(context);
            builder.create().setTitleText(errDesc).
                    setCancelable(false).setCanceledOnTouchOutside(false).
                    setSingleButton("我知道了", new DialogFinishListener(this, builder)).show();
        } catch (Exception e) {
        }
    }

    /**
     * 保存照片墙中的图片<br>
     *
     * @param imageList 图片列表
     */
    private void savePics(List<String> imageList) {
        // Sends the whole current list, already in its new order, as an XML body.
        AlbumIncreaseRequest req = new AlbumIncreaseRequest(userId, imageList);
        SignedStringRequest request = new SignedStringRequest(
                Request.Method.POST, req.buildRequestUrl(),
                new SaveResponseListener(this), new PicsTimeoutErrorListener(this), null);
        request.setBody(req.toXml());
        RequestManager.getInstance().addRequestWithTag(request, this);
    }

    final void uploadPic(String path) {
        // An empty path or a missing network is rejected with a toast before the loading view
        // appears, so these early exits leave nothing to hide.
        if (StringUtils.isEmpty(path)) {
            ToastUtils.showToastText(context, "图片路径无效");
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.showToastText(context, "当前无网络连接!");
            return;
        }
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setText("正在上传");
        // The path is wrapped with the user id and the PhotoClip type, and its clipName is what
        // gets uploaded; OssUploadResponseListener receives the result.
        ClipType currentClip = new ClipType(path, userId, "PhotoClip");
        FileUploader.uploadMaterialFile(currentClip.clipName, 6, new OssUploadResponseListener(this));
    }

    final void setMainPhoto(final String path) {
        // Posts a PornClipExistPack for this user and path with its own RetryParams.
        // AddPicResponseListener keeps the path so the reply can act on it.
        PornClipExistPack pornClipExistPack = new PornClipExistPack(userId, path);
        SignedStringRequest pornClipExistRequest = new SignedStringRequest(
                Request.Method.POST, pornClipExistPack.getUrl(),
                new AddPicResponseListener(this, path),
                new PicsLoadErrorListener(this), new RetryParams(10000, 1, 0f));
        pornClipExistRequest.setBody(pornClipExistPack.toXml());
        RequestManager.getInstance().addRequestWithTag(pornClipExistRequest, this);
    }

    private void sortPics(List<String> imageList) {

        // Unlike the other requests here, this one is added without the activity tag.
        AlbumClipDeleteRequest req = new AlbumClipDeleteRequest(userId, imageList);
        SignedStringRequest request = new SignedStringRequest(
                Request.Method.POST, req.buildRequestUrl(),
                new UploadEmptyResponseListener(this), new PicsNoopErrorListener(this),
                new RetryParams(10000, 1, 0f));
        request.setBody(req.toXml());
        RequestManager.getInstance().addRequest(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    final void showCameraRationale() {
        PermissionDialog rationale1 = new PermissionDialog(this).build()
                .setTitle(R.string.kc_permission_title_camera)
                .setContent(R.string.kc_permission_msg_camera)
                .setOpenListener(new CameraClickAction(this));
        if (null != rationale1) {
            rationale1.show();
        }
    }

    /**
     * Reuses the delete-photo dialog layout: its first item is relabelled as taking a photo and
     * its browse item as choosing from the album, each with a listener bound to this activity.
     */
    final void showPicChooser() {
        // A new dialog is built on every call and kept in picChooseDialog, where the listener
        // classes in this package can reach it.
        picChooseDialog = new BottomDialogBuilder(context);
        View picChooseView = getLayoutInflater().inflate(R.layout.person_edit_pics_delete_pic_dialog, null);
        picChooseDialog.createDialog().setContent(picChooseView);
        TextView takePhotoView = picChooseView.findViewById(R.id.tvPersonEditPicsDeleteDialogDelete);
        takePhotoView.setText("拍照");
        takePhotoView.setTextColor(Color.parseColor("#4d4d4d"));
        takePhotoView.setOnClickListener(new CameraClickListener(this));
        TextView picFromAlbumView = picChooseView.findViewById(R.id.tvPersonEditPicsDeleteDialogBrowse);
        picFromAlbumView.setText("从相册中选");
        picFromAlbumView.setOnClickListener(new AlbumClickListener(this));
        TextView cancelView = picChooseView.findViewById(R.id.tvPersonEditPicsDeleteDialogCancel);
        cancelView.setOnClickListener(new UpdateClickListener(this));
        picChooseDialog.show();
    }

    final void showStorageRationale() {
        PermissionDialog rationale2 = new PermissionDialog(this).build()
                .setTitle(R.string.kc_permission_title_external_storage)
                .setContent(R.string.kc_permission_msg_external_storage)
                .setOpenListener(new ActionClickListener(this));
        if (null != rationale2) {
            rationale2.show();
        }
    }


    /**
     * 申请相机权限<br>
     */
    @SuppressLint("CheckResult")
    final void requestCameraPermission() {
        rxPermissions.request(Manifest.permission.CAMERA).subscribe(new CameraPermissionCallback(this));
    }


    /**
     * 申请存储权限<br>
     */
    @SuppressLint("CheckResult")
    final void requestStoragePermission() {
        // RxPermissions' request emits one combined result, true only if both storage permissions
        // are granted.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new AlbumPermissionCallback(this));
    }

    /**
     * 回调方法<BR>
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        待返回的数据
     * @see Activity#onActivityResult(int, int, Intent)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker sees every result first, whatever the request code, before this activity
        // checks for its own.
        photoHelper.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // A result under request code maxCount (6) carries an imageUrls list. It replaces the
            // contents of imagePaths in place; the adapter shares that list, so only a refresh is
            // needed.
            if (maxCount == requestCode) {
                ArrayList<String> photoUrls = data.getStringArrayListExtra("imageUrls");
                if (null != photoUrls) {
                    imagePaths.clear();
                    imagePaths.addAll(photoUrls);
                    picsAdapter.notifyDataSetChanged();
                    saveView.setEnabled(true);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Grid adapter over the album paths. It adds a trailing add-photo cell and draws the selected
     * cell blank during a drag. As an inner class it uses the activity's cell sizes, maxCount,
     * save button and mGlideManager.
     */
    public class PicsAdapter extends BaseAdapter {
        private Context context;
        private ArrayList<String> paths;
        private int selectedPosition = -1;
        private com.bumptech.glide.request.RequestOptions roundedOptions;

        @Override
        public Object getItem(int position) {
            // Valid only for photo positions; the add cell at index paths.size() has no path.
            return getPath(position);
        }

        public PicsAdapter(Context context, ArrayList<String> paths) {
            this.context = context;
            this.paths = paths;
            roundedOptions = RoundedCornersTransform.squareOptions(6);
        }

        @Override
        public int getCount() {
            // Adds one cell for the add tile while there are fewer than maxCount + 2 = 8 paths: 5
            // paths give 6 cells, and 8 paths give 8 cells with no add tile.
            return paths.size() < (maxCount + 2) ? paths.size() + 1 : paths.size();
        }

        public String getPath(int position) {
            return paths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemHeight));

            // The selected cell is drawn with no image; index paths.size() is the add tile.
            if (position != selectedPosition) {
                if (position == paths.size()) {
                    imageView.setImageResource(R.drawable.me_oneself_add_photo_selector);
                } else {
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    String path = paths.get(position).startsWith("http") ? paths.get(position) :
                            "file://" + paths.get(position);
                    mGlideManager.load(path).apply(roundedOptions).into(imageView);
                }
            } else {
                imageView.setImageBitmap(null);
            }

            imageView.setId(position);
            if (position == paths.size()) {
                imageView.setTag(R.id.tag_first, "Last");
            }
            imageView.setTag(R.id.tag_second, paths.size() + "");

            return imageView;
        }

        /**
         * The list is taken by reference, not copied, so the caller and the adapter keep the same
         * object.
         */
        public void setPaths(ArrayList<String> paths) {
            this.paths = paths;
            notifyDataSetChanged();
        }

        public void setSelected(int position) {
            this.selectedPosition = position;
            notifyDataSetChanged();
        }

        public void clearSelected() {
            this.selectedPosition = -1;
            notifyDataSetChanged();
        }

        public void removeAt(int index) {
            paths.remove(index);
            notifyDataSetChanged();
        }

        /**
         * Moves one path so it lands at newPosition. From 1 to 3 in [a,b,c,d,e], b is inserted at
         * 4, giving [a,b,c,d,b,e], then index 1 is removed, giving [a,c,d,b,e]. From 3 to 1, d is
         * inserted at 1 and the old copy, now at 4, is removed.
         */
        public void moveItem(int oldPosition, int newPosition) {
            if (oldPosition < newPosition) {
                paths.add(newPosition + 1, getPath(oldPosition));
                paths.remove(oldPosition);
            } else if (oldPosition > newPosition) {
                paths.add(newPosition, getPath(oldPosition));
                paths.remove(oldPosition + 1);
            }
            // The selection follows the moved item so the blank cell tracks the drag, and any move
            // call enables Save.
            selectedPosition = newPosition;
            notifyDataSetChanged();
            saveView.setEnabled(true);
        }

        public ArrayList<String> getPaths() {
            return paths;
        }
    }
}

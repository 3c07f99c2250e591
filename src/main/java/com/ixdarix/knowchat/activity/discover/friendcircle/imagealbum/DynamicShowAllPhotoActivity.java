/*
 * Shows every device image from the MediaStoreQuery singleton in a four-column grid and lets the
 * user toggle up to nine of them into the shared DynamicChangeNotifier.selectedPhotos list. The
 * first grid cell is a placeholder that starts the camera flow, so real photos begin at position
 * 1. A "DeletePic" broadcast, sent by ReleaseDynamicPicBrowseActivity after it removes a photo
 * from the selection, makes the grid redraw so the checked state matches the shared list. The
 * static instance lets DynamicShowPhotoActivity finish this screen; it is set in onCreate and
 * cleared in onDestroy.
 */
package com.ixdarix.knowchat.activity.discover.friendcircle.imagealbum;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.activity.discover.friendcircle.DynamicChangeNotifier;
import com.ixdarix.knowchat.utils.ImagePicker;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.knowchat.view.dialog.PermissionDialog;

import java.util.ArrayList;
import java.util.List;

public class DynamicShowAllPhotoActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener{

    /**
     * Null before onCreate and after onDestroy, so callers check isActive before using
     * getInstance.
     */
    private static DynamicShowAllPhotoActivity instance;

    public static DynamicShowAllPhotoActivity getInstance(){
        return instance;
    }

    public static boolean isActive() {
        return instance != null;
    }

    private MediaStoreQuery photoHelper;
    private List<PhotoItem> photoItems = new ArrayList<>();
    /**
     * Public and static, and replaced by loadData each time this screen is created, so readers see
     * the albums from the latest query.
     */
    public static List<MediaStoreQuery.AlbumBucket> albumPhotos = new ArrayList<>();
    private TextView backButton,cancelButton,titleView;
    TextView previewButton,sureButton;
    /**
     * Only redraws the grid; photoItems is left as is because the preview screen removes the photo
     * from the selection, not from the device list, so a full rebind is enough to clear its
     * checkmark.
     */
    private BroadcastReceiver deleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (StringUtils.isEqual(action, "DeletePic")){
                PhotoItem delete = (PhotoItem) intent.getSerializableExtra("delete");
                if (delete != null) {
                    photoAdapter.notifyDataSetChanged();
                }
            }
        }
    };
    DynamicSelectPhotoAdapter photoAdapter;
    Context context;
    ImagePicker resultHandler;
    private ImagePicker.CallbackAdapter callback = new ShowAllPhotoCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        instance = this;
        setContentView(R.layout.show_all_photo_activity);

        StatusBarUtil.setStatusBarStyle(this, findView(R.id.statusbar), "black");

        // loadData must run before initViews, which inserts the camera cell into photoItems;
        // permissions and resultHandler are built afterwards but still inside onCreate, before any
        // click can reach them.
        loadData();
        initViews();
        permissions = new RxPermissions(this);
        resultHandler = new ImagePicker(this, callback);

        registerDeleteReceiver();
    }

    /**
     * Fills photoItems and albumPhotos from the MediaStoreQuery singleton. init is given the
     * application context, not this Activity.
     */
    private void loadData(){
        photoHelper = MediaStoreQuery.getInstance();
        photoHelper.init(getApplicationContext());
        // Replaces the empty list created at field initialisation with the query result.
        photoItems = photoHelper.queryImages();
        albumPhotos = photoHelper.getAlbums();

    }

    private void initViews() {

        backButton = (TextView) findViewById(R.id.tvShowAllPhotoBack);
        cancelButton = (TextView) findViewById(R.id.tvShowAllPhotoCancel);
        titleView = (TextView) findViewById(R.id.tvShowAllPhotoTitle);
        sureButton = (TextView) findViewById(R.id.tvShowAllPhotoSure);
        previewButton = (TextView) findViewById(R.id.tvShowAllPhotoPreview);
        titleView.setText("全部照片");

        if (DynamicChangeNotifier.selectedPhotos.size() == 0) {
            previewButton.setEnabled(false);
            sureButton.setEnabled(false);
        }

        RecyclerView recyclerView = findView(R.id.rvShowAllPhoto);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        photoAdapter = new DynamicSelectPhotoAdapter(mGlideManager);
        recyclerView.setAdapter(photoAdapter);

        long currentTimeMillis = System.currentTimeMillis();
        // This placeholder's id is the current time as a string; it sits at position 0 and is the
        // camera cell that onItemClick checks for.
        photoItems.add(0,new PhotoItem(currentTimeMillis + ""));
        photoAdapter.setNewData(photoItems);
        photoAdapter.setOnItemClickListener(this);
        backButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        previewButton.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        // Recomputed on every start because the preview screen can remove selections while this
        // screen is in the background.
        if (DynamicChangeNotifier.selectedPhotos.size() > 0) {
            sureButton.setText("确定(" + DynamicChangeNotifier.selectedPhotos.size() + ")");
            previewButton.setEnabled(true);
            sureButton.setEnabled(true);
        }else {
            sureButton.setText("确定");
            previewButton.setEnabled(false);
            sureButton.setEnabled(false);
        }
        super.onStart();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvShowAllPhotoBack:
                if (photoItems.size() == 0) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Opens the album list without finishing this screen, so it stays on the back
                // stack.
                startActivity(new Intent(context, DynamicPhotoAlbumsActivity.class));
                break;
            // Confirm and cancel both just finish; the chosen photos stay in
            // DynamicChangeNotifier.selectedPhotos for whoever reads them next.
            case R.id.tvShowAllPhotoSure: {
                finish();
                break;
            }
            case R.id.tvShowAllPhotoCancel: {
                finish();
                break;
            }
            case R.id.tvShowAllPhotoPreview: {
                Intent intent = new Intent(context, ReleaseDynamicPicBrowseActivity.class);
                startActivity(intent);
                break;
            }
            default:
                break;
        }
        // Each path through the switch reaches the tracking call once; the early return above
        // makes the call itself before leaving.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onDestroy() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; the catch keeps onDestroy going so instance is still cleared, though
        // clearMemory is skipped when that happens.
        try {
            unregisterReceiver(deleteReceiver);
            Glide.get(this).clearMemory();
        }catch (Exception e){
            e.printStackTrace();
        }
        instance = null;
        super.onDestroy();
    }

    private void registerDeleteReceiver() {
        IntentFilter filter = new IntentFilter("DeletePic");
        registerReceiver(deleteReceiver, filter);
    }

    private void showCameraPermissionDialog() {
        PermissionDialog dialog = new PermissionDialog(this)
                .build()
                .setTitle(R.string.kc_permission_title_camera)
                .setContent(R.string.kc_permission_msg_camera)
                .setOpenListener(new CameraClickListener(this));
        if (dialog != null) {
            dialog.show();
        }
    }

    private RxPermissions permissions;
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The first cell is the camera entry
        if (position == 0) {
            // Without camera permission a dialog is shown first, and its CameraClickListener takes
            // over from there. With permission already granted, the request returns a grant
            // straight away.
            if (!permissions.isGranted(Manifest.permission.CAMERA)) {
                showCameraPermissionDialog();
            } else {
                requestCameraPermission();
            }
        }else {
            Object item = adapter.getItem(position);
            if (item instanceof PhotoItem) {
                PhotoItem photo = (PhotoItem) item;
                // contains and remove rely on PhotoItem equality to match the tapped item with the
                // stored one.
                boolean contains = DynamicChangeNotifier.selectedPhotos.contains(photo);
                if (contains) {
                    DynamicChangeNotifier.selectedPhotos.remove(photo);
                    photoAdapter.notifyItemChanged(position);
                } else {
                    // With nine already selected, tapping a new photo only shows the toast and
                    // changes nothing, while tapping a selected one still removes it, bringing the
                    // count down to eight.
                    if (DynamicChangeNotifier.selectedPhotos.size() < 9) {
                        DynamicChangeNotifier.selectedPhotos.add(photo);
                        photoAdapter.notifyItemChanged(position);
                    } else {
                        ToastUtils.showToastText(context, "最多可选择9张照片");
                    }
                }
                // For example, three selections give the label "确定(3)" and enable both buttons;
                // zero selections reset the label and disable them.
                if (DynamicChangeNotifier.selectedPhotos.size() > 0) {
                    sureButton.setText("确定(" + DynamicChangeNotifier.selectedPhotos.size() + ")");
                    previewButton.setEnabled(true);
                    sureButton.setEnabled(true);
                }else {
                    sureButton.setText("确定");
                    previewButton.setEnabled(false);
                    sureButton.setEnabled(false);
                }
            }
        }
    }

    /**
     * The result goes to CameraPermissionCallback. The returned subscription is not kept, which is
     * why CheckResult is suppressed.
     */
    @SuppressLint("CheckResult")
    final void requestCameraPermission() {
        permissions
                .request(Manifest.permission.CAMERA)
                .subscribe(new CameraPermissionCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // ImagePicker sees every result first, so camera captures started from this screen reach
        // the callback.
        resultHandler.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

}

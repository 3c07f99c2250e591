/*
 * Shows the photos of one album in the same four-column grid, with a camera cell at position 0 and
 * up to nine selections stored in DynamicChangeNotifier.selectedPhotos. Its items come from the
 * static DynamicPhotoAlbumsActivity.currentPhotos and its title from the "folderName" extra.
 * Confirm and cancel close the whole picker by finishing this screen, DynamicShowAllPhotoActivity
 * and DynamicPhotoAlbumsActivity through their static instances. A "DeletePic" broadcast from the
 * preview screen triggers a grid redraw.
 */
package com.ixdarix.knowchat.activity.discover.friendcircle.imagealbum;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

import java.util.ArrayList;

public class DynamicShowPhotoActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Set in onCreate and cleared in onDestroy; isActive lets other screens check it before
     * finishing this Activity.
     */
    private static DynamicShowPhotoActivity instance;

    public static DynamicShowPhotoActivity getInstance() {
        return instance;
    }

    public static boolean isActive() {
        return instance != null;
    }

    private TextView backButton, cancelButton, titleView;
    TextView previewButton, sureButton;
    private BroadcastReceiver deleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (StringUtils.isEqual(action, "DeletePic")) {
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
    private ImagePicker.CallbackAdapter callback = new ShowPhotoCallback(this);
    private RxPermissions permissions;

    private Activity activity;

    /**
     * 所有项目列表数据
     */
    private ArrayList<PhotoItem> photoItems = new ArrayList<>();
    /**
     * 当前目录名称
     */
    private String folderName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        instance = this;
        setContentView(R.layout.show_all_photo_activity);

        folderName = getIntent().getStringExtra("folderName");

        // The same list object is used, not a copy, so inserting the camera cell in initViews also
        // changes DynamicPhotoAlbumsActivity.currentPhotos.
        photoItems = DynamicPhotoAlbumsActivity.currentPhotos;
        // Without album data the screen closes before any views or the receiver are set up.
        // onDestroy's try block then absorbs the unregister failure and still clears instance.
        if (photoItems == null) {
            finish();
            return;
        }

        // Both are created before initViews attaches the click listeners that use them.
        permissions = new RxPermissions(this);
        resultHandler = new ImagePicker(this, callback);

        initViews();

        registerDeleteReceiver();
    }


    private void initViews() {

        backButton = (TextView) findViewById(R.id.tvShowAllPhotoBack);
        cancelButton = (TextView) findViewById(R.id.tvShowAllPhotoCancel);
        titleView = (TextView) findViewById(R.id.tvShowAllPhotoTitle);
        sureButton = (TextView) findViewById(R.id.tvShowAllPhotoSure);
        previewButton = (TextView) findViewById(R.id.tvShowAllPhotoPreview);

        titleView.setText(folderName + "");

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
        // The camera placeholder here uses "+" followed by the current time as its id; onItemClick
        // treats position 0 as the camera cell.
        photoItems.add(0, new PhotoItem("+" + currentTimeMillis));
        photoAdapter.setNewData(photoItems);
        photoAdapter.setOnItemClickListener(this);
        previewButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        // When the selection is not empty, only the count label is refreshed here, and the buttons
        // keep whatever enabled state they already have.
        if (DynamicChangeNotifier.selectedPhotos.size() > 0) {
            sureButton.setText("确定(" + DynamicChangeNotifier.selectedPhotos.size() + ")");
        } else {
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
            // Goes back by reopening the album list and finishing this screen, rather than relying
            // on the back stack.
            case R.id.tvShowAllPhotoBack: {
                startActivity(new Intent(context, DynamicPhotoAlbumsActivity.class));
                finish();
                break;
            }
            case R.id.tvShowAllPhotoCancel: {
                // Each screen is finished only if its static instance is alive, so cancelling here
                // closes the whole picker whichever screens are still open.
                if (DynamicShowAllPhotoActivity.isActive()) {
                    DynamicShowAllPhotoActivity.getInstance().finish();
                }
                if (DynamicPhotoAlbumsActivity.isInstanceAlive()) {
                    DynamicPhotoAlbumsActivity.getInstance().finish();
                }
                finish();
                break;
            }
            // Same teardown as cancel; the selection stays in DynamicChangeNotifier.selectedPhotos
            // for the screen that opened the picker.
            case R.id.tvShowAllPhotoSure: {
                if (DynamicShowAllPhotoActivity.isActive()) {
                    DynamicShowAllPhotoActivity.getInstance().finish();
                }
                if (DynamicPhotoAlbumsActivity.isInstanceAlive()) {
                    DynamicPhotoAlbumsActivity.getInstance().finish();
                }
                finish();

                break;
            }
            case R.id.tvShowAllPhotoPreview:
                Intent intent = new Intent(context, ReleaseDynamicPicBrowseActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onDestroy() {
        try {
            // If unregisterReceiver throws because the receiver was never registered, the catch
            // still lets instance be cleared below.
            Glide.get(this).clearMemory();
            unregisterReceiver(deleteReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        instance = null;
        super.onDestroy();
    }


    private void registerDeleteReceiver() {
        IntentFilter filter = new IntentFilter("DeletePic");
        registerReceiver(deleteReceiver, filter);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The first cell is the camera entry
        if (position == 0) {
            // Unlike the all-photos screen, no explanation dialog is shown first; the permission
            // is requested directly.
            requestCameraPermission();
        } else {
            Object item = adapter.getItem(position);
            if (item instanceof PhotoItem) {
                PhotoItem photo = (PhotoItem) item;
                // Toggles by PhotoItem equality: a selected photo is removed, and an unselected
                // one is added only while fewer than nine are selected.
                boolean contains = DynamicChangeNotifier.selectedPhotos.contains(photo);
                if (contains) {
                    DynamicChangeNotifier.selectedPhotos.remove(photo);
                    photoAdapter.notifyItemChanged(position);
                } else {
                    if (DynamicChangeNotifier.selectedPhotos.size() < 9) {
                        DynamicChangeNotifier.selectedPhotos.add(photo);
                        photoAdapter.notifyItemChanged(position);
                    } else {
                        // At nine selections, a new photo is refused with this toast and the list
                        // is left unchanged.
                        ToastUtils.showToastText(context, "最多可选择9张照片");
                    }
                }
                // For example, two selections give "确定(2)" and enable preview and confirm; zero
                // resets the label and disables both.
                if (DynamicChangeNotifier.selectedPhotos.size() > 0) {
                    sureButton.setText("确定(" + DynamicChangeNotifier.selectedPhotos.size() + ")");
                    previewButton.setEnabled(true);
                    sureButton.setEnabled(true);
                } else {
                    sureButton.setText("确定");
                    previewButton.setEnabled(false);
                    sureButton.setEnabled(false);
                }
            }
        }
    }

    /**
     * The result goes to ShowPhotoPermissionConsumer. The subscription is not kept.
     */
    @SuppressLint("CheckResult")
    private void requestCameraPermission() {
        permissions
                .request(Manifest.permission.CAMERA)
                .subscribe(new ShowPhotoPermissionConsumer(this));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // ImagePicker sees every result first, so camera captures started here reach
        // ShowPhotoCallback.
        resultHandler.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

}

/*
 * Screen where a user writes a complaint and attaches up to nine images, then submits them as one
 * report. Launch extras supply the complaint target and category, and small listener classes in
 * this package handle text edits, title clicks, album results and permission results through this
 * fragment's package-private fields and methods. On submit, sendReport builds a
 * KnowReportIncreaseOnPack and gives it with selectedImages to the presenter, whose callbacks end
 * in onReportSent or onReportResult. selectedImages holds the chosen images, and the adapter shows
 * the images plus an add tile while fewer than nine are chosen.
 */
package com.ixdarix.knowchat.group.complain.detail;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.adapter.ComplainImageAdapter;
import com.ixdarix.knowchat.base.BaseMvpFragment;
import com.ixdarix.knowchat.base.mvp.MvpPresenter;
import com.ixdarix.knowchat.bean.AlbumImageBean;
import com.ixdarix.knowchat.bean.NormalComplainBean;
import com.ixdarix.knowchat.common.manager.LoginReplyClassifier;
import com.ixdarix.knowchat.common.manager.ProgressText;
import com.ixdarix.knowchat.group.complain.ComplainSource;
import com.ixdarix.knowchat.group.picture.album.AlbumNavigator;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.onpack.KnowReportIncreaseOnPack;
import com.ixdarix.knowchat.view.dialog.PermissionDialog;
import com.ixdarix.knowchat.view.title.ActionTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情投诉
 */
public class ComplainDetailFragment extends BaseMvpFragment implements ComplainImageAdapter.ImageActionListener, ComplainDetailContract.DetailView {

    private ActionTitleView titleView;

    /**
     * Complaint target read in handleIntent; sendReport takes the member ID, informer and report
     * ID from it.
     */
    private NormalComplainBean complainInfo;
    private String reportTypeCode;
    /**
     * Gives the report category and the entry page name that sendReport copies into the report.
     */
    private ComplainSource complainType;

    private ComplainImageAdapter imageAdapter;

    private RecyclerView imageRecycler;
    private TextView imageCountText;

    /**
     * Created in initData; onActivityResult lets it claim album results before the base class sees
     * them.
     */
    private AlbumNavigator albumPicker;

    /**
     * Chosen images, package-private so the submit listener can check the count; preview, upload
     * and onRemoveClick all work on this list.
     */
    ArrayList<AlbumImageBean> selectedImages = new ArrayList<>();

    EditText contentInput; // 描述内容
    TextView hintText;  // 描述字数大小

    /** 最大输入文字大小 */
    public static final int MAX_TEXT_LENGTH = 120;
    /** 最大图片上传张数 */
    public static final int MAX_IMAGE_COUNT = 9;
    /**
     * Time stamp of the latest preview opened by onImageClick; launchIntent ignores delete
     * broadcasts that carry any other time.
     */
    private long previewTime;

    /**
     * The arguments bundle stays empty; the screen's data arrives through the intent read in
     * handleIntent.
     */
    public static ComplainDetailFragment newInstance() {
        final Bundle args = new Bundle();
        final ComplainDetailFragment fragment = new ComplainDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected MvpPresenter newPresenter() {
        return createPresenter();
    }

    /**
     * sendReport casts presenter back to ComplainDetailPresenterImpl, so this must return that
     * type.
     */
    protected ComplainDetailPresenterImpl createPresenter() {
        return new ComplainDetailPresenterImpl(this);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // These extras are not null-checked. sendReport dereferences complainInfo and
        // complainType, so the launching screen must supply them.
        this.complainInfo = (NormalComplainBean) intent.getSerializableExtra("key_complain_info");
        this.reportTypeCode = intent.getStringExtra("key_report_type_code");
        this.complainType = (ComplainSource) intent.getSerializableExtra("key_enter_complain_type");
    }

    @Override
    protected void initParams() {
        super.initParams();
        // Registers the delete-preview action so that deletions made in the preview screen reach
        // launchIntent.
        addNamedObserver(AlbumNavigator.ACTION_DELETE_PREVIEW_IMAGE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_complain_detail;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);

        titleView = (ActionTitleView) view.findViewById(R.id.title_complain_detail);
        imageRecycler = view.findViewById(R.id.rv_complain_image);
        imageCountText = view.findViewById(R.id.tv_upload_image_count);
        contentInput = view.findViewById(R.id.et_complain_content_input);
        hintText = view.findViewById(R.id.tv_complain_hint_tv);
    }

    @Override
    protected void initData() {
        super.initData();
        // Relies on the views found in initViews, because both bindListeners and setupImageList
        // use them.
        bindListeners();
        setupImageList();
        albumPicker = new AlbumNavigator();
        albumPicker.setListener(new AlbumSelectCallback(this));
    }

    private void bindListeners() {
        contentInput.addTextChangedListener(new ComplainTextWatcher(this));
        titleView.setLeftClick(new BackClickListener(this));
        titleView.setRightClick(new ComplainSubmitClickListener(this));
    }

    private void setupImageList() {
        imageRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        imageAdapter = new ComplainImageAdapter();
        imageAdapter.setListener(this);
        imageRecycler.setAdapter(imageAdapter);
        // The list starts with only the add tile, as no image is chosen yet.
        List<AlbumImageBean> list = new ArrayList<>();
        list.add(new AlbumImageBean(2));
        imageAdapter.setNewData(list);
    }

    /**
     * Works on a copy so that appending the add tile leaves the caller's list unchanged; for
     * example, 3 images give 4 entries and 9 images give 9 with no add tile. The count label is
     * computed from selectedImages, and the list then scrolls to its last entry.
     */
    final void refreshImages(ArrayList<AlbumImageBean> images) {
        ArrayList<AlbumImageBean> cloneList = new ArrayList<>(images);
        // 未达到最大张数则添加按钮
        if (cloneList.size() < MAX_IMAGE_COUNT) {
            cloneList.add(new AlbumImageBean(2));
        }
        imageAdapter.setNewData(cloneList);
        String formatFraction = ProgressText.formatFraction(selectedImages.size(), MAX_IMAGE_COUNT);
        imageCountText.setText(formatFraction);
        imageRecycler.smoothScrollToPosition(cloneList.size() - 1);
    }


    @Override
    public void onAddClick() {
        // The album opens only when read and write storage are both already granted; otherwise a
        // dialog explains why, with StoragePermissionClickListener as its open action.
        if (rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
                && rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            AlbumNavigator.openPickerFromFragmentWithSelection(this, selectedImages);
        } else{
            showPermissionDialog();
        }
    }

    /**
     * 权限弹框提示
     */
    private void showPermissionDialog() {
        PermissionDialog permissionDialog = new PermissionDialog(getActivity())
                .build()
                .setTitle(R.string.kc_permission_title_external_storage)
                .setContent(R.string.kc_permission_msg_external_storage)
                .setOpenListener(new StoragePermissionClickListener(this));
        if (permissionDialog != null) {
            permissionDialog.show();
        }
    }

    @SuppressLint("CheckResult")
    final void requestStoragePermission() {
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new AlbumPermissionCallback(this));
    }

    @Override
    public void onImageClick(int position, AlbumImageBean image) {
        previewTime = System.currentTimeMillis();
        AlbumNavigator.openMultiplePreview(getActivity(), previewTime, selectedImages, position);
    }

    @Override
    public void onRemoveClick(int position, AlbumImageBean image) {
        // At nine images the list has no add tile, so one is appended before removing. For
        // example, 9 images and 9 entries become 10 entries, and then 8 images plus the add tile.
        if (selectedImages.size() == MAX_IMAGE_COUNT) {
            imageAdapter.addData(new AlbumImageBean(2));
        }
        // The image is removed by equality from both lists, and only that row is notified, so the
        // rest are not rebound.
        selectedImages.remove(image);
        imageAdapter.getData().remove(image);
        imageAdapter.notifyItemRemoved(position);
        String formatFraction = ProgressText.formatFraction(selectedImages.size(), MAX_IMAGE_COUNT);
        imageCountText.setText(formatFraction);
    }

    @Override
    public void sendReport(final String reportText) {
        // Called by ComplainSubmitClickListener with already checked, trimmed text; the presenter
        // uploads selectedImages first and then submits the filled report.
        KnowReportIncreaseOnPack opack = new KnowReportIncreaseOnPack();
        opack.setMemberID(complainInfo.getMemberId());
        opack.setBeInformer(complainInfo.getBeInformer());
        opack.setReportTypeCode(reportTypeCode);
        opack.setReportType(complainType.getCategory());
        opack.setReportID(complainInfo.getReportId());
        opack.setReportEntrance(complainType.getPageName());
        opack.setReportText(reportText);
        // 提交
        ((ComplainDetailPresenterImpl) presenter).uploadImages(opack, selectedImages);
    }

    @Override
    public void onReportSent() {
        showToastMessage("投诉成功,等待客服处理");
        // Hands RESULT_OK back to the launching activity before the screen closes.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override
    public void onReportResult(ResponseData response) {
        // Shows the server's return text when there is one, and otherwise a generic retry message.
        if (LoginReplyClassifier.hasReturnText(response)) {
            showToastMessage(response.getReturnText());
        } else {
            showToastMessage("提交失败，请重新尝试");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The album navigator gets the first claim on the result; when it handles it, the base
        // class is skipped.
        boolean result = albumPicker.handleActivityResult(requestCode, resultCode, data);
        if(result) return;
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void launchIntent(Context context, Intent intent) {
        super.launchIntent(context, intent);
        // For a preview deletion, the removal goes through onRemoveClick so the count label and
        // add tile update the same way as a direct remove; a missing key_preview_time reads as 0.
        String action = intent.getAction();
        if(AlbumNavigator.ACTION_DELETE_PREVIEW_IMAGE.equals(action)){
            AlbumImageBean deletedImage = (AlbumImageBean) intent.getSerializableExtra("key_delete_image");
            long time = intent.getLongExtra("key_preview_time",0);
            // A different time means the deletion came from another preview session.
            if(time != previewTime) return;
            int position = imageAdapter.getData().indexOf(deletedImage);
            // -1 means the image is no longer shown, for example because it was already removed.
            if(position != -1){
                onRemoveClick(position,deletedImage);
            }
        }
    }

    @Override
    protected boolean useBroadcastManager() {
        return true;
    }

    @Override
    protected boolean usePermissions() {
        return true;
    }
}

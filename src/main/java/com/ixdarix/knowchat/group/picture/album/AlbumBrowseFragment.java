/*
 * Base screen for browsing a photo album, built from a title bar, a dimming mask, a sliding group
 * list, a three-column image grid and an action area whose layout each subclass supplies. initData
 * creates an ImageAlbumLoader whose callback feeds setGroups, which fills the group list and shows
 * the first group's images in the grid. Tapping the title or the mask toggles the group list, and
 * choosing a group swaps the grid's contents. The listener objects are given this fragment and
 * call back into it, and the abstract hooks let subclasses react to image clicks. initViews must
 * run before initData and onActivityReady, because both use the views it looks up.
 */
package com.ixdarix.knowchat.group.picture.album;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.view.View;
import android.view.ViewStub;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.base.BaseFragment;
import com.ixdarix.knowchat.bean.AlbumGroupBean;
import com.ixdarix.knowchat.bean.AlbumImageBean;
import com.ixdarix.knowchat.group.picture.adapter.AlbumAllAdapter;
import com.ixdarix.knowchat.group.picture.adapter.AlbumGroupAdapter;
import com.ixdarix.knowchat.utils.ImagePicker;
import com.ixdarix.knowchat.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 用于相册浏览的基础组件
 */
public abstract class AlbumBrowseFragment extends BaseFragment {
    //相册标题栏
    private AlbumTitleView titleView;
    //组列表遮罩
    private View maskView;
    //组列表
    private RecyclerView groupList;
    //图片列表
    private RecyclerView imageList;

    //组列表适配器
    private AlbumGroupAdapter groupAdapter;
    //图片列表适配器
    protected AlbumAllAdapter imageAdapter;

    //当前组
    protected AlbumGroupBean currentGroup;
    //当前图片列表
    protected ArrayList<AlbumImageBean> currentImages = new ArrayList<>();

    //组列表是否显示
    private boolean groupListVisible = false;

    //权限申请辅助类
    private RxPermissions permissionHelper;
    //图片选择器
    ImagePicker imagePicker;
    //动作区视图
    protected View actionArea;

    /**
     * 初始化权限申请
     */
    @Override
    protected void initBroadcastManager() {
        super.initBroadcastManager();
        // The permission helper is created here, so requestCameraPermission only works after
        // initBroadcastManager has run; before that the field is still null.
        permissionHelper = new RxPermissions(this);
    }

    @Override
    protected boolean useBroadcastManager() {
        return true;
    }

    /**
     * 初始化视图
     */
    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        titleView = (AlbumTitleView) rootView.findViewById(R.id.title_album_browse);
        maskView = rootView.findViewById(R.id.mask_album_group);
        groupList = (RecyclerView) rootView.findViewById(R.id.rv_album_group);
        imageList = (RecyclerView) rootView.findViewById(R.id.rv_album_list);
        ViewStub viewStub = (ViewStub) rootView.findViewById(R.id.stub_action_area);
        // The layout must be set before inflate. A ViewStub can be inflated only once and then
        // removes itself from the hierarchy, so actionArea is the only reference kept to the
        // inflated view.
        viewStub.setLayoutResource(getActionLayoutRes());
        actionArea = viewStub.inflate();
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        super.initData();
        ImageAlbumLoader albumLoader = new ImageAlbumLoader(this);
        //设置专辑加载的模式
        albumLoader.setLoadId(getAlbumMode());
        albumLoader.setCallback(new GroupsLoadCallback(this));

        //初始化图片选择器
        imagePicker = new ImagePicker(this);
        imagePicker.setCallback(new TakePhotoCallback(this));

        //组列表和图片列表初始化
        initGroupList();
        initImageList();

        //开始加载
        albumLoader.startLoad();
    }

    /**
     * activity已经创建
     */
    @Override
    protected void onActivityReady() {
        super.onActivityReady();
        titleView.setCloseClickEvent(new CloseClickListener(this));
        titleView.setTitleClickEvent(new CheckToggleClickListener(this));
        // Tapping the dimmed mask closes the group list through the same toggle as the title. The
        // SensorsData call reports the click for analytics.
        maskView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                toggleGroupList();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        //添加滚动监听
        imageList.addOnScrollListener(new AlbumScrollListener(this));
    }

    /**
     * 初始化组列表
     */
    private void initGroupList() {
        groupList.setLayoutManager(new LinearLayoutManager(getActivity()));
        groupAdapter = new AlbumGroupAdapter();
        groupList.setAdapter(groupAdapter);
        groupAdapter.setOnItemClickListener(new GroupItemClickListener(this));
    }

    /**
     * 初始化图片列表
     */
    private void initImageList() {
        imageList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        imageList.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        ((SimpleItemAnimator) imageList.getItemAnimator()).setSupportsChangeAnimations(false);
        // The width is the screen width minus 4dp of gaps, split over three columns and truncated
        // to int. For example, a 1080px screen at density 3 gives (1080 - 12) / 3 = 356px.
        int itemWidth = (int) ((ScreenUtils.getScreenWidth(getActivity()) - ScreenUtils.dpToPx(getActivity(), 4.0f)) / 3.0f);
        imageAdapter = new AlbumAllAdapter(itemWidth);
        imageList.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(new ImageItemClickListener(this));
        imageAdapter.setOnItemChildClickListener(new ImageSelectClickListener(this));
    }

    /**
     * 申请摄像头权限
     */
    protected void requestCameraPermission() {
        // The CAMERA request is only issued once something subscribes, and the grant or denial is
        // handled by CameraPermissionCallback.
        permissionHelper
                .request(Manifest.permission.CAMERA)
                .subscribe(new CameraPermissionCallback(this));
    }

    /**
     * 切换组列表
     */
    void toggleGroupList() {
        // The flag is flipped first, and the mask visibility, the title's selected state and the
        // slide direction all follow it, which keeps the three in step.
        groupListVisible = !groupListVisible;
        maskView.setVisibility(groupListVisible ? View.VISIBLE : View.GONE);
        titleView.setSelected(groupListVisible);
        if (groupListVisible) {
            slideGroupListIn();
        } else {
            slideGroupListOut();
        }
    }

    /**
     * 设置当前的组
     *
     * @param group 当前组
     */
    final void setCurrentGroup(AlbumGroupBean group) {
        // If the same group is chosen again, the title and grid stay as they are. The list is
        // toggled in both cases, so this method assumes the list is open when it is called. group
        // must not be null, since equals is called on it.
        if (!group.equals(currentGroup)) {
            currentGroup = group;
            //设置标题为组名
            titleView.setTitleText(group.getGroupName());
            imageAdapter.setNewData(group.getElements());
        }
        toggleGroupList();
    }

    /**
     * 显示组列表
     */
    private void slideGroupListIn() {
        // The list slides from one full height above its resting place down to 0 over 300ms; for
        // example, a 600px list starts at -600. The height is read when the animation starts, so
        // the list must already be laid out. The list is never hidden, only moved off screen.
        ValueAnimator animator = ObjectAnimator.ofFloat(groupList, View.TRANSLATION_Y,
                -groupList.getHeight(), 0f);
        animator.setDuration(300);
        animator.start();
    }

    /**
     * 隐藏组列表
     */
    private void slideGroupListOut() {
        ValueAnimator animator = ObjectAnimator.ofFloat(groupList, View.TRANSLATION_Y,
                0f, -groupList.getHeight());
        animator.setDuration(300);
        animator.start();
    }

    /**
     * 设置组数据列表
     */
    public void setGroups(LinkedHashMap<String, AlbumGroupBean> groupMap) {
        // Groups keep the map's insertion order, so the first inserted group becomes the current
        // one. An empty map leaves both lists and the current group unchanged.
        ArrayList<AlbumGroupBean> valueList = new ArrayList<>(groupMap.values());
        if (valueList.size() > 0) {
            groupAdapter.setNewData(valueList);
            currentGroup = valueList.get(0);
            // The images go through getImagesOf so a subclass can change which images are shown
            // for the group.
            currentImages = getImagesOf(currentGroup);
            imageAdapter.setNewData(currentImages);
        }
    }

    /**
     * 获取组的图像列表
     *
     * @param currentGroup 当前相册专辑
     * @return 图片列表
     */
    protected ArrayList<AlbumImageBean> getImagesOf(AlbumGroupBean currentGroup) {
        // By default the grid shows the group's element list exactly as getElements returns it.
        return currentGroup.getElements();
    }

    public void showTextToast(String text) {
        // getActivity is null once the fragment is detached, and in that case no toast is shown.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToast(int textId) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), textId, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 刷新列表对应的Item
     */
    protected void refreshImage(AlbumImageBean imageBean) {
        // The position is looked up in the current group's elements, which matches the adapter
        // position only while the grid shows that same list. A result of -1 means the image is not
        // in the group, and nothing is refreshed.
        int position = currentGroup.getElements().indexOf(imageBean);
        if (position != -1) {
            imageAdapter.notifyItemChanged(position);
        }
    }

    /**
     * 初始化布局
     *
     * @return 布局ID
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_album_browse;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the scroll listeners drops the AlbumScrollListener, which holds this fragment,
        // together with the view.
        imageList.clearOnScrollListeners();
    }

    /**
     * 返回图片选择
     *
     * @param requestCode 请求代码
     * @param resultCode  结果代码
     * @param data        返回的数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker sees the result first, for example a photo just taken for TakePhotoCallback,
        // and then the base class handles it.
        imagePicker.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 专辑加载模式
     *
     * @return 专辑模式
     */
    protected int getAlbumMode() {
        return 0;
    }

    /**
     * 获取动作区的布局ID
     *
     * @return 动作区的布局文件
     */
    protected abstract int getActionLayoutRes();

    /**
     * @param element 图片元素
     */
    protected abstract void onImageSelected(AlbumImageBean element);

    protected abstract void onActionAreaReady();

    /**
     * 图片项内部子控件点击
     */
    protected abstract void onImageChildClick(int position, AlbumImageBean element);

    /**
     * 图片项点击
     *
     * @param position 图片Item的位置
     * @param element  图片元素
     */
    protected abstract void onImageItemClick(int position, AlbumImageBean element);
}

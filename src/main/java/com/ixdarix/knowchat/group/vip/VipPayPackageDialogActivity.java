/*
 * Hosts a VIP package fragment in a dialog-styled activity sized from the screen width. start
 * passes an access code. initViews turns that code into a title, logs the popup with it, creates
 * and shows the fragment for that title in fl_content, then resizes the main container. loadData
 * attaches the close listener and needs initViews to have run first, since closeButton is looked
 * up there.
 */
package com.ixdarix.knowchat.group.vip;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.base.KcBasicActivity;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.FragmentTransactions;

/**
 * @description VIP套餐详情
 */
public class VipPayPackageDialogActivity extends KcBasicActivity {

    /**
     * 跳转来源标记,1:VIP套餐页面,2:一键隐身
     */
    private int accessType;

    /**
     * 当前activity的显示类型
     */
    public String title = "";
    private Context context;
    private LinearLayout mainContainer;
    private ImageView closeButton;
    private VipPackageBaseFragment packageFragment;


    public static void start(Context context,int accessType){
        Intent starter = new Intent(context, VipPayPackageDialogActivity.class);
        starter.putExtra("Access", accessType);
        context.startActivity(starter);
    }

    // 创建并显示套餐Fragment
    private void cleanup() {
        // The title is the fragment's only input, so setTitleByType must run before this.
        packageFragment = VipPackageBaseFragment.newInstance(title);
        if (this.packageFragment == null) {
            throw new IllegalArgumentException("Please set statusbar activity content !");
        }
        FragmentTransactions.showFragment(getSupportFragmentManager(), packageFragment, R.id.fl_content);
    }

    @Override
    protected void initViews() {
        super.initViews();
        context = this;
        setFinishOnTouchOutside(false);
        // A missing extra reads as 1, which maps to the VIP package page title.
        accessType = getIntent().getIntExtra("Access", 1);
        setTitleByType(accessType);
        AnalyticsTracker.trackChooseVIPPopup(title);
        cleanup();
        mainContainer = findViewById(R.id.ll_vip_main_container);
        closeButton = findViewById(R.id.iv_close);
        adjustContainerSize();
    }

    private void adjustContainerSize() {
        // Width is the screen width minus a 44dp margin, and height keeps a 330:520 ratio. For
        // example, on a 1080px screen where 44dp is 132px, the width is 948 and the height is
        // 948*520/330 = 1493 after integer division.
        int mScreenWidth = DisplayUtil.getScreenWidth(context) - DisplayUtil.dipToPx(context, 44.0F);
        int mScreenHeight = (mScreenWidth * 520) / 330;
        // The cast requires the container's parent to be a LinearLayout; the params must be set
        // back for the new size to take effect.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mainContainer.getLayoutParams();
        params.width = mScreenWidth;
        params.height = mScreenHeight;
        mainContainer.setLayoutParams(params);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_vip_pay_package_dialog;
    }

    @Override
    protected void loadData() {
        super.loadData();
        // closeButton is found in initViews, so this listener can be attached only after initViews
        // has run.
        closeButton.setOnClickListener(new PackageDialogCloseListener(this));
    }

    /**
     * Maps an access code to the page label used for analytics and for the fragment; code 9 and
     * any code not listed fall to "其他".
     */
    private void setTitleByType(int accessType) {
        switch (accessType){
            case 1:
                title = "VIP套餐页面";
                break;
            case 2:
                title = "一键隐身";
                break;
            case 3:
                title = "谁看过我";
                break;
            case 4:
                title = "置顶";
                break;
            case 5:
                title = "搜索聊友";
                break;
            case 6:
                title = "私信开关";
                break;
            case 7:
                title = "语音开关";
                break;
            case 8:
                title = "视频开关";
                break;
            case 10:
                title = "SVIP页面";
                break;
            case 11:
                title = "放大镜";
                break;
            case 12:
                title = "修改备注";
                break;
            case 13:
                title = "关注上限";
                break;
            case 14:
                title = "高级美颜";
                break;
            default:
                title = "其他";
                break;
        }
    }

}

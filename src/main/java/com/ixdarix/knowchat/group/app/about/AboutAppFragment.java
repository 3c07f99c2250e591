/*
 * Shows the About screen and routes its actions. initViews binds the views and moves the title
 * below the status bar, initData fills in the version label, and onActivityReady attaches one
 * click listener per action. Those listeners dereference the fields bound in initViews, so that
 * step must come first. The update check runs through the AboutAppPresenter made by newPresenter,
 * which calls showUpdate back when the server reports a newer version.
 */
package com.ixdarix.knowchat.group.app.about;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.base.BaseMvpFragment;
import com.ixdarix.knowchat.base.mvp.MvpPresenter;
import com.ixdarix.knowchat.network.topack.UpdateVerifyToPack;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.UpdateHelper;

/**
 * 说明：关于应用界面
 */

public class AboutAppFragment extends BaseMvpFragment implements AboutContract.AboutView {

    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    public static AboutAppFragment newInstance() {
        Bundle args = new Bundle();
        AboutAppFragment fragment = new AboutAppFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Subclasses may override this, but its declared return type keeps UpdateClickListener's cast
     * to AboutAppPresenter valid.
     */
    protected AboutAppPresenter newPresenter() {
        return new AboutAppPresenter(this);
    }

    // 标题区域视图
    private RelativeLayout titleLayout;
    private ImageView backButton;

    // 应用版本号
    private TextView versionText;
    // 用户协议提示文本
    private TextView agreementText;
    // 隐私策略提示文本
    private TextView privacyText;
    // 好评支持按钮
    private TextView commentText;
    // 检查更新按钮
    private TextView updateCheck;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_about_app;
    }

    @Override
    protected void initViews(View parent) {
        super.initViews(parent);

        titleLayout = (RelativeLayout) parent.findViewById(R.id.rl_about_app_title);
        backButton = (ImageView) parent.findViewById(R.id.iv_about_back);
        versionText = (TextView) parent.findViewById(R.id.tv_app_version_name);
        agreementText = (TextView) parent.findViewById(R.id.tv_user_deal_hint);
        privacyText = (TextView) parent.findViewById(R.id.tv_private_deal_hint);
        commentText = (TextView) parent.findViewById(R.id.tv_give_good_comments);
        updateCheck = (TextView) parent.findViewById(R.id.tv_update_check);

        adjustTitleMargin();
    }

    /**
     * 调整标题区域Margin与上方状态栏高度一致
     */
    private void adjustTitleMargin() {
        // Applies only on API 21 and later. The layout params are changed in place: for example, a
        // 72 px status bar gives the title a 72 px top margin, so it starts below the status bar
        // area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int statusBarHeight = StatusBarUtil.getStatusBarHeightPx(getActivity());
            ViewGroup.MarginLayoutParams titleLayoutParams = (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
            titleLayoutParams.setMargins(0, statusBarHeight, 0, 0);
        }
    }

    @Override
    protected void initData() {
        super.initData();

        showVersion();
    }

    @Override
    protected void onActivityReady() {
        super.onActivityReady();


        backButton.setOnClickListener(new BackClickListener(this));
        commentText.setOnClickListener(new AboutItemClickListener(this));
        updateCheck.setOnClickListener(new UpdateClickListener(this));

        agreementText.setOnClickListener(new AgreementClickListener(this));
        privacyText.setOnClickListener(new PrivacyClickListener(this));
    }

    /**
     * 显示版本号
     */
    private void showVersion() {
        // Produces "V5.2.0" by inserting the fixed version string after a V through the first
        // positional argument.
        String versionHint = String.format("V%1$s", "5.2.0");
        versionText.setText(versionHint);
    }

    @Override
    public void showUpdate(UpdateVerifyToPack toPack) {
        // A reply without a download URL shows nothing here, even when the server flagged an
        // update.
        if (StringUtils.isNotEmpty(toPack.downloadUrl)) {
            // 显示强制更新对话框
            UpdateHelper.showForceUpdateDialog(getActivity(), toPack.updateContent, toPack.downloadUrl);
        }
    }
}

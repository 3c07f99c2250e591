/*
 * A dialog pinned to the bottom of the screen that offers cancel, report, blacklist and delete
 * rows. The blacklist and delete rows appear only when the constructor flags ask for them. The
 * constructor makes the window full width and sized to its content, gives it a transparent
 * background and a slide animation, and lets a touch outside close it. Callers then supply the
 * reported user through setReportInfo, plus callbacks and the blacklist state that sets the button
 * label. Each row's click goes to a separate listener object that receives this dialog.
 */
package com.ixdarix.knowchat.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.utils.StringUtils;

/**
 * 视频对话页--更多功能--投诉和拉黑弹窗
 */
public class ComplaintDialog extends Dialog implements View.OnClickListener {

    Context context;
    /**
     * This is read from PrefsCache once, when the dialog is built, and is not refreshed
     * afterwards.
     */
    String currentUserId = "";//当前用户ID

    /**
     * The target fields stay empty strings until a call to setReportInfo passes its checks.
     */
    String targetName = "";//被举报人昵称
    private String targetAvatar = "";//被举报人头像
    String targetId = "";//被举报人ID
    String targetExtra = "";

    private boolean showBlacklist = false;//是否显示拉黑选项
    private boolean showDelete = false;//是否显示删除选项

    private LinearLayout cancelLayout;
    private LinearLayout reportLayout;
    private LinearLayout deleteLayout;
    private LinearLayout addBlacklistLayout;
    private TextView blacklistText;

    ComplaintCallback complaintCallback;
    ComplaintCallback blacklistCallback;

    public ComplaintDialog(@NonNull Context context, boolean showBlacklist, boolean showDelete) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.holder_complaint_dialog);

        Window window = getWindow();
        // The window spans the full width and takes the height of its content. The gravity below
        // anchors it to the bottom.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        //设置窗体在屏幕中的位置
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setWindowAnimations(R.style.dialog_in_and_out_from_bottom);
        setCanceledOnTouchOutside(true);

        this.context = context;
        currentUserId = PrefsCache.getMemberId();
        this.showBlacklist = showBlacklist;
        this.showDelete = showDelete;

        // initViews reads showBlacklist and showDelete, so those two fields must be assigned above
        // before it runs.
        initViews();
        onPostInit();
        initListeners();
    }

    private void initViews() {

        cancelLayout = (LinearLayout) findViewById(R.id.ll_cancel);
        reportLayout = (LinearLayout) findViewById(R.id.ll_report);
        deleteLayout = (LinearLayout) findViewById(R.id.ll_delete);
        addBlacklistLayout = (LinearLayout) findViewById(R.id.ll_add_black_list);
        blacklistText = (TextView) findViewById(R.id.tv_add_black_list);

        setViewVisibility(addBlacklistLayout, showBlacklist);
        setViewVisibility(deleteLayout, showDelete);
    }

    /**
     * A hidden row uses GONE rather than INVISIBLE, so it takes up no space in the sheet.
     */
    private void setViewVisibility(View target, boolean show) {
        if (show) target.setVisibility(View.VISIBLE);
        else target.setVisibility(View.GONE);
    }

    private void onPostInit() {

    }

    private void initListeners() {

        cancelLayout.setOnClickListener(new DialogDismissClickListener(this));
        reportLayout.setOnClickListener(new ComplainClickListener(this));
        addBlacklistLayout.setOnClickListener(new ActionDialogConfirmListener(this));
        // The blacklist row uses ActionDialogConfirmListener, and the delete row uses
        // ActionDialogCancelListener.
        deleteLayout.setOnClickListener(new ActionDialogCancelListener(this));
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 设置被举报人信息
     */
    public void setReportInfo(String targetName, String targetAvatar,
                              String targetId, String targetExtra){

        // The update is all or nothing. If the name, avatar or id is blank, the call is ignored
        // and the earlier values stay. targetExtra is not checked. For example, ("nick", "", "42",
        // "x") changes nothing because the avatar is blank.
        if (StringUtils.isBlank(targetName) || StringUtils.isBlank(targetAvatar) || StringUtils.isBlank(targetId)){
            return;
        }

        this.targetName = targetName;
        this.targetAvatar = targetAvatar;
        this.targetId = targetId;
        this.targetExtra = targetExtra;
    }

    /**
     * 设置拉黑状态
     * @param blacklisted 拉黑状态
     * @param callback 回调
     */
    public void setBlacklistState(boolean blacklisted, ComplaintCallback callback){
        // This sets the label first, then stores the callback in complaintCallback.
        updateBlacklistText(blacklisted);
        this.complaintCallback = callback;
    }

    public void setComplaintCallback(ComplaintCallback callback){
        // This setter fills blacklistCallback, while setBlacklistState fills complaintCallback.
        this.blacklistCallback = callback;
    }

    /**
     * 更新黑名单状态
     * @param blacklisted 黑名单状态
     */
    public void updateBlacklistState(boolean blacklisted){
        // This changes only the label text. The stored callbacks stay as they are.
        updateBlacklistText(blacklisted);
    }

    /** 根据黑名单状态更新按钮显示状态 */
    private void updateBlacklistText(boolean blacklisted) {
        // true shows the remove-from-blacklist text, and false shows the add-to-blacklist text.
        if (blacklisted) blacklistText.setText(R.string.kc_remove_blacklist);
        else blacklistText.setText(R.string.kc_add_blacklist);
    }

    public interface ComplaintCallback {
        void onAction();
    }
}

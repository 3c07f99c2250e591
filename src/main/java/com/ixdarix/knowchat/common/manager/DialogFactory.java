/*
 * Static factories that return configured CommonDialogBuilder chains, plus one
 * YearMonthPickerDialog. The builders are returned without being shown, so the caller calls
 * show(), as DismissDialogClickListener does. The user agreement dialog and the privacy dialog
 * point to each other: declining leads on through LogoutClickListener, and the privacy dialog's
 * only button reopens the agreement dialog. Most of the button listeners are built with the
 * caller's context.
 */
package com.ixdarix.knowchat.common.manager;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.view.YearMonthPickerDialog;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

/**
 * 不同的对话框构造工具类
 */
public class DialogFactory {
    /**
     * 同意不同意用户协议和隐私政策的对话框
     */
    public static CommonDialogBuilder createUserDealDialog(Context context) {

        /**
         * 初始化一个自定义的Dialog
         */
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_deal_layout, null);
        // The agreement text can be long, so the view gets a scrolling movement method and scrolls
        // inside its fixed-size view.
        TextView content = (TextView) view.findViewById(R.id.tv_user_deal_content);
        content.setMovementMethod(ScrollingMovementMethod.getInstance());

        TextView privacyHint = (TextView) view.findViewById(R.id.tv_privacy_hint);
        // Two hint views in the custom layout open links through separate listeners that share the
        // same context.
        privacyHint.setOnClickListener(new OpenBrowserListener(context));
        TextView hint = (TextView) view.findViewById(R.id.tv_user_deal_hint);
        hint.setOnClickListener(new H5LinkClickListener(context));

        CommonDialogBuilder dialog = new CommonDialogBuilder(context);
        // Both cancel paths are turned off, so the user must choose "同意" or "不同意" to close the
        // dialog.
        return dialog.create().setTitleColor(R.color.kc_font_black)
                .setTitleRes(R.string.kc_user_deal_title)
                .setCustomView(view)
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .setNegativeButton("不同意", new LogoutClickListener(context))
                .setPositiveButton("同意", new ShowNoticeClickListener());
    }

    /**
     * 不同意隐私协议的对话框
     */
    public static CommonDialogBuilder createPrivacyDialog(Context context) {
        // Non-cancellable, with one button. DismissDialogClickListener shows the agreement dialog
        // again when that button is tapped.
        CommonDialogBuilder dialog = new CommonDialogBuilder(context);
        return dialog.create()
                .setTitleText("不同意隐私政策,会影响部分功能使用")
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setSingleButton("我知道了", new DismissDialogClickListener(context));
    }


    /**
     * 显示标题和内容的对话框
     */
    public static CommonDialogBuilder createSimpleDialog(Context context, String title, String message) {

        // The title and message are shown as given. The button only logs the click through
        // TrackClickListener.
        CommonDialogBuilder dialog = new CommonDialogBuilder(context);
        return dialog.create()
                .setTitleText(title)
                .setMessage(message)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setSingleButton("我知道了", new TrackClickListener());
    }

    /**
     * 只显示标题的单按钮对话框
     */
    public static CommonDialogBuilder createSingleButtonDialog(Context context, String title) {
        // The cancel and outside-touch settings are not set here, so this dialog uses the builder
        // defaults.
        CommonDialogBuilder dialog = new CommonDialogBuilder(context);
        return dialog.create()
                .setTitleText(title)
                .setSingleButtonRes(R.string.kc_i_know, new TrackClickListener());
    }

    public static CommonDialogBuilder createSuperVipUpdateDialog(Context context,
                                                                 String title,
                                                                 String content) {
        // Inflates a fresh view on each call and fills the title and content text views before
        // attaching it to the builder.
        View view = LayoutInflater.from(context).inflate(R.layout.item_update_super_vip_content, null);
        TextView contentText = (TextView) view.findViewById(R.id.tv_update_vip_content);
        TextView titleText = (TextView) view.findViewById(R.id.tv_update_vip_title);
        titleText.setText(title);
        contentText.setText(content);

        CommonDialogBuilder dialog = new CommonDialogBuilder(context);
        // The negative button has a null listener, while the positive button hands off to
        // SvipPayClickListener.
        return dialog.create()
                .setCustomView(view)
                .setNegativeButtonRes(R.string.kc_cancel, null)
                .setPositiveButtonRes(R.string.kc_mine_visitor_openSVIP, new SvipPayClickListener(context));
    }

    public static CommonDialogBuilder createVipUpdateDialog(Context context,
                                                                 String title,
                                                                 String content) {
        // Uses the same layout as the super VIP dialog but shows a single non-cancellable button
        // with no listener.
        View view = LayoutInflater.from(context).inflate(R.layout.item_update_super_vip_content, null);
        TextView contentText = (TextView) view.findViewById(R.id.tv_update_vip_content);
        TextView titleText = (TextView) view.findViewById(R.id.tv_update_vip_title);
        titleText.setText(title);
        contentText.setText(content);

        CommonDialogBuilder dialog = new CommonDialogBuilder(context);
        return dialog.create()
                .setCustomView(view)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setSingleButton("知道了", null);
    }

    public static CommonDialogBuilder createOpenVipDialog(Context context, String title) {
        CommonDialogBuilder dialog = new CommonDialogBuilder(context);
        return dialog.create()
                .setTitleText(title)
                .setNegativeButtonRes(R.string.kc_i_know, null)
                .setPositiveButtonRes(R.string.kc_mine_visitor_openVIP, new VipPayPackageClickListener(context));
    }

    /**
     * Same shape as createOpenVipDialog, but the positive button goes to the honor application
     * listener.
     */
    public static CommonDialogBuilder createHonorDialog(Context context, String title) {
        CommonDialogBuilder dialog = new CommonDialogBuilder(context);
        return dialog.create()
                .setTitleText(title)
                .setNegativeButtonRes(R.string.kc_i_know, null)
                .setPositiveButtonRes(R.string.kc_become_honor_ms, new HonorApplyClickListener(context));
    }

    /**
     * The listener is attached before the dialog is returned, so the caller only needs to show it.
     */
    public static YearMonthPickerDialog createYearMonthPickerDialog(Context context,
                                                        int year,int month,
                                                        YearMonthPickerDialog.OnDateSelectListener lis){
        YearMonthPickerDialog dialog = new YearMonthPickerDialog(context, year,month);
        dialog.setListener(lis);
        return dialog;
    }

}

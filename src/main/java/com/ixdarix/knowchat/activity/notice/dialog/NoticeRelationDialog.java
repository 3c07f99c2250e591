/*
 * Two-button confirmation for adding a member to the blacklist or removing them from it. Its texts
 * and the confirm button's tag follow the current relation. Confirming posts the matching signed
 * request, whose reply goes to NoticeBlacklistResponse or NoticeRelationErrorListener. A
 * successful change is reported through OnRelationChangedListener.
 */
package com.ixdarix.knowchat.activity.notice.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.MemberBlacklistChange;
import com.ixdarix.knowchat.network.topack.notice.RelationQueryToPack;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.notice.NoticeManager;

/**
 * 会话关系弹框
 */
public class NoticeRelationDialog extends Dialog implements View.OnClickListener {

    /**
     * Package-visible, like listener, so the response and error listeners can reach it.
     */
    Context context;
    private RelationQueryToPack relation;

    private TextView contentView;
    private TextView cancelView;
    private TextView confirmView;

    private String contentText;
    private String confirmText;

    OnRelationChangedListener listener;

    private final String removeBlacklistTag = "RemoveBlacklist";
    private final String addBlacklistTag = "AddBlacklist";

    public NoticeRelationDialog(Context context, RelationQueryToPack relation) {
        super(context, R.style.custom_dialog);
        setContentView(R.layout.alert_dialog_two_option_notitle);
        // Taps outside leave this dialog open.
        setCanceledOnTouchOutside(false);

        this.context = context;
        // relation must be non-null and set before bindViews, because bindViews calls
        // refreshTexts, which reads it.
        this.relation = relation;

        bindViews();
    }

    /**
     * 设置二人关系
     */
    public void updateRelation(RelationQueryToPack relation) {
        this.relation = relation;

        refreshTexts();
    }

    private void bindViews() {
        contentView = (TextView)findViewById(R.id.tvAlertContent);
        cancelView = (TextView)findViewById(R.id.tvAlertCancelBtn);
        confirmView = (TextView)findViewById(R.id.tvAlertConfirmBtn);

        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);

        refreshTexts();
    }

    private void refreshTexts() {
        // Either of these two values selects the removal texts, and any other value, null
        // included, selects the adding texts. The tag set here is what submitChange reads.
        if ("MutualBlack".equals(relation.getBlackListExists()) ||
                "MyBlack".equals(relation.getBlackListExists())) {
            contentText = context.getString(R.string.kc_remove_blacklist_alert);
            confirmText = context.getString(R.string.kc_remove_blacklist);
            confirmView.setTag(removeBlacklistTag);
        } else {
            contentText = context.getString(R.string.kc_add_blacklist_alert);
            confirmText = context.getString(R.string.kc_add_blacklist);
            confirmView.setTag(addBlacklistTag);
        }

        contentView.setText(contentText);
        confirmView.setText(confirmText);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        if (v == confirmView) {
            // submitChange runs before dismiss and reads the confirm button's tag, so the request
            // matches the text the user confirmed.
            submitChange();
            dismiss();
        } else if (v == cancelView) {
            this.cancel();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void submitChange() {
        RequestQueue requestQueue = RequestManager.getInstance().getRequestQueue();

        MemberBlacklistChange blacklistChange = new MemberBlacklistChange(relation.getMemberID(),
                relation.getMyMemberID());

        String url;
        String body;
        String code;
        // The tag picks the decrease or increase URL and body. The code, "16_147" for removal or
        // "16_146" for adding, labels the notices.
        String tag = confirmView.getTag().toString();
        if (removeBlacklistTag.equals(tag)) {
            url = blacklistChange.buildDecreaseUrl();
            body = blacklistChange.toDecreaseXml();
            code = "16_147";
        } else {
            url = blacklistChange.buildIncreaseUrl();
            body = blacklistChange.toIncreaseXml();
            code = "16_146";

            // Adding also clears the stored notices for that member through NoticeManager, before
            // the request is sent and whatever its result.
            NoticeManager noticeManager = NoticeManager.getInstance(context);
            noticeManager.clearNotice(relation.getMemberID());
        }

        Response.Listener listener = new NoticeBlacklistResponse(this, tag, code);
        Response.ErrorListener errorListener = new NoticeRelationErrorListener(this, code);

        SignedStringRequest request = new SignedStringRequest(Request.Method.POST,
                url, listener, errorListener, null);
        request.setBody(body);

        // No cancel call is tied to this dialog, so the request goes on after dismiss closes the
        // dialog.
        requestQueue.add(request);
    }

    public interface OnRelationChangedListener {
        void onRelationChanged();
    }

    public void setOnRelationChangedListener(OnRelationChangedListener listener) {
        this.listener = listener;
    }
}

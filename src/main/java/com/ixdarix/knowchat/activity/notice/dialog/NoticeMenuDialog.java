/*
 * Bottom-sheet menu for one conversation partner, offering homepage, clearing, a follow toggle,
 * blacklist, complaint and close. The follow and blacklist labels first come from a relation built
 * from the two member ids. They are then replaced by the server's answer when
 * NoticeRelationQueryResponse calls updateRelation. The tags set with those labels decide what a
 * tap sends: toggleAttention posts a follow change answered by ActionDialog or
 * NoticeMenuErrorListener, while blacklist and clear are handed to MenuActionListener. Each tap
 * disables its entry, and refresh re-enables all of them.
 */
package com.ixdarix.knowchat.activity.notice.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.bean.NormalComplainBean;
import com.ixdarix.knowchat.common.CommonRequests;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.MemberAttentionChange;
import com.ixdarix.knowchat.group.complain.ComplainActivity;
import com.ixdarix.knowchat.group.complain.ComplainSource;
import com.ixdarix.knowchat.group.person.PersonHomeActivity;
import com.ixdarix.knowchat.network.onpack.notice.RelationQueryOnPack;
import com.ixdarix.knowchat.network.topack.notice.RelationQueryToPack;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;

/**
 * 会话菜单
 */

public class NoticeMenuDialog extends Dialog implements View.OnClickListener {

    //访问主页
    private View visitHomepageView;
    //清除会话
    private View clearView;
    //关注/取消关注
    private TextView attentionText;
    //加入黑名单
    private TextView blacklistText;
    //投诉
    private View reportView;
    //取消菜单
    private View cancelView;

    /**
     * Relation behind the current labels, passed unchanged to onBlacklistClicked.
     */
    private RelationQueryToPack relation;
    private String memberId;
    private String myMemberId;

    /**
     * Package-visible so ActionDialog and the error listener can show toasts on it.
     */
    Context context;
    private MenuActionListener listener;

    /**
     * Must equal the literal that ActionDialog compares with. Otherwise a successful removal is
     * toasted as a follow and removeAttentionListener is skipped.
     */
    private final String removeAttentionTag = "RemoveAttention";
    private final String addAttentionTag = "AddAttention";

    private final String removeBlacklistTag = "RemoveBlacklist";
    private final String addBlacklistTag = "AddBlacklist";

    public NoticeMenuDialog(Context context, String memberId, MenuActionListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.notice_person_set_dialog);

        Window dialogWindow = getWindow();
        //宽度为屏幕的宽，高度自适应
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置在底部
        dialogWindow.setGravity(Gravity.BOTTOM);
        //去掉背景
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        //个性化增加动画形式
        dialogWindow.setWindowAnimations(R.style.dialog_in_and_out_from_bottom);

        setCanceledOnTouchOutside(true);

        // bindViews must run before refresh, which labels and enables the bound views, and
        // myMemberId must be read before refresh builds a relation with it.
        bindViews();

        this.context = context;
        myMemberId = PrefsCache.getMemberId();
        this.listener = listener;

        refresh(memberId);
    }

    /**
     * Lets a reused menu switch members: it stores the id, shows a relation built from both ids at
     * once, starts the server query and re-enables the entries an earlier tap disabled.
     */
    public void refresh(String memberId) {
        this.memberId = memberId;
        RelationQueryToPack relation = new RelationQueryToPack(memberId, myMemberId);
        updateRelation(relation);
        requestRelation();

        visitHomepageView.setEnabled(true);
        clearView.setEnabled(true);
        attentionText.setEnabled(true);
        blacklistText.setEnabled(true);
        reportView.setEnabled(true);
        cancelView.setEnabled(true);
    }

    private void bindViews() {
        visitHomepageView = findViewById(R.id.vVisitHomepage);
        clearView = findViewById(R.id.vClear);
        attentionText = (TextView) findViewById(R.id.tvAttention);
        blacklistText = (TextView) findViewById(R.id.tvBlacklist);
        reportView = findViewById(R.id.vReport);
        cancelView = findViewById(R.id.vCancel);

        visitHomepageView.setOnClickListener(this);
        clearView.setOnClickListener(this);
        attentionText.setOnClickListener(this);
        blacklistText.setOnClickListener(this);
        reportView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    /**
     * Null shows both entries as add actions. "Friend" or "Attention" turns the follow entry into
     * a removal, and "MutualBlack" or "MyBlack" turns the blacklist entry into a removal. For
     * example, Friend with MyBlack gives remove-follow and remove-blacklist. The tags set here are
     * read on the next tap.
     */
    final void updateRelation(RelationQueryToPack relation) {
        this.relation = relation;

        if (relation == null) {
            attentionText.setText(R.string.kc_add_attention);
            attentionText.setTag(addAttentionTag);

            blacklistText.setText(R.string.kc_add_blacklist);
            blacklistText.setTag(addBlacklistTag);
            return;
        }

        if ("Friend".equals(relation.getAttentionRelation()) || "Attention".equals(relation.getAttentionRelation())) {
            attentionText.setText(R.string.kc_remove_attention);
            attentionText.setTag(removeAttentionTag);
        } else {
            attentionText.setText(R.string.kc_add_attention);
            attentionText.setTag(addAttentionTag);
        }

        if ("MutualBlack".equals(relation.getBlackListExists()) ||
                "MyBlack".equals(relation.getBlackListExists())) {
            blacklistText.setText(R.string.kc_remove_blacklist);
            blacklistText.setTag(removeBlacklistTag);
        } else {
            blacklistText.setText(R.string.kc_add_blacklist);
            blacklistText.setTag(addBlacklistTag);
        }
    }

    private void requestRelation() {
        RelationQueryOnPack request = new RelationQueryOnPack(memberId, "0");

        CommonRequests requests = new CommonRequests();
        Request queryRequest = requests.requestRelationQuery(request,
                new NoticeRelationQueryResponse(this, RelationQueryToPack.class, request.getRequestCode()));

        // The request is tagged with this dialog, so the dismiss override cancels it.
        RequestManager.getInstance().addRequestWithTag(queryRequest , this);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Each branch disables the tapped entry so a repeat tap is ignored, then closes the menu
        // before acting.
        if (v == visitHomepageView) {
            visitHomepageView.setEnabled(false);

            dismiss();
            PersonHomeActivity.start(context, memberId);
        } else if (v == clearView) {
            clearView.setEnabled(false);

            dismiss();
            if (this.listener != null) this.listener.onClearClicked();
        } else if (v == attentionText) {
            attentionText.setEnabled(false);

            dismiss();
            toggleAttention();
        } else if (v == blacklistText) {
            blacklistText.setEnabled(false);

            dismiss();
            // The blacklist confirmation is left to the listener, which receives the current
            // relation.
            if (this.listener != null) this.listener.onBlacklistClicked(relation);
        } else if (v == reportView) { // 投诉
            reportView.setEnabled(false);
            dismiss();

            NormalComplainBean itemBean = new NormalComplainBean();
            // 我的memberId
            itemBean.setMemberId(PrefsCache.getMemberId());
            // 被投诉人的memberId
            itemBean.setBeInformer(memberId);
            // The partner's id serves as both the reported member and the report id.
            itemBean.setReportId(memberId);
            ComplainActivity.startNormalComplain(context, "type_normal_complain", ComplainSource.MESSAGE, itemBean);
        } else if (v == cancelView) {
            cancelView.setEnabled(false);

            // Dialog.cancel ends in dismiss, so the override below also runs here.
            cancel();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void dismiss() {
        // Stops the tagged relation query so its reply does not relabel a closed menu.
        RequestManager.getInstance().cancelRequests(this);
        super.dismiss();
    }

    /**
     * The follow entry's tag selects the decrease or increase URL, the XML body and the analytics
     * event. The tag and the code, "16_144" for removal or "16_143" for a follow, go to
     * ActionDialog and NoticeMenuErrorListener so the reply is judged by the action that was sent.
     */
    private void toggleAttention() {
        String url;
        String body;
        String code;
        MemberAttentionChange change = new MemberAttentionChange(memberId, myMemberId);
        String tag = attentionText.getTag().toString();
        if (removeAttentionTag.equals(tag)) {
            url = change.getDecreaseUrl();
            body = change.toDecreaseXml();
            code = "16_144";
            AnalyticsTracker.trackUninterest("私信");
        } else {
            url = change.getIncreaseUrl();
            body = change.toIncreaseXml();
            code = "16_143";
            AnalyticsTracker.trackInterest("私信");
        }

        Response.Listener listener = new ActionDialog(this, tag, code);
        NoticeMenuErrorListener errorListener = new NoticeMenuErrorListener(this, code);

        SignedStringRequest request = new SignedStringRequest(Request.Method.POST, url, listener, errorListener, null);
        request.setBody(body);

        RequestManager requestManager = RequestManager.getInstance();
        // The request is added without this dialog as its tag, so the cancelRequests call in
        // dismiss, which onClick runs just before this method, does not name it.
        requestManager.addRequest(request);
    }

    public interface MenuActionListener {
        void onClearClicked();

        void onBlacklistClicked(RelationQueryToPack relation);
    }

    public interface OnAttentionRemovedListener {
        void onAttentionRemoved();
    }

    /**
     * ActionDialog calls it only after a successful removal, so it must be set before a removal is
     * tapped.
     */
    OnAttentionRemovedListener removeAttentionListener;

    public void setOnAttentionRemovedListener(OnAttentionRemovedListener listener) {
        removeAttentionListener = listener;
    }
}

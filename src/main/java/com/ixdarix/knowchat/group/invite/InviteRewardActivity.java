/*
 * Titled screen that hosts InviteRewardFragment and keeps its accumulated invite reward current.
 * The title bar shows "邀请奖励" and a bold right button that opens a rules page through
 * OpenRuleClickListener. Each time the activity resumes, it posts a signed invitation balance
 * query for the current member. RewardResponseListener writes the returned total into the
 * fragment, and HttpTimeoutErrorListener handles failures. The request is tagged with this
 * activity in RequestManager.
 */
package com.ixdarix.knowchat.group.invite;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.base.KcTitleActivity;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.InvitationBalanceQuery;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.view.title.AppTitleView;

import java.util.UUID;

public class InviteRewardActivity extends KcTitleActivity {

    private String accessValue = "";
    private String requestId = "";

    /**
     * Created together with the activity and returned by cleanup. RewardResponseListener reaches
     * the fragment through this field to update its text.
     */
    InviteRewardFragment rewardFragment = InviteRewardFragment.newInstance();

    public static void start(Context context,String accessValue){
        Intent intent = new Intent(context, InviteRewardActivity.class);
        intent.putExtra("Access",accessValue);
        context.startActivity(intent);
    }

    @Override
    protected void setupTitleClick(AppTitleView titleView) {
        super.setupTitleClick(titleView);
        titleView.setTitle("邀请奖励");
        titleView.setRightText("排行榜");
        titleView.getRightBtn().setTextColor(ContextCompat.getColorStateList(this, R.color.selector_font_black));
        titleView.getRightBtn().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        titleView.setRightClick(new OpenRuleClickListener(this));
    }

    @Override
    protected Fragment cleanup() {
        return rewardFragment;
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();

        // Read from the "Access" extra that start puts into the intent; it is null if the activity
        // was launched another way.
        accessValue = getIntent().getStringExtra("Access");
        // "0_" followed by the 32 uppercase hex characters of a random UUID with its hyphens
        // removed.
        requestId =  "0_" +  UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Querying on every resume refreshes the total each time the screen comes back to the
        // foreground, not only on first display.
        setupStatusBar();
    }

    private void setupStatusBar() {

        InvitationBalanceQuery query = new InvitationBalanceQuery(PrefsCache.getMemberId());
        SignedStringRequest request = new SignedStringRequest(Request.Method.POST,
                query.buildUrl(), new RewardResponseListener(this), new HttpTimeoutErrorListener(this), null);
        // The request is a POST whose body is the query serialized as XML, sent to the URL the
        // query builds.
        request.setBody(query.toXml());
        RequestManager.getInstance().addRequestWithTag(request, this);
    }
}

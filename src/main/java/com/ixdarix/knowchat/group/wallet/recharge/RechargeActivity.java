package com.ixdarix.knowchat.group.wallet.recharge;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.ixdarix.knowchat.base.KcTitleActivity;
import com.ixdarix.knowchat.view.title.AppTitleView;

/**
 * 充值: hosts RechargeFragment (coin packages, banner, pay). "rechargeAccess" names the page that
 * opened it.
 */
public class RechargeActivity extends KcTitleActivity {

    public static final String EXTRA_RECHARGE_ACCESS = "rechargeAccess";

    public static void start(Context context, String rechargeAccess) {
        Intent intent = new Intent(context, RechargeActivity.class);
        intent.putExtra(EXTRA_RECHARGE_ACCESS, rechargeAccess);
        context.startActivity(intent);
    }

    @Override
    protected void setupTitleClick(AppTitleView appTitleView) {
        super.setupTitleClick(appTitleView);
        appTitleView.setTitle("充值");
    }

    @Override
    protected Fragment cleanup() {
        return RechargeFragment.newInstance();
    }
}

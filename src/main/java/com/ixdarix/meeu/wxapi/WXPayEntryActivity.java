/*
 * Handles WeChat SDK callbacks for this package in the same way as the knowchat pay activity. The
 * SDK handle is created in onCreate, and every incoming intent, first or reused, goes through
 * handleIntent. Only a pay response produces a result: its errCode is broadcast with the knowchat
 * WEIXIN_PAY_FINISH action, and the activity then finishes.
 */
package com.ixdarix.meeu.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixdarix.knowchat.config.BroadcastActions;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        api.handleIntent(getIntent(), this);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp resp) {

        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {  //微信支付
            Intent intent = new Intent(BroadcastActions.WEIXIN_PAY_FINISH);

            // The result travels only as this int extra, so receivers read the pay outcome from
            // errCode.
            intent.putExtra("errCode", resp.errCode);

            sendBroadcast(intent);

            WXPayEntryActivity.this.finish();
        }

	}
}

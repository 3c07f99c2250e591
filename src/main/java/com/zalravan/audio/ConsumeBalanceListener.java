/*
 * Handles the consume-side activity's Volley billing response. The body is parsed into a
 * ConsumeChatCallTollRequest. When its callState reports an insufficient balance, the call state
 * is marked and the call is hung up.
 */
package com.zalravan.audio;

import com.android.volley.Response;
import com.zalravan.cacall.CallInfo;
import com.ixdarix.knowchat.entity.ConsumeChatCallTollRequest;

class ConsumeBalanceListener implements Response.Listener<String>
{
	/**
	 * 父对象
	 */
	final NimConsumeAudioActivity activity;
	
	/**
	 * 构造注入
	 */
	ConsumeBalanceListener(NimConsumeAudioActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(String response)
	{
		handleConsumeResult(response);
	}
	
	/**
	 * 处理响应请求
	 */
	public void handleConsumeResult(String response)
	{
		ConsumeChatCallTollRequest responseObject = ConsumeChatCallTollRequest.parse(response);
		responseReturned(responseObject);
	}
	
	/**
	 * 接受响应处理：余额不足时挂断
	 */
	private void responseReturned(ConsumeChatCallTollRequest result)
	{
		// A null parse result is ignored, and comparing from the literal also tolerates a null
		// callState.
		if (result != null && "BalanceInsufficient".equals(result.callState)) {
			activity.callInfo.state = CallInfo.BALANCE_INSUFFICIENT_ACTION;
			activity.hangUp();
		}
	}
}

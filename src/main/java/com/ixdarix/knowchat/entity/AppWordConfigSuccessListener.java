/*
 * Handles the server reply to the app word configuration request. It parses the reply; on success
 * it replaces the shared static AppWordConfigCache.configList, saves a non-empty default show type
 * into EncryptedPrefs, and writes the raw reply to a file named AppWordConfigs under the app's
 * files directory. When notifyResult is set, it posts a CodeHolder on the default EventBus so
 * subscribers learn the outcome.
 */
package com.ixdarix.knowchat.entity;

import android.content.Context;

import com.android.volley.Response;
import com.ixdarix.knowchat.common.session.EncryptedPrefs;
import com.ixdarix.knowchat.event.CodeHolder;
import com.ixdarix.knowchat.network.topack.AppWordConfigBrowseNewToPack;
import com.ixdarix.knowchat.utils.FileUtils;
import com.ixdarix.knowchat.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

class AppWordConfigSuccessListener implements Response.Listener<String> {
	final AppWordConfigCache instance;
	final Context context;
	final boolean notifyResult;
	AppWordConfigSuccessListener(AppWordConfigCache instance,Context context ,boolean notifyResult){
		this.instance = instance;
		this.context = context;
		this.notifyResult = notifyResult;
	}
	
	@Override
	public void onResponse(String response) {
		handleResponse(response);
	}
	
	// 通知码：1 表示已取得非空配置列表，0 表示未取得
	public void handleResponse( String response ) {
		AppWordConfigBrowseNewToPack toPack = AppWordConfigBrowseNewToPack.parse( response );
		// Any missing piece counts as failure and leaves the cache, preferences and file
		// untouched: no parse result, a null flag or text, a flag not starting with #SUCCESS#, or
		// a null list.
		if( toPack == null || toPack.returnFlag == null || toPack.returnText == null || !toPack.returnFlag.startsWith("#SUCCESS#") || toPack.getAppWordConfigList() == null ){
			if(notifyResult){
				EventBus.getDefault().post(new CodeHolder(0));
			}
			return;
		}else{
			AppWordConfigCache.configList = toPack.getAppWordConfigs();
			if(StringUtils.isNotEmpty(toPack.getDefaultShowType())){
				EncryptedPrefs.putString("TYPE_WORD_CONFIG_DEFAULT_SHOW", toPack.getDefaultShowType());
			}
			FileUtils.writeStringToFile(response ,context.getFilesDir().getAbsolutePath() + File.separator, "AppWordConfigs");
			// A successful reply whose list is empty still reports 0, the same as a failure.
			if(notifyResult && AppWordConfigCache.configList != null && AppWordConfigCache.configList.size() >0){
				EventBus.getDefault().post(new CodeHolder(1));
			}else if(notifyResult){
				EventBus.getDefault().post(new CodeHolder(0));
			}
		}
	}

}

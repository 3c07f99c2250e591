/*
 * Parses an optional JSON string into an object carrying market, channel code and bind strings,
 * each starting as an empty string. A field is overwritten only when its key is present in the
 * JSON.
 */
package app.network;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class InstallParams implements Serializable {

	private String market ="";
	private String channelCode = "";
	private String bind = "";

	/**
	 * Null or empty input skips parsing and returns an instance whose three fields are all empty,
	 * while malformed JSON throws JSONException. A present key is read with optString, so
	 * non-string values are converted to text.
	 */
	public static InstallParams parseJson(String json) throws JSONException{
		InstallParams data = new InstallParams();
		if(! TextUtils.isEmpty(json)){
			JSONObject jsonObject = new JSONObject(json);
			if(jsonObject.has("market")){
				data.setMarket(jsonObject.optString("market"));
			}
			if(jsonObject.has("channelCode")){
				data.setChannelCode(jsonObject.optString("channelCode"));
			}
			if(jsonObject.has("bind")){
				data.setBind(jsonObject.optString("bind"));
			}
		}
		return data;
	}

	public String getChannelCode() {
		return channelCode;
	}

	public void setMarket(String market) {
		this.market = market;
	}

	public void setBind(String bind) {
		this.bind = bind;
	}

	public String getBind() {
		return bind;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

}

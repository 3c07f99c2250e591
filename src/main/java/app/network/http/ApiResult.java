/*
 * Holds the outcome of an API call as a status, code, message, body and config string. parseJson
 * builds it from a server JSON reply, and HttpPoster also fills it directly when the HTTP exchange
 * itself fails. The status and code together tell callers which of those paths produced the
 * result.
 */
package app.network.http;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiResult {

    private ResultStatus status;
    private String message;
    private int code;
    private String body;
    private String config;

    public ApiResult(){}

    public ApiResult(ResultStatus status, int code){
        this.status = status;
        this.code = code;
    }

    /**
     * Content that is not a JSON object throws JSONException to the caller.
     */
    public static ApiResult parseJson(String content) throws JSONException {
        ApiResult result = new ApiResult();
        JSONObject jsonObject = new JSONObject(content);
        // Config is copied whatever the response code is, so an error reply can still deliver it.
        if(jsonObject.has("config") && ! jsonObject.isNull("config")){
            result.setConfig(jsonObject.optString("config"));
        }
        // A missing or non-numeric code falls back to -2 and is handled as an error.
        int code = jsonObject.optInt("code", -2);
        if(code == 0){
            result.setStatus(ResultStatus.SUCCESS);
            result.setCode(0);
            // Body and msg are stored only when present and not JSON null, so on success either
            // may stay null.
            if(jsonObject.has("body") && ! jsonObject.isNull("body")){
                result.setBody(jsonObject.optString("body"));
            }
            if(jsonObject.has("msg") && ! jsonObject.isNull("msg")){
                result.setMessage(jsonObject.optString("msg"));
            }
        }else{
            result.setStatus(ResultStatus.ERROR);
            // Every non-zero server code is stored as -2, and the real code survives only in the
            // message: code 5 with msg "bad" gives "5 : bad", and a missing msg gives "5 : ".
            result.setCode(-2);
            result.setMessage(code + " : " + jsonObject.optString("msg"));
        }
        return result;
    }

    public ResultStatus getStatus() {
        return status;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setStatus(ResultStatus status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public int getCode() {
        return code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getBody() {
        return body;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public String getConfig() {
        return config;
    }
}

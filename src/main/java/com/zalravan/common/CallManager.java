/*
 * Process-wide singleton holding call bookkeeping for the NIM AVChat SDK. It keeps concurrent maps
 * used as sets of accepted accounts, pending accounts, active chat ids and data listeners, plus a
 * string extras store and the shared camera capturer. It hangs up every tracked chat, fans
 * AVChatData out to registered listeners, builds the AVChatParameters and notify option for calls,
 * and logs in to or out of the NIM auth service. Each map is recreated if found null before a
 * write, and the lookup methods treat a null map as empty.
 */
package com.zalravan.common;

import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.netease.nimlib.sdk.avchat.video.AVChatCameraCapturer;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.common.session.EncryptedPrefs;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.utils.StringUtils;

import java.util.concurrent.ConcurrentHashMap;

public class CallManager {

    /**
     * Keys are accounts and the value is always false, so only key presence matters;
     * acceptedAccounts works the same way.
     */
    private ConcurrentHashMap<String, Boolean> pendingAccounts = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, String> extraInfo = new ConcurrentHashMap<>();

    /**chat id map**/
    private ConcurrentHashMap<Long, Integer> chatIds = new ConcurrentHashMap<>();

    private ConcurrentHashMap<String, Boolean> acceptedAccounts = new ConcurrentHashMap<>();

    /**camera capturer**/
    private AVChatCameraCapturer cameraCapturer = null;

    /**
     * observers
     */
    private ConcurrentHashMap<AvChatDataListener, Integer> dataListeners = new ConcurrentHashMap<>();

    /**
     * Holder idiom: the JVM initializes INSTANCE on the first getInstance call, lazily and
     * thread-safely, without locking.
     */
    private static class InstanceHolder
    {
        public static final CallManager INSTANCE = new CallManager();
    }

    public static CallManager getInstance(){
        return InstanceHolder.INSTANCE;
    }

    /**
     * 添加账户
     * @param account
     */
    public void addAccount(String account) {
        if (acceptedAccounts == null) {
            acceptedAccounts = new ConcurrentHashMap<>();
        }
        acceptedAccounts.put(account, false);
    }

    /**
     * 清空账户
     */
    public void clearAccounts() {
        if (acceptedAccounts != null) {
            acceptedAccounts.clear();
        }
    }

    /**
     * 是否包含
     * @param account
     * @return
     */
    public boolean containsAccount(String account){
        return acceptedAccounts == null ? false : acceptedAccounts.containsKey(account);
    }

    public void addPendingAccount(String account) {
        if (pendingAccounts == null) {
            pendingAccounts = new ConcurrentHashMap<>();
        }
        pendingAccounts.put(account, false);
    }

    public void removePendingAccount(String account) {
        if (pendingAccounts != null){
            // A non-empty account removes just that entry; otherwise every pending account is
            // cleared.
            if (StringUtils.isNotEmpty(account)) {
                pendingAccounts.remove(account);
            }else{
                pendingAccounts.clear();
            }
        }
    }

    public boolean hasPendingAccounts() {
        return pendingAccounts == null ? false : pendingAccounts.size() > 0;
    }

    public AVChatCameraCapturer getCameraCapturer() {
        return cameraCapturer;
    }

    public void setCameraCapturer(AVChatCameraCapturer cameraCapturer) {
        this.cameraCapturer = cameraCapturer;
    }


    public void addChatId(long chatId){
        if (chatIds == null) {
            chatIds = new ConcurrentHashMap<>();
        }
        // The value is always 0; only the key set is read, by hangUpAll.
        chatIds.put(chatId, 0);
    }

    public void removeChatId(long chatId) {
        if (chatIds != null) {
            chatIds.remove(chatId);
        }
    }

    public void putExtra(String key, String value) {
        if (extraInfo == null) {
            extraInfo = new ConcurrentHashMap<>();
        }
        // Empty keys or values are ignored, so putting an empty value leaves any older value for
        // that key in place.
        if(!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            extraInfo.put(key, value);
        }
    }

    public String getExtra(String key) {
        // An empty key or a null map returns "", but an absent key returns null from the map, so
        // callers may get either.
        return extraInfo == null || TextUtils.isEmpty(key) ? "" :extraInfo.get(key);
    }

    /**
     * hang up all
     */
    public void hangUpAll(){
        // With nothing tracked, hangUp(0) is used, and hangUp maps 0 to the SDK's current chat id.
        if(chatIds == null || chatIds.size() <=0){
            hangUp(0l);
        }else{
            for (Long chatId : chatIds.keySet()) {
                hangUp(chatId);
            }
        }
    }

    private void hangUp(long chatId){
        try {
            // 0 stands for the current chat
            if (chatId == 0l) {
                // The id is replaced before the SDK call, so finally removes the resolved id
                // rather than 0.
                chatId = AVChatManager.getInstance().getCurrentChatId();
            }
            AVChatManager.getInstance().hangUp2(chatId, null);
        }catch (Exception e) {
        } finally {
            // Any exception from the SDK is swallowed, and the id leaves chatIds whether or not
            // the hang-up worked.
            removeChatId(chatId);
        }
    }

    /**
     * handle av data
     */
    public interface AvChatDataListener {

        /**
         * data
         * @param data
         */
        void onAvChatData(AVChatData data);
    }

    /**
     * Passing true registers the listener and false unregisters it; listeners are map keys, so
     * registering twice keeps one entry.
     */
    public void setDataListener(AvChatDataListener listener, boolean add) {
        if (add) {
            if (dataListeners == null) {
                dataListeners = new ConcurrentHashMap<>();
            }
            dataListeners.put(listener, 0);
        }else{
            if (dataListeners != null) {
                dataListeners.remove(listener);
            }
        }
    }

    public void notifyDataListeners(AVChatData data) {
        // Listeners run synchronously on the caller's thread, in the map's iteration order, which
        // has no defined sequence.
        for (AvChatDataListener dataListener : dataListeners.keySet()) {
            dataListener.onAvChatData(data);
        }
    }

    /**
     * Same base settings as buildCallParameters, but no server-recording keys are set.
     */
    public AVChatParameters buildVideoParameters(){
        AVChatParameters parameters = new AVChatParameters();
        parameters.setBoolean(AVChatParameters.KEY_VIDEO_FRAME_FILTER, true);
        parameters.setBoolean(AVChatParameters.KEY_VIDEO_ROTATE_IN_RENDING, false);

        int value = EncryptedPrefs.getIntWithDefault(ConfigKeys.VIDEO_QUALITY_LEVEL, 4);
        parameters.setInteger(AVChatParameters.KEY_VIDEO_QUALITY, value);

        parameters.setInteger(AVChatParameters.KEY_VIDEO_FRAME_FILTER_FORMAT, 13);
        return parameters;
    }

    public AVChatParameters buildCallParameters(String callMode) {
        AVChatParameters parameters = new AVChatParameters();
        parameters.setBoolean(AVChatParameters.KEY_VIDEO_FRAME_FILTER, true);
        parameters.setBoolean(AVChatParameters.KEY_VIDEO_ROTATE_IN_RENDING, false);

        int value = EncryptedPrefs.getIntWithDefault(ConfigKeys.VIDEO_QUALITY_LEVEL, 4);
        parameters.setInteger(AVChatParameters.KEY_VIDEO_QUALITY, value);
        // callMode must be non-null because equals is called on it. Only "1" turns on server audio
        // and video recording with record mode 1; any other value turns both off explicitly.
        if (callMode.equals("1")) {
            //开启服务器录制音频 + 开启服务器录制视频
            parameters.setBoolean(AVChatParameters.KEY_SERVER_AUDIO_RECORD, true);
            parameters.setBoolean(AVChatParameters.KEY_SERVER_VIDEO_RECORD, true);

            parameters.setInteger(AVChatParameters.KEY_SERVER_RECORD_MODE, 1);
        }else {
            parameters.setBoolean(AVChatParameters.KEY_SERVER_AUDIO_RECORD, false);
            parameters.setBoolean(AVChatParameters.KEY_SERVER_VIDEO_RECORD, false);
        }
        parameters.setInteger(AVChatParameters.KEY_VIDEO_FRAME_FILTER_FORMAT, 13);
        return parameters;
    }


    public AVChatNotifyOption buildNotifyOption() {
        AVChatNotifyOption option = new AVChatNotifyOption();
        // 如果对方已经在聊天中，不执行默认提醒
        // false (default)： 提醒并开始振铃
        // true： 不做任何操作
        option.forceKeepCalling = false;
        return option;
    }

    /**
     * 登录
     */
    public void login() {
        // Login is skipped when the disabled flag is set, and also when it was never stored, since
        // the default is true.
        if (EncryptedPrefs.getBooleanWithDefault(ConfigKeys.loginDisabledKey, true)) {
            return;
        }

        if (NIMClient.getStatus() == StatusCode.LOGINED) {
            return;
        }

        String account = PrefsCache.getMemberId();
        String password = EncryptedPrefs.getSecureString(ConfigKeys.NIM_TOKEN_ID);

        LoginInfo info = new LoginInfo(account, password, "YOUR_NIM_APP_KEY");

        NIMClient.getService(AuthService.class).login(info);
    }

    public void logout() {
        NIMClient.getService(AuthService.class).logout();
    }


}

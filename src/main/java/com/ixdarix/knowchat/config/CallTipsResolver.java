/*
 * Supplies the tip text shown for notices, discovery, selfie and withdraw uploads, the photo album
 * and calls. fetchTips posts a request, and TipsResponseListener uses the reply to replace the
 * static tips map. resolveTip reads that map by the key's code and falls back to a built-in text
 * when the map has no entry for it. The request is queued and answered later, so calls to
 * resolveTip made before the reply arrives get the built-in texts.
 */
package com.ixdarix.knowchat.config;

import android.util.SparseArray;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.ixdarix.knowchat.entity.WarningMessageBrowse;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.RetryParams;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.StringUtils;

public class CallTipsResolver {

    /**
     * This is CALL_FACE_TIP plus a second sentence after "##"; nothing here splits on that mark,
     * so the string is returned whole.
     */
    private static final String CALL_NOFACE_TIP = "请微笑面对镜头5秒钟,给对方一个好印象##未完成露脸检测会被对方投诉、差评";

    private static final String CALL_FACE_TIP = "请微笑面对镜头5秒钟,给对方一个好印象";

    private static final String NOTICE_TIP = "要求到其他平台交流多属诈骗行为，请举报。";

    private static final String MINE_SELFIE_TIP = "请上传本人照片，非本人照片无法通过认证";

    private static final String DISCOVER_TIP = "请勿发布广告、色情等信息，否则将按违规处理。";

    private static final String MINE_WITHDRAW_TIP = "请上传本人照片，如自拍照片与认证照片不符无法提现";

    /**
     * Written with real line breaks, so it does not need the escaped-newline conversion that
     * resolveTip applies to server text.
     */
    private static final String PHOTO_ALBUM_TIP = "1.请上传本人、全脸照片，他人照片不予通过\n" +
            "2.勿上传涉黄或暗示性等低俗照片（漏沟、睡衣照等不予通过）\n" +
            "3.请在明亮的环境下拍照，保证照片清晰\n" +
            "4.勿过度美颜、涂鸦（P图过度默认非本人）";

    private static final String CHAT_TIP = "聊天请勿涉及广告、色情等信息，否则按违规处理。";

    /**
     * Starts empty and is replaced whole, not merged, so a code missing from the latest reply
     * falls back to its built-in tip.
     */
    static SparseArray<String> tips = new SparseArray<String>();

    public enum ConfigKey {
        NOTICE(501),
        DISOVER(601),
        MINE_SELFIE(701),
        MINE_WITHDRAW(702),
        PHOTO_ALBUM(801),
        CALL_DIALER(901),
        CALL_PICKER(904),
        CALL_NOFACE(902),
        CALL_FACE(903);

        private int code;

        ConfigKey(int c) {
            this.code = c;
        }

        int getCode() {
            return this.code;
        }
    }

    public static String resolveTip(ConfigKey key) {
        String defaultTip = "";
        // The "" default sends a code that is absent from the map into the built-in branch; for
        // example, PHOTO_ALBUM (801) gives PHOTO_ALBUM_TIP before any reply has arrived.
        String tip = tips.get(key.getCode(), defaultTip);
        if (StringUtils.isEmpty(tip)) {
            switch (key) {
                case NOTICE:
                    tip = NOTICE_TIP;
                    break;
                case MINE_SELFIE:
                    tip = MINE_SELFIE_TIP;
                    break;
                case MINE_WITHDRAW:
                    tip = MINE_WITHDRAW_TIP;
                    break;
                case PHOTO_ALBUM:
                    tip = PHOTO_ALBUM_TIP;
                    break;
                case CALL_DIALER:
                    tip = CHAT_TIP;
                    break;
                case CALL_PICKER:
                    tip = CHAT_TIP;
                    break;
                case CALL_NOFACE:
                    tip = CALL_NOFACE_TIP;
                    break;
                case CALL_FACE:
                    tip = CALL_FACE_TIP;
                    break;
                case DISOVER:
                    tip = DISCOVER_TIP;
                    break;
            }
        } else {
            // 服务端下发的文本里换行是转义形式
            if (tip.contains("\\n")) {
                tip = tip.replace("\\n", "\n");
            }
        }
        return tip;
    }

    public static void fetchTips(final String appid){
        final WarningMessageBrowse model = new WarningMessageBrowse(appid);
        String url = model.getUrl();
        // Errors go to SilentErrorListener, which ignores them, so a failed fetch leaves the
        // current map in use.
        SignedStringRequest request = new SignedStringRequest(Request.Method.POST, url,
                new TipsResponseListener(), new SilentErrorListener(),
                new RetryParams(10 * 1000, 1, 0));
        request.setBody(model.toXml());
        final RequestQueue queue = RequestManager.getInstance().getRequestQueue();
        queue.add(request);
    }
}

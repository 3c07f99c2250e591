/*
 * Uploads local files to server endpoints in two ways. uploadClipFile picks a base URL from the
 * clip's module name and appends the query. It then calls postMultipartFile, which sends the whole
 * file as one AES-encrypted Base64 body and returns the decrypted reply; uploadAsync runs this
 * through ClipUploadTask with a string callback. The material methods instead queue a permission
 * request with RequestManager and hand the path, type and ResultCallback to the response
 * listeners. A missing or zero-length file is deleted first and reported, by exception for clips
 * and by a null QueryUrl for materials.
 */
package com.ixdarix.knowchat.utils;

import org.apache.commons.codec.binary.Base64;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.entity.ClipType;
import com.ixdarix.knowchat.entity.oss.MaterialPowerOnPack;
import com.ixdarix.knowchat.entity.oss.QueryUrl;
import com.ixdarix.knowchat.network.onpack.PersonAllModifyVestOnPack;
import com.ixdarix.knowchat.network2.FixedKeyBasicRequest;
import com.ixdarix.knowchat.network2.RequestManager;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileUploader {
    private static final String OSS_HOST = "oss-cn-hangzhou.aliyuncs.com";
    /**
     * Callback for the decrypted text reply of a clip upload; its type parameter is not used by
     * the method.
     */
    public interface StringCallback<T> {
        void onResponse(String response);
    }

    /**
     * Callback for material uploads; receives null when the local file is missing or empty.
     */
    public interface ResultCallback<T> {
        void onResponse(QueryUrl response);
    }
    
    /**
     * 异步上传文件
     *
     * @param clipType 待上传的文件信息
     */
    public static void uploadAsync(final ClipType clipType,
                                   final StringCallback<String> stringCallback) {
        // Returns at once; the upload and the callback happen in ClipUploadTask.
        new ClipUploadTask(stringCallback).execute(clipType);
    }

    /**
     * 组装出上传失败的xml
     *
     * @return xml如：
     * <?xml version="1.0" encoding="utf-8" ?>
     * <BaseToPack>
     * <ReturnFlag>#FAILURE#</ReturnFlag>
     * <ReturnText>#FAILURE#$文件不存在$</ReturnText>
     * </BaseToPack>
     */
    static String buildFailureXml(String msg) {
        // The message passes through ParamEncoder before being placed between the $ markers, so it
        // appears encoded inside ReturnText.
        StringBuffer buffer = new StringBuffer(
                "<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<BaseToPack>").append("<ReturnFlag>" + "#FAILURE#" + "</ReturnFlag>")
                .append("<ReturnText>" + "#FAILURE#$" + ParamEncoder.encode(msg) + "$</ReturnText>")
                .append("</BaseToPack>");
        return buffer.toString();
    }

    /**
     * 发送加密后的上传文件请求
     *
     * @param httpUrl       请求地址
     * @param clipPath      上传文件所属模块
     * @param filePathName  上传文件的路径
     * @return 解密后的服务器响应，失败时为空字符串
     */
    static String postMultipartFile(String httpUrl, String clipPath, String filePathName) {
        Logger.info(" httpUrl  " + httpUrl);
        // Stays empty when the server does not answer 200 or when an exception occurs before the
        // reply is read; exceptions are printed and swallowed rather than thrown.
        String result = "";
        HttpURLConnection con = null;
        OutputStream ds = null;
        FileInputStream fstream = null;
        try {
            // 头像上传使用固定密钥，其余使用缓存中的密钥
            String key = "IconImageClip".equals(clipPath) ? "YOUR_16_BYTE_KEY" : PrefsCache.getAesKey();
            URL url = new URL(httpUrl);
            con = (HttpURLConnection) url.openConnection();
            con.setDoInput(true);
            con.setDoOutput(true);
            con.setConnectTimeout(30 * 1000);
            con.setReadTimeout(30 * 1000);
            con.setRequestProperty("Connection", "Keep-Alive");
            con.setRequestProperty("Charsert", "UTF-8");
            File file = new File(filePathName);
            con.setRequestProperty("Content-Type", "multipart/form-data");
            con.setRequestProperty("filename", file.getName());
            ds = con.getOutputStream();
            ByteArrayOutputStream ops = new ByteArrayOutputStream();
            // The whole file is copied into memory in 1 KB reads before any byte is sent.
            fstream = new FileInputStream(file);
            byte[] buffer = new byte[1024];
            int length = -1;
            while ((length = fstream.read(buffer)) != -1) {
                ops.write(buffer, 0, length);
            }
            int srcLength = (int)file.length();
            Base64 bytesEncoder = new Base64();
            // The file bytes are Base64-encoded first, then the Base64 bytes are AES-encrypted
            // into a string whose default-charset bytes form the entire request body.
            byte[] srcBytes = bytesEncoder.encode(ops.toByteArray());
            String value = CipherUtils.aesEncrypt(srcBytes, key);
            byte[] dataBytes = value.getBytes();
            int dataLength = dataBytes.length;
            ds.write(dataBytes);
            ds.flush();
            // The body is flushed and closed before reading the response code; the finally block
            // repeats these closes for the case where an exception skipped them.
            ds.close();
            fstream.close();
            if (con.getResponseCode() == 200) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream()));
                String str;
                StringBuffer responseBuffer = new StringBuffer();
                // Lines are concatenated without separators, so decryption works on the reply with
                // its line breaks removed.
                while ((str = reader.readLine()) != null) {
                    responseBuffer.append(str);
                }
                result = responseBuffer.toString();
                result = CipherUtils.aesDecrypt(result, key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != ds) {
                try {
                    ds.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (null != fstream) {
                try {
                    fstream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (null != con) {
                con.disconnect();
            }
        }
        return result;
    }

    /**
     * 将指定的文件上传到对应模块的地址
     * 如果文件不存在或为空，则删除该文件并抛出“文件不存在”异常
     *
     * @param clipType 待上传的文件信息
     */
    public static String uploadClipFile(ClipType clipType) throws Exception {
        String clipName = clipType.clipName;
        File file = new File(clipName);
        // A missing or empty file is deleted before throwing, so a later call with the same
        // ClipType fails the same way instead of sending an empty body.
        if (!file.exists() || file.length() == 0) {
            FileUtils.deleteFile(file);
            throw new Exception("文件不存在");
        }
        // Takes the text after the last slash, e.g. /sdcard/clip/a.jpg gives a.jpg; with no slash,
        // lastIndexOf returns -1 and the whole name is kept.
        String fileName = clipName.substring(clipName.lastIndexOf("/") + 1,clipName.length());
        String httpUrl = "";
        String module = clipType.clipPath;
        // An unmatched module leaves httpUrl empty, so the request URL begins directly with
        // SaveClip.
        if("CallAudioSurveillance".equals(module)) {
            httpUrl = ServerConfig.callAudioSurveillanceUrl;
        } else if("CallImageSurveillance".equals(module)) {
            httpUrl = ServerConfig.callImageSurveillanceUrl;
        } else if("CallRefundImageSurveillance".equals(module)) {
            httpUrl = ServerConfig.callRefundImageSurveillanceUrl;
        } else if("CertificationClip".equals(module)) {
            httpUrl = ServerConfig.certificationClipUrl;
        } else if("WithdrawCertificationClip".equals(module)) {
            httpUrl = ServerConfig.withdrawCertificationClipUrl;
        } else if("DynamicClip".equals(module)) {
            httpUrl = ServerConfig.dynamicClipUrl;
        } else if("IconImageClip".equals(module)) {
            httpUrl = ServerConfig.iconImageClipUrl;
        } else if("MessageAudioClip".equals(module)) {
            httpUrl = ServerConfig.messageAudioClipUrl;
        } else if("MessageImageClip".equals(module)) {
            httpUrl = ServerConfig.messageImageClipUrl;
        } else if("PhotoClip".equals(module)) {
            httpUrl = ServerConfig.photoClipUrl;
        } else if("ToBCallImage".equals(module)) {
            httpUrl = ServerConfig.toBCallImageUrl;
        } else if("ReportClip".equals(module)) {
            httpUrl = ServerConfig.reportClipUrl;
        } else if("SoundClip".equals(module)) {
            httpUrl = ServerConfig.soundClipUrl;
        }

        // clipUrl supplies MemberID, and clipDetail, when non-empty, supplies BussID.
        httpUrl += "SaveClip?MemberID=" + clipType.clipUrl + "&BusinessType=" + clipType.clipPath +  "&FileName=" + fileName;
        if(StringUtils.isNotEmpty(clipType.clipDetail)) {
            httpUrl += "&BussID=" + clipType.clipDetail;
        }
        // This branch discards the URL built above and rebuilds it, so only here does BusinessType
        // differ from clipPath.
        if("ToBCallImage".equals(module)) {
            // ToBCallImage 以 CallImageSurveillance 业务类型保存，并附加 UserType=1
            httpUrl = ServerConfig.toBCallImageUrl + "SaveClip?MemberID=" + clipType.clipUrl + "&BusinessType=CallImageSurveillance&FileName=" + fileName;
            if(StringUtils.isNotEmpty(clipType.clipDetail)) {
                httpUrl += "&BussID=" + clipType.clipDetail;
            }
            httpUrl += "&UserType=1";
        }
        // clipPath is passed on so postMultipartFile can choose the key by module rather than by
        // URL.
        String result = postMultipartFile(httpUrl, clipType.clipPath, clipName);
        return result;
    }

    public static void uploadMaterialFile(String path, int type, final ResultCallback<QueryUrl> resultCallback) {
        // A null or empty path returns without calling resultCallback, so the caller gets no
        // response in that case.
        if (StringUtils.isNotEmpty(path)) {
            File file = new File(path);
            if (!file.exists() || file.length() == 0) {
                FileUtils.deleteFile(file);
                buildFailureXml("文件不存在");
                resultCallback.onResponse(null);
                return;
            }
            // 类型101按类型5申请素材权限
            int materialType = type == 101 ? 5 : type;
            String typeStr = "" + materialType;
            MaterialPowerOnPack pack = new MaterialPowerOnPack(PrefsCache.getMemberId(), typeStr);
            FixedKeyBasicRequest request = new FixedKeyBasicRequest(1, pack.getMaterialPowerUrl(),
                    new MaterialPackListener(path, resultCallback, type),
                    new ServerBusyErrorListener(resultCallback));
            request.setBody(pack.getXml());
            // The request is only queued here; the result reaches resultCallback through
            // MaterialPackListener or ServerBusyErrorListener.
            RequestManager.getInstance().addRequest(request);
        }
    }

    /**
     * Differs from uploadMaterialFile by taking the member ID from personAllModifyVestOnPack,
     * applying no 101-to-5 mapping, skipping the empty-path check and answering through
     * PackResponseListener.
     */
    public static void uploadPersonMaterialFile(String path, int type, PersonAllModifyVestOnPack personAllModifyVestOnPack, final ResultCallback<QueryUrl> resultCallback) {
        File file = new File(path);
        if (!file.exists() || file.length() == 0) {
            FileUtils.deleteFile(file);
            buildFailureXml("文件不存在");
            resultCallback.onResponse(null);
            return;
        }
        String typeStr = "" + type;
        MaterialPowerOnPack pack = new MaterialPowerOnPack(personAllModifyVestOnPack.getMemberID(), typeStr);
        FixedKeyBasicRequest request = new FixedKeyBasicRequest(1, pack.getMaterialPowerUrl(),
                new PackResponseListener(path, resultCallback, type),
                new ServerBusyErrorListener(resultCallback));
        request.setBody(pack.getXml());
        RequestManager.getInstance().addRequest(request);
    }

}

/*
 * Holds the upload permission reply: the storage bucket and material name, upload credentials,
 * four image style strings and the domain to use. Gson fills the private fields straight from JSON
 * keys of the same names, so no setters are needed and a renamed field silently stays empty.
 */
package com.ixdarix.knowchat.entity.oss;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.network.topack.BasicToPack;

/**
 * <p/>
 * 素材上传权限申请回应实体
 */
public class MaterialPowerToPack extends BasicToPack {
    /**
     * A key absent from the reply leaves its field null, since none of these fields has a default
     * value.
     */
    private String bucketName; // 存储空间名称
    private String materialName; // 素材名称
    private String accessKeyId; // 上传的Access ID
    private String accessKeySecret; // 上传的Access secret
    private String securityToken; // 安全令牌
    private String bigStyle;//图片压缩样式--大
    private String middleStyle;//图片压缩样式--中
    private String smallStyle;//图片压缩样式--小
    private String coverStyle;//图片压缩样式--其他
    private String usingDomain;//使用的域名

    /**
     * 存储空间名称
     *
     * @return bucketName
     */
    public String getBucketName() {
        return bucketName;
    }

    /**
     * 素材名称
     *
     * @return materialName
     */
    public String getMaterialName() {
        return materialName;
    }

    /**
     * 上传的Access ID
     *
     * @return accessKeyId
     */
    public String getAccessKeyId() {
        return accessKeyId;
    }

    /**
     * 上传的Access secret
     *
     * @return accessKeySecret
     */
    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    /**
     * 安全令牌
     *
     * @return securityToken
     */
    public String getSecurityToken() {
        return securityToken;
    }

    /**
     * 图片压缩样式--大
     *
     * @return
     */
    public String getBigStyle() {
        return bigStyle;
    }

    /**
     * 图片压缩样式--中
     *
     * @return
     */
    public String getMiddleStyle() {
        return middleStyle;
    }

    /**
     * 图片压缩样式--小
     *
     * @return
     */
    public String getSmallStyle() {
        return smallStyle;
    }

    /**
     * 图片压缩样式--其他
     *
     * @return
     */
    public String getCoverStyle() {
        return coverStyle;
    }

    /**
     * 使用的域名
     *
     * @return
     */
    public String getUsingDomain() {
        return usingDomain;
    }

    /**
     * Returns null when Gson throws on malformed JSON, after printing the stack trace; callers
     * must check for null before reading credentials or styles.
     */
    public static MaterialPowerToPack parse(String netResponse) {
        MaterialPowerToPack object = null;
        try {
            object = ManagerHolder.getInstance().getGson().fromJson(netResponse, MaterialPowerToPack.class);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return object;
    }
}

/*
 * Joins a base URL with one of four stored query strings. Each build method reads only its own
 * parameter and leaves baseUrl unchanged, so one base can give up to four variants.
 */
package com.ixdarix.knowchat.entity.oss;

import android.text.TextUtils;

/**
 * <p/>
 * 从服务器获取的URL尾部加上查询参数
 */
public class QueryUrl {
    /**
     * Must be set before calling a build method whose parameter is non-empty, because that path
     * calls contains on it.
     */
    private String baseUrl;
    private String primaryParam;
    private String secondaryParam;
    private String tertiaryParam;
    private String quaternaryParam;

    /**
     * 返回baseUrl+primaryParam
     *
     * @return String
     */
    public String buildPrimaryUrl() {
        // An empty or null parameter returns baseUrl as it is, with no separator added.
        if (TextUtils.isEmpty(primaryParam)) {
            return baseUrl;
        }
        // The separator depends on whether a query already exists: base a/b.jpg with x=1 gives
        // a/b.jpg?x=1, while a/b.jpg?k=v gives a/b.jpg?k=v&x=1.
        if (baseUrl.contains("?")) {
            return baseUrl + "&" + primaryParam;
        } else {
            return baseUrl + "?" + primaryParam;
        }
    }

    /**
     * 返回baseUrl+secondaryParam
     *
     * @return String
     */
    public String buildSecondaryUrl() {
        // Uses the same empty check and separator choice as buildPrimaryUrl, applied to
        // secondaryParam.
        if (TextUtils.isEmpty(secondaryParam)) {
            return baseUrl;
        }
        if (baseUrl.contains("?")) {
            return baseUrl + "&" + secondaryParam;
        } else {
            return baseUrl + "?" + secondaryParam;
        }
    }

    /**
     * 返回baseUrl+tertiaryParam
     *
     * @return String
     */
    public String buildTertiaryUrl() {
        // Uses the same empty check and separator choice, applied to tertiaryParam.
        if (TextUtils.isEmpty(tertiaryParam)) {
            return baseUrl;
        }
        if (baseUrl.contains("?")) {
            return baseUrl + "&" + tertiaryParam;
        } else {
            return baseUrl + "?" + tertiaryParam;
        }
    }

    /**
     * 返回baseUrl+quaternaryParam
     *
     * @return String
     */
    public String buildQuaternaryUrl() {
        // Uses the same empty check and separator choice, applied to quaternaryParam.
        if (TextUtils.isEmpty(quaternaryParam)) {
            return baseUrl;
        }
        if (baseUrl.contains("?")) {
            return baseUrl + "&" + quaternaryParam;
        } else {
            return baseUrl + "?" + quaternaryParam;
        }
    }

    /**
     * @see #baseUrl
     * @return String
     */
    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * @param baseUrl
     * @see #baseUrl
     */
    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * @see #primaryParam
     * @return String
     */
    public String getPrimaryParam() {
        return primaryParam;
    }

    /**
     * @param primaryParam
     * @see #primaryParam
     */
    public void setPrimaryParam(String primaryParam) {
        // Store bare key=value text; the build methods add the ? or & themselves, so a leading one
        // would be doubled.
        this.primaryParam = primaryParam;
    }

    /**
     * @see #secondaryParam
     * @return String
     */
    public String getSecondaryParam() {
        return secondaryParam;
    }

    /**
     * @param secondaryParam
     * @see #secondaryParam
     */
    public void setSecondaryParam(String secondaryParam) {
        this.secondaryParam = secondaryParam;
    }

    public String getTertiaryParam() {
        return tertiaryParam;
    }

    public void setTertiaryParam(String tertiaryParam) {
        this.tertiaryParam = tertiaryParam;
    }

    public String getQuaternaryParam() {
        return quaternaryParam;
    }

    public void setQuaternaryParam(String quaternaryParam) {
        this.quaternaryParam = quaternaryParam;
    }
}

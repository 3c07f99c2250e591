/*
 * Integer codes 0 to 6 name the call types. CallReportRequest and RatingChangeListener compare
 * against them with ==, and CallTypeDef marks int parameters that take one of them.
 */
package com.zalravan.common;

/**
 * 通话类型
 */

public class CallType {

    /**
     * 我的 CA通话
     */
    public final static int CA = 0;
    /**
     * 有缘
     */
    public final static int KNOW = 1;
    /**
     * 约会
     */
    public final static int PROVIDE = 2;
    /**
     * 私密
     */
    public final static int PRIVATE = 3;
    /**
     * 悬赏
     */
    public final static int OFFER = 4;
    /**
     * 视频约会
     */
    public final static int VIDEO = 5;
    /**
     * 其它
     */
    public final static int OTHER = 6;

    public @interface CallTypeDef {
    }

}

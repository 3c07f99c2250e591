package com.ixdarix.knowchat.entity;

/**
 * <p/>
 * 类说明：
 * 音频/视频提现/查询订单状态
 */

public class PaymentStatus {

    // 1.Applying：申请中 2.PaymentSuccess：已打款 3.PaymentFailure 未打款 4.AuditSuccess：申请成功 5.AuditFailure：申请失败
    public static final String APPLYING = "Applying";
    public static final String PAYMENT_FAILURE = "PaymentFailure";
    public static final String PAYMENT_SUCCESS = "PaymentSuccess";
    public static final String AUDIT_SUCCESS = "AuditSuccess";
    public static final String AUDIT_FAILURE = "AuditFailure";

    /**
     * There is no constructor, so count starts at 0 and the strings start as null until a caller
     * sets them.
     */
    public int count;    // 1.提现列表条目数
    public String label;    // 2.订单状态 指示词
    public String title;    // 3.订单状态标题
    public String description;     // 4.订单状态描述
    public String note;     // 5.订单状态提醒
}

package com.ixdarix.knowchat.activity.acquire;

/**
 * 接单请求状态码
 */

public class AcquireStatusCodes {

	/**
	 * 请求成功，等待接单
	 */
	public static final String STATUS_ACQUIRE_WAITING = "AcquireWaiting";

	/**
	 * 禁止接单
	 */
	public static final String STATUS_ACQUIRE_FORBID = "AcquireForbid";

	/**
	 * 接单太晚
	 */
	public static final String STATUS_ACQUIRE_LATED = "AcquireLated";

	/**
	 * 余额不足
	 */
	public static final String STATUS_BALANCE_INSUFFICIENT = "BalanceInsufficient";

	/**
	 * 单据已被取消
	 */
	public static final String STATUS_ORDER_IS_CANCELED = "OrderIsCanceled";

	/**
	 * 单据已过期
	 */
	public static final String STATUS_ORDER_TIME_OUT = "OrderTimeOut";

	/**
	 * 消费等待中
	 */
	public static final String STATUS_CONSUME_WAITING = "ConsumeWaiting";

	/**
	 * 呼出时没有查询到单价
	 */
	public static final String STATUS_CALL_PRICE_NOT_EXIST = "CallPriceNotExist";

	/**
	 * 单据已被他人接下
	 */
	public static final String STATUS_ORDER_IS_MATCHED = "OrderIsMatched";

	/**
	 * 未认证用户
	 */
	public static final String STATUS_NO_CERT_USER = "NoCertUser";

	/**
	 * 呼出超时
	 */
	public static final String STATUS_CONSUME_TIME_OUT = "ConsumeTimeOut";

	/**
	 * 呼叫异常
	 */
	public static final String STATUS_CALL_EXCEPTION = "CallException";

	/**
	 * 消费取消
	 */
	public static final String STATUS_CONSUME_CANCEL = "ConsumeCancel";

	/**
	 * 对方已经处于通话状态
	 */
	public static final String STATUS_CALL_TALKING = "CallTalking";

	/**
	 * 已经接过单
	 */
	public static final String STATUS_ALREADY_ACQUIRED = "AlreadyAcquired";

	/**
	 * 拨号挂断
	 */
	public static final String STATUS_DIAL_HANG = "DialHang";

	/**
	 * 是对方的黑名单用户
	 */
	public static final String STATUS_IS_HIS_BLACK = "IsHisBlack";

	/**
	 * 消费已取消
	 */
	public static final String STATUS_CONSUME_CANCELED = "ConsumeCanceled";

	/**
	 * 禁止消费
	 */
	public static final String STATUS_CONSUME_FORBID = "ConsumeForbid";

	/**
	 * 服务维护中
	 */
	public static final String STATUS_CONSUME_MAINTENANCING = "ConsumeMaintenancing";

	/**
	 * 不可呼叫
	 */
	public static final String STATUS_CALL_AVAILABLE_FORBID = "CallAvailableForbid";

}

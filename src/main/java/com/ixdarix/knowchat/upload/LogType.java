package com.ixdarix.knowchat.upload;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Values the OptionGroup-based tasks branch on. Any other string uploads nothing there.
 */
public interface LogType {
    @Retention(RetentionPolicy.SOURCE)
    @interface LogTypeDef {
    }

    // 挂断请求日志类型
    String HANG_TYPE = "HANG";
    // 触发请求日志类型
    String TOUCH_TYPE = "TOUCH";
}

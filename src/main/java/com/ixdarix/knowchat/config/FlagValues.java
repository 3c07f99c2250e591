package com.ixdarix.knowchat.config;

/**
 * 控制开关的取值
 */
public interface FlagValues {
    /** 标志 开 */
    int ENABLED = 1;
    /** 标志 关 */
    int DISABLED = 0;

}

/*
 * Integer codes for the guard list tabs, passed to GuardListPageFragment.newInstance. updateHeader
 * shows tips for codes 1 to 3 and the guarder icon otherwise. GuardTypeDef is a member-less marker
 * kept only in source.
 */
package com.ixdarix.knowchat.activity.notice.guardlist;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 守护列表类型
 */
public interface GuardTypeConstants {
    /**
     * Value 1 is also the fallback guardType in GuardListPageFragment.onCreate.
     */
    int GUARD_TYPE_RECENT = 1;

    int GUARD_TYPE_ONGOING = 2;

    int GUARD_TYPE_WAITING = 3;

    int GUARD_TYPE_HISTORY = 4;

    int GUARD_TYPE_ALL = 5;

    /**
     * 守护列表类型定义
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface GuardTypeDef {
    }
}

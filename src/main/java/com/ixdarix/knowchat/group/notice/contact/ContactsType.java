/*
 * Integer codes for the four contact lists. The source-retained Type annotation lets lint flag
 * other ints where a list type is expected.
 */
package com.ixdarix.knowchat.group.notice.contact;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface ContactsType {

    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {TYPE_FRIEND, TYPE_FANS, TYPE_ATTENTION, TYPE_BLACKLIST})
    @interface Type{}

    int TYPE_FRIEND = 1;

    int TYPE_FANS = 2;

    int TYPE_ATTENTION = 3;

    int TYPE_BLACKLIST = 4;
}

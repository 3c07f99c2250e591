/*
 * Orders DialogAction objects ascending by getCode, using a subtraction of the codes; for example,
 * codes 2 and 5 compare as -3, so the action with code 2 comes first.
 */
package com.ixdarix.knowchat.common.manager;

import com.ixdarix.knowchat.common.dialog.DialogAction;

import java.util.Comparator;

class ValueComparator implements Comparator {
    final MessageQueue outer;

    ValueComparator(MessageQueue q) {
        outer = q;
    }

    @Override
    public int compare(Object a, Object b) {
        return compareByValue((DialogAction) a, (DialogAction) b);
    }

    public int compareByValue(DialogAction lhs, DialogAction rhs) {
        return lhs.getCode() - rhs.getCode();

    }
}

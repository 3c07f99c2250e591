/*
 * Orders CallActivityConfig entries by their call-time point converted to int, smallest first, for
 * the Collections.sort call in CallActivityConfigBrowseToPack.
 */
package com.ixdarix.knowchat.network.newpack.topack;

import com.ixdarix.knowchat.network.newpack.entity.CallActivityConfig;
import com.ixdarix.knowchat.utils.NumberUtils;

import java.util.Comparator;

/**
 * 按通话时间点升序比较
 * @see CallActivityConfig#getCallTimePoint()
 */

class CallActivityConfigTimeComparator implements Comparator{

    final CallActivityConfigBrowseToPack pack;

    CallActivityConfigTimeComparator(CallActivityConfigBrowseToPack pack) {
        this.pack = pack;
    }

    @Override
    public int compare(Object arg1, Object arg2) {
        return compareCallTime((CallActivityConfig)arg1,(CallActivityConfig)arg2);
    }

    /**
     * @see CallActivityConfig#getCallTimePoint()
     */
    public int compareCallTime(CallActivityConfig call1, CallActivityConfig call2) {
        // Returns the difference of the two points: for 30 and 120 it gives -90, placing the 30
        // entry first; equal points give 0 and keep their relative order under the stable sort.
        return NumberUtils.toInt(call1.getCallTimePoint()) - NumberUtils.toInt(call2.getCallTimePoint());
    }

}

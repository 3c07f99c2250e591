/*
 * Boolean subscriber that, on a true result, registers the host fragment's location listener with
 * the location manager; a false result leaves the location callbacks untouched.
 */
package com.ixdarix.knowchat.group.information.perfect;

import com.ixdarix.knowchat.common.callback.BooleanSubscriber;
import com.ixdarix.knowchat.location.LocationManager;

class UserInfoRefreshListener extends BooleanSubscriber {
    final PerfectInfoFragment host;
    UserInfoRefreshListener(PerfectInfoFragment host){
        this.host = host;
    }
    @Override
    public void onResult(boolean result) {
        if(result){
            LocationManager.getInstance().addCallback(host.locationListener);
        }
    }
}

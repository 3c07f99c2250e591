package com.ixdarix.knowchat.common.manager;

import com.meiqia.core.callback.OnInitCallback;

/**
 * Both callbacks do nothing, so client id and error results are dropped.
 */
final class NoOpMeiqiaListener implements OnInitCallback {
    @Override
    public void onSuccess(String clientId) {
    }

    @Override
    public void onFailure(int code, String msg) {
    }
}

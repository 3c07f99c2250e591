package com.ixdarix.knowchat.common.manager;

import com.meiqia.core.callback.this_;

/**
 * Both callbacks do nothing, so URL and error results are dropped.
 */
final class NoOpMeiqiaListener implements this_ {
    @Override
    public void do__12(String url) {
    }

    @Override
    public void do__9(int code, String msg) {
    }
}

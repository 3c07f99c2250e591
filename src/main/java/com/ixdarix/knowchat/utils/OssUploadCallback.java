/*
 * Passes an upload query result to the callback of its PackResponseListener owner. onNext casts
 * the item to QueryUrl and forwards it, and onError runs the base error handling and then reports
 * null.
 */
package com.ixdarix.knowchat.utils;

import com.ixdarix.knowchat.common.callback.BaseSubscriber;
import com.ixdarix.knowchat.entity.oss.QueryUrl;

class OssUploadCallback extends BaseSubscriber {
    final PackResponseListener owner;
    OssUploadCallback(PackResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onNext(Object object) {
        // An item of any other type makes this cast throw ClassCastException.
        QueryUrl queryUrl = (QueryUrl) object;
        notifySuccess(queryUrl);
    }

    public void notifySuccess(QueryUrl queryUrl) {
        if (owner.callback != null) {
            owner.callback.onResponse(queryUrl);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        if (owner.callback != null) {
            owner.callback.onResponse(null);
        }
    }
}

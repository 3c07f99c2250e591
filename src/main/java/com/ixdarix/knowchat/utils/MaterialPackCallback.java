/*
 * Receives the QueryUrl from the upload pipeline started by MaterialPackListener and passes it to
 * that listener's callback. On error it passes null after BaseSubscriber's own handling, and a
 * null callback is skipped.
 */
package com.ixdarix.knowchat.utils;

import com.ixdarix.knowchat.common.callback.BaseSubscriber;
import com.ixdarix.knowchat.entity.oss.QueryUrl;

class MaterialPackCallback extends BaseSubscriber<QueryUrl> {

	final MaterialPackListener parent;

	MaterialPackCallback(MaterialPackListener parent) {
		this.parent = parent;
	}

	@Override
	public void onNext(QueryUrl result) {
		handleResult(result);
	}

	public void handleResult(QueryUrl result) {
		if (parent.callback != null) {
			parent.callback.onResponse(result);
		}
	}

	@Override
	public void onError(Throwable throwable) {
		super.onError(throwable);
		if (parent.callback != null) {
			parent.callback.onResponse(null);
		}
	}
}

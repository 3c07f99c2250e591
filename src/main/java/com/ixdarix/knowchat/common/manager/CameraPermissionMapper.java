package com.ixdarix.knowchat.common.manager;

import android.Manifest;

import io.reactivex.Observable;

class CameraPermissionMapper implements io.reactivex.functions.Function {
    final CallPermissionHelper outer;

    CameraPermissionMapper(CallPermissionHelper outer) {
        this.outer = outer;
    }

    @Override
    public Object apply(Object value) throws Exception {
        return requestCamera((Boolean) value);
    }

    /**
     * After the audio answer: a grant goes on to the camera request, whose answer
     * BooleanToTypeMapper turns into 2 (all granted) or 1 (camera denied); a denial gives 3.
     */
    public Observable<Integer> requestCamera(Boolean audioGranted) throws Exception {
        if (audioGranted) {
            return outer.rxPermissions.request(Manifest.permission.CAMERA)
                    .map(new BooleanToTypeMapper(this));
        }
        return Observable.just(3);
    }
}

/*
 * RxJava mapper that converts a camera-on flag into a call type code: true gives TYPE_VIDEO and
 * false gives TYPE_VOICE. A null input throws on unboxing.
 */
package com.ixdarix.knowchat.common.manager;

class BooleanToTypeMapper implements io.reactivex.functions.Function {
    final CameraPermissionMapper outer;

    BooleanToTypeMapper(CameraPermissionMapper outer) {
        this.outer = outer;
    }

    @Override
    public Object apply(Object value) throws Exception {
        return mapToType((Boolean) value);
    }

    public Integer mapToType(Boolean isCameraOn) throws Exception {
        return isCameraOn ? ChatFormatHelper.TYPE_VIDEO : ChatFormatHelper.TYPE_VOICE;
    }
}

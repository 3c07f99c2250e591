// Stand-in for the Aliyun editor SDK (not served): editor preview callbacks.
package com.aliyun.editor;

public abstract class EditorCallBack {

    public abstract void onEnd(int state);

    public abstract void onError(int errorCode);

    public abstract int onCustomRender(int textureId, int width, int height);

    public abstract int onTextureRender(int textureId, int width, int height);

    public abstract void onPlayProgress(long currentPlayTime, long currentStreamPlayTime);

    public abstract void onDataReady();
}

// Stand-in for the FaceUnity beauty/AR SDK (not served, native): no image processing and no face
// tracking. Items get handles and keep their parameters; rendering leaves the frame as it is.
package com.faceunity.wrapper;

import java.util.HashMap;
import java.util.Map;

public class faceunity {

    private static final Map<Integer, Map<String, Object>> items = new HashMap<>();
    private static int nextHandle = 1;
    private static boolean setUp;
    private static int maxFaces = 1;

    public static synchronized void fuCreateEGLContext() {
    }

    public static synchronized void fuReleaseEGLContext() {
    }

    public static synchronized int fuSetup(byte[] v3data, byte[] ardata, byte[] authdata) {
        setUp = v3data != null;
        return setUp ? 1 : 0;
    }

    public static synchronized int fuSetMaxFaces(int n) {
        int old = maxFaces;
        maxFaces = n;
        return old;
    }

    public static synchronized int fuCreateItemFromPackage(byte[] data) {
        if (!setUp || data == null) {
            return 0;
        }
        int handle = nextHandle++;
        items.put(handle, new HashMap<String, Object>());
        return handle;
    }

    public static synchronized void fuDestroyItem(int handle) {
        items.remove(handle);
    }

    public static synchronized int fuItemSetParam(int handle, String name, double value) {
        return setParam(handle, name, value);
    }

    public static synchronized int fuItemSetParam(int handle, String name, String value) {
        return setParam(handle, name, value);
    }

    private static int setParam(int handle, String name, Object value) {
        Map<String, Object> params = items.get(handle);
        if (params == null) {
            return 0;
        }
        params.put(name, value);
        return 1;
    }

    /** The NV21 frame is left as it is; returns 0 (no output texture). */
    public static synchronized int fuRenderToNV21Image(byte[] img, int w, int h, int frameId, int[] itemHandles) {
        return 0;
    }

    /** Faces tracked in the last frame: none. */
    public static synchronized int fuIsTracking() {
        return 0;
    }

    public static synchronized void fuOnDeviceLost() {
        items.clear();
    }
}

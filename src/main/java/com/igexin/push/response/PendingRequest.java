/*
 * Bundles an UploadRunnable with a changeable flag and byte payload; only the request field is
 * final.
 */
package com.igexin.push.response;

class PendingRequest {

    final UploadRunnable request;
    boolean flag;
    byte[] payload;

    public PendingRequest(UploadRunnable request, boolean flag, byte[] payload) {
        this.request = request;
        this.flag = flag;
        this.payload = payload;
    }

}

package com.chuanglan.shanyan_sdk.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

import javax.net.ssl.HttpsURLConnection;

/** Reads an HTTP(S) reply: a 200 body goes to onData, anything else to onFailure. */
public abstract class ResponseCallback {
    public abstract void onData(byte[] data);

    public abstract void onFailure(String error, String errorType);

    public void onHttpResponse(HttpURLConnection connection) throws IOException {
        int code = connection.getResponseCode();
        if (code != HttpURLConnection.HTTP_OK) {
            onFailure("responseCode=" + code, "HttpError");
            return;
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            onData(out.toByteArray());
        }
    }

    public void onHttpsResponse(HttpsURLConnection connection) throws IOException {
        onHttpResponse(connection);
    }
}

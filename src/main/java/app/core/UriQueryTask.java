package app.core;

import android.net.Uri;

import com.fm.openinstall.model.InstallData;

import java.util.concurrent.Callable;

/** The wake-up data of a URI (code 2): channel "c" and data "d" of its query; null without a URI. */
class UriQueryTask implements Callable<InstallData> {
    final CoreHandler handler;
    final Uri uri;

    UriQueryTask(CoreHandler handler, Uri uri) {
        this.handler = handler;
        this.uri = uri;
    }

    @Override
    public InstallData call() {
        if (uri == null) {
            return null;
        }
        InstallData data = new InstallData();
        data.setChannel(uri.getQueryParameter("c"));
        data.setData(uri.getQueryParameter("d"));
        return data;
    }
}

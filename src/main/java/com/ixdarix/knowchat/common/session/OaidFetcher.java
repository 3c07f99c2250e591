/*
 * Requests the device OAID from the MdidSdkHelper SDK and hands it to an OaidCallback. fetchOaid
 * starts the SDK with this object as its listener, and the SDK then calls OnSupport with an
 * IdSupplier.
 */
package com.ixdarix.knowchat.common.session;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import io.reactivex.annotations.NonNull;

/**
 * OAID获取
 */
public class OaidFetcher implements IIdentifierListener {

    private OaidCallback callback;

    public OaidFetcher(OaidCallback callback) {
        this.callback = callback;
    }

    public void fetchOaid(Context context) {
        initSdk(context);
    }

    private int initSdk(Context context) {
        return MdidSdkHelper.InitSdk(context, true, this);
    }

    @Override
    public void OnSupport(boolean b, IdSupplier idSupplier) {
        // With no supplier, the callback is not called at all, so callers cannot rely on an OAID
        // always arriving.
        if(idSupplier == null){
            return;
        }
        // The OAID is read whenever a supplier is given, whatever the support flag says.
        String oaid = idSupplier.getOAID();
        if(callback != null){
            callback.onOaidReceived(oaid);
        }
    }


    /**
     * OAID回调类
     */
    public interface OaidCallback {

        void onOaidReceived(@NonNull String oaid);

    }
}

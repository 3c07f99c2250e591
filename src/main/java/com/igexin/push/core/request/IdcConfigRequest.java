/*
 * Handles the server's reply to an IDC configuration request. The payload is unpacked and decoded
 * into a string, then logged and saved through ConfigDataManager and ConfigStore. The JSON array
 * given to the request is then saved and passed through AdvertisementCreator and
 * ProtocolUtil.send. ConnectionManager's config time is reset to 0 on success and set to the
 * current time on any failure, whether reported through onError or thrown from parse.
 */
package com.igexin.push.core.request;

import com.igexin.base.util.log.Logger;
import com.igexin.base.codec.DataCodec;
import com.igexin.push.util.ByteUtils;
import com.igexin.push.core.command.AdvertisementCreator;
import com.igexin.push.core.storage.ConnectionManager;
import com.igexin.push.config.ConfigDataManager;
import com.igexin.push.config.ConfigStore;
import com.igexin.push.config.ProtocolUtil;
import com.igexin.push.response.ResponseHandler;

import org.json.JSONArray;

public class IdcConfigRequest extends ResponseHandler {
    /**
     * Static, so one value is shared by every instance; each constructor overwrites it, and parse
     * reads whatever was set last.
     */
    public static JSONArray idcConfig;
    public IdcConfigRequest(String url, JSONArray idcConf) {
        super(url);
        setIdcConfig(idcConf);
    }

    @Override
    public void onError(Exception e) {
        ConnectionManager.getInstance().setIdcConfigTime(System.currentTimeMillis());
        Logger.log("-> get idc config " + e.toString());
    }

    public void setIdcConfig(JSONArray idcConfig) {
        this.idcConfig = idcConfig;
    }

    @Override
    public void parse(byte[] bytes) throws Exception {
        // A null body returns early without changing the config time.
        if (bytes == null) {return;}
        
        try {
            bytes = ByteUtils.unpack(bytes, 0);
            String str = new String(DataCodec.decode(bytes));

            Logger.log("->get idc config server resp data : " + str);

            ConfigDataManager.getInstance().saveIdcConfig(str);
            ConfigStore.save(str, true);
            // Clearing the time to 0 separates success from the failure paths, which store the
            // current time instead.
            ConnectionManager.getInstance().setIdcConfigTime(0);
            ConfigDataManager.getInstance().saveIdcConfigArray(idcConfig.toString());

            ProtocolUtil.send(AdvertisementCreator.create(idcConfig));

        } catch (Exception e) {
            // Record the failure time before passing the error on
            ConnectionManager.getInstance().setIdcConfigTime(System.currentTimeMillis());
            throw e;
        }
    }

    @Override
    public int getType() {
        return 0;
    }
}

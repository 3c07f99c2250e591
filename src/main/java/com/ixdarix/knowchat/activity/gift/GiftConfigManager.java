/*
 * Keeps the app-wide gift configuration in memory behind a lazily created singleton. requestConfig
 * and requestGiftPackBrowse each build a GiftQuery for the cached member id, put its body on a
 * SignedStringRequest and queue it with RequestManager. The success and error listeners are handed
 * this manager and the optional callback. handleConfigResponse and handlePackResponse copy lists
 * from a GiftListResult only when its flag is "#SUCCESS#", and the guarded setters keep the old
 * data whenever a new collection is null or empty. The getters return the live collections, not
 * copies.
 */
package com.ixdarix.knowchat.activity.gift;

import android.content.Context;

import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.Gift;
import com.ixdarix.knowchat.entity.GiftListResult;
import com.ixdarix.knowchat.entity.GiftQuery;
import com.ixdarix.knowchat.entity.TransmittingTypeRedPacket;
import com.ixdarix.knowchat.entity.NameValuePair;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.RetryParams;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.FileUtils;
import com.ixdarix.knowchat.utils.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

@SuppressWarnings("unused")
public class GiftConfigManager {

    String configName = "GiftConfiguration";


    /**
     * These four views of the gift config are replaced independently. A reply that brings gifts
     * but an empty red-packet list updates giftMap and giftList and leaves tagList as it was.
     */
    private HashMap<String, Gift> giftMap = new HashMap<>();
    private CopyOnWriteArrayList<Gift> giftList = new CopyOnWriteArrayList<>();
    private ArrayList<NameValuePair> packList = new ArrayList<>();
    private ArrayList<TransmittingTypeRedPacket> tagList = new ArrayList<>();

    public HashMap<String, Gift> getGiftMap() {
        return giftMap;
    }

    /**
     * Null or empty input is ignored instead of clearing the map, so once the map is filled it can
     * only be replaced by another non-empty one. Every setter in this class follows the same rule.
     */
    public void setGiftMap(HashMap<String, Gift> giftMap) {
        if (giftMap != null && giftMap.size() > 0) {
            this.giftMap = giftMap;
        }
    }

    public CopyOnWriteArrayList<Gift> getGiftList() {
        return giftList;
    }

    public void setGiftList(CopyOnWriteArrayList<Gift> giftList) {
        if (giftList != null && giftList.size() > 0) {
            this.giftList = giftList;
        }
    }

    public ArrayList<NameValuePair> getPackList() {
        return packList;
    }

    public void setPackList(ArrayList<NameValuePair> packList) {
        if (packList != null && packList.size() > 0) {
            this.packList = packList;
        }
    }

    public ArrayList<TransmittingTypeRedPacket> getTagList() {
        return tagList;
    }

    public void setTagList(ArrayList<TransmittingTypeRedPacket> tagList) {
        if (tagList != null && tagList.size() > 0) {
            this.tagList = tagList;
        }
    }

    /**
     * Holds the member's package gifts and is filled here by handlePackResponse. It is separate
     * from giftList, which comes from the configuration request.
     */
    private CopyOnWriteArrayList<Gift> giftCache = new CopyOnWriteArrayList<>();

    public CopyOnWriteArrayList<Gift> getGiftCache() {
        return giftCache;
    }

    public void setGiftCache(CopyOnWriteArrayList<Gift> giftCache) {
        if (giftCache != null && giftCache.size() > 0) {
            this.giftCache = giftCache;
        }
    }

    /**
     * Holder idiom: INSTANCE is created when ConfigHolder is first initialized, normally on the
     * first getInstance call. The JVM's class initialization makes that creation happen once, even
     * across threads.
     */
    public static class ConfigHolder {
        public static final GiftConfigManager INSTANCE = new GiftConfigManager();
    }

    public static GiftConfigManager getInstance() {
        return ConfigHolder.INSTANCE;
    }

    /**
     * Starts a refresh that passes null as the callback, so no caller callback is given for the
     * reply.
     */
    public void loadConfig(Context context) {
        requestConfig(context, null);
    }

    public void requestConfig(Context context, final ResultCallback callback) {
        // The member id is read from PrefsCache at the moment of the call, so each request uses
        // whatever id is cached then.
        GiftQuery query = new GiftQuery(PrefsCache.getMemberId());
        SignedStringRequest request = new SignedStringRequest(
                1,
                query.getGiftConfigUrl(),
                new GiftBuyResponseListener(this, context, callback),
                new LoadErrorListener(this, callback),
                new RetryParams(10000, 1, 1.0f));

        String xml = query.buildGiftConfigXml();
        request.setBody(xml);
        RequestManager.getInstance().addRequest(request);
    }

    public void handleConfigResponse(GiftListResult resp) {
        if (resp != null) {
            // Comparing from the constant side avoids a NullPointerException when returnFlag is
            // null. Any other flag leaves every field untouched.
            if ("#SUCCESS#".equals(resp.returnFlag)) {
                setGiftMap(resp.giftsById);
                setGiftList(resp.enabledGifts);
                setPackList(resp.transmittingGifts);
                setTagList(resp.transmittingRedPackets);

            }
        }
    }

    /**
     * Has the same request shape as requestConfig, but uses the package-gift URL and body and
     * GiftBrowseListener as the success listener.
     */
    public void requestGiftPackBrowse(Context context, final ResultCallback callback) {
        GiftQuery query = new GiftQuery(PrefsCache.getMemberId());
        SignedStringRequest request = new SignedStringRequest(
                1,
                query.getPackageGiftUrl(),
                new GiftBrowseListener(this, callback),
                new LoadErrorListener(this, callback),
                new RetryParams(10000, 1, 1.0f));

        String xml = query.buildPackageGiftXml();
        request.setBody(xml);
        // Logs the package query body; buildPackageGiftXml is called a second time here to make
        // the log text.
        Logger.info("包裹浏览 onpack：" + query.buildPackageGiftXml());
        RequestManager.getInstance().addRequest(request);
    }

    /**
     * Package-private and final, so only classes in this package can apply a package reply. A
     * failed or empty reply keeps the previous giftCache.
     */
    final void handlePackResponse(GiftListResult resp) {
        if (resp != null) {
            if ("#SUCCESS#".equals(resp.returnFlag)) {
                setGiftCache(resp.myPackageGifts);
            }
        }
    }

    public void saveFile(Context context, String xml, String fileName) {
        // Writes the text into the app's private files directory. The directory path goes to
        // FileUtils with a trailing separator, and the file name is passed separately.
        FileUtils.writeStringToFile(xml, context.getFilesDir().getAbsolutePath() + File.separator, fileName);
    }

    public void downloadFile(Context context, String memberId) {

        // Each call starts a new thread running LoadGiftRunnable with this manager, and nothing
        // here stops two downloads from running at once.
        new Thread(new LoadGiftRunnable(this, context, memberId)).start();
    }

    /**
     * Callback for the request methods. The result is typed as Object, so receivers must cast it
     * themselves.
     */
    public interface ResultCallback {
        void onResult(Object result);
    }
}

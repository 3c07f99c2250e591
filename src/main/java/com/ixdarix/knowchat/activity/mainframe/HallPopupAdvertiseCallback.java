package com.ixdarix.knowchat.activity.mainframe;

import com.ixdarix.knowchat.entity.Advertisement;
import com.ixdarix.knowchat.network.NetworkResponseListener;
import com.ixdarix.knowchat.network.topack.homepage.HallPopupAdvertiseQueryToPack;

//弹窗广告的回复监听
class HallPopupAdvertiseCallback extends NetworkResponseListener<HallPopupAdvertiseQueryToPack>{

    final ProvideFragment owner;
    final String key;

    /**
     * key names the stored advertisement record that this response replaces, updates or deletes.
     */
    HallPopupAdvertiseCallback(ProvideFragment owner, Class responseClass, String mark, String key) {
        super(responseClass, mark);
        this.owner = owner;
        this.key = key;
    }

    @Override
    public void onSuccess(HallPopupAdvertiseQueryToPack pack) {
        // Read before any update, so the comparisons below use the previously stored record.
        Advertisement advertisement = owner.moduleConfig.getAdvertisement(key);

        if(pack.getAdvertisements() != null && pack.getAdvertisements().size() > 0){
            // Only the first advertisement in the response is used.
            Advertisement advertiseTemp = pack.getAdvertisements().get(0);
            if(advertisement != null){
                if(advertisement.frequency == null){
                    owner.moduleConfig.updateAdvertisement(advertiseTemp);
                }
                // The same adId keeps the stored record, with its local state, and saves it only
                // while isAvailable(). A new adId replaces the record and saves the new one only if it
                // is valid.
                if(advertiseTemp.adId.equals(advertisement.adId)){
                    //广告没有变化
                    if(advertisement.isAvailable()){
                        owner.saveAdvertise(key, advertisement);
                    }
                }else{
                    owner.moduleConfig.updateAdvertisement(advertiseTemp);
                    if(advertiseTemp.isAvailable()) {
                        owner.saveAdvertise(key, advertiseTemp);
                    }
                }
            }else{
                // A first-seen advertisement is inserted and saved without an isAvailable() check.
                owner.moduleConfig.insertAdvertisement(advertiseTemp);
                owner.saveAdvertise(key, advertiseTemp);
            }
        }else{
            // An empty or null list removes the stored advertisement for this key.
            owner.moduleConfig.deleteAdvertisement(key);
        }
    }
}

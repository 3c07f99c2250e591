/*
 * Keeps the locally stored splash advertisement in step with the server. A response is used only
 * when it parses and returnFlag equals "#SUCCESS#". In that case the first returned advertisement
 * updates the record stored under page "StartAdvertise", or is inserted if no record exists. An
 * empty or missing list deletes that record.
 */
package com.ixdarix.knowchat.activity.mainframe;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.Advertisement;
import com.ixdarix.knowchat.network.newpack.topack.AdvertisementListToPack;

//开屏广告

class StartAdvertiseResponseListener implements Response.Listener{

    final ProvideFragment owner;

    StartAdvertiseResponseListener(ProvideFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        // A response that is not a String fails this cast.
        String packString = (String) response;
        handleAdvertise(packString);
    }

    public void handleAdvertise(String packString) {
        AdvertisementListToPack pack = AdvertisementListToPack.parseAdvertisements(packString);
        // Any other flag, or a missing field, leaves the stored advertisement untouched.
        if(pack != null && pack.returnFlag != null && pack.returnText != null && "#SUCCESS#".equals(pack.returnFlag)){
            Advertisement advertisement = owner.advertisementStore.getAdvertisementByPage("StartAdvertise");
            if(pack.advertisements != null && pack.advertisements.size() > 0){
                // Only the first entry is used. With three returned, the second and third are
                // ignored.
                Advertisement advertiseTemp = pack.advertisements.get(0);
                if(advertisement != null){
                    owner.advertisementStore.updateAdvertisement(advertiseTemp);
                }else{
                    owner.advertisementStore.insertAdvertisement(advertiseTemp);
                }
            }else{
                owner.advertisementStore.deleteAdvertisementByPage("StartAdvertise");
            }
        }
    }
}

package com.ixdarix.knowchat.group.notice.contact;

import com.android.volley.Response;
import com.ixdarix.knowchat.group.vip.topack.VIPStateQueryToPack;

/**
 * Sets fragment.isVip from the SVIP state query reply.
 */
class VipStateResponseListener implements Response.Listener<String> {

    final ContactListFragment fragment;

    VipStateResponseListener(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        handleVipState(response);
    }

    public void handleVipState(String response) {
        VIPStateQueryToPack pack=VIPStateQueryToPack.parse(response);
        // A null pack, an empty flag or a flag not starting with "#SUCCESS#" leaves isVip
        // unchanged. Only svipState 1 sets it true.
        if(pack != null ){
            if (pack.getReturnFlag()!= null && pack.getReturnFlag().length() > 0) {
                String flag = pack.returnFlag;
                if (flag.startsWith("#SUCCESS#")) {
                    if(pack.getSvipState()==1){
                        fragment.isVip=true;
                    }else{
                        fragment.isVip=false;
                    }
                }
            }
        }
    }
}

/*
 * Volley listener that parses the memo-name browse response. Only when the flag starts with
 * #SUCCESS# does it save the returned persons as remark names through the activity's userSession;
 * any other response leaves the stored names untouched.
 */
package com.ixdarix.knowchat.activity.mainframe;

import com.android.volley.Response;
import com.ixdarix.knowchat.group.remarkname.MemoNameBrowseToPack;

class MemoNameBrowseListener implements Response.Listener<String> {
    final MainFrameActivity activity;

    MemoNameBrowseListener(MainFrameActivity mainFrameActivity) {
        this.activity = mainFrameActivity;
    }

    public void onResponse(String response) {
        handleMemoNameResponse(response);
    }

    public void handleMemoNameResponse(String result) {
        MemoNameBrowseToPack packBean = MemoNameBrowseToPack.parse(result);
        if (packBean != null && packBean.returnFlag != null && packBean.returnFlag.startsWith("#SUCCESS#")) {
            this.activity.userSession.saveRemarkNames(packBean.getPersons());
        }
    }
}

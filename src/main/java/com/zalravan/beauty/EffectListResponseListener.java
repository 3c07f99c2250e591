/*
 * Handles the effect-list response by parsing the JSON and acting on the result. Only when
 * returnFlag is "#SUCCESS#" does it store the list in the panel, put a "none" item first, choose
 * which items start marked installed, and redraw. Any other flag shows the extracted error text. A
 * null parse result does nothing. The loading spinner is hidden in every case.
 */
package com.zalravan.beauty;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.common.session.EncryptedPrefs;
import com.ixdarix.knowchat.entity.StickerItem;
import com.ixdarix.knowchat.entity.StickersRequest;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class EffectListResponseListener implements Response.Listener {

    final EffectPanel dialog;

    EffectListResponseListener(EffectPanel dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Object response) {
        parseEffectList((String) response);
    }

    public void parseEffectList(String json) {
        StickersRequest result = StickersRequest.parseStickers(json);
        if (null != result) {
            if ("#SUCCESS#".equals(result.returnFlag)) {
                dialog.effectList = result;
                dialog.effectItems = dialog.effectList.stickers;
                StickerItem noneItem = new StickerItem();
                noneItem.name = "none";
                // Inserted at index 0 so the "none" cell is always the first cell of page one;
                // effectItems is the same list object as effectList.stickers, so the insert
                // changes both.
                dialog.effectItems.add(0, noneItem);
                // When autoSelect is "Yes" in any case, the item whose name equals the saved
                // Beauty_EffectFileName is marked installed and every other item is cleared; a
                // blank saved name, or any other autoSelect, marks "none" instead.
                if (null != dialog.autoSelect && "Yes".equalsIgnoreCase(dialog.autoSelect)) {
                    String selectedEffectName = EncryptedPrefs.getString("Beauty_EffectFileName");
                    if (StringUtils.isBlank(selectedEffectName)) {
                        noneItem.installed = true;
                    } else {
                        for (int i = 0; i < dialog.effectItems.size(); i++) {
                            if (selectedEffectName.equals(dialog.effectItems.get(i).name)) {
                                dialog.effectItems.get(i).installed = true;
                            } else {
                                dialog.effectItems.get(i).installed = false;
                            }
                        }
                    }
                } else {
                    noneItem.installed = true;
                }
                dialog.renderPages(dialog.currentPage);
            } else {
                ToastUtils.showToastText(dialog.context, StringUtils.extractErrorMessage(result.returnText));
            }
        }
        dialog.loadingBar.setVisibility(View.GONE);
    }
}

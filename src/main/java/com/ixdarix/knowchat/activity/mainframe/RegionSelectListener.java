/*
 * Applies a province/city choice to the provide fragment's region tab. A null pair is ignored. A
 * pair key of "0" takes the code and label from the item's title and subtitle. Any other key uses
 * the pair's own key and value. The label is shown on tab text view 3, the code is stored as its
 * tag, and the third fragment reloads with the updated parameters.
 */
package com.ixdarix.knowchat.activity.mainframe;

import com.ixdarix.knowchat.entity.ItemGroup;
import com.ixdarix.knowchat.entity.KeyValuePair;
import com.ixdarix.knowchat.view.ProvinceCityBottomDialog;

class RegionSelectListener implements ProvinceCityBottomDialog.OnSelectListener{

    final ProvideFragment owner;

    RegionSelectListener(ProvideFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSelected(int province, int city, ItemGroup item, KeyValuePair pair) {
        if(pair != null){
            if ("0".equals(pair.getKey())){
                owner.pendingTip = item.getTitle();
                owner.shortNickname = item.getSubtitle();
            }else{
                owner.pendingTip = pair.getKey();
                owner.shortNickname = pair.getValue();
            }
            // 名称超过3个字时截断显示
            owner.tabTextViews.get(3).setText(owner.shortNickname.length() > 3 ? owner.shortNickname.substring(0, 3) + "..." : owner.shortNickname);
            // The tag keeps the full code, while the text may be truncated.
            owner.tabTextViews.get(3).setTag(owner.pendingTip);
            // The region code goes into the shared third-tab params before applyFilters, so the
            // reload uses the new region.
            owner.thirdTabParams.put("REGION_CODE", owner.pendingTip);
            owner.thirdFragment.applyFilters(owner.thirdTabParams);
        }
    }
}

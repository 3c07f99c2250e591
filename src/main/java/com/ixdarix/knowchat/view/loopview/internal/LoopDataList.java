package com.ixdarix.knowchat.view.loopview.internal;

import java.util.List;

/**
 * Wraps a list of LoopItem entries. Two lists are equal only when they hold equal items in the
 * same order.
 */
public class LoopDataList {

    public List<LoopItem> items;

    /**
     * This is an inner (non-static) class, so every LoopItem must be created through an enclosing
     * LoopDataList instance.
     */
    public class LoopItem {
        public String  label = "";
        public String  value = "";
        public String  extra = "";


        public LoopItem() {
        }

        public LoopItem(String label, String value, String extra) {
            this.label = label;
            this.value = value;
            this.extra = extra;
        }

        @Override
        public boolean equals(Object obj) {

            if (obj == this) {
                return true;
            }

            if (obj instanceof LoopItem) {
                LoopItem item = (LoopItem) obj;

                if(item.label == null){
                    return this.label == null;
                }else if(item.value == null){
                    return this.value == null;
                }else if(item.extra == null){
                    return this.extra == null;
                } else if (!item.label.equals(this.label) || !item.value.equals(this.value) || !item.extra.equals(this.extra)) {
                    return false;
                }
                return true;
            }
            return false;
        }
    }


    @Override
    public boolean equals(Object obj) {

        if (obj == this) {
            return true;
        }

        if (obj instanceof LoopDataList) {
            LoopDataList list = (LoopDataList) obj;


            // A null or differently sized list on the other side is never equal. Items are then
            // compared pairwise by index.
            if(list.items == null || list.items.size() != this.items.size()){
                return false;
            } else {
                for (int i=0; i<this.items.size(); i++) {
                    if(!this.items.get(i).equals(list.items.get(i))) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }
}

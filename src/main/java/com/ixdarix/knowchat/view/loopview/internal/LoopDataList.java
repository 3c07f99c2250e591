/*
 * Holds a list of items that each carry three strings, and gives both the list and its items value
 * equality, so two lists can be compared by content. List equality checks both lists for null and
 * equal size, then calls LoopItem.equals on each pair of items at the same index.
 */
package com.ixdarix.knowchat.view.loopview.internal;

import java.util.List;

public class LoopDataList {

    public List<LoopItem> items;

    /**
     * Because this is an inner (non-static) class, each item can only be created through an
     * enclosing LoopDataList instance.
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

                // All three fields must match for the items to be equal, and each pair is compared
                // through same, so null fields are handled.
                if (!same(item.label, this.label) || !same(item.value, this.value) || !same(item.extra, this.extra)) {
                    return false;
                }
                return true;
            }
            return false;
        }

        private boolean same(String a, String b) {
            // Two nulls count as equal, but a null and a non-null never do; for example,
            // same(null, "a") and same("a", null) are both false.
            return a == null ? b == null : a.equals(b);
        }
    }


    @Override
    public boolean equals(Object obj) {

        if (obj == this) {
            return true;
        }

        if (obj instanceof LoopDataList) {
            LoopDataList list = (LoopDataList) obj;


            // A null or differently sized list on either side is never equal. Items are then
            // compared pairwise by index.
            if(list.items == null || this.items == null || list.items.size() != this.items.size()){
                return false;
            } else {
                for (int i=0; i<this.items.size(); i++) {
                    // This calls equals on this list's item, so the item at index i on this side
                    // must not be null.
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

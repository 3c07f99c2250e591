// Stand-in for discrete-scrollview (com.yarolegovich.discretescrollview, not served; part of it is in the tree):
// Pivot under its renamed name, as the in-tree ScaleTransformer uses it: do__5(view) is setOn,
// do__6() getAxis, and the enums if__3 and for__2 are X and Y, whose do__5() is create().
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public class if__2 extends Pivot {
    if__2(int axis) {
        super(axis);
    }

    public void do__5(View view) {
        setOn(view);
    }

    public int do__6() {
        return getAxis();
    }

    public enum if__3 {
        CENTER;

        public if__2 do__5() {
            return new if__2(AXIS_X);
        }
    }

    public enum for__2 {
        CENTER;

        public if__2 do__5() {
            return new if__2(AXIS_Y);
        }
    }
}

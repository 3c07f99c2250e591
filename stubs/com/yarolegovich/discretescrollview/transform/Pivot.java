// Stand-in for discrete-scrollview (com.yarolegovich.discretescrollview, not served; part of it is in the tree):
// the point, on one axis, that a transformer scales a row around.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public class Pivot {
    static final int AXIS_X = 0;
    static final int AXIS_Y = 1;

    private final int axis;

    Pivot(int axis) {
        this.axis = axis;
    }

    /** Puts the pivot at the middle of the view on this axis. */
    public void setOn(View view) {
        if (axis == AXIS_X) {
            view.setPivotX(view.getWidth() * 0.5f);
        } else {
            view.setPivotY(view.getHeight() * 0.5f);
        }
    }

    public int getAxis() {
        return axis;
    }

    public enum X {
        CENTER;

        public Pivot create() {
            return new Pivot(AXIS_X);
        }
    }

    public enum Y {
        CENTER;

        public Pivot create() {
            return new Pivot(AXIS_Y);
        }
    }
}

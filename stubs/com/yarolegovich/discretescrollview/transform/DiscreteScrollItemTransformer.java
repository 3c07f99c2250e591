// Stand-in for discrete-scrollview (com.yarolegovich.discretescrollview, not served; part of it is in the tree):
// changes a row's looks by its distance from the centre (-1 one item left, 0 centred, 1 one item right).
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {
    void transformItem(View item, float position);
}

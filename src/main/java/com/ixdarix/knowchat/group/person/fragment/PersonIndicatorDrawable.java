/*
 * Color drawable that reports a fixed intrinsic width of 20 dp in pixels for the fragment's
 * activity, for example 60 px at density 3.0.
 */
package com.ixdarix.knowchat.group.person.fragment;

import android.graphics.drawable.ColorDrawable;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

class PersonIndicatorDrawable extends ColorDrawable {
    final PersonInfoFragment fragment;

    PersonIndicatorDrawable(PersonInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getIntrinsicWidth() {
        int commonNavigatorLeftPadding = UIUtil.dip2px(fragment.getActivity(), 20.0);
        return commonNavigatorLeftPadding;
    }
}

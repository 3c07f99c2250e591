/*
 * Plain provide fragment whose only addition is a factory that stores the provide type under the
 * ProvideType key, leaving all behaviour to BaseProvideFragment.
 */
package com.ixdarix.knowchat.activity.provide;

import android.os.Bundle;

public class ProvideFragment extends BaseProvideFragment {

    public static ProvideFragment newInstance(int provideType) {
        ProvideFragment fragment = new ProvideFragment();
        Bundle args = new Bundle();
        args.putSerializable("ProvideType", provideType);
        fragment.setArguments(args);
        return fragment;
    }


}

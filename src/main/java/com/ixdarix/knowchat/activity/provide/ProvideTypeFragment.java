/*
 * Creates a BaseProvideFragment whose provider type travels in the arguments Bundle under the key
 * "ProvideType".
 */
package com.ixdarix.knowchat.activity.provide;

import android.os.Bundle;

/**
 * 按提供者类型创建的提供者列表 Fragment
 */

public class ProvideTypeFragment extends BaseProvideFragment {

    public static ProvideTypeFragment newInstance(int provideType) {
        ProvideTypeFragment f = new ProvideTypeFragment();
        Bundle args = new Bundle();
        args.putSerializable("ProvideType", provideType);
        f.setArguments(args);
        return f;
    }

}

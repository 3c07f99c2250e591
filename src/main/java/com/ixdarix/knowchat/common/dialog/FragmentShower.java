/*
 * Dialog action that shows a DialogFragment through the FragmentManager given at construction.
 */
package com.ixdarix.knowchat.common.dialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public abstract class FragmentShower implements DialogAction {

    private DialogFragment fragment;
    private FragmentManager fragmentManager;

    public FragmentShower(DialogFragment fragment, FragmentManager fragmentManager) {
        this.fragment = fragment;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void execute() {
        // The fragment's simple class name serves as the transaction tag, so every instance of one
        // fragment class shares a tag and can be found by it.
        fragment.show(fragmentManager, fragment.getClass().getSimpleName());
    }
}

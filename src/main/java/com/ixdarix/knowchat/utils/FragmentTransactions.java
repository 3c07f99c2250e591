/*
 * Swaps the fragment shown in a container view; both methods replace it and differ only in how
 * they commit.
 */
package com.ixdarix.knowchat.utils;

import androidx.fragment.app.Fragment;

public class FragmentTransactions {

	public static void showFragment(androidx.fragment.app.FragmentManager fm, Fragment fragment, int containerViewId) {
		fm.beginTransaction()
				.replace(containerViewId, fragment)
				.commitAllowingStateLoss();
	}

	public static void hideFragment(androidx.fragment.app.FragmentManager fm, Fragment fragment, int containerViewId) {
		// Plain commit throws IllegalStateException if the host has already saved its state,
		// whereas commitAllowingStateLoss above does not throw.
		fm.beginTransaction()
				.replace(containerViewId, fragment)
				.commit();
	}

}

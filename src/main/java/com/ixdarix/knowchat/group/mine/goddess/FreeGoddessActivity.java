/*
 * Thin host activity for the free goddess list. start launches it from any context, and cleanup
 * hands KcStatusBarActivity a new FreeGoddessFragment to show.
 */
package com.ixdarix.knowchat.group.mine.goddess;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.ixdarix.knowchat.base.KcStatusBarActivity;


public class FreeGoddessActivity extends KcStatusBarActivity {


    public static void start(Context context) {
        Intent intent = new Intent(context, FreeGoddessActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected Fragment cleanup() {
        // Each call returns a fresh fragment with empty arguments.
        return FreeGoddessFragment.newInstance();
    }
}

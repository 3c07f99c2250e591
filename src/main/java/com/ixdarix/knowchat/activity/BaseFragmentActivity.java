package com.ixdarix.knowchat.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.ixdarix.knowchat.utils.GlideHelper;
import com.ixdarix.knowchat.utils.GlideRequestManager;

/**
 * Base of the app's fragment-hosting screens: an image request manager tied to this activity, and
 * a destroyed check that callbacks use before touching views.
 */
public class BaseFragmentActivity extends AppCompatActivity {

    public GlideRequestManager mGlideManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGlideManager = GlideHelper.withContext(this);
    }

    /** True once the activity is destroyed; before API 17, once it is finishing. */
    public boolean isDestroyedCompatible() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return isDestroyed();
        }
        return isFinishing();
    }

    @SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
    protected <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }
}

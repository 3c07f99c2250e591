package com.igexin.sdk;

import android.app.Activity;
import android.os.Bundle;

/** Shows a page that a push action opened; the page is looked up by the "activityid" extra. */
public class PushActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getLongExtra("activityid", -1L) == -1L) {
            finish();
        }
    }
}

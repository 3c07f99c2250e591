package com.ixdarix.knowchat.activity;

import android.view.View;

/**
 * Base of the app's plain screens. Each screen handles its own clicks: views get
 * setOnClickListener(this) and the screen's onClick tells them apart.
 */
public abstract class BaseActivity extends BaseFragmentActivity implements View.OnClickListener {
}

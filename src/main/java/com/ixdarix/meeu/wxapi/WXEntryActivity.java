/*
 * Adds nothing to WXCallbackActivity and inherits all of its WeChat callback handling.
 */
package com.ixdarix.meeu.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {}

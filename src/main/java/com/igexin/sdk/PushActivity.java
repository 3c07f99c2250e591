package com.igexin.sdk;

public class PushActivity {
}

package com.igexin.sdk;

public class GTIntentService {
}

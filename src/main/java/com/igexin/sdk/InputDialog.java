package com.igexin.sdk;

public class InputDialog {
}

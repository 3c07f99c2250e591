package com.igexin.push.response;

public abstract class TextCallbackHost {
}

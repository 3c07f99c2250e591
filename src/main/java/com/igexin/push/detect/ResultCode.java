/*
 * Detection outcomes; DetectManager handles FAILED and EXCEPTION alike.
 */
package com.igexin.push.detect;

public enum ResultCode {

    SUCCESS, FAILED, EXCEPTION
}

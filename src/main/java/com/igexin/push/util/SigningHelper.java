package com.igexin.push.util;

public class SigningHelper {
}

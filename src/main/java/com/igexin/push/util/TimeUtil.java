package com.igexin.push.util;

public class TimeUtil {
}

package com.igexin.push.config;

public class ProtocolUtil {
}

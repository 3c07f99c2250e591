package com.igexin.push.net;

public class NetManager {
}

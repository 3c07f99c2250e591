package com.igexin.push.net;

public class NetworkManager {
}

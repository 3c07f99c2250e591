package com.igexin.push.core.storage;

public class ConnectionManager {
}

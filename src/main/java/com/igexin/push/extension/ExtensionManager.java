package com.igexin.push.extension;

public class ExtensionManager {
}

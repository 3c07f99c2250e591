package com.igexin.push.response;

public class UploadRunnable {
}

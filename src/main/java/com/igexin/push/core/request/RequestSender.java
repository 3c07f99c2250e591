package com.igexin.push.core.request;

public class RequestSender {
}

package com.igexin.push.core;

public class MessageCodes {
}

package com.igexin.push.protocol;

public abstract class BasePacket {
}

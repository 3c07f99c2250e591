/*
 * Push packet subtype that adds no fields or behavior of its own.
 */
package com.igexin.push.protocol;

public class ControlPacket extends PushPacket {
}

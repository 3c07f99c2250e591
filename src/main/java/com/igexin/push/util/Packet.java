/*
 * Abstract base holding a public byte array and an int length.
 */
package com.igexin.push.util;

abstract class Packet {

	public byte[] data;
	public int length;
}

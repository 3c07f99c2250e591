/*
 * Declares no members, so it serves only as a type to mark with.
 */
package com.ixdarix.knowchat.network;

public interface NetworkTag {
}

/*
 * Common supertype that marks beans as NetworkTag and Serializable and adds no members.
 */
package com.ixdarix.knowchat.bean;

import com.ixdarix.knowchat.network.NetworkTag;

import java.io.Serializable;

public class BaseBean implements NetworkTag, Serializable {
}

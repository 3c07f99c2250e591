/*
 * Empty class with no state or behaviour, so instances can differ only by identity.
 */
package com.ixdarix.knowchat.event;

public class ReservedPlaceholder {
}

/*
 * Declares an empty package-private class with no members.
 */
package com.ixdarix.knowchat.common.manager;

class PlaceholderHolder {
}

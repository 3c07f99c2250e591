/*
 * Empty package-private class with no fields or methods.
 */
package com.ixdarix.knowchat.view;

class PlaceholderHolder {
}

/*
 * An empty package-private class with no fields or methods.
 */
package com.ixdarix.knowchat.view;

class Placeholder {
}

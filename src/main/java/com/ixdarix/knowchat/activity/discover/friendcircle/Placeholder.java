/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.ixdarix.knowchat.activity.discover.friendcircle;

class Placeholder {
}

/*
 * Declares a package-private class with no members and no behavior.
 */
package com.ixdarix.knowchat.network2;

class EmptyPlaceholder {
}

/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.yarolegovich.discretescrollview;

class PlaceholderLayout {
}

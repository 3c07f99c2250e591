/*
 * Empty package-private class with no members or behavior.
 */
package com.dorvotia.analytics.lifecycle;

class PlaceholderStub {
}

/*
 * Empty package-private class with no members or behavior.
 */
package com.igexin.sdk;

class SdkMarker {}

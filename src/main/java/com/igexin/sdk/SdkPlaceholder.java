/*
 * Package-private class declared with no fields or methods.
 */
package com.igexin.sdk;

class SdkPlaceholder {}

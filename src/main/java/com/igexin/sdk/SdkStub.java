/*
 * Empty package-private class; it defines nothing beyond its name.
 */
package com.igexin.sdk;

class SdkStub {}

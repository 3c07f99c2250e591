/*
 * An empty package-private class with no fields or methods.
 */
package com.igexin.push.net;

class Marker {

}

// Stand-in for an internal of the in-tree RxBinding copy (com.example.binding, not served): the one
// value emitted for an event that carries no data.
package com.example.binding.internal;

public enum Unit {
    INSTANCE
}

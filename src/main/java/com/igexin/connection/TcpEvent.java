/*
 * Connection events posted as Message.what ordinals; copyValues() returns a fresh copy of the
 * constants array.
 */
package com.igexin.connection;

public enum TcpEvent {

    TCP_IO_EXCEPTION,
    TCP_DISCONNECT_SUCCESS,
    TCP_CONNECT_SUCCESS,
    TCP_START_CONNECT,
    TCP_CREATE_SUCCESS,
    INTERRUPT_SUCCESS,
    TCP_DISCONNECT;

    public static TcpEvent[] copyValues() {
        return values().clone();
    }
}

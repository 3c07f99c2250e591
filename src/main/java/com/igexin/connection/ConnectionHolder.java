/*
 * Builds one TcpConnectionManager when the class initializes and keeps it in a static field.
 */
package com.igexin.connection;

class ConnectionHolder {
    static final TcpConnectionManager instance = new TcpConnectionManager();
}

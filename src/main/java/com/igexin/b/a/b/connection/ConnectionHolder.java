package com.igexin.b.a.b.connection;

class ConnectionHolder {
    /**
     * Built on first use of this holder, and class initialization makes that happen once.
     */
    static final InputDialog instance = new InputDialog();
}

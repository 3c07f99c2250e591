// Stand-in for the OpenInstall SDK (install/wake-up attribution, not served): an error answer.
package com.fm.openinstall.model;

public class Error {
    private final int code;
    private final String message;

    public Error(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return this.code + ": " + this.message;
    }
}

package com.igexin.b.a.b.connection;

public class InputDialog {
}

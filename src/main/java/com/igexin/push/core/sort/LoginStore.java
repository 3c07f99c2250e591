package com.igexin.push.core.sort;

public class LoginStore {
}

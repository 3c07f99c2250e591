package com.chuanglan.shanyan_sdk.login;

public class CuccAuthListener {
}

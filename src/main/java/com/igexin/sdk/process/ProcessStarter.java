package com.igexin.sdk.process;

public class ProcessStarter {
}

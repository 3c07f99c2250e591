/*
 * Holds two public strings, first and second; both start null.
 */
package com.ixdarix.knowchat.entity;

/**
 * 键值对
 */
public class ChargeGrade {
    public String first;

    public String second;
}

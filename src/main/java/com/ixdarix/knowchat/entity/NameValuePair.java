/*
 * Holds one name and its value, both starting as empty strings.
 */
package com.ixdarix.knowchat.entity;

/**
 * 名称与值对应的实体类
 *
 */
public class NameValuePair {

    public String name = "";

    public String value = "";
}

/*
 * Adds no state or behaviour to BaseData beyond a public constructor.
 */
package com.igexin.sdk.message;

public class MessageBase extends BaseData {
    public MessageBase() {
    }

}

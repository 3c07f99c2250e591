package com.ixdarix.knowchat.entity;

import java.io.Serializable;

/**
 * One received gift: the member who sent it.
 */
public class ReceivedGiftItem implements Serializable {

    public String memberId = "";

}

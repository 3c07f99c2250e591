package com.ixdarix.knowchat.bean;

import java.io.Serializable;

/**
 * A greeting word.
 */
public class MeetWordBean implements Serializable {



}

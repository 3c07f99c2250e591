package com.ixdarix.knowchat.bean;

import java.io.Serializable;

/**
 * One score a caller can give after a call.
 */
public class CallEvaluateScore implements Serializable {

    private String score = "";

    public String getScore() {
        return score;
    }
}

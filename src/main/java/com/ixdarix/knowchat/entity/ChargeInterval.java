/*
 * Holds one chargeKnowCoin value as a string, which toString prints.
 */
package com.ixdarix.knowchat.entity;

public class ChargeInterval {

    public String chargeKnowCoin;

    @Override
    public String toString() {
        return "ChargeInterval [chargeKnowCoin=" + chargeKnowCoin + "]";
    }
}

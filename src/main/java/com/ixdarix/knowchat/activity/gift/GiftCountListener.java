/*
 * Receives the count confirmed in the amount dialog, writes it into the gift chosen when the
 * dialog was created, and hands that gift to the parent GiftShopNoticeFragment to send.
 */
package com.ixdarix.knowchat.activity.gift;

import com.ixdarix.knowchat.entity.Gift;

/**
 * 监听礼物数量输入并发送礼物
 */
class GiftCountListener implements RedPacketInputDialog.AmountInputListener {

    final GiftShopFragment fragment;
    final Gift gift;

    /**
     * @param giftPackageFragment 礼物面板；
     * @param gift 需要赠送的礼物；
     */
    GiftCountListener(GiftShopFragment giftPackageFragment, Gift gift) {
        this.fragment = giftPackageFragment;
        this.gift = gift;
    }

    @Override
    public void onAmountConfirmed(int giftCount) {
        // With no parent fragment the confirmed count is dropped and nothing is sent; the cast
        // assumes that the parent is always a GiftShopNoticeFragment.
        if (fragment.getParentFragment() != null) {
            // The count is stored as text on the same Gift instance passed in, not on a copy: a
            // confirmed 25 becomes giftSum "25".
            gift.giftSum = "" + giftCount;
            ((GiftShopNoticeFragment)fragment.getParentFragment()).sendGift(gift);
        }
    }
}

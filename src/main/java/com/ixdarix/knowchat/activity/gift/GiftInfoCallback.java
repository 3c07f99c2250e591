package com.ixdarix.knowchat.activity.gift;

/**
 * 礼物商店数据加载结果：失败时列表为 null，刷新页面
 */
class GiftInfoCallback implements GiftConfigManager.ResultCallback {

    final GiftShopFragment fragment;

    GiftInfoCallback(GiftShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object result) {
        fragment.gifts = result == null ? null : GiftConfigManager.getInstance().getGiftList();
        fragment.refreshPages();
    }
}

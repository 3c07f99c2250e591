package com.ixdarix.knowchat.activity.gift;

/**
 * 礼物包数据加载结果：失败时列表为 null，刷新页面
 */
class GiftPackCallback implements GiftConfigManager.ResultCallback {

    final GiftShopFragment fragment;

    GiftPackCallback(GiftShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object result) {
        fragment.gifts = result == null ? null : GiftConfigManager.getInstance().getGiftCache();
        fragment.refreshPages();
    }
}

/*
 * Sends a member's coupon-mode switch value to the CouponSwitchOperate port: the constructor takes
 * both values, getXml turns them into JSON with the shared Gson, and the URL method adds a random
 * Unid.
 */
package com.ixdarix.knowchat.network.onpack;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.config.ServerConfig;

import java.util.UUID;

public class CouponSwitchOperateOnPack  extends BasicOnPack {


        /** 用户ID*/
        private String memberID = "";
        /** 用户优惠券模式开关*/
        private String couponSwitch = "";

        /**
         * couponSwitch is a string passed through unchanged; nothing here limits which values are
         * allowed.
         */
        public CouponSwitchOperateOnPack(String memberID,String couponSwitch) {
            this.memberID = memberID;
            this.couponSwitch = couponSwitch;
        }

        public String getCouponSwitchOperateUrl() {
            String unind = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
            return ServerConfig.baseUrl + ServerConfig.pathPrefix + "PortCall?Unid=" + unind + "&Port=CouponSwitchOperate";
        }

        @Override
        public String getXml() {
            return ManagerHolder.getInstance().getGson().toJson(this);
        }

        @Override
        public String getRequestCode() {
            return "16_203";
        }
}

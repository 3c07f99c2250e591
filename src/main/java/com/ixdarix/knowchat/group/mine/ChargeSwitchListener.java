/*
 * Turns each change of the message charge switch into a modifySwitch call on MineFragment, with
 * item code 3 and Charge or Free.
 */
package com.ixdarix.knowchat.group.mine;

import com.ixdarix.knowchat.view.SwitchButton;

/**
 * 消息收费开关监听
 */
class ChargeSwitchListener implements SwitchButton.OnCheckedChangeListener{
    final MineFragment owner;

    ChargeSwitchListener(MineFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // A set messageFlag makes this one change skip the request, and clearing it lets the next
        // toggle through.
        if (owner.messageFlag){
            owner.messageFlag = false;
            return;
        }
        if (isChecked) {
            // 1.开启
            owner.modifySwitch(3, "Charge");//消息收费
        } else {
            // 1.关闭
            owner.modifySwitch(3, "Free");//消息免费
        }
    }
}

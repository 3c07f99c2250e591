/*
 * Turns each change of the video answer switch into a modifySwitch call on MineFragment, with item
 * code 2 and Allow or Forbid.
 */
package com.ixdarix.knowchat.group.mine;

import com.ixdarix.knowchat.view.SwitchButton;

/**
 * 视频通话接通开关监听
 */
class AllowSwitchListener implements SwitchButton.OnCheckedChangeListener {
    final MineFragment owner;

    AllowSwitchListener(MineFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // A set videoFlag makes this one change skip the request, and clearing it lets the next
        // toggle through.
        if (owner.videoFlag){
            owner.videoFlag = false;
            return;
        }
        if (isChecked) {
            // 1.开启
            owner.modifySwitch(2, "Allow");
        } else {
            // 1.关闭
            owner.modifySwitch(2, "Forbid");//不接通视频
        }
    }
}

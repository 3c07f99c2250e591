/*
 * Computes a vertical marker for the fragment: for example, bottom 400 and height 100 give 450.
 * The values are only meaningful after the layout has been measured.
 */
package com.ixdarix.knowchat.activity.acquire;

/**
 * 计算布局的位置标记任务
 */
class CenterPositionUpdater implements Runnable {

	final ConsumeFragment owner;

	CenterPositionUpdater(ConsumeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.bottomBtnFlag = (int) (owner.honourFemaleLayout.getBottom() + owner.honourFemaleLayout.getHeight() / 2F);
	}
}

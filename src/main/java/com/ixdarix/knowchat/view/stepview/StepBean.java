/*
 * Holds one step's label and state, plus the circle-center y that the indicator writes and the
 * label layout reads.
 */
package com.ixdarix.knowchat.view.stepview;

/**
 * 这里可以根据需求扩展存放每一步骤的其他信息
 *
 */
public class StepBean {

    public static final int STATE_NORMAL = -1;
    public static final int STATE_FINISHED = 1;
    public static final int STATE_FAILED = 2;

    /**
     * 步骤标识
     */
    public String label;

    /**
     * 步骤在Y轴方向上的坐标
     */
    public float positionY;

    /**
     * 步骤状态
     */
    public int state;

    public StepBean(String label, int state) {
        this.label = label;
        this.state = state;
    }
}

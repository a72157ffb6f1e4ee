package com.lorrorex.zhiyuan.view.widget;

/**
 * CollegeLineBarView动画排列状态
 */
enum BarAnimationState {
    /**
     * 队列的开始 (0)
     */
    STATE_START(0),
    /**
     * 开始绘制比例进度条区域 (1)
     */
    STATE_DARWING_PROGRESS(1),
    /**
     * 绘制刻度 (2)
     */
    STATE_DRAWING_KEDU(2),
    /**
     * 绘制分数小球 (3)
     */
    STATE_DRAWING_SCORE_CIRCLE(3),
    /**
     * 绘制分数 (4)
     */
    STATE_DRAWING_SCORE(4),
    /**
     * 队列的结束 (5)
     */
    STATE_END(5);

    /**
     * step follows declaration order 0..5, the same as ordinal(). BarAnimationTask switches on the
     * constants, not on step.
     */
    private int step;

    /**
     * 私有构造
     *
     * @param step 步进序号
     */
    private BarAnimationState(int step) {
        this.step = step;
    }

    /**
     * 获得步进序号
     *
     * @return 步进序号
     */
    public int getStep() {
        return step;
    }
}

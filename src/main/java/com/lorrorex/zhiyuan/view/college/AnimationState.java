/*
 * Marks whether the suggest view's progress animation is running or finished.
 */
package com.lorrorex.zhiyuan.view.college;

enum AnimationState {
    ANIMATION_START,

    ANIMATION_END,
}

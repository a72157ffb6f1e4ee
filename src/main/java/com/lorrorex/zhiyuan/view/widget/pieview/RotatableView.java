/*
 * A pie item view that is turned by a number of degrees given by the pie.
 */
package com.lorrorex.zhiyuan.view.widget.pieview;

/**
 * A pie item view that can turn against the pie's rotation to stay upright.
 */
public interface RotatableView {

    void setDegrees(int degrees);
}

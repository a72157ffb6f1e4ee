/*
 * Holds the state of one pie slice: an optional view, an id, two colors, a value, label text, and
 * the geometry that PieViewLayout computes and passes in through updateGeometry. Pressed and
 * selected are tracked separately. While either is set, the color, outer radius and path getters
 * return the highlight color and the pressed radius and path instead of the normal ones. Setting
 * either flag is also forwarded to the view when there is one. During the opening animation,
 * setSweep and setSweepAndPath overwrite the sweep and the normal path while leaving the pressed
 * path unchanged.
 */
package com.lorrorex.zhiyuan.view.widget.pieview;

import android.graphics.Path;
import android.graphics.PointF;
import android.view.View;

public class PieItem {

	private PointF anchorPoint = null;
	private int itemId;
	private View view;
	private int startAngle;
	private int sweep;
	private int innerRadius;
	private int outerRadius;
	private int pressedOuterRadius;
	private Path path;
	private Path pressedPath;
	/** 默认普通颜色 */
	private int normalColor;
	/** 高亮颜色 */
	private int highlightColor;
	private int value;
	private String text;
	private boolean selected;
	private boolean pressed;

	/**
	 * view may be null, as it is for text-only items, so the state setters below check for null
	 * before forwarding.
	 */
	public PieItem(View view, int itemId) {
		this.view = view;
		this.itemId = itemId;
	}

	public int getItemId() {
		return itemId;
	}

	/**
	 * Set the spoke's normal color
	 */
	public void setNormalColor(int color) {
		this.normalColor = color;
	}

	/**
	 * Update item's geometric parameters
	 */
	public void updateGeometry(int startAngle, int sweep, int innerRadius,
			int outerRadius, Path path, int pressedOuterRadius, Path pressedPath) {
		this.startAngle = startAngle;
		this.sweep = sweep;
		this.innerRadius = innerRadius;
		this.outerRadius = outerRadius;
		this.path = path;
		this.pressedPath = pressedPath;
		this.pressedOuterRadius = pressedOuterRadius;
	}
	/**
	 * Only the normal path changes, so a pressed or selected slice keeps drawing its pressedPath
	 * while the animation resizes it.
	 */
	public void setSweepAndPath(int sweep,Path path){
		this.sweep = sweep;
		this.path = path;
	}

	public void setAnchorPoint(PointF point) {
		this.anchorPoint = point;
	}

	/**
	 * 设置文本标签
	 */
	public void setText(String text) {
		this.text = text;
	}

	/**
	 * @param pressed
	 *            the pressed to set
	 */
	public void setPressed(boolean pressed) {
		this.pressed = pressed;
		if (view != null) {
			view.setPressed(pressed);
		}
	}

	/**
	 * 设置统计数量
	 */
	public void setValue(int value) {
		this.value = value;
	}

	/**
	 * @param selected
	 *            the selected to set
	 */
	public void setSelected(boolean selected) {
		this.selected = selected;
		if (view != null) {
			view.setSelected(this.selected);
		}

	}

	/**
	 * @return the pressed
	 */
	public boolean isPressed() {
		return pressed;
	}

	/**
	 * Set the spoke's highlight color
	 */
	public void setHighlightColor(int color) {
		this.highlightColor = color;
	}

	/**
	 * Whether the pie slice is selected
	 */
	public boolean isSelected() {
		return selected;
	}

	public String getText() {
		return text;
	}

	/**
	 * @param sweep
	 *            the sweep to set
	 */
	public void setSweep(int sweep) {
		this.sweep = sweep;
	}

	/**
	 * 获取统计数量
	 */
	public int getValue() {
		return value;
	}

	public int getNormalColor() {
		return normalColor;
	}

	public int getCurrentColor() {
		return (isPressed() || isSelected()) ? highlightColor : normalColor;
	}

	public PointF getAnchorPoint() {
		return anchorPoint;
	}

	public int getStartAngle() {
		return startAngle;
	}

	public int getSweep() {
		return sweep;
	}

	public int getInnerRadius() {
		return innerRadius;
	}

	public int getOuterRadius() {
		// Hit testing calls this, so a pressed or selected slice is tested against
		// pressedOuterRadius instead of outerRadius.
		return (isPressed() || isSelected()) ? this.pressedOuterRadius : this.outerRadius;
	}

	public View getView() {
		return view;
	}

	public Path getPath() {
		return (isPressed() || isSelected()) ? pressedPath : path;
	}
}

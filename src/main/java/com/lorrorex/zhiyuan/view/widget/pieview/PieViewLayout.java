/*
 * Draws values as slices of a 270-degree ring, each with an optional child view and an optional
 * leader-line label, and turns taps into item selection. Items come in through addItem.
 * layoutItems splits the 270 degrees by each item's share of the total value and gives each
 * PieItem its angles, radii and paths; onDraw reruns it whenever layoutValid is false. refresh can
 * start a reveal animation, during which PieUpdateListener grows the slices and onDraw masks the
 * arc not yet reached. Touch handling hit-tests by radius and angle against the same geometry and
 * reports the item through OnItemSelectListener.
 */
package com.lorrorex.zhiyuan.view.widget.pieview;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.StyleableAttrs;
import com.lorrorex.zhiyuan.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class PieViewLayout extends FrameLayout {

	Context context;
	/** 圆心 */
	Point center;
	/** 画扇形的内半径 */
	int innerRadius;
	/** 圆环宽度 */
	int ringWidth;
	/** 扇形的起始角度 */
	private int startAngle;
	/** 按下时候扇形外半径相对内半径的宽度 */
	private int selectedRadius;
	/** 扇形的角度范围 */
	public static final int SWEEP_ANGLE = 270;
	/** 百分比数字区域的文字大小 */
	private int textSize;
	/** 百分比数字区域的文字颜色 */
	private int textColor;
	/** 扇形线条的颜色 */
	private int lineColor;
	/** 标签线条末端方块的边长 */
	private int labelLineWidth;
	/** 按钮中文本标签与线条之间的间隔 */
	private int labelTagInterval;
	/** 文本标签与横线之间的间隔 */
	private int labelTextBottomInterval;
	private int rotationDegrees;
	List<PieItem> items;
	private Paint fillPaint;
	private Paint pressedPaint;
	private Paint linePaint;
	private Paint textPaint;
	private boolean drawLabels = true;
	private int touchDownX;
	private int touchDownY;
	private Context appContext;
	int itemSize;
	private OnItemSelectListener onItemClickListener = null;
	private PieItem selectedItem = null;
	// 记录mask颜色
	private int maskColor;
	/**
	 * Cleared when items are added or the animation stops. onDraw rebuilds the geometry while this
	 * is false and there is at least one item.
	 */
	boolean layoutValid = false;
	// 手指是否移动过
	private boolean touchMoved = false;
	AnimationState animationState = AnimationState.ANIMATION_END;
	/**
	 * PieUpdateListener writes the current animated angle here on every frame, and onDraw masks
	 * the arc from this angle to startAngle + SWEEP_ANGLE.
	 */
	int animationStartAngle;

	public PieViewLayout(Context context) {
		super(context);
		init(context);
	}

	/*
	 * Constructors and initializer code so that the pie menu can be constructed
	 * through code or XML.
	 */

	public PieViewLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
		init(context);
	}

	public PieViewLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs);
		init(context);
	}

	/**
	 * The cast truncates toward zero, so -0.5 rad (about -28.6 degrees) gives -28; findItemAt then
	 * folds negative results into 0..359.
	 */
	private int radiansToDegrees(double rads) {
		DebugLog.log("arc to angle", "arc = " + rads);
		int tmp = (int) ((180 * rads) / Math.PI);
		return tmp;
	}

	/**
	 * Build a ring-sector path between two angles (in degrees) and two radii
	 * around <code>center</code>.
	 */
	final Path makeArcPath(int startAngle, int endAngle, int innerRadius, int outerRadius, Point center) {
		DebugLog.log("makePath", "start, end = " + startAngle + ", " + endAngle);
		Path result = new Path();
		RectF innerBound = new RectF(center.x - innerRadius, center.y - innerRadius, center.x + innerRadius, center.y
				+ innerRadius);
		RectF outerBound = new RectF(center.x - outerRadius, center.y - outerRadius, center.x + outerRadius, center.y
				+ outerRadius);
		// Angles follow the Canvas convention, in degrees clockwise from the positive x axis. The
		// inner arc is traced from start to end as a new contour, then the outer arc runs back
		// from end to start, and close joins them into a ring sector. For example, 0 to 90 with
		// radii 200 and 300 gives the quarter annulus below and to the right of the center.
		result.arcTo(innerBound, startAngle, endAngle - startAngle, true);
		result.arcTo(outerBound, endAngle, startAngle - endAngle, false);
		result.close();
		return result;
	}

	/**
	 * Find the item under the given point, or null if there is none.
	 */
	private PieItem findItemAt(float x, float y) {
		DebugLog.log("findItem", "x, y = " + x + " ," + y);
		float dx = x - center.x;
		float dy = y - center.y;
		// The distance is truncated to whole pixels and the angle to whole degrees before the
		// inclusive checks in isAngleInItem.
		int r = (int) Math.sqrt(dx * dx + dy * dy);
		int angle = (radiansToDegrees(Math.atan2(dy, dx)) % 360);
		if (angle < 0) {
			angle += 360;
		}
		DebugLog.log("findItem", "r, angle = " + r + " ," + angle);
		// Items are tested in list order, so where geometry overlaps the first match wins. With no
		// items or no hit, the result is null.
		for (PieItem item : items) {
			if (isAngleInItem(r, angle, item)) {
				return item;
			}
		}
		return null;
	}

	/** Shorten a string and add ellipsis to it */
	private String ellipsize(String str, float maxWidth, Paint paint) {
		int len = str.length();
		int delta = 0;
		String tmp = str;
		// Each pass drops one more trailing character, appends "..." and measures the result. If
		// even a single character plus "..." is too wide, the loop runs until delta equals len and
		// only "..." is returned. An empty string also returns "..." because delta (0) already
		// equals len.
		while ((paint.measureText(tmp) > maxWidth) && (delta < len)) {
			delta += 1;
			tmp = str.substring(0, len - delta) + "...";
		}
		if (delta == len) {
			return "...";
		} else {
			return tmp;
		}
	}

	/**
	 * Arrange items and update each item's drawing parameters (including sweep
	 * angle, inner radius, outer radius)
	 */
	private void layoutItems() {
		int n;
		// With no items, no geometry is updated.
		if (items.size() < 1) {
			return;
		} else {
			n = items.size();
		}
		int innerRadius = this.innerRadius;
		int outerRadius = this.innerRadius + this.ringWidth;
		int radiansPerItem = 270 / n - 1;
		int angle = this.startAngle;
		int totalValue = getTotalCountValue();
		// This becomes the outer radius of the pressed or selected path, and is handed to
		// updateGeometry as pressedOuterRadius along with the matching hitPath.
		int innerPathRadius = innerRadius + this.selectedRadius;
		int sweepSum = 0;

		for (int i = 0; i < items.size(); i++) {
			PieItem item = items.get(i);

			Path path;
			Path hitPath;
			if (totalValue <= 0) {
				// The equal split is used when the total value is not positive: 270 / n minus one
				// degree. For example, 3 items get 89 degrees each and start 90 degrees apart.
				radiansPerItem = 270 / n - 1;
				path = makeArcPath(angle, angle + radiansPerItem, innerRadius, outerRadius, this.center);
				hitPath = makeArcPath(angle, angle + radiansPerItem, innerRadius, innerPathRadius, this.center);
			} else {
				radiansPerItem = (int) Math.round(item.getValue() * 270 * 1.0 / totalValue);
				sweepSum += radiansPerItem;
				// The last slice absorbs the rounding error. With four items of value 1, each
				// share of 67.5 rounds to 68 and the sum reaches 272, so the last slice gets 66.
				if (i == items.size() - 1) {
					if (sweepSum != 270) {
						int extraAngle = 270 - sweepSum;
						radiansPerItem += extraAngle;
					}
				}
				// One degree is taken from every sweep below 270, and the angle advances by sweep
				// + 1, so each slice ends one degree before the next begins. The four-item example
				// ends as 67, 67, 67 and 65. A single item that holds all 270 degrees keeps the
				// full sweep with no gap.
				if (radiansPerItem < 270) {
					radiansPerItem--;
				}
				path = makeArcPath(angle, angle + radiansPerItem, innerRadius, outerRadius, this.center);
				hitPath = makeArcPath(angle, angle + radiansPerItem, innerRadius, innerPathRadius, this.center);
			}
			item.updateGeometry(angle, radiansPerItem, innerRadius, outerRadius, path, innerPathRadius, hitPath);

			// place the item's view at the middle of the ring
			if (item.getView() != null) {
				// The view is centred on the circle halfway across the ring, at the slice's middle
				// angle; (sweep + 1) / 2 counts the gap degree. layout() sets the view's bounds,
				// and drawItemView later reads them back through getX and getY.
				item.getView().measure(item.getView().getLayoutParams().width, item.getView().getLayoutParams().height);
				int w = item.getView().getMeasuredWidth(); // measuredWidth
				int h = item.getView().getMeasuredHeight(); // measuredHeight
				int ringCenterRadius = (outerRadius - innerRadius) / 2 + innerRadius;
				double bc = degreesToRadians((radiansPerItem + 1) / 2 + angle);
				int x = this.center.x + (int) (ringCenterRadius * Math.cos(bc)) - w / 2;
				int y = this.center.y + (int) (ringCenterRadius * Math.sin(bc)) - h / 2;
				item.getView().layout(x, y, x + w, y + h);
			}

			angle += radiansPerItem + 1;
		}

	}

	/**
	 * The XML constructors call readAttributes before this, so the line and text paints pick up
	 * the attribute color and size. After the code-only constructor, those fields, along with
	 * innerRadius, ringWidth and startAngle, keep their default of zero.
	 */
	private void init(Context context) {
		this.context = context;
		items = new ArrayList<PieItem>();

		final Resources res = context.getResources();
		// A FrameLayout skips onDraw by default, so without this the pie would not be painted.
		setWillNotDraw(false);
		setDrawingCacheEnabled(false);
		center = new Point(0, 0);
		fillPaint = new Paint();// This is the main pie paint
		fillPaint.setColor(res.getColor(R.color.pie_button_bg));
		fillPaint.setAntiAlias(true);
		pressedPaint = new Paint();
		pressedPaint.setColor(res.getColor(R.color.pie_button_pressed));
		pressedPaint.setAntiAlias(true);
		linePaint = new Paint();// This is the label line paint
		linePaint.setColor(lineColor);
		linePaint.setStrokeWidth(3.0f);
		linePaint.setStyle(Style.STROKE);
		linePaint.setStrokeJoin(Join.ROUND);
		linePaint.setAntiAlias(true);

		textPaint = new Paint();
		textPaint.setColor(textColor);
		textPaint.setTextSize(textSize);
		textPaint.setAntiAlias(true);

		appContext = context;
		itemSize = (int) context.getResources().getDimension(R.dimen.pie_button_item_size);

		rotationDegrees = 0;

		labelTagInterval = context.getResources().getDimensionPixelOffset(R.dimen.pie_lable_interval_tag);
		labelTextBottomInterval = context.getResources().getDimensionPixelOffset(R.dimen.pie_lable_text_interval_bottom);
		maskColor = context.getResources().getColor(R.color.circle_mask_view_color);
	}

	/** 读取<code>attributes</code>中定义的参数 */
	private void readAttributes(Context context, AttributeSet attrs) {
		// Values are read by index into StyleableAttrs.PieButtonLayout. The fallback sizes are raw
		// pixels: innerRadius 200, ringWidth 100 and selectedRadius 150.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.PieButtonLayout);
		this.innerRadius = typedArray.getDimensionPixelOffset(3, 200);
		this.ringWidth = typedArray.getDimensionPixelOffset(4, 100);
		this.selectedRadius = typedArray.getDimensionPixelOffset(5, 150);
		this.startAngle = typedArray.getInt(7, 0);
		this.textSize = typedArray.getDimensionPixelOffset(1, 20);
		this.textColor = typedArray.getColor(0, 0x00000000);
		this.lineColor = typedArray.getColor(2, 0x00000000);
		this.labelLineWidth = typedArray.getDimensionPixelOffset(6, 10);
		this.drawLabels = typedArray.getBoolean(8, true);
		typedArray.recycle();
	}

	private void drawPathSafe(Canvas canvas, Path path, Paint paint) {
		if (path != null) {
			canvas.drawPath(path, paint);
		}
	}

	@SuppressLint("NewApi")
	private void drawItemView(Canvas canvas, PieItem item) {
		View view = item.getView();
		// save and restoreToCount undo the translation, so later drawing stays in the layout's own
		// coordinates. With a null view nothing is drawn, but the save is still balanced.
		int restoreCount = canvas.save();
		if (view != null) {
			canvas.translate(view.getX(), view.getY());
			if (view instanceof RotatableView) {
				((RotatableView) view).setDegrees(-rotationDegrees);
			}
			view.draw(canvas);
		}
		canvas.restoreToCount(restoreCount);
	}

	/**
	 * 绘制标签
	 */
	private void drawItemLabel(Canvas canvas, PieItem item, int cx, int cy, float innerR, float outerR, int minLeft,
			int maxRight, List<RectF> textRect) {
		int start = item.getStartAngle();
		int sweep = item.getSweep();
		String text = item.getText();
		// A slice with no sweep is skipped only when it also has no text; otherwise the label is
		// still drawn.
		if (sweep <= 0 && TextUtils.isEmpty(text)) {
			return;
		}
		// fillPaint is shared with slice drawing. Its color is set here for the end square, and
		// onDraw resets it for each item before filling.
		linePaint.setColor(item.getNormalColor());
		textPaint.setColor(item.getNormalColor());
		fillPaint.setColor(item.getNormalColor());
		// Taking 90 minus the mid angle swaps sine and cosine, so sx = cx + innerR * cos(mid) and
		// sy = cy + innerR * sin(mid), the same clockwise screen angle makeArcPath uses. onDraw
		// passes its minLeft and maxRight as innerR and outerR, so the line runs from 0.9 to 1.27
		// times the ring's outer radius.
		double labelAngle = Math.toRadians(90 - (start + sweep / 2));
		// 角度计算
		double sin = Math.sin(labelAngle);
		double cos = Math.cos(labelAngle);
		// 计算开始点
		int sx = Math.round(cx + (float) (innerR * sin));
		int sy = Math.round(cy + (float) (innerR * cos));

		int ex = Math.round(cx + (float) (sin * outerR));
		int ey = Math.round(cy + (float) (cos * outerR));

		float maxTextW = 0;
		float textH = textPaint.getTextSize();

		textPaint.setTextAlign(Align.LEFT);
		float extra = Math.max(2 * textH / 3, 10);

		// When the leader line points left, the text is right-aligned and offset leftward, and its
		// width is limited by the distance to minLeft instead of maxRight.
		if (sx > ex) {
			extra = -extra;
			textPaint.setTextAlign(Align.RIGHT);
		}

		float tx = ex + extra;
		float ty = ey;
		if (sx > ex) {
			maxTextW = tx - minLeft;
		} else {
			maxTextW = maxRight - tx;
		}

		text = ellipsize(text, maxTextW, textPaint);
		float textW = textPaint.measureText(text);
		boolean needMove = false;
		// Each pass pushes the baseline down to the bottom of any earlier label it overlaps, and
		// passes repeat until one finds no overlap. ty only grows, and each move clears the
		// rectangle that caused it, so the loop ends.
		while (!needMove) {
			needMove = true;
			for (int i = 0, count = textRect.size(); i < count && needMove; i++) {
				RectF rect = textRect.get(i);
				if (rect.intersects(tx, ty, tx + textW, ty + textH + labelTextBottomInterval)) {
					needMove = false;
					ty = Math.max(ty, rect.bottom);
				}
			}
		}

		int w = labelLineWidth;
		Path path = new Path();
		path.moveTo(sx, sy);
		path.lineTo(ex, ey);
		// After the radial segment, a horizontal segment reaches past the text width, and a w-by-w
		// square is drawn a further labelTagInterval beyond its end.
		if (sx > ex) {
			path.lineTo(ex + 1.1F * extra - textW, ey);//the end point of the line
			canvas.drawPath(path, linePaint);
			canvas.drawRect(ex + 1.1F * extra - textW - w - labelTagInterval, ey - w / 2, 1.1F * extra + ex - textW
					- labelTagInterval, ey + w / 2, fillPaint);
		} else {
			path.lineTo(ex + 1.1F * extra + textW, ey);//the end point of the line
			canvas.drawPath(path, linePaint);
			canvas.drawRect(ex + 1.1F * extra + textW + labelTagInterval, ey - w / 2, 1.1F * extra + ex + textW + w
					+ labelTagInterval, ey + w / 2, fillPaint);
		}
		canvas.drawText(text, tx, ty-labelTextBottomInterval, textPaint);

		// The rectangle is recorded so later items in the same onDraw pass avoid this label;
		// onDraw creates a new list for every draw.
		textRect.add(new RectF(tx, ty, tx + textW, ty + textH + labelTextBottomInterval));
	}

	private boolean isAngleInItem(int r, int angle, PieItem item) {
		// The radius test is inclusive and uses getOuterRadius, which switches to
		// pressedOuterRadius while the item is pressed or selected.
		if (!(item.getInnerRadius() <= r && item.getOuterRadius() >= r)) {
			return false;
		}

		// Raises the angle in steps of 360 until it is not below the item's start. Both bounds
		// below are inclusive.
		while (angle < item.getStartAngle()) {
			angle += 360;
		}

		// For a slice that starts at 315 with a sweep of 89, a touch at 10 degrees becomes 370 and
		// falls inside 315..404.
		if (!(item.getStartAngle() <= angle && item.getStartAngle() + item.getSweep() >= angle)) {
			return false;
		}

		return true;
	}

	private double degreesToRadians(int deg) {
		return (deg * Math.PI) / 180;
	}

	private void startAnimation() {
		int startRadius = startAngle;
		// The evaluator interpolates between its own start and end, so the animated value runs
		// from startAngle to startAngle + 270 regardless of the single object value given to the
		// animator.
		int endRadius = startAngle + SWEEP_ANGLE;
		ValueAnimator valueAnimator = new ValueAnimator();
		valueAnimator.setDuration(750);
		valueAnimator.setObjectValues(startRadius);
		valueAnimator.setInterpolator(new DecelerateInterpolator());
		valueAnimator.setEvaluator(new AngleEvaluator(this, startRadius, endRadius));
		// One list is shared by both listeners: PieAnimationListener fills it with each item's
		// full sweep on start, and PieUpdateListener reads it back by index to restore finished
		// slices.
		final ArrayList<Integer> savedSweeps = new ArrayList<Integer>();
		valueAnimator.addUpdateListener(new PieUpdateListener(this, savedSweeps));
		valueAnimator.addListener(new PieAnimationListener(this, savedSweeps));
		// The state stays START until PieAnimationListener.onAnimationStart switches it to ING.
		animationState = AnimationState.ANIMATION_START;
		valueAnimator.setStartDelay(50);
		valueAnimator.start();
	}

	private void clearSelection() {
		for (PieItem item : items) {
			item.setSelected(false);
		}
	}

	private int getTotalCountValue() {
		// The sum is zero with null or empty items; any total of zero or less makes layoutItems
		// use the equal split.
		int sum = 0;
		if (items != null) {
			for (PieItem item : items) {
				sum += item.getValue();
			}
		}
		return sum;
	}

	private void setSelectItem(PieItem item) {
		if (onItemClickListener != null) {
			onItemClickListener.onItemSelected(item);
		}
	}

	/**
	 * 通过<code>id</code>获取{@link PieItem}
	 */
	public PieItem getItemById(int id) {
		// Returns the first item with the id, or null when none matches.
		for (PieItem item : items) {
			if (item.getItemId() == id) {
				return item;
			}
		}
		return null;
	}

	/**
	 * 创建一个图标{@link PieItem}
	 * 
	 * @param iconResId
	 *            图标ID
	 * @param id
	 *            item id
	 * @param normalColor
	 *            正常状态颜色
	 * @param highlightColor
	 *            高亮状态颜色
	 */
	public PieItem createIconItem(int iconResId, int id, int normalColor, int highlightColor) {
		ImageView img = new ImageView(this.appContext);
		img.setImageResource(iconResId);
		img.setMinimumWidth(itemSize);
		img.setMinimumHeight(itemSize);
		img.setScaleType(ScaleType.CENTER);
		// layoutItems measures these fixed itemSize square params and centres the view on the
		// ring.
		img.setLayoutParams(new FrameLayout.LayoutParams(itemSize, itemSize));
		PieItem item = new PieItem(img, id);
		item.setNormalColor(normalColor);
		item.setHighlightColor(highlightColor);
		return item;
	}

	/**
	 * 创建只显示文字的{@link PieItem}
	 */
	public PieItem createTextOnlyItem(int id, String text, int normalColor, int highlightColor) {
		// The highlight color is used while the item is pressed or selected.
		PieItem item = new PieItem(null, id);
		item.setNormalColor(normalColor);
		item.setHighlightColor(highlightColor);
		item.setText(text);
		return item;
	}

	/**
	 * 创建带文字标签视图的{@link PieItem}
	 */
	public PieItem createLabelItem(String label, int id, int normalColor, int highlightColor) {
		TextView text = new PieLabelView(this, this.appContext);
		text.setText(label);
		text.setGravity(Gravity.CENTER);
		text.setTextColor(Color.WHITE);
		text.setMinimumWidth(itemSize);
		text.setMinimumHeight(itemSize);
		text.setLayoutParams(new FrameLayout.LayoutParams(itemSize, itemSize));
		PieItem item = new PieItem(text, id);
		item.setNormalColor(normalColor);
		item.setHighlightColor(highlightColor);
		return item;
	}

	/**
	 * Reset the center coordinates of this view
	 */
	public void setCenterCoords(int x, int y) {
		if (this.center == null) {
			this.center = new Point(x, y);
		} else {
			this.center.x = x;
			this.center.y = y;
		}
	}

	/**
	 * Add a <code>PieItem</code> to this view
	 */
	public void addItem(PieItem item) {
		items.add(item);
		this.invalidate();
		// Geometry is rebuilt lazily: the next onDraw sees layoutValid false and calls
		// layoutItems.
		layoutValid = false;
	}

	/**
	 * Reset state of this view
	 * 
	 * @param isNeedAnim
	 *            whether to play the opening animation
	 */
	public void refresh(boolean isNeedAnim) {
		// Geometry is computed right away, so the sweeps that the animation saves on start are
		// current. If no center is set yet, the paths are built around (0, 0) and the layout is
		// marked stale, so onDraw recomputes them after taking the center from the measured size.
		this.layoutItems();
		if (center.x <= 0 || center.y <= 0) {
			this.layoutValid = false;
			this.invalidate();
		}
		if (isNeedAnim) {
			startAnimation();
		}
	}

	/**
	 * @return the startAngle
	 */
	public int getStartAngle() {
		return this.startAngle;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Until a positive center is set, it defaults to the middle of the measured size.
		if (center.x <= 0 || center.y <= 0) {
			this.setCenterCoords(this.getMeasuredWidth() / 2, this.getMeasuredHeight() / 2);
		}
		if (!layoutValid && items.size() > 0) {
			layoutItems();
			layoutValid = true;
		}
		// During the reveal, the part of the ring not yet reached is covered with maskColor,
		// widened by one pixel beyond each edge of the ring.
		if (animationState == AnimationState.ANIMATION_ING) {
			Path arcmaskPath = makeArcPath(animationStartAngle, startAngle + SWEEP_ANGLE, innerRadius - 1, innerRadius
					+ ringWidth + 1, center);
			fillPaint.setColor(maskColor);
			canvas.drawPath(arcmaskPath, fillPaint);
		}
		boolean isFirst = true;
		float minLeft = 0, maxRight = 0;
		minLeft = (float) (this.innerRadius + this.ringWidth) * 0.9F;
		maxRight = (float) (this.innerRadius + this.ringWidth) * 1.27F;
		List<RectF> textRect = new ArrayList<RectF>();
		for (int i = 0; i < items.size(); i++) {
			PieItem item = items.get(i);
			// Slices zeroed by PieAnimationListener stay hidden until PieUpdateListener gives them
			// a sweep.
			if (item.getSweep() <= 0) {
				continue;
			}
			Paint paint = fillPaint;
			if (item.isPressed() || item.isSelected()) {
				paint = pressedPaint;
			}
			int restoreCount = canvas.save();
			paint.setColor(item.getCurrentColor());
			drawPathSafe(canvas, item.getPath(), paint);
			canvas.restoreToCount(restoreCount);
			drawItemView(canvas, item);
			// Both caps use fixed dp rectangles rather than center or radii, and take the current
			// slice's paint. The end cap is drawn only on the last item while no animation is
			// running.
			if (isFirst) {
				isFirst = false;
				// round cap at the start of the ring
				RectF roundRect = new RectF();
				roundRect.left = DensityUtil.dpToPx(context, 34.5F);
				roundRect.top = DensityUtil.dpToPx(context, 129.25F);
				roundRect.right = DensityUtil.dpToPx(context, 47F);
				roundRect.bottom = DensityUtil.dpToPx(context, 141.75F);
				canvas.drawArc(roundRect, 360, 360, true, paint);
			}
			if (i == items.size() - 1 && animationState == AnimationState.ANIMATION_END) {
				// round cap at the end of the ring
				RectF roundRect = new RectF();
				roundRect.left = DensityUtil.dpToPx(context, 133F);
				roundRect.top = DensityUtil.dpToPx(context, 129.25F);
				roundRect.right = DensityUtil.dpToPx(context, 145.5F);
				roundRect.bottom = DensityUtil.dpToPx(context, 141.5F);
				canvas.drawArc(roundRect, 360, 360, true, paint);
			}
			if (drawLabels) {

				drawItemLabel(canvas, item, this.center.x, this.center.y, minLeft, maxRight, this.getLeft(),
						this.getRight(), textRect);
			}

		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent evt) {
		// A disabled view consumes no events.
		if (!isEnabled()) {
			return false;
		}
		int x = (int) evt.getX();
		int y = (int) evt.getY();
		final int action = evt.getActionMasked();
		if (MotionEvent.ACTION_DOWN == action) {
			touchDownX = x;
			touchDownY = y;
			touchMoved = false;
			selectedItem = findItemAt(x, y);
			if (selectedItem != null) {
				DebugLog.log("touch", "item != null" + " startAngle = " + selectedItem.getStartAngle());
				selectedItem.setPressed(true);
				this.invalidate();
			} else {
				DebugLog.log("touch", "item == null");
			}
			// Returning true on down makes the view receive the move and up events that follow.
			return true;
		} else if (MotionEvent.ACTION_UP == action) {
			if (selectedItem != null) {
				selectedItem.setPressed(false);
				this.invalidate();
			}

			// A tap selects an item only if the up position hits the same item id as the down
			// position. It then clears other selections, selects that item and notifies the
			// listener.
			PieItem item = findItemAt(x, y);
			if (item != null && selectedItem != null && item.getItemId() == selectedItem.getItemId()) {
				if (selectedItem != null) {
					clearSelection();
					selectedItem.setSelected(true);
					this.invalidate();
				}

				if (this.onItemClickListener != null && selectedItem != null) {
					setSelectItem(selectedItem);
				}
			}
			return false;
		} else if (MotionEvent.ACTION_CANCEL == action) {
			return false;
		} else if (MotionEvent.ACTION_MOVE == action) {
			// Movement is only recorded here; selection is decided on up.
			if ((x != touchDownX) || (y != touchDownY)) {
				touchMoved = true;
			}
			return false;
		}
		return false;
	}

	/**
	 * 重置坐标，让新的坐标里面存放的内容依然生效
	 * 
	 * @param center
	 *            新的圆心
	 */
	public void setCenter(Point center) {
		// The given Point itself is stored, not a copy, so setCenterCoords and onDraw later write
		// into the caller's object.
		this.center = center;
	}

	/**
	 * 设置按钮为选中状态
	 * 
	 * @param item
	 *            item id
	 */
	public void setItemSelected(int item) {
		if (!isEnabled()) {
			return;
		}
		if (items == null) {
			return;
		}
		for (PieItem it : items) {
			if (it.getItemId() == item) {
				// Reselecting the item that is already selected changes nothing and sends no
				// callback. The listener is told only once layoutValid is true, which onDraw sets
				// after a layout pass.
				if (!it.isSelected()) {
					clearSelection();
					it.setSelected(true);
					if (layoutValid) {
						setSelectItem(it);
					}

				}
				break;
			}
		}
		// postInvalidate queues the redraw, so this method may also be called off the UI thread.
		this.postInvalidate();
	}

	public void setOnItemClickListener(OnItemSelectListener onItemClickListener) {

		this.onItemClickListener = onItemClickListener;
	}

}

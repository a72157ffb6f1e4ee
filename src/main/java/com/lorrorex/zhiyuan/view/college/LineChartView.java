/*
 * Draws a line chart on a plain View. Each onDraw rebuilds the origin, step sizes and paints from
 * the current size. It then draws the y-axis ticks and dashed vertical grid, the two axes, the x
 * and y labels and the line through the values. When showArea is set, it also draws value markers.
 * Line points are placed at one grid row per 100 units, while markers use a scale a further
 * hundred times smaller and may take their numbers from animatedValues.
 */
package com.lorrorex.zhiyuan.view.college;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;

import com.lesdge.cdgawb.R;

import java.util.List;

public class LineChartView extends View {
    private int originX; // 圆点坐标
    private int originY;
    /**
     * Pixel padding: the origin sits this far above the bottom edge, and the axes stop margin/6 =
     * 10 px from the top and right edges.
     */
    private int margin = 60; // 间隔
    /**
     * Extra room for the y labels, which puts originX at margin + leftOffset = 120 px.
     */
    private int leftOffset = 60;
    private List<String> xLabels; // x轴标注
    private List<String> yLabels; // y轴标注
    private List<Integer> values; // 点的取值
    private boolean showArea; // 是否显示区域
    private int stepX; // x轴间距
    private int stepY; // y轴间距
    private Paint axisPaint; // 轴画笔
    private Paint labelPaint; // 标签画笔
    private Paint gridPaint; // 网格画笔
    private Paint linePaint; // 曲线画笔
    private Paint areaPaint; // 区域画笔
    private Paint valuePaint; // 点画笔
    private List<Integer> colorIds;
    /**
     * Used only by drawPoints, and only when its size equals that of values; the line itself
     * always follows values.
     */
    private List<Integer> animatedValues;

    public LineChartView(Context context) {
        super(context);
    }

    public LineChartView(Context context, List<String> xLabels,
                         List<String> yLabels, List<Integer> values, List<Integer> colorIds, boolean showArea) {
        super(context);
        this.xLabels = xLabels;
        this.yLabels = yLabels;
        this.values = values;
        this.colorIds = colorIds;
        this.showArea = showArea;
    }

    public LineChartView(Context context, List<String> xLabels,
                         List<String> yLabels, List<Integer> values, List<Integer> colorIds, boolean showArea, List<Integer> animatedValues) {
        super(context);
        this.xLabels = xLabels;
        this.yLabels = yLabels;
        this.values = values;
        this.colorIds = colorIds;
        this.showArea = showArea;
        this.animatedValues = animatedValues;
    }

    /**
     * 将取值转换为y坐标
     *
     * @param value
     * @return y坐标
     */
    private float valueToY(int value) {
        // 100 units equal one stepY above the origin: with originY 540 and stepY 80, a value of 50
        // gives 540 - 0.5 * 80 = 500.
        float ratio = value / 100f;
        float result = 0f;
        try {
            result = originY - ratio * stepY;
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * 返回相应像素点px
     *
     * @param context
     * @param dip
     * @return
     */
    public static int dpToPx(Context context, float dip) {
        // Uses the display density and truncates toward zero, so at density 2.0 the 6 dp tick
        // becomes 12 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                context.getResources().getDisplayMetrics());
    }

    /**
     * 绘制坐标轴
     *
     * @param canvas
     * @param paint
     */
    private void drawAxes(Canvas canvas, Paint paint) {
        // The horizontal axis runs from the origin to 10 px short of the right edge; the vertical
        // axis rises to 10 px below the top.
        canvas.drawLine(originX, originY, getWidth() - margin / 6, originY,
                paint);// 横轴
        canvas.drawLine(originX, originY, originX, margin / 6, paint);
    }

    /**
     * 绘制曲线
     *
     * @param canvas
     */
    private void drawLine(Canvas canvas, Paint paint, List<Integer> values, int colorId) {
        // Joins the value at each x label index, so values needs at least as many entries as
        // xLabels. The CornerPathEffect on linePaint rounds the joints.
        paint.setColor(ContextCompat.getColor(getContext(), colorId));
        Path path = new Path();
        for (int i = 0; i <= xLabels.size() - 1; i++) {
            if (0 == i) {
                path.moveTo(originX, valueToY(values.get(0)));
            } else {
                path.lineTo(originX + i * stepX, valueToY(values.get(i)));
            }
            if (i == xLabels.size() - 1) {
                path.lineTo(originX + i * stepX, valueToY(values.get(i)));
            }
        }
        canvas.drawPath(path, paint);
    }


    private float scaledToY(int scaledValue) {
        // Integer division by 100 runs before the float division, so the value shrinks by 10000
        // and any remainder below 100 is dropped: 7550 becomes 75, then 0.75, giving originY -
        // 0.75 * stepY.
        float ratio = (scaledValue / 100) / 100f;
        float result = 0f;
        try {
            result = originY - ratio * stepY;
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * 绘制网格
     *
     * @param canvas
     * @param paint
     */
    private void drawGrid(Canvas canvas, Paint paint) {
        // One path collects every segment, so each drawPath call repaints the segments added
        // before it as well.
        Path path = new Path();
        // Moves up one stepY at a time while the row stays at least margin px from the top. At
        // each row it adds a tick 6 dp long to the left of the y-axis.
        for (int i = 1; (originY - stepY * i) >= margin; i++) {
            int startX = originX;
            int startY = originY - stepY * i;

            int endX = originX + (xLabels.size() - 1) * stepX;

            path.moveTo(startX - dpToPx(getContext(), 6), startY);
            path.lineTo(startX, startY);
            canvas.drawPath(path, paint);
        }

        // Adds a vertical line from the x-axis to 10 px below the top at each x step while stepX *
        // i fits within the width minus margin. The 6 px on, 6 px off dash is set on the paint
        // before each draw.
        for (int i = 1; stepX * i <= getWidth() - margin; i++) {
            int startX = originX + stepX * i;
            int startY = originY;

            int endY = margin / 6;

            path.moveTo(startX, startY);
            path.lineTo(startX, endY);
            paint.setPathEffect(new DashPathEffect(new float[]{6, 6}, 0));
            canvas.drawPath(path, paint);
        }
    }


    /**
     * 绘制取值点及提示区域
     *
     * @param canvas
     */
    private void drawPoints(Canvas canvas, Paint paint, List<Integer> values, int colorId) {
        // The swap is local to this method, so markers can show animated numbers while the line
        // keeps its own values.
        if (null != animatedValues && animatedValues.size() == values.size()) {
            values = animatedValues;
        }
        paint.setColor(ContextCompat.getColor(getContext(), colorId));
        // Starts at index 1 because each marker is placed by comparing it with the previous value,
        // so the first point gets no marker. valueToY preserves order, so comparing its results
        // compares the raw values; positions then come from scaledToY.
        for (int i = 1; i <= xLabels.size() - 1; i++) {
            // Previous point higher on screen means the value fell. Only this branch draws the
            // rounded rectangle, 40 px wide around the point, and it sets the text 30 px above the
            // point.
            if (valueToY(values.get(i - 1)) < valueToY(values.get(i))) {
                RectF rect = new RectF(originX + i * stepX - 20,
                        scaledToY(values.get(i)) - 15, originX + i * stepX
                        + 20, scaledToY(values.get(i)) + 5);
                canvas.drawRoundRect(rect, 5, 5, paint);
                canvas.drawText("" + values.get(i), originX + i * stepX,
                        (scaledToY(values.get(i)) - 30), valuePaint);
                canvas.drawCircle(originX + i * stepX, scaledToY(values.get(i)), 10,
                        valuePaint);
            } else if (valueToY(values.get(i - 1)) > valueToY(values.get(i))) {
                RectF rect = new RectF(originX + i * stepX - 20,
                        scaledToY(values.get(i)) - 5, originX + i * stepX + 20,
                        scaledToY(values.get(i)) + 15);
                canvas.drawCircle(originX + i * stepX, scaledToY(values.get(i)), 10,
                        valuePaint);
                canvas.drawText("" + values.get(i), originX + i * stepX,
                        (scaledToY(values.get(i)) + 10 - 30), valuePaint);
            } else {
                // Equal values: the text sits 25 px above the point.
                RectF rect = new RectF(originX + i * stepX - 20,
                        scaledToY(values.get(i)) - 10, originX + i * stepX + 20,
                        scaledToY(values.get(i)) + 10);
                canvas.drawCircle(originX + i * stepX, scaledToY(values.get(i)), 10,
                        valuePaint);
                canvas.drawText("" + values.get(i), originX + i * stepX,
                        (scaledToY(values.get(i)) + 5 - 30), valuePaint);
            }
        }
    }

    /**
     * 绘制文字标签
     *
     * @param canvas
     */
    private void drawLabels(Canvas canvas, Paint paint) {
        int centerX;
        int centerY;
        // 绘制x轴标签
        for (int i = 0; i <= xLabels.size() - 1; i++) {
            paint.setTextAlign(Paint.Align.CENTER);
            // x轴标签居中
            centerX = originX + stepX * i;
            canvas.drawText(xLabels.get(i), centerX, getHeight() - margin / 6,
                    paint);
        }
        // 绘制y轴标签
        for (int i = 0; i <= yLabels.size() - 1; i++) {
            int textLength = 0;
            paint.setTextAlign(Paint.Align.LEFT);
            centerY = originY - stepY * i;

            // Shorter labels get a larger left indent so that labels of up to four characters end
            // near the same x; longer labels get none. A two-character label starts at margin/4 +
            // 20 = 35 px.
            switch (yLabels.get(i).length()) {
                case 1:
                    textLength = 28;
                    break;
                case 2:
                    textLength = 20;
                    break;
                case 3:
                    textLength = 12;
                    break;
                case 4:
                    textLength = 5;
            }

            // y轴标签
            int gridTextSpace = margin / 5;
            // The origin label sits on the axis line; every other label drops margin/5 = 12 px
            // below its grid row.
            if (i != 0)
                gridTextSpace = margin / 5;
            else
                gridTextSpace = 0;

            int x = (margin / 4) + textLength;
            int y = centerY + gridTextSpace;
            canvas.drawText(yLabels.get(i), x, y, paint);
        }
    }

    /**
     * 初始化画笔
     */
    public void initPaints() {
        // Geometry follows the current size. A 780 x 600 view with 7 x labels and 5 y labels gives
        // originX 120, originY 540, stepX (780 - 120 - 60) / 6 = 100 and stepY (600 - 120) / 4 =
        // 120. Each label count minus one is a divisor, so at least two of each are expected.
        originX = margin + leftOffset;// 初始化坐标原点X
        originY = (int) getHeight() - margin; // 初始化坐标原点Y
        stepX = ((int) getWidth() - margin * 2 - leftOffset)
                / (xLabels.size() - 1); // 初始化x轴间隔
        stepY = ((int) getHeight() - margin * 2) / (yLabels.size() - 1); // 初始化y轴间隔

        axisPaint = new Paint();// 轴画笔
        axisPaint.setStyle(Paint.Style.STROKE);
        axisPaint.setAntiAlias(true);
        axisPaint.setDither(true);
        axisPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_E6E6E6));
        axisPaint.setStrokeWidth(dpToPx(getContext(), 1));

        labelPaint = new Paint();// 标签画笔
        labelPaint.setStyle(Paint.Style.STROKE);
        labelPaint.setDither(true);
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_4A4A4A));
        labelPaint.setTextSize(dpToPx(getContext(), 12));

        gridPaint = new Paint();// 网格画笔
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setAntiAlias(true);
        gridPaint.setDither(true);
        gridPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_E6E6E6));
        gridPaint.setStrokeWidth(dpToPx(getContext(), 1));

        linePaint = new Paint(); // 曲线画笔
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setDither(true);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(3);

        // Rounds the joints of the line with a 25 px radius.
        CornerPathEffect effect = new CornerPathEffect(25);
        linePaint.setPathEffect(effect);

        areaPaint = new Paint(); // 区域画笔
        areaPaint.setStyle(Paint.Style.FILL);
        areaPaint.setDither(true);
        areaPaint.setAntiAlias(true);
        areaPaint.setStrokeWidth(3);

        valuePaint = new Paint(); // 点画笔
        valuePaint.setStyle(Paint.Style.FILL);
        valuePaint.setAntiAlias(true);
        valuePaint.setDither(true);
        valuePaint.setColor(ContextCompat.getColor(getContext(), R.color.color_FF6C00));
        valuePaint.setTextAlign(Paint.Align.CENTER);
        // Marker text size is in raw pixels, while the label size goes through dpToPx.
        valuePaint.setTextSize(28);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Runs on every draw, so the chart follows size changes and builds new paints each frame.
        initPaints();
        // 如果坐标取值不为空
        if (null != values && 0 != values.size()) {
            // 清除画布
            canvas.drawColor(ContextCompat.getColor(getContext(), R.color.transparent));
            // 绘制网格
            drawGrid(canvas, gridPaint);
            // 绘制坐标轴
            drawAxes(canvas, axisPaint);
            // 绘制文字标签
            drawLabels(canvas, labelPaint);
            // 绘制曲线
            for (int i = 0; i < values.size(); i++) {
                // Each pass draws the whole line, and the markers when enabled, in the first
                // colour of colorIds.
                drawLine(canvas, linePaint, values, colorIds.get(0));
                if (showArea) {
                    // 绘制取值点及提示区域
                    drawPoints(canvas, areaPaint, values, colorIds.get(0));
                }
            }

        }
    }
}

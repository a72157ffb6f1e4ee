/*
 * Draws a line chart of yearly score lines for up to two series, yiben and erben, each optionally
 * extended to an expected value in the current calendar year, plus an optional marker for the
 * user's score. setData stores the series and calls computeLayout to derive the flags, year labels
 * and vertical tick values, then resizes the view and starts an animation. Each onDraw recomputes
 * origin and plot size from the view size and padding, then draws the background and axes. Inside
 * a saved canvas state, clipped to clipRect while animating, it draws the guide lines, the series
 * with their labels and the user marker. The paints are shared mutable state: each draw method
 * sets color and stroke width before using them, so the call order in onDraw matters.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.Styleable;
import com.lorrorex.zhiyuan.model.contact.CollegeLines;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CollegeLineChartView extends View {
    /**
     * Bits kept in flags; a series counts as present when it has year entries or a positive
     * expected line.
     */
    private static final int FLAG_YIBEN = 0x1;
    private static final int FLAG_ERBEN = 0x10;
    private int textColor;

    private int textSize;

    private int labelTextColor;
    private int labelTextSize;
    private int axisColor;
    private int pointFillColor;
    private int pointRadius;
    private int yibenColor;

    private int erbenColor;
    private int accentColor;
    private int verticalLineColor;
    private int highlightColor;
    private int currentColor;

    private int gridColor;

    private Paint textPaint;
    private Paint labelPaint;
    private Paint linePaint;
    private Paint fillPaint;
    private Paint backgroundPaint;
    private int labelRadius;
    private int triangleHeight;//三角形高度
    private int triangleWidth;//三角形底边
    private int labelPaddingVertical;
    private int labelPaddingHorizontal;
    private int labelMarginBottom;
    private boolean showValues = false;

    private float commonLineWidth = 1;
    private float verticalLineWidth = 2;
    private float dataLineWidth = 3;

    private int userScore = -1;

    /**
     * 当前的年份
     */
    private int currentYear;
    /**
     * Starts high so that the first line value seen in computeRange lowers it; computeLayout
     * resets it the same way.
     */
    private int minLine = 1000;

    private int maxLine;
    private int minYear;

    private int maxYear;
    /**
     * 纵向的刻度的总间隔数
     */
    private int tickIntervals = 0;

    /**
     * Number of equal steps between minLine and maxLine; computeLayout sets 5, or 7 when both
     * series are present.
     */
    private int tickCount = 5;
    /**
     * Top of the value axis, given to setData; maxLine is clamped to it, and it becomes the last
     * tick when it is larger than maxLine.
     */
    private int upperLimit;
    private int erbenExpectLine;
    private int yibenExpectLine;
    /**
     * 纵轴上的刻度（即各分数线）
     */
    private List<Integer> valueTicks;
    /**
     * 横轴的刻度（即年份）
     */
    private List<Integer> yearLabels;

    /**
     * 本科线
     */
    private List<CollegeLines.YearLine> yibenLines;
    private List<CollegeLines.YearLine> erbenLines;

    private Comparator<CollegeLines.YearLine> yearComparator;
    /**
     * 基本的标志
     * YIBEN = 0x1, ERBEN = 0x10
     */
    private int flags;

    /**
     * Bottom-left corner of the plot area in pixels, recomputed at the start of each onDraw;
     * yearToX and valueToY read it and the plot sizes, so they are only meaningful during drawing.
     */
    private Point origin;
    private int plotWidth;
    private int plotHeight;
    /**
     * 绘制底部文字的高度
     */
    private int textHeight;

    /**
     * 绘制的点，用于画线和写文字
     */
    private List<Point> plottedPoints;

    /**
     * While animating is true, onDraw clips the guide lines, series and marker to clipRect;
     * onSizeChanged resets clipRect to the full view.
     */
    boolean animating = false;
    RectF clipRect = new RectF();
    public CollegeLineChartView(Context context) {
        super(context);
        plottedPoints = new ArrayList<Point>();
        // Used by computeRange to sort each series by year.
        yearComparator = new YearLineComparator(this);
        initPaints();
    }

    public CollegeLineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        plottedPoints = new ArrayList<Point>();
        yearComparator = new YearLineComparator(this);
        readAttributes(context, attrs);
        initPaints();
    }

    public CollegeLineChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        plottedPoints = new ArrayList<Point>();
        yearComparator = new YearLineComparator(this);
        readAttributes(context, attrs);
        initPaints();
    }

    /**
     * Gives each year one column of plotWidth/(maxYear - minYear + 1.5) pixels and places minYear
     * one column in from the axis; e.g. years 2012..2015 with plotWidth 550 give 100 px columns,
     * 2012 at origin.x+100 and 2015 at origin.x+400, leaving 150 px on the right.
     */
    private int yearToX(int year) {
        return (int)(origin.x + (year - minYear + 1)*plotWidth/(maxYear - minYear + 1.5));
    }

    /**
     * Piecewise-linear scale that matches the tick layout from computeLayout: values below minLine
     * fill the bottom interval (0 maps to origin.y), values above maxLine fill the top interval up
     * to upperLimit, and minLine..maxLine fill the tickCount intervals between them. E.g. ticks
     * 0,450..590,750 give tickIntervals 7; with plotHeight 700 each interval is 100 px, so 520
     * maps to origin.y - 100 - 500*70/140 = origin.y - 350.
     */
    private int valueToY(int value) {
        float interval = plotHeight * 1.0f / tickIntervals;
        int y = value < minLine ? (origin.y - (int) (value * interval / minLine)) :
                value > maxLine ? (
                upperLimit == maxLine ?
                        origin.y - plotHeight : ((int) (origin.y - plotHeight + interval - interval * (value - maxLine)
                        / (upperLimit - maxLine)))
        )
                :
                minLine == 0 ?
                        (int) (origin.y - (plotHeight - interval * (tickIntervals - tickCount))
                                * (value - minLine) / (maxLine - minLine))
                        :
                        (int) (origin.y - interval - (plotHeight - interval * (tickIntervals - tickCount))
                                * (value - minLine) / (maxLine - minLine));
        return y;
    }

    /**
     * Returns the line of the first entry with this year, or 0 when there is none; callers treat 0
     * as "no value".
     */
    private int getLineForYear(int year, List<CollegeLines.YearLine> list) {
        if (list == null || list.size() < 1) {
            return 0;
        }
        for (CollegeLines.YearLine yl : list) {
            if (yl.year == year) {
                return yl.line;
            }
        }
        return 0;
    }

    /**
     * Only when both series have a positive line for this year does it move one label below: the
     * lower line gets its label below the point and the higher one above, so labels in the same
     * column don't overlap. E.g. yiben 550 and erben 480 put 550 above and 480 below. Equal lines
     * both match the first branch, so both labels go above.
     */
    private boolean isLabelAbove(int line, int year) {
        boolean above = true;
        if (((this.flags & FLAG_YIBEN) == FLAG_YIBEN) && ((this.flags & FLAG_ERBEN) == FLAG_ERBEN)) {
            int ybLine = getLineForYear(year, yibenLines);
            int ebLine = getLineForYear(year, erbenLines);
            if (ybLine > 0 && ebLine > 0) {
                if (ybLine == line) {
                    above = !(ybLine < ebLine);
                } else {
                    above = !(line == ebLine && ebLine <= ybLine);
                }
            }
        }
        return above;
    }


    /**
     * Indices are positions in Styleable.CollegeLineChartView; colors default to 0 and sizes to 15
     * or 8 px. The Context-only constructor skips this, so all of these colors stay 0 there. It
     * must run before initPaints, which copies these values into the paints.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, Styleable.CollegeLineChartView);
        this.textColor = a.getColor(0, 0);
        this.textSize = a.getDimensionPixelOffset(1, 15);
        this.labelTextColor = a.getColor(2, 0);
        this.labelTextSize = a.getDimensionPixelOffset(3, 15);
        this.pointRadius = a.getDimensionPixelOffset(14, 8);
        this.pointFillColor = a.getColor(11, 0);
        this.axisColor = a.getColor(5, 0);
        this.yibenColor = a.getColor(6, 0);
        this.erbenColor = a.getColor(7, 0);
        this.accentColor = a.getColor(12, 0);
        this.verticalLineColor = a.getColor(9, 0);
        this.highlightColor = a.getColor(10, 0);
        this.currentColor = a.getColor(13, 0);
        this.gridColor = a.getColor(8, 0);
        a.recycle();
    }

    /**
     * Line widths and label geometry come from dimension resources; textHeight, taken from the
     * text size, reserves space under the axis for the year labels.
     */
    private void initPaints() {
        commonLineWidth = getResources().getDimension(R.dimen.college_chart_common_line_width);
        dataLineWidth = getResources().getDimension(R.dimen.college_chart_data_line_width);
        verticalLineWidth = getResources().getDimension(R.dimen.college_chart_data_vertical_line_width);

        this.textPaint = new Paint();
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        this.labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setTextSize(labelTextSize);
        labelPaint.setColor(labelTextColor);
        this.linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        this.linePaint.setStrokeWidth(commonLineWidth);
        this.fillPaint = new Paint();
        this.fillPaint.setColor(this.yibenColor);
        this.fillPaint.setAntiAlias(true);
        this.backgroundPaint = new Paint();
        backgroundPaint.setColor(getContext().getResources().getColor(R.color.color_08FF6c00));
        backgroundPaint.setAntiAlias(true);
        this.textHeight = (int) this.textPaint.getTextSize();
        labelRadius = this.getResources().getDimensionPixelOffset(R.dimen.college_line_chart_lable_round_radius);
        triangleHeight = this.getResources().getDimensionPixelOffset(R.dimen.college_line_chart_triangle_height);
        triangleWidth = this.getResources().getDimensionPixelOffset(R.dimen.college_line_chart_triangle_width);
        labelPaddingVertical = this.getResources().getDimensionPixelOffset(R.dimen.college_line_chart_label_paddingVertical);
        labelPaddingHorizontal = this.getResources().getDimensionPixelOffset(R.dimen.college_line_chart_label_paddingHorizontal);
        labelMarginBottom = this.getResources().getDimensionPixelOffset(R.dimen.college_line_chart_label_margin_bottom);
        dataLineWidth = this.getResources().getDimensionPixelOffset(R.dimen.college_line_chart_cirlce_width);
    }

    /**
     * Sorts the given list in place by year, then widens the shared year and line range. A null or
     * empty list returns before defaultMin is looked at, so an expected line with no yearly
     * entries leaves the range as it was.
     */
    private void computeRange(int defaultMin, List<CollegeLines.YearLine> list) {
        if (list == null || list.size() < 1) {
            return;
        }

        Collections.sort(list, yearComparator);
        if (list.size() > 0) {
            // The year range, maxLine and minLine accumulate over both lists; computeLayout
            // resets minYear and maxYear to 0 before the first call.
            if (this.minYear == 0 || list.get(0).year < this.minYear) {
                this.minYear = list.get(0).year;
            }
            if (list.get(list.size() - 1).year > this.maxYear) {
                this.maxYear = list.get(list.size() - 1).year;
            }
        }

        for (CollegeLines.YearLine yl : list) {
            if (yl.line > maxLine) {
                maxLine = yl.line;
            }

            if (yl.line < minLine) {
                minLine = yl.line;
            }
        }

        // Keeps the current year's column on the axis, where the expected points and the user
        // marker are drawn.
        if (currentYear > maxYear) {
            maxYear = currentYear;
        }

        // Rebuilt on every call from the accumulated range, so after the second call it spans both
        // series.
        this.yearLabels = new ArrayList<Integer>();
        for (int i = minYear; i <= maxYear; ++i) {
            this.yearLabels.add(i);
        }

        // A positive expected line also widens the value range so its point stays within
        // minLine..maxLine.
        if (defaultMin > 0 && defaultMin > maxLine) {
            maxLine = defaultMin;
        }
        if (defaultMin > 0 && defaultMin < minLine) {
            minLine = defaultMin;
        }
    }

    private void computeLayout() {
        this.flags = 0;
        if ((yibenLines != null && yibenLines.size() > 0) || yibenExpectLine > 0) {
            this.flags = this.flags | FLAG_YIBEN;
        }
        if ((erbenLines != null && erbenLines.size() > 0) || erbenExpectLine > 0) {
            this.flags = this.flags | FLAG_ERBEN;
        }

        if (this.flags == 0) {
            return;
        }

        tickCount = 5;
        if (((this.flags & FLAG_YIBEN) == FLAG_YIBEN) && ((this.flags & FLAG_ERBEN) == FLAG_ERBEN)) {
            tickCount = 7;
        }

        // Read from the device clock on every layout; it fixes the column for the expected lines
        // and the user marker.
        currentYear = Calendar.getInstance().get(Calendar.YEAR);
        maxLine = 0;
        minLine = 1000;
        minYear = 0;
        maxYear = 0;
        computeRange(yibenExpectLine, yibenLines);
        computeRange(erbenExpectLine, erbenLines);

        maxLine += 20;
        minLine -= 20;

        maxLine = ((maxLine + 9) / 10) * 10;
        minLine = (minLine / 10) * 10;

        if (maxLine > upperLimit) {
            maxLine = upperLimit;
        }

        if (minLine <= 0) {
            minLine = 0;
        }

        this.valueTicks = new ArrayList<Integer>();
        if (minLine > 0) {
            this.valueTicks.add(0);
        }
        if (maxLine <= minLine) {
            //should not be true
        } else {
            // Steps are rounded to whole scores; the loop stops at the first rounded value beyond
            // maxLine.
            float delta = (maxLine - minLine) * 1.0f / tickCount;
            if (delta <= 0) {
                delta = 1;
            }
            for (int i = 0; i <= tickCount; ++i) {
                int newVal = minLine + Math.round(i * delta);
                if (newVal > maxLine) {
                    break;
                }
                this.valueTicks.add(newVal);
            }
        }

        if (maxLine < upperLimit) {
            this.valueTicks.add(upperLimit);
        }

        // Gaps between ticks; valueToY divides plotHeight by this, so it is kept at least 1.
        this.tickIntervals = this.valueTicks.size() - 1;
        if (tickIntervals <= 0) {
            //should not be true
            tickIntervals = 1;
        }
    }

    /**
     * Runs an 800 ms animator from 0 to 1 whose update and lifecycle listeners receive this view;
     * does nothing while animating is already true.
     */
    public void startAnimation() {
        if (animating) {
            return;
        }
        ValueAnimator anim = new ValueAnimator();
        anim.setDuration(800);
        anim.setObjectValues(0.0f, 1.0f);
        anim.addUpdateListener(new ChartWidthUpdateListener(this));
        anim.addListener(new ChartAnimatingListener(this));
        anim.start();
    }

    /**
     * 绘制纵轴刻度（各线），横轴刻度（年份）
     */
    protected void drawAxes(Canvas canvas) {
        // Both lists are null until setData has laid out data.
        if (this.valueTicks == null || this.yearLabels == null) {
            return;
        }
        this.linePaint.setColor(this.gridColor);
        this.linePaint.setStrokeWidth(commonLineWidth);
        for (int i = 0; i < this.valueTicks.size(); ++i) {
            int y = this.valueToY(this.valueTicks.get(i));
            // Tick values are drawn only in showValues mode, right-aligned 10 px left of the axis
            // and vertically centred on the grid line.
            if (showValues) {
                String label = String.valueOf(this.valueTicks.get(i));
                int width = (int) textPaint.measureText(label);
                canvas.drawText(label, origin.x - width - 10, y + textPaint.getTextSize() / 2, textPaint);
            }

            // Skips the grid line that would lie on the horizontal axis, which is drawn next in
            // axisColor.
            if (y != origin.y) {
                canvas.drawLine(origin.x + commonLineWidth, y, origin.x + plotWidth, y, this.linePaint);
            }
        }

        //draw axis
        int admitYOffset = getResources().getDimensionPixelOffset(R.dimen.college_detail_admit_y_offset);
        linePaint.setColor(axisColor);
        canvas.drawLine(origin.x, origin.y, origin.x + plotWidth, origin.y, linePaint);
        canvas.drawLine(origin.x, origin.y, origin.x, origin.y - plotHeight - admitYOffset, linePaint);
        int admitXTextOffset = getResources().getDimensionPixelOffset(R.dimen.college_detail_admit_x_text_offset);
        for (int i = 0; i < this.yearLabels.size(); ++i) {
            String label = String.valueOf(this.yearLabels.get(i));
            int width = (int) textPaint.measureText(label);
            // Each year is centred under its column, admitXTextOffset below the axis.
            canvas.drawText(label, (int)(yearToX(this.yearLabels.get(i))) - width / 2, origin.y + textPaint.getTextSize() + admitXTextOffset, textPaint);
        }
    }

    /**
     * Draws a callout whose triangle tip is at (centerX, y): when above, the triangle points down
     * to the point and the rounded box rests on its base; when below, both are mirrored. The box
     * is the text width plus horizontal padding and the text height plus twice the vertical
     * padding, filled with color; the text uses labelPaint's current color.
     */
    protected void drawLabel(Canvas canvas, int centerX, int y, String label, int color, boolean above) {
        Path path = new Path();
        int bottom = 0;
        if (above) {
            path.moveTo(centerX, y);
            path.lineTo(centerX + triangleWidth / 2, y - triangleHeight);
            path.lineTo(centerX - triangleWidth / 2, y - triangleHeight);
            bottom = y - triangleHeight;
        } else {
            path.moveTo(centerX, y);
            path.lineTo(centerX + triangleWidth / 2, y + triangleHeight);
            path.lineTo(centerX - triangleWidth / 2, y + triangleHeight);
            bottom = y + triangleHeight;
        }
        int width = (int) labelPaint.measureText(label);
        this.fillPaint.setColor(color);
        canvas.drawPath(path, this.fillPaint);
        if (above) {
            canvas.drawRoundRect(new RectF(centerX - width / 2 - labelPaddingHorizontal,
                    bottom - labelPaint.getTextSize() - 2 * labelPaddingVertical, centerX + width / 2 + labelPaddingHorizontal, bottom),
                    labelRadius, labelRadius, this.fillPaint);

            canvas.drawText(label, centerX - width / 2, bottom - (int)(labelPaddingVertical * 1.5), labelPaint);
        } else {
            canvas.drawRoundRect(new RectF(centerX - width / 2 - labelPaddingHorizontal,
                    bottom, centerX + width / 2 + labelPaddingHorizontal,  bottom + labelPaint.getTextSize() + 2 * labelPaddingVertical),
                    labelRadius, labelRadius, this.fillPaint);

            canvas.drawText(label, centerX - width / 2, bottom + (int)(labelPaddingVertical * 0.5) + labelPaint.getTextSize(), labelPaint );
        }
    }

    /**
     * 绘制辅助的竖线
     */
    public void drawVerticalLines(Canvas canvas, int expectLine, List<CollegeLines.YearLine> list) {
        if (list == null || list.size() < 1) {
            return;
        }

        int x = 0;
        int y = 0;
        this.linePaint.setStrokeWidth(verticalLineWidth);
        this.linePaint.setColor(verticalLineColor);
        for (CollegeLines.YearLine yl : list) {
            if (yl.line > 0) {
                x = yearToX(yl.year);
                y = valueToY(yl.line);
                canvas.drawLine(x, origin.y - commonLineWidth, x, y, linePaint);
            }
        }

        if (expectLine > 0) {
            x = yearToX(currentYear);
            y = valueToY(expectLine);
            canvas.drawLine(x, origin.y - commonLineWidth, x, y, linePaint);
        }

    }

    /**
     * Joins the positive entries in list order; zero entries are skipped, so their neighbours are
     * joined directly. The first segment starts at the vertical axis at the first point's height.
     * Points and their entries are collected in two parallel lists, and the rings and labels are
     * drawn after every segment so they sit on top of the lines. plottedPoints is shared and
     * cleared on each call.
     */
    public void drawSeries(Canvas canvas, int expectLine, List<CollegeLines.YearLine> list, int lineColor, int textColor) {
        if (list == null || list.size() < 1) {
            return;
        }
        int count = list.size();
        int x = 0;
        int y = 0;
        this.linePaint.setColor(lineColor);
        this.labelPaint.setColor(textColor);
        boolean first = true;
        int pointX = origin.x;
        int pointY = origin.y;
        this.plottedPoints.clear();
        List<CollegeLines.YearLine> plottedLines = new ArrayList<CollegeLines.YearLine>();
        for (int i = 0; i < count; ++i) {
            CollegeLines.YearLine yl = list.get(i);
            if (yl.line > 0) {
                x = yearToX(yl.year);
                y = valueToY(yl.line);
                if (first) {
                    pointX = origin.x;
                    pointY = y;
                    first = false;
                }
                this.fillPaint.setColor(lineColor);
                this.linePaint.setStrokeWidth(dataLineWidth);
                canvas.drawLine(pointX, pointY, x, y, linePaint);
                if (showValues) {
                    this.linePaint.setStrokeWidth(verticalLineWidth);
                    this.linePaint.setColor(verticalLineColor);
                    canvas.drawLine(x, origin.y - commonLineWidth, x, y, linePaint);
                    this.linePaint.setStrokeWidth(commonLineWidth);
                    this.linePaint.setColor(lineColor);
                }
                plottedPoints.add(new Point(x, y));
                plottedLines.add(yl);
                pointX = x;
                pointY = y;
            }
        }

        // Joins the last plotted point to the expected point in the current-year column and draws
        // that point as a ring.
        if (expectLine > 0) {
            int userX = yearToX(currentYear);
            int userY = valueToY(expectLine);

            int validX = pointX;
            // With no positive historical entry, pointX is still origin.x and validY is the
            // expected point's own height, giving a horizontal segment from the axis.
            int validY = first ? userY : pointY;
            this.fillPaint.setColor(highlightColor);
            this.fillPaint.setColor(lineColor);
            this.linePaint.setStrokeWidth(dataLineWidth);
            canvas.drawLine(validX, validY, userX, userY, linePaint);
            if (showValues) {
                this.linePaint.setStrokeWidth(verticalLineWidth);
                this.linePaint.setColor(verticalLineColor);
                canvas.drawLine(userX, origin.y - commonLineWidth, userX, userY, linePaint);
                this.linePaint.setColor(lineColor);
            }
            // A white disc followed by a stroked circle in the line color makes a hollow ring.
            this.fillPaint.setColor(Color.WHITE);
            canvas.drawCircle(userX, userY, pointRadius, this.fillPaint);
            canvas.drawCircle(userX, userY, pointRadius, this.linePaint);
            if (showValues) {
                canvas.drawCircle(userX, userY, pointRadius, fillPaint);
            }
        }

        this.linePaint.setColor(lineColor);
        this.linePaint.setStrokeWidth(dataLineWidth);
        for (int i = 0; i < plottedPoints.size(); ++i) {
            Point point = plottedPoints.get(i);
            this.fillPaint.setColor(Color.WHITE);
            canvas.drawCircle(point.x, point.y, pointRadius, this.fillPaint);
            canvas.drawCircle(point.x, point.y, pointRadius, this.linePaint);
            // plottedLines has one entry per point, so its entry i is the score shown beside point
            // i.
            if (i < plottedLines.size()) {
                String label = String.valueOf(plottedLines.get(i).line);
                boolean above = isLabelAbove(plottedLines.get(i).line, plottedLines.get(i).year);
                if (above) {
                    this.drawLabel(canvas, point.x, point.y - pointRadius - this.labelMarginBottom, label, lineColor, true);
                } else {
                    this.drawLabel(canvas, point.x, point.y + pointRadius + this.labelMarginBottom, label, lineColor, false);
                }
            }
        }
    }

    /**
     * A null argument changes nothing. In showValues mode the first series is taken from lines and
     * expect_line instead of the yiben fields, so setShowValues must come first. The view needs
     * layout params from a parent, since their height is changed here; it becomes height2 when
     * both series are present.
     */
    public void setData(CollegeLines collegeLines, int userScore, int upperLimit) {
        if (collegeLines == null) {
            return;
        }

        this.yibenLines = collegeLines.yiben_lines;
        this.yibenExpectLine = collegeLines.yiben_expect_line;
        if (showValues) {
            this.yibenLines = collegeLines.lines;
            this.yibenExpectLine = collegeLines.expect_line;
        }

        this.erbenExpectLine = collegeLines.erben_expect_line;
        this.erbenLines = collegeLines.erben_lines;
        this.userScore = userScore;
        this.upperLimit = upperLimit;

        computeLayout();

        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = getResources().getDimensionPixelOffset(R.dimen.college_chart_view_height1);
        if (((this.flags & FLAG_YIBEN) == FLAG_YIBEN) && ((this.flags & FLAG_ERBEN) == FLAG_ERBEN)) {
            lp.height = getResources().getDimensionPixelOffset(R.dimen.college_chart_view_height2);
        }
        setLayoutParams(lp);
        postInvalidate();
        this.startAnimation();
    }

    /**
     * Read by setData when it picks the data, and by the draw methods; changing it after setData
     * affects drawing only until the next setData.
     */
    public void setShowValues(boolean value) {
        this.showValues = value;
    }

    /**
     * 绘图的总体流程
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (this.origin == null) {
            this.origin = new Point();
        }
        // Reserves textHeight at the bottom for the year labels under the axis.
        this.origin.x = getPaddingLeft();
        this.origin.y = h - getPaddingBottom() - this.textHeight;
        this.plotWidth = w - origin.x - getPaddingRight();
        this.plotHeight = origin.y - getPaddingTop();
        canvas.drawRect(origin.x, 0 + getPaddingTop() / 2, origin.x + plotWidth, origin.y, backgroundPaint);
        this.linePaint.setStrokeWidth(commonLineWidth);
        drawAxes(canvas);
        // Saving before the clip and restoring at the end keeps the animation clip from affecting
        // later drawing on this canvas.
        int checkPoint = canvas.save();
        if (this.animating) {
            canvas.clipRect(this.clipRect);
        }

        if ((this.flags & FLAG_YIBEN) == FLAG_YIBEN) {
            drawVerticalLines(canvas, this.yibenExpectLine, this.yibenLines);
        }
        if ((this.flags & FLAG_ERBEN) == FLAG_ERBEN) {
            drawVerticalLines(canvas, this.erbenExpectLine, this.erbenLines);
        }
        // Yiben is drawn first, so erben lines and labels paint over it where they overlap.
        if ((this.flags & FLAG_YIBEN) == FLAG_YIBEN) {
            drawSeries(canvas, this.yibenExpectLine, this.yibenLines, yibenColor, labelTextColor);
            if ((this.flags & FLAG_ERBEN) == FLAG_ERBEN) {
                drawSeries(canvas, this.erbenExpectLine, this.erbenLines, erbenColor, labelTextColor);
            }
        } else {
            drawSeries(canvas, this.erbenExpectLine, this.erbenLines, erbenColor, labelTextColor);
        }
        drawUserMarker(this.userScore, canvas);
        canvas.restoreToCount(checkPoint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.clipRect.left = 0;
        this.clipRect.right = w;
        this.clipRect.top = 0;
        this.clipRect.bottom = h;
    }

    /**
     * A negative score draws nothing; userScore starts at -1. Draws a white disc, an outline and
     * an inner dot of 5/9 the radius (radius 9 gives 5) in currentColor, then a label above the
     * marker.
     */
    private void drawUserMarker(int markerScore, Canvas canvas) {
        if (markerScore < 0) {
            return;
        }
        this.labelPaint.setColor(pointFillColor);
        int x = yearToX(currentYear);
        int y = valueToY(markerScore);
        this.fillPaint.setColor(Color.WHITE);
        canvas.drawCircle(x, y, pointRadius, this.fillPaint);
        this.linePaint.setColor(currentColor);
        this.linePaint.setStrokeWidth(commonLineWidth);
        canvas.drawCircle(x, y, this.pointRadius, linePaint);
        this.fillPaint.setColor(currentColor);
        canvas.drawCircle(x, y, (int) (this.pointRadius * 5.0 / 9), this.fillPaint);
        this.drawLabel(canvas, x, y - this.pointRadius, "你在这里", currentColor, true);
    }

}

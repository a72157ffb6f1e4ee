/*
 * Draws a horizontal row of star images and fills each star whose score level the current score
 * reaches. scoreLevels holds one threshold per star, either the custom values or 1 to starCount.
 * buildStars creates the image views with ids 0 upward, and refreshStars picks each star's image.
 * After inflation the score starts at the last star's level; setScore and star clicks change the
 * score and redraw. Changes to the count, margin or custom levels only show after rebuild.
 */
package com.lorrorex.zhiyuan.view.shared;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorrorex.zhiyuan.StyleableAttrs;

/**
 * 星星评分控件
 *
 */
public class StarView extends LinearLayout {
    private static final int MAX_STARS = 5;
    private static final int DEFAULT_STARS = 5;
    private static final int DEFAULT_STAR_RES = 0;
    private static final int DEFAULT_MARGIN = 10;
    private static final int WRAP_CONTENT = -2;
    private boolean clickable = true;
    /**
     * Number of stars that buildScoreLevels and buildStars create; refreshStars draws only when
     * the child count matches it.
     */
    private int starCount = DEFAULT_STARS;
    float score;
    private int starMargin = DEFAULT_MARGIN;
    /**
     * One threshold per star, readable by StarViewClickListener so a star id can be mapped to a
     * score; null until buildScoreLevels runs.
     */
    int[] scoreLevels = null;
    private int[] customScoreValues = null;
    private LinearLayout starContainer;
    private View.OnClickListener starClickListener = new StarViewClickListener(this);
    /**
     * Used as both the width and the height of each star; -2 means wrap content.
     */
    private int starSize = WRAP_CONTENT;
    private int filledStarRes = DEFAULT_STAR_RES;
    private int emptyStarRes = DEFAULT_STAR_RES;

    public StarView(Context context) {
        super(context);
        this.initDefaults(context);
    }

    public StarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.readAttributes(context, attrs);
    }

    private void initDefaults(Context context) {
    }

    private void buildScoreLevels() {
        // Custom values are used only when there is exactly one per star; otherwise the levels are
        // 1..starCount, e.g. 5 stars give 1,2,3,4,5.
        if (this.customScoreValues != null && this.customScoreValues.length == this.starCount) {
            this.scoreLevels = this.customScoreValues;
        } else {
            this.scoreLevels = new int[this.starCount];

            for (int index = 0; index < this.starCount; ++index) {
                this.scoreLevels[index] = index + 1;
            }

        }
    }

    private void buildStars() {
        Context context = this.getContext();
        if (this.starContainer == null) {
            this.starContainer = new LinearLayout(context);
            // The container fills the width with wrap-content height, lays stars out horizontally
            // and centers them vertically.
            this.addView(this.starContainer, -1, -2);
            this.starContainer.setOrientation(0);
            this.starContainer.setGravity(16);
        } else {
            this.starContainer.removeAllViews();
        }

        // Each star's id is its position, 0 to starCount-1, which the click listener uses as an
        // index into scoreLevels.
        int ID = 0;
        for (int i = 0; i < this.starCount; i++) {
            LinearLayout.LayoutParams params = new LayoutParams(this.starSize, this.starSize);
            // The first star has no left margin, so starMargin only separates stars.
            params.leftMargin = i == 0 ? 0 : this.starMargin;
            ImageView star = new ImageView(context);
            star.setImageResource(this.emptyStarRes);
            star.setId(ID++);
            star.setScaleType(ImageView.ScaleType.CENTER_CROP);
            this.starContainer.addView(star, params);
            if (this.clickable) {
                star.setOnClickListener(this.starClickListener);
            }
        }
    }

    final void refreshStars() {
        // Drawing is skipped until buildStars has created exactly starCount stars, e.g. after
        // setStartCount without a rebuild.
        if (this.starContainer != null && this.starContainer.getChildCount() == this.starCount) {
            for (int i = 0; i < this.starCount; ++i) {
                ImageView ivStar = (ImageView) this.starContainer.getChildAt(i);
                // A star is filled once the score reaches its level; with levels 1..5 and a score
                // of 3.5, stars one to three are filled.
                ivStar.setImageResource(this.score >= (float) this.scoreLevels[i] ? this.filledStarRes : this.emptyStarRes);
                if (this.clickable) {
                    ivStar.setImageResource(this.score >= (float) this.scoreLevels[i] ? this.filledStarRes : this.emptyStarRes);
                } else {
                    // Non-clickable stars below the score get resource 0, so they show no image at
                    // all.
                    ivStar.setImageResource(this.score >= (float) this.scoreLevels[i] ? this.filledStarRes : 0);
                }
            }
        }

    }

    /**
     * Levels must be built first, because refreshStars indexes them; then the views are created
     * and their images chosen.
     */
    public void rebuild() {
        this.buildScoreLevels();
        this.buildStars();
        this.refreshStars();
    }

    /**
     * Stored only; refreshStars uses both images, and buildStars uses the empty one for new stars.
     */
    public void setStarResources(int filledStarRes, int emptyStarRes) {
        this.filledStarRes = filledStarRes;
        this.emptyStarRes = emptyStarRes;
    }

    protected void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.StarView);
            // Attribute indexes are positions in StyleableAttrs.StarView; when attrs are given,
            // clickable defaults to false, not to the field's true.
            this.starMargin = typedArray.getDimensionPixelOffset(2, 10);
            this.starCount = typedArray.getInteger(3, DEFAULT_STARS);
            this.filledStarRes = typedArray.getResourceId(1, DEFAULT_STAR_RES);
            this.emptyStarRes = typedArray.getResourceId(0, DEFAULT_STAR_RES);
            this.clickable = typedArray.getBoolean(4, false);
            this.starSize = typedArray.getDimensionPixelOffset(5, WRAP_CONTENT);
            typedArray.recycle();
        }
    }
    public float getScore() {
        return this.score;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.buildScoreLevels();
        // The score starts at the last star's level; with the default levels 1..5 that is 5, so
        // every star is filled.
        this.score = (float)this.scoreLevels[this.starCount - 1];
        this.buildStars();
        this.refreshStars();
    }    //   如果不可点击就不设置监听事件

    @Override
    public void setClickable(boolean clickable) {
        // Stored without calling super; it takes effect when buildStars attaches listeners and
        // when refreshStars picks images.
        this.clickable = clickable;
    }    //   如果分数小于0就赋值为0不然就是传回来的分数

    public void setScore(float score) {
        // Redraws at once; a score above the top level fills every star.
        this.score = score <= 0.0F ? 0.0F : score;
        this.refreshStars();
    }

    public void setScoreValues(int[] scoreValues) {
        // Kept until the next buildScoreLevels, and ignored unless its length equals starCount.
        this.customScoreValues = scoreValues;
    }    //   如果星星的数量大于0并且不大于5就使用该数量，不然就使用最大数量5个

    public void setStartCount(int startCount) {
        if (startCount > 0 && startCount <= MAX_STARS) {
            this.starCount = startCount;
        } else {
            this.starCount = MAX_STARS;
        }

    }

    public void setStartMargin(int startMargin) {
        // Zero or negative margins are ignored, so the previous margin stays.
        if (startMargin > 0) {
            this.starMargin = startMargin;
        }

    }
}

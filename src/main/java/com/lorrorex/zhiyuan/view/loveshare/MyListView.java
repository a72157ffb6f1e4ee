/*
 * List view that fades in a separately bound action bar's background as the list scrolls.
 * bindActionBar supplies the bar layout and a header view, and onMeasure derives the fading
 * distance from that header, so the binding must happen before the first measure.
 * applyActionBarBackground installs the white drawable at alpha 0. Each updateFading call then
 * computes the scroll offset and sets the drawable's alpha between 0 and 255.
 */
package com.lorrorex.zhiyuan.view.loveshare;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.view.widget.CustomListView;

public class MyListView extends CustomListView {

    private final static String TAG2 = "MyListView";

    public final static int ALPHA_MAX = 255;

    public final static int ALPHA_MIN = 0;

    /**
     * Recomputed on every measure pass as 1.5 times the header's measured height minus
     * fadingOffset.
     */
    private float fadingDistance;

    private boolean fadingEnabled;

    /**
     * Pixels subtracted from the fading distance. A new value only takes effect at the next
     * measure.
     */
    private int fadingOffset;

    /**
     * One white drawable, created in the constructor and shared by applyActionBarBackground and
     * setActionBarAlpha, so alpha changes act on the background that is already installed.
     */
    private ColorDrawable actionBarBackground;

    private LinearLayout actionBarLayout;

    private View headerView2;

    private int scrollDelta = 30;

    private int scrollThreshold = 30;

    private boolean isPinned = false;

    public MyListView(Context context) {
        this(context, null);
    }

    public MyListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        actionBarBackground = new ColorDrawable(getResources().getColor(R.color.white));
    }

    /**
     * Resolves a size against the given measure spec.
     */
    private int measureDimension(int defaultSize, int measureSpec) {
        int result = defaultSize;

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        // EXACTLY returns the spec size, AT_MOST returns the smaller of default and spec, and any
        // other mode keeps the default. For example, default 200 under AT_MOST 150 gives 150.
        if (specMode == MeasureSpec.EXACTLY)
            result = specSize;
        else if (specMode == MeasureSpec.AT_MOST)
            result = Math.min(defaultSize, specSize);

        return result;
    }

    /**
     * Estimates the scroll offset by assuming every row is as tall as the first visible child.
     * With the first visible position at 3, a child height of 100 and a top of -40, it gives 40 +
     * 300 = 340. An empty list gives 0.
     */
    public int computeScrollY(ListView listView) {
        View c = listView.getChildAt(0);
        if (c == null) {
            return 0;
        }

        return -c.getTop() + (listView.getFirstVisiblePosition() * c.getHeight());
    }

    /**
     * Installs the drawable fully transparent, so the bar starts invisible until updateFading
     * raises the alpha.
     */
    public void applyActionBarBackground() {
        setActionBarBgDrawable(actionBarBackground);
    }

    /**
     * Catches the exception setActionBarAlpha throws when no bar is bound and only prints its
     * stack trace.
     */
    void setActionBarAlphaSafe(int value) {
        try {
            setActionBarAlpha(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void bindActionBar(LinearLayout actionBarLayout, View headerView2) {
        this.actionBarLayout = actionBarLayout;
        this.headerView2 = headerView2;
    }

    /**
     * Returns true while the header mode is on and the list is still inside the fade range. With a
     * distance of 600, a scrollY of 300 returns true and a scrollY of 700 returns false. Without
     * header mode, the bar is set fully opaque and the result is false.
     */
    public boolean updateFading(boolean headerViewInit) {
        fadingEnabled = headerViewInit;

        int scrollY = computeScrollY(this);
        if (headerViewInit) {
            // Float division makes this 255 × scrollY / fadingDistance, capped at 255. For example,
            // 300 out of 600 gives 127, and a scrollY of 0 gives 0.
            setActionBarAlphaSafe(Math.min(ALPHA_MAX, (int) (ALPHA_MAX / (fadingDistance / scrollY))));
        } else {
            setActionBarAlphaSafe(ALPHA_MAX);
        }

        return headerViewInit && scrollY < fadingDistance;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // headerView2 is dereferenced here, so bindActionBar must have run before the first
        // measure pass. A 400-pixel header with an offset of 0 gives a distance of 600.
        fadingDistance = headerView2.getMeasuredHeight() * 1.5f - fadingOffset;
    }

    /**
     * Throws when the bar is not bound. Otherwise it sets the alpha and reassigns the same
     * drawable as the background.
     */
    public void setActionBarAlpha(int value) throws Exception {
        if (actionBarLayout == null || actionBarBackground == null) {
            throw new Exception("acitonBar is not binding or bgDrawable is not set.");
        }
        actionBarBackground.setAlpha(value);
       actionBarLayout.setBackgroundDrawable(actionBarBackground);
    }

    /**
     * When the bar is unbound, it only prints a trace and returns. Otherwise the passed drawable
     * is forced to alpha 0 before it becomes the background.
     */
    public void setActionBarBgDrawable(Drawable actionBarBacgroundDrawable) {
        if (actionBarLayout == null) {
            try {
                throw new Exception("Please try to binding the actionBar before set it's background.");
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            return;
        }
        actionBarBacgroundDrawable.setAlpha(0);
        actionBarLayout.setBackgroundDrawable(actionBarBacgroundDrawable);
    }

    public void setFadingOffset(int fadingOffset) {
        this.fadingOffset = fadingOffset;
    }
}

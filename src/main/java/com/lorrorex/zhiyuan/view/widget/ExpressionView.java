/*
 * A vertical panel: a GridView filled from EXPRESSIONS takes the spare height, with a delete key
 * below it. Item taps go through ExpressionItemClickListener to setExpression, the delete key
 * through ExpressionDeleteClickListener; both read the listener field at tap time, so with none
 * set nothing is reported.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 表情面板: a grid of emoji and a delete key. A picked emoji goes to the listener's onInput, the
 * delete key to its onTap.
 */
public class ExpressionView extends LinearLayout {

    /**
     * The grid's adapter is built from this array, so its order is the on-screen order and the
     * index used on a tap.
     */
    static final String[] EXPRESSIONS = {
            "\uD83D\uDE00", "\uD83D\uDE01", "\uD83D\uDE02", "\uD83D\uDE03", "\uD83D\uDE04", "\uD83D\uDE05",
            "\uD83D\uDE06", "\uD83D\uDE09", "\uD83D\uDE0A", "\uD83D\uDE0B", "\uD83D\uDE0D", "\uD83D\uDE0E",
            "\uD83D\uDE0F", "\uD83D\uDE12", "\uD83D\uDE13", "\uD83D\uDE14", "\uD83D\uDE18", "\uD83D\uDE1C",
            "\uD83D\uDE1E", "\uD83D\uDE20", "\uD83D\uDE22", "\uD83D\uDE2D", "\uD83D\uDE31", "\uD83D\uDE33",
            "\uD83D\uDC4D", "\uD83D\uDC4F", "\uD83D\uDE4F", "\uD83D\uDCAA", "\u2764", "\uD83C\uDF39",
    };

    ActionCallback listener;
    private GridView grid;
    final ExpressionHandler handler = new ExpressionHandler(this);

    public ExpressionView(Context context) {
        super(context);
        init(context);
    }

    public ExpressionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        grid = new GridView(context);
        // Seven per row by default; setLandscape can switch to twelve.
        grid.setNumColumns(7);
        grid.setGravity(Gravity.CENTER);
        grid.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, EXPRESSIONS));
        grid.setOnItemClickListener(new ExpressionItemClickListener(this));
        // Zero height with weight 1 gives the grid all space left after the delete key.
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        TextView delete = new TextView(context);
        delete.setText("\u232B");
        delete.setGravity(Gravity.CENTER);
        delete.setOnClickListener(new ExpressionDeleteClickListener(this));
        // 8 dp in pixels: density 2.0 gives 16 px of padding on each side.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        delete.setPadding(pad, pad, pad, pad);
        addView(delete, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setExpressionListener(ActionCallback listener) {
        this.listener = listener;
    }

    /**
     * Landscape fits more emoji on a row.
     */
    public void setLandscape(boolean landscape) {
        grid.setNumColumns(landscape ? 12 : 7);
    }

    public void setExpression(String name) {
        // A null name or a missing listener is dropped silently.
        if (listener != null && name != null) {
            listener.onInput(name);
        }
    }

    public void playExpression(String name) {
        // Same path as setExpression.
        setExpression(name);
    }
}

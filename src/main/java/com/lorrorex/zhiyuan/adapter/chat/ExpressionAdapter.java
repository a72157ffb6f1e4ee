/*
 * Lays out expression strings as list rows of up to four cells, one String[] per row. getView
 * fills each cell from the row's array, hides cells that have no entry, and gives each visible
 * cell an ExpressionClickListener. A tap sends a Message through the Handler passed to the
 * constructor, carrying the column number as what and the expression text as obj. The code that
 * owns that Handler decides what to do with the tapped expression.
 */
package com.lorrorex.zhiyuan.adapter.chat;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lesdge.cdgawb.R;

import java.util.List;

/**
 * 表情适配器
 * 
 */
public class ExpressionAdapter extends BaseAdapter {

    /**
     * Rows supplied by the caller. getView reads at most the first four entries of each array and
     * needs at least one.
     */
    private List<String[]> expressionRows;

    private Context context;

    /**
     * Receives the click messages; it is package-private so ExpressionClickListener can reach it
     * through its owner.
     */
    Handler handler;

    private LayoutInflater inflater;

    /**
     * Column numbers sent as Message.what, telling the handler which cell in the row was tapped.
     */
    public static final int TYPE_COLUMN_ONE = 1;
    public static final int TYPE_COLUMN_TWO = 2;
    public static final int TYPE_COLUMN_THREE = 3;
    public static final int TYPE_COLUMN_FOUR = 4;

    public ExpressionAdapter(Context context, List<String[]> expressionRows, Handler handler) {
        this.context = context;
        this.expressionRows = expressionRows;
        this.handler = handler;

        // getView needs the inflater, so a non-null context is required before any row is built.
        if (context != null) {
            inflater = LayoutInflater.from(context);
        }
    }

    @Override
    public int getCount() {
        return expressionRows.size();
    }

    @Override
    public Object getItem(int position) {
        return expressionRows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        String[] array = expressionRows.get(position);

        ExpressionViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_listview_expression, parent, false);
            convertView.setTag(null);

        }

        // The holder is read from the row's tag; when the tag holds none, a new holder is built
        // from the row's four TextViews.
        viewHolder = ((ExpressionViewHolder) convertView.getTag());

        if (viewHolder == null) {
            viewHolder = new ExpressionViewHolder();

            viewHolder.firstView = (TextView) convertView.findViewById(R.id.txt_expression1);
            viewHolder.secondView = (TextView) convertView.findViewById(R.id.txt_expression2);
            viewHolder.thirdView = (TextView) convertView.findViewById(R.id.txt_expression3);
            viewHolder.fourthView = (TextView) convertView.findViewById(R.id.txt_expression4);
        }

        if (array != null) {

            // A null first entry hides the first cell but keeps its space, because INVISIBLE is
            // used rather than GONE.
            if (array[0] != null) {
                viewHolder.firstView.setVisibility(TextView.VISIBLE);
                viewHolder.firstView.setText(array[0]);
                // The listener gets the text read back from the cell after setText, so a tap sends
                // exactly what the cell shows.
                viewHolder.firstView.setOnClickListener(new ExpressionClickListener(this, TYPE_COLUMN_ONE,
                        viewHolder.firstView.getText().toString()));
            } else {
                viewHolder.firstView.setVisibility(TextView.INVISIBLE);
            }

            // Cells two to four depend on the array length. For ["a", "b", "c"] the first three
            // cells are shown and the fourth is hidden; for a one-element array all three are
            // hidden.
            if (array.length > 1) {
                if (array[1] != null) {
                    // A non-null second entry first makes cells three and four visible; the length
                    // checks below then hide whichever of them has no entry.
                    viewHolder.secondView.setVisibility(TextView.VISIBLE);
                    viewHolder.thirdView.setVisibility(TextView.VISIBLE);
                    viewHolder.fourthView.setVisibility(TextView.VISIBLE);
                    
                    viewHolder.secondView.setText(array[1]);
                    // Cells two to four set the selector background in code; the first cell keeps
                    // the background its layout gives it.
                    viewHolder.secondView.setBackgroundResource(R.drawable.expression_selector);

                    viewHolder.secondView.setOnClickListener(new ExpressionClickListener(this, TYPE_COLUMN_TWO,
                            viewHolder.secondView.getText().toString()));
                    
                } else {
                    viewHolder.secondView.setVisibility(TextView.INVISIBLE);
                }

                if (array.length > 2) {

                    viewHolder.thirdView.setVisibility(TextView.VISIBLE);
                    viewHolder.fourthView.setVisibility(TextView.VISIBLE);
                    
                    viewHolder.thirdView.setText(array[2]);
                    viewHolder.thirdView.setBackgroundResource(R.drawable.expression_selector);
                    viewHolder.thirdView.setOnClickListener(new ExpressionClickListener(this, TYPE_COLUMN_THREE,
                            viewHolder.thirdView.getText().toString()));

                    if (array.length > 3) {
                        viewHolder.fourthView.setVisibility(TextView.VISIBLE);
                        
                        viewHolder.fourthView.setText(array[3]);
                        viewHolder.fourthView.setBackgroundResource(R.drawable.expression_selector);
                        viewHolder.fourthView.setOnClickListener(new ExpressionClickListener(this, TYPE_COLUMN_FOUR,
                                viewHolder.fourthView.getText().toString()));

                    } else {
                        viewHolder.fourthView.setVisibility(TextView.INVISIBLE);
                    }

                } else {
                    viewHolder.thirdView.setVisibility(TextView.INVISIBLE);
                    viewHolder.fourthView.setVisibility(TextView.INVISIBLE);
                }

            } else {
                viewHolder.secondView.setVisibility(TextView.INVISIBLE);
                viewHolder.thirdView.setVisibility(TextView.INVISIBLE);
                viewHolder.fourthView.setVisibility(TextView.INVISIBLE);
            }

        }

        return convertView;
    }
    
}

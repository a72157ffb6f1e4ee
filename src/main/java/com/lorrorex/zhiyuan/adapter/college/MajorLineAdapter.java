/*
 * Renders per-major score rows for a college. Each row has an icon chosen by major type, the major
 * name with its planned number in brackets, and three score values. Rows alternate between two
 * background colours by position.
 */
package com.lorrorex.zhiyuan.adapter.college;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.model.contact.CollegeMajorSummaryData.MajorLine;

import java.util.ArrayList;
import java.util.List;

public class MajorLineAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    List<MajorLine> lines;

    public MajorLineAdapter(Context _context) {
        this.context = _context;
        lines = new ArrayList<>();
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * Any value of zero or below, which is also what the missing-data path passes, shows a dash.
     * For example, 0 gives a dash and 512 gives 512.
     */
    private void setNumberText(TextView textView, int textNumber) {
        String text = textNumber <= 0 ? "-" : String.valueOf(textNumber);
        textView.setText(text);
    }

    /**
     * Clears the current list in place. Because setLines keeps the caller's list by reference,
     * this also empties that list.
     */
    public void clearLines() {
        this.lines.clear();
        notifyDataSetChanged();
    }

    /**
     * Null is ignored and the previous lines stay shown.
     */
    public void setLines(List<MajorLine> lines) {
        if (lines != null) {
            this.lines = lines;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return lines == null ? 0 : lines.size();
    }

    @Override
    public Object getItem(int position) {
        if (lines != null) {
            return lines.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MajorLineViewHolder holder;

        if (convertView == null) {
            holder = new MajorLineViewHolder();
            convertView = inflater.inflate(R.layout.item_major_lines_list, null);
            holder.typeIcon = (ImageView)convertView.findViewById(R.id.major_type_img);
            holder.majorName = (TextView) convertView.findViewById(R.id.major_name);
            holder.majorLine1 = (TextView) convertView.findViewById(R.id.major_line1);
            holder.majorLine2 = (TextView) convertView.findViewById(R.id.major_line2);
            holder.majorLine3 = (TextView) convertView.findViewById(R.id.major_line3);

            convertView.setTag(holder);
        } else {
            holder = (MajorLineViewHolder) convertView.getTag();
        }

        MajorLine majorLine = lines.get(position);
        if (majorLine != null) {
            // Types 1 and 2 each pick an icon; any other type clears the icon.
            switch (majorLine.type) {
                case 1:
                    holder.typeIcon.setImageResource(R.drawable.school_major_altered_icon);
                    break;
                case 2://特色专业
                    holder.typeIcon.setImageResource(R.drawable.school_major_characteristic_icon);
                    break;
                default:
                    holder.typeIcon.setImageDrawable(null);
                    break;
            }
        }
        // A plan number of 0 shows a dash, so a name Math with plan 45 reads Math(45), and with
        // plan 0 it reads Math(-). A null name blanks the text and skips the count.
        String planNumberText = majorLine.plan_number == 0 ? "-" : ("" + majorLine.plan_number);
        String displayMajorName = majorLine.major_name == null ? "" : (majorLine.major_name + "(" + planNumberText + ")");
        holder.majorName.setText(displayMajorName);

        // Only a list of exactly three lines is shown. Any other size, or null, fills all three
        // columns with dashes.
        if(majorLine.lines == null || majorLine.lines.size() != 3)
        {
            setNumberText(holder.majorLine1,0);
            setNumberText(holder.majorLine2,0);
            setNumberText(holder.majorLine3,0);
        }
        else
        {
            setNumberText(holder.majorLine1,majorLine.lines.get(2).line);
            setNumberText(holder.majorLine2,majorLine.lines.get(1).line);
            setNumberText(holder.majorLine3,majorLine.lines.get(0).line);
        }

		// Odd positions are white and even ones use color_FAFAFA, so position 0 is shaded and
		// position 1 is white. Every recycled row is recoloured.
		if ((position % 2) == 1) {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
		} else {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.color_FAFAFA));
		}

        return convertView;
    }
}

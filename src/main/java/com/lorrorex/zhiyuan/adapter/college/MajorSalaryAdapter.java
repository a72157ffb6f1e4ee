/*
 * Lists majors with their salary figures and shades alternate rows. A salary of zero or less shows
 * a dash with no icon. The layout's compound drawables are saved once per inflated view, so they
 * can be restored when a recycled row later shows a positive salary.
 */
package com.lorrorex.zhiyuan.adapter.college;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.model.contact.CollegeDetailData.MajorSalary;

import java.util.ArrayList;
import java.util.List;

public class MajorSalaryAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<MajorSalary> salaries;

    public MajorSalaryAdapter(Context _context) {
        this.context = _context;
        salaries = new ArrayList<MajorSalary>();
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * Empties the current list in place. If it is a list passed to setSalaries, the caller's list
     * is emptied too.
     */
    public void clearSalaries() {
        if (salaries != null) {
            salaries.clear();
            this.notifyDataSetChanged();
        }
    }

    public void setSalaries(List<MajorSalary> salaries) {
        if (salaries != null) {
            this.salaries = salaries;
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return salaries == null ? 0 : salaries.size();
    }

    @Override
    public Object getItem(int position) {
        return salaries != null ? salaries.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MajorSalaryViewHolder holder;
        if (convertView == null) {
            holder = new MajorSalaryViewHolder();
            convertView = inflater.inflate(R.layout.item_college_relative_major_list_view, null);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.college_relative_major);
            holder.nameText = (TextView) convertView.findViewById(R.id.display_name);
            holder.moneyText = (TextView) convertView.findViewById(R.id.display_money);
            // Stores the layout's original drawables in the view's tag. setCompoundDrawables below
            // clears them for non-positive salaries, and this saved array is what brings them
            // back.
            holder.moneyText.setTag(holder.moneyText.getCompoundDrawables());

            convertView.setTag(holder);
        } else {
            holder = (MajorSalaryViewHolder) convertView.getTag();
        }

        // Even positions get color_FAFAFA and odd ones are transparent: position 0 is shaded, 1 is
        // plain, 2 is shaded.
        if ((position % 2) != 1) {
            holder.container.setBackgroundColor(context.getResources().getColor(R.color.color_FAFAFA));
        } else {
            holder.container.setBackgroundColor(Color.TRANSPARENT);
        }

        MajorSalary salary = salaries.get(position);
        holder.nameText.setText(salary.major_name);
        // The salary is a string parsed as an int. So 0 or a negative value shows a dash, while a
        // positive value such as 8000 is shown as given, with the saved drawables.
        if (Integer.parseInt(salary.salary) <= 0) {
            holder.moneyText.setText("-");
            holder.moneyText.setCompoundDrawables(null,null,null,null);
        } else {
            holder.moneyText.setText(salary.salary);
            Drawable[] drawables = (Drawable[]) holder.moneyText.getTag();
            holder.moneyText.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
        }

        return convertView;
    }
}

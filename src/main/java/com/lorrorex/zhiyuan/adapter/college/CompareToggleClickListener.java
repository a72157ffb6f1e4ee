/*
 * Lets a tap anywhere on a row flip its compare checkbox. The flip fires the box's checked-change
 * listener, which updates the selection.
 */
package com.lorrorex.zhiyuan.adapter.college;

import android.view.View;

class CompareToggleClickListener implements View.OnClickListener {

    final InterestingCollegeAdapter adapter;
    final InterestingCollegeViewHolder holder;
    CompareToggleClickListener(InterestingCollegeAdapter _adapter,InterestingCollegeViewHolder _holder){
        this.adapter=_adapter;
        this.holder=_holder;
    }

    @Override
    public void onClick(View v) {
        holder.compareBox.setChecked(!holder.compareBox.isChecked());
    }

}

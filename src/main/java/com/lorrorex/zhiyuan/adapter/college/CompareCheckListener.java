/*
 * Keeps the adapter's selectedIds in step with one row's compare checkbox, and passes each change
 * on to the adapter's selection listener if one is set.
 */
package com.lorrorex.zhiyuan.adapter.college;

import android.widget.CompoundButton;

import com.lorrorex.zhiyuan.model.contact.College;

class CompareCheckListener implements CompoundButton.OnCheckedChangeListener{

    final InterestingCollegeAdapter adapter;
    final College college;
    CompareCheckListener(InterestingCollegeAdapter _adapter,College _college){
        this.adapter=_adapter;
        this.college=_college;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
        if(isChecked){
            // The contains check keeps an id from being added twice. Removal uses Integer.valueOf,
            // so the id is removed by value and not by index.
            if(!adapter.selectedIds.contains(college.college_id))adapter.selectedIds.add(college.college_id);
        }
        else adapter.selectedIds.remove(Integer.valueOf(college.college_id));
        if(adapter.selectionListener!=null){
            adapter.selectionListener.onSelectionChanged(isChecked);
        }
    }

}

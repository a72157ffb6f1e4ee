/*
 * Handles the result of the confirm dialog for clearing hot-search history. Only the Ok button
 * clears the stored data through GetHotMajorModel and hides the fragment's history section. Any
 * other button leaves both untouched.
 */
package com.lorrorex.zhiyuan.fragment.college;

import android.view.View;

import com.lorrorex.zhiyuan.model.GetHotMajorModel;
import com.lorrorex.zhiyuan.view.widget.DialogButton;
import com.lorrorex.zhiyuan.view.widget.DialogListener;

class HotSearchCleanListener implements DialogListener{
    final HotSearchCollegeFragment fragment;
    HotSearchCleanListener(HotSearchCollegeFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onResult(DialogButton whichButton) {
        if (whichButton == DialogButton.Ok) {
            GetHotMajorModel.getInstance().cleanDataIntoDB(1);
            // INVISIBLE rather than GONE keeps the section's space reserved in the layout.
            fragment.historyLayout.setVisibility(View.INVISIBLE);
        }
    }
}

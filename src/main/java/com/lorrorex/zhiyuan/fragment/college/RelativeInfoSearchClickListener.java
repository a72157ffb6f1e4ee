/*
 * Opens the consultation search screen from any of the sub-fragment's four search-bar views,
 * covering both the normal and the "_show" input and container. Tapping any of them behaves the
 * same. Any other view id is ignored.
 */
package com.lorrorex.zhiyuan.fragment.college;

import android.content.Intent;
import android.view.View;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.fragment.fourmodule.ConsultationSearchActivity;

class RelativeInfoSearchClickListener implements View.OnClickListener{
    final CollegeRelativeInfoSubFragment fragment;
    RelativeInfoSearchClickListener(CollegeRelativeInfoSubFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_bar_input:
            case R.id.search_bar_cotainer_content:
            case R.id.search_bar_cotainer_content_show:
            case R.id.search_bar_input_show:
                // A new intent is built on each tap, and the screen is launched from the host
                // activity rather than from the fragment.
                Intent intent = new Intent(fragment.getHostActivity(), ConsultationSearchActivity.class);
                fragment.getHostActivity().startActivity(intent);
                break;
            default:
                break;
        }         
    }
}

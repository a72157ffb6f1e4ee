/*
 * Forwards a tap on the condition list to MajorOrderbyView.selectCondition, which ignores
 * positions outside the loaded conditions.
 */
package com.lorrorex.zhiyuan.view.major;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点击左侧排名条件，切换右侧专业列表
 */
class RankConditionClickListener implements AdapterView.OnItemClickListener {

    final MajorOrderbyView view;

    RankConditionClickListener(MajorOrderbyView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // The list position is used directly as the index into conditions.
        view.selectCondition(position);
    }
}

/*
 * Handles the answer from the clear-history dialog. Only when Ok is pressed does it erase the
 * stored major search history under type code 2 and hide the owning fragment's history area.
 */
package com.lorrorex.zhiyuan.fragment.major;

import android.view.View;

import com.lorrorex.zhiyuan.model.GetHotMajorModel;
import com.lorrorex.zhiyuan.view.widget.DialogButton;
import com.lorrorex.zhiyuan.view.widget.DialogListener;

class ClearHistoryConfirmListener implements DialogListener {

	final HotSearchMajorFragment fragment;

	ClearHistoryConfirmListener(HotSearchMajorFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onResult(DialogButton button) {
		if(button == DialogButton.Ok){
			GetHotMajorModel.getInstance().cleanDataIntoDB(2); //清除历史记录

			fragment.historyContainer.setVisibility(View.INVISIBLE);
		}
	}
}

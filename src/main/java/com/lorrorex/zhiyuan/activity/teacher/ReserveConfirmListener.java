/*
 * Handles the reserve confirm button. Nothing happens until a time span is selected and the
 * protocol box is checked; then an analytics event is logged for the picture or telephone type.
 * Type 1 goes straight to payment with an empty phone number. Other types first show a
 * confirmation dialog, and its Ok button in ReserveConfirmDialogListener opens payment.
 */
package com.lorrorex.zhiyuan.activity.teacher;

import android.view.View;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.util.DialogHelper;
import com.lorrorex.zhiyuan.view.AppNavigator;
import com.lorrorex.zhiyuan.model.contact.Teacher;

class ReserveConfirmListener implements View.OnClickListener {
	
	final TeacherReserveActvity reserveActivity;

	ReserveConfirmListener(TeacherReserveActvity actvity) {
		this.reserveActivity = actvity;
	}

	@Override
	public void onClick(View v) {
		if (reserveActivity.selectedTimespan != null && reserveActivity.protocolCheckBox.isChecked()) {
			
			if (reserveActivity.consultType == Teacher.CONSULTATION_TYPE_PICTURE) {
				ZhiyuanApplication.getAnalytics().onEvent("confirmbooking");
			}
			else if (reserveActivity.consultType == Teacher.CONSULTATION_TYPE_TELEPHONE) {
				ZhiyuanApplication.getAnalytics().onEvent("confirmbooking2");
			}
			
			if(reserveActivity.consultType != 1){
				// The dialog is built once and stored in progressDialog, and later taps show the
				// same dialog again. Back presses and outside touches cannot dismiss it, so only
				// its buttons close it.
				if (reserveActivity.progressDialog == null) {
					reserveActivity.progressDialog = DialogHelper.showFourButtonDialog(reserveActivity, 
					                			 reserveActivity.getString(R.string.phone_reserve_confirm_hint), "",
					                			 reserveActivity.getString(R.string.ok_text), reserveActivity.getString(R.string.cancel_text),
					                			 new ReserveConfirmDialogListener(this));
					reserveActivity.progressDialog.setCancelable(false);
					reserveActivity.progressDialog.setCanceledOnTouchOutside(false);
				} else {
					reserveActivity.progressDialog.show();
				}
			}else{
				// Uses the same label as the dialog path: the name, or empty when it is null, then
				// the title in parentheses.
				StringBuffer buffer = new StringBuffer().append(reserveActivity.teacherName == null ? "" : reserveActivity.teacherName)
						   .append(" ("+reserveActivity.title+")");
				AppNavigator.openProductPayConsultation(reserveActivity, reserveActivity.selectedTimespan == null ? "" : String.valueOf(reserveActivity.selectedTimespan.product_id), 
						buffer.toString(), 1, reserveActivity.selectedTimespan.real_price, reserveActivity.teacherHeadImg,
						"", reserveActivity.consultType);	
			}
		}
	}
}

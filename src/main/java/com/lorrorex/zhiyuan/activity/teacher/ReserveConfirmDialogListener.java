/*
 * Handles the confirmation dialog shown before paying for a consultation whose type is not 1. Ok
 * opens the payment screen with the teacher label, price, head image, phone number and consult
 * type. Cancel dismisses the stored dialog.
 */
package com.lorrorex.zhiyuan.activity.teacher;

import com.lorrorex.zhiyuan.view.AppNavigator;
import com.lorrorex.zhiyuan.view.widget.DialogButton;
import com.lorrorex.zhiyuan.view.widget.DialogListener;

class ReserveConfirmDialogListener implements DialogListener {

	final ReserveConfirmListener clickListener;
	
	ReserveConfirmDialogListener(ReserveConfirmListener listener) {
		this.clickListener = listener;
	}

	@Override
	public void onResult(DialogButton button) {
		switch (button) {
		case Ok:
			// The label is the teacher name, or empty when it is null, followed by the title in
			// parentheses; a null name with title "A" gives " (A)".
			StringBuffer buffer = new StringBuffer().append(clickListener.reserveActivity.teacherName == null ? "" : clickListener.reserveActivity.teacherName)
			   .append(" ("+clickListener.reserveActivity.title+")");
			
			// The trimmed phone number is sent only when the consult type is not 1 and the edit
			// box exists; otherwise an empty string is sent.
			String phone = clickListener.reserveActivity.consultType != 1 && clickListener.reserveActivity.phoneNumEdit != null ? clickListener.reserveActivity.phoneNumEdit.getText().toString().trim() : "";
			
			AppNavigator.openProductPayConsultation(clickListener.reserveActivity, clickListener.reserveActivity.selectedTimespan == null ? "" : String.valueOf(clickListener.reserveActivity.selectedTimespan.product_id), 
					buffer.toString(), 1, clickListener.reserveActivity.selectedTimespan.real_price, clickListener.reserveActivity.teacherHeadImg,
					phone, clickListener.reserveActivity.consultType);
			break;
		case Cancel:
			clickListener.reserveActivity.progressDialog.dismiss();
			break;
		default:
			break;
		}
	}
}

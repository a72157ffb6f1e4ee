/*
 * Handles the reply to a reservation request, but only while the activity exists and is not
 * finishing. A null or unsuccessful response shows a no-internet toast. The activity then finishes
 * in every case, including after success.
 */
package com.lorrorex.zhiyuan.activity.teacher;

import com.android.volley.Response;
import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.model.contact.ContractBase;
import com.lorrorex.zhiyuan.util.ToastType;

class ReserveResponseListener implements Response.Listener {

	final TeacherReserveActvity activity;

	ReserveResponseListener(TeacherReserveActvity actvity) {
		this.activity = actvity;
	}

	public void handleContract(ContractBase response) {
		if (activity != null && !activity.isFinishing()) {
			if (response != null) {
				if (!response.isSeccuss()) {
					activity.showToast(R.string.no_internet_available, ToastType.ERROR);
				}
			} else {
				activity.showToast(R.string.no_internet_available, ToastType.ERROR);
			}

			activity.finish();
		}
	}

	@Override
	public void onResponse(Object response) {
		handleContract((ContractBase) response);
	}
};

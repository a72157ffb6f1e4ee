/*
 * The Volley error callback for TeacherMsgListActvity's message-delete request; the null check
 * lets it be called without an error object.
 */
package com.lorrorex.zhiyuan.activity.teacher;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DeleteMsgErrorListener implements Response.ErrorListener {

	final TeacherMsgListActvity activity;

	DeleteMsgErrorListener(TeacherMsgListActvity actvity) {
		this.activity = actvity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Errors are only printed. The UI does not change.
		if (error != null)
			error.printStackTrace();
	}

}

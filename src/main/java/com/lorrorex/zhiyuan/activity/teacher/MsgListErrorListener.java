/*
 * Handles a failed network request of the message list screen by printing the error's stack trace
 * when one is given; the screen itself is left as it is.
 */
package com.lorrorex.zhiyuan.activity.teacher;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class MsgListErrorListener implements Response.ErrorListener {

    final TeacherMsgListActvity activity;

    MsgListErrorListener(TeacherMsgListActvity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if(error != null) {
            error.printStackTrace();
        }
    }
}

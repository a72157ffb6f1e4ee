/*
 * Fetches one teacher's detail record by id through DetailBaseModel, as a shared single instance.
 * loadData adds a "KEY_DATA_<id>" marker to loadingStates before starting a request and skips the
 * call while that marker is present, so repeated calls for one teacher do not stack requests. The
 * completion and error callbacks remove the marker. Ids are strings here; getTeacher turns an int
 * id into one with String.valueOf.
 */
package com.lorrorex.zhiyuan.model;

import com.android.volley.Request.Method;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.lorrorex.zhiyuan.model.base.DetailBaseModel;
import com.lorrorex.zhiyuan.model.contact.Teacher;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.response.UrlConstants;

import java.util.ArrayList;
import java.util.List;

public class TeacherMainModel extends DetailBaseModel<Teacher> {

    private List<String> loadingStates = new ArrayList<String>();

    TeacherMainModel() {
    }

    public static TeacherMainModel getInstance() {
        return TeacherMainModelHolder.instance;
    }

    private String getLoadTeacherDataKey(String id) {
        return "KEY_DATA_" + id;
    }

    public static void reset() {
        TeacherMainModelHolder.reset();
    }

    protected String getAPIUrl(String teacher_id) {
        // Signed in: the template gets the teacher id and the session id. Signed out: a separate
        // template gets only the teacher id.
        return SignInUser.getInstance().isSignIn() ? String.format(UrlConstants.teacherDetailUrl, teacher_id, SignInUser.getInstance()
                .getSessionId()) : String.format(UrlConstants.teacherDetailNoSidUrl, teacher_id);
    }

    @Override
    protected GsonRequest<Teacher> getDataRequest(String id, Listener<Teacher> listener, ErrorListener errorListener) {
        getAPIUrl(id);
        return new GsonRequest<Teacher>(Method.GET, getAPIUrl(id), Teacher.class, null, listener, errorListener);
    }

    public Teacher getTeacher(int teacherId) {
        return getData(String.valueOf(teacherId));
    }

    public boolean isLoadingData(String teacherId) {
        return loadingStates != null && loadingStates.contains(getLoadTeacherDataKey(teacherId));
    }

    @Override
    public void loadData(String teacherId) {

        // Example: two loadData("7") calls before the first answer arrives send one request; once
        // completion or error removes the marker, a third call loads again.
        if (!isLoadingData(teacherId)) {
            if (loadingStates != null) {
                loadingStates.add(getLoadTeacherDataKey(teacherId));
            }

            super.loadData(teacherId, true);
        }
    }

    @Override
    protected void onLoadDataCompleted(Teacher data, String dataId) {
        // The marker goes before the base callback runs, so a listener reacting to the result can
        // start a new load for the same id.
        removeLoadDataState(dataId);
        super.onLoadDataCompleted(data, dataId);
    }

    @Override
    protected void onLoadDataError(String dataId, Exception error) {
        removeLoadDataState(dataId);
        super.onLoadDataError(dataId, error);
    }

    public void removeLoadDataState(String teacherId) {
        if (loadingStates != null) {
            loadingStates.remove(getLoadTeacherDataKey(teacherId));
        }
    }

    static class TeacherMainModelHolder {
        public static TeacherMainModel instance = new TeacherMainModel();

        private TeacherMainModelHolder() {
        }

        public static void reset() {
            if (instance != null) {
                // Pending requests are cancelled through the base class before the data is cleared
                // and the instance replaced.
                instance.cancel();
                instance.clear();
                instance = new TeacherMainModel();
            }
        }
    }
}

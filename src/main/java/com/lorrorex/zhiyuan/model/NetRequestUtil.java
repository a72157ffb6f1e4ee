/*
 * Static helpers that follow or unfollow a college, major or teacher for the signed-in user. A
 * signed-out caller is sent to the login screen and no request is made. Otherwise each helper
 * records a tracker event, formats the follow or unfollow URL with the id and session id, and
 * hands it to requestInterestingURL. That method queues a GET and reports through
 * RequestInterestingListener: onStart right after queuing, then exactly one of onSuccess or
 * onFailed. Responses whose status the common handler takes over, and network errors, both end in
 * onFailed; a network error also shows an error toast.
 */
package com.lorrorex.zhiyuan.model;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.model.contact.ContractBase;
import com.lorrorex.zhiyuan.network.ErrorMessageResolver;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.network.RequestManager;
import com.lorrorex.zhiyuan.response.CommonResponseHandler;
import com.lorrorex.zhiyuan.response.UrlConstants;
import com.lorrorex.zhiyuan.util.ToastManager;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.view.AppNavigator;

public class NetRequestUtil {
    private NetRequestUtil() {

    }

    /**
     * objTag is the request tag, so the caller can cancel the request with its own tag through
     * RequestManager.
     */
    public static void requestCollegeInteresting(final int college_id,
                                                 boolean is_interesting, final RequestInterestingListener listener,
                                                 final Context context, Object objTag
    ) {
        if (!SignInUser.getInstance().isSignIn()) {
            AppNavigator.openLogin(context);
        } else {
            // The tracker event is recorded before the request is sent, so it counts attempts, not
            // confirmed changes.
            ZhiyuanApplication.getEventTracker().onEvent(
                    is_interesting ?
                            "SchoolFollow"
                            : "SchoolUnfollow");

            // The id comes before the session id here; the follow and unfollow URL constants must
            // use that placeholder order.
            final String requestUrl = is_interesting ? String.format(
                    UrlConstants.followCollegeUrl, college_id, SignInUser
                    .getInstance().getSessionId())
                    : String.format(UrlConstants.unfollowCollegeUrl,
                    college_id, SignInUser.getInstance()
                            .getSessionId());
            requestInterestingURL(college_id, requestUrl, listener, context, objTag);
        }
    }

    /**
     * The shared request path for all three entity types. The id is echoed back to the listener so
     * one listener can serve several rows.
     */
    private static void requestInterestingURL(final int id, String requestUrl, final RequestInterestingListener listener, final Context context, Object tag) {

        GsonRequest<ContractBase> request = new GsonRequest<ContractBase>(
                Request.Method.GET, requestUrl, ContractBase.class,
                null, new Response.Listener<ContractBase>() {

            @Override
            public void onResponse(ContractBase response) {
                // a status handled by the common handler counts as a failure
                if (response != null
                        && CommonResponseHandler.handleStatus(context,
                        response.status, response.error_info)) {
                    if (listener != null) {
                        listener.onFailed(0);
                    }
                } else {
                    if (listener != null) {
                        // Success requires a non-null response that reports success itself; any
                        // other reply is a failure for this id.
                        if (response != null
                                && response.isSeccuss()) {
                            listener.onSuccess(id);
                        } else {
                            listener.onFailed(id);
                        }
                    }
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // The toast appears even when listener is null, so the user is told of a network
                // failure either way.
                ToastManager.getInstance().showToast(context, ErrorMessageResolver.getErrorMessage(error, context), ToastType.ERROR);
                if (listener != null) {
                    listener.onFailed(id);
                }
            }
        });
        // The request is queued before onStart is called, so onStart always follows the enqueue.
        RequestManager.addRequest(request, tag);

        if (listener != null) {
            listener.onStart(id);
        }
    }

    /**
     * Same flow as requestCollegeInteresting with the branch order inverted. A signed-out user is
     * sent to login and nothing is tracked or requested.
     */
    public static void requestMajorInteresting(final int major_id,
                                               Boolean is_interesting,
                                               final RequestInterestingListener listener,
                                               final Context context,
                                               Object objTag) {
        if (SignInUser.getInstance().isSignIn()) {
            ZhiyuanApplication.getEventTracker().onEvent(
                    is_interesting ?
                            "MajorFollow"
                            : "MajorUnfollow");

            final String requestUrl = is_interesting ? String.format(
                    UrlConstants.followMajorUrl, major_id, SignInUser
                    .getInstance().getSessionId())
                    : String.format(UrlConstants.unfollowMajorUrl,
                    major_id, SignInUser.getInstance()
                            .getSessionId());

            requestInterestingURL(major_id, requestUrl, listener, context, objTag);
        } else {
            AppNavigator.openLogin(context);
        }
    }

    /**
     * Same flow as the major variant, using the teacher follow and unfollow URLs and tracker
     * events.
     */
    public static void requestTeacherInteresting(final int teacher_id,
                                                 Boolean is_interesting,
                                                 final RequestInterestingListener listener,
                                                 final Context context,
                                                 Object objTag) {
        if (SignInUser.getInstance().isSignIn()) {
            ZhiyuanApplication.getEventTracker().onEvent(
                    is_interesting ?
                            "TeacherFollow"
                            : "TeacherUnfollow");

            final String requestUrl = is_interesting ? String.format(
                    UrlConstants.followTeacherUrl, teacher_id, SignInUser
                    .getInstance().getSessionId())
                    : String.format(UrlConstants.unfollowTeacherUrl,
                    teacher_id, SignInUser.getInstance()
                            .getSessionId());

            requestInterestingURL(teacher_id, requestUrl, listener, context, objTag);
        } else {
            AppNavigator.openLogin(context);
        }
    }

    /**
     * Callbacks receive the entity id passed in, except when the common handler took over a
     * response status, which reports 0.
     */
    public interface RequestInterestingListener {
        public void onFailed(int id);

        public void onStart(int id);

        public void onSuccess(int id);
    }

}

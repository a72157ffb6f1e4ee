/*
 * Fetches the signed-in user's new-message status with a GET request and announces each result on
 * the default EventBus as a NewMsgNumChangedEvent, while failures post nothing. One shared
 * instance lives in a nested holder. reset cancels and clears that instance, then puts a fresh one
 * in its place, so callers should go through getInstance again afterwards rather than keep an old
 * reference.
 */
package com.lorrorex.zhiyuan.model;

import com.android.volley.Request.Method;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.lorrorex.zhiyuan.bean.NewMsgNumChangedEvent;
import com.lorrorex.zhiyuan.model.base.DetailBaseModel;
import com.lorrorex.zhiyuan.model.contact.NewMsgInfo;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.response.UrlConstants;

import de.greenrobot.event.EventBus;

public class NewMsgsModel extends DetailBaseModel<NewMsgInfo>{
	/**
	 * The key argument is ignored: the URL depends only on the session id that SignInUser holds
	 * when the request is built.
	 */
	protected String getAPIUrl(String unknowKey)  {
		return String.format(UrlConstants.consultNewMsgUrl,SignInUser.getInstance().getSessionId());
    }
    
	@Override
    protected GsonRequest<NewMsgInfo> getDataRequest(
			String unknowKey,
    		Listener<NewMsgInfo> listener,
			ErrorListener errorListener) {
        return new GsonRequest<NewMsgInfo>(Method.GET, getAPIUrl(unknowKey), NewMsgInfo.class, null, listener, errorListener);
    }
    
    public void loadData()  {
        // The fixed key only satisfies the base loadData signature, since getAPIUrl ignores
        // whatever key it is given.
        super.loadData("Messge status");
    }
    
    @Override
    protected void onLoadDataCompleted(NewMsgInfo newMsgInfo, String unknowKey) {
    	// Subscribers get the whole response wrapped in the event; the model keeps no count of its
    	// own here.
    	EventBus.getDefault().post(NewMsgNumChangedEvent.build(newMsgInfo));
    }
    
    @Override
    protected void onLoadDataError(String unknowKey, Exception ex) {
    }
    
    static class NewMsgsModelHolder {
        public static NewMsgsModel instance = new NewMsgsModel();

        private NewMsgsModelHolder() {
        }
        
        /**
         * The old instance is cancelled and cleared before it is replaced, so its pending work
         * cannot post into the new state.
         */
        public static void reset() {
            if (instance != null) {
            	instance.cancel();
            	instance.clear();
                instance = new NewMsgsModel();
            }
        }
    }

    /**
     * The package-private constructor keeps other packages on getInstance, though classes in this
     * package can still create extra instances.
     */
    NewMsgsModel() {
    }
    
    public static NewMsgsModel getInstance() {
        return NewMsgsModelHolder.instance;
    }

    public void reset() {
        NewMsgsModelHolder.reset();
    }
}

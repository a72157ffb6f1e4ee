/*
 * Fetches the paper list for one profession with a single GET, where the profession name is the
 * load key formatted into the list URL. One shared instance lives in a nested holder. reset
 * cancels and clears it and installs a fresh one, so callers should call getInstance again after a
 * reset.
 */
package com.lorrorex.zhiyuan.model;

import com.android.volley.Request.Method;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.lorrorex.zhiyuan.model.base.DetailBaseModel;
import com.lorrorex.zhiyuan.model.contact.PaperData;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.response.UrlConstants;

public class ProfessionPaperModel extends DetailBaseModel<PaperData>{
	
	
    /**
     * The key is used directly as the format argument, with no encoding applied here.
     */
    protected String getAPIUrl(String professionName)  {
    	
        return String.format(UrlConstants.paperListUrl, professionName);
    }
    
    
    
	@Override
    protected GsonRequest<PaperData> getDataRequest(
			String professionName, Listener<PaperData> listener,
			ErrorListener errorListener) {
		return new GsonRequest<PaperData>(Method.GET, getAPIUrl(professionName), PaperData.class, null, listener, errorListener);
	}

    
    static class ProfessionPaperModelHolder {
        public static ProfessionPaperModel instance = new ProfessionPaperModel();

        private ProfessionPaperModelHolder() {
        }
        
        /**
         * Cancelling before clearing keeps in-flight responses from filling the discarded
         * instance.
         */
        public static void reset() {
            if (instance != null) {
            	instance.cancel();
            	instance.clear();
                instance = new ProfessionPaperModel();
            }
        }
    }

    /**
     * Package-private, so other packages must use getInstance.
     */
    ProfessionPaperModel() {
    }
    
    public static ProfessionPaperModel getInstance() {
        return ProfessionPaperModelHolder.instance;
    }

    public void reset() {
        ProfessionPaperModelHolder.reset();
    }





	
}

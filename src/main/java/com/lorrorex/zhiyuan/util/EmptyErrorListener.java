/*
 * Volley error listener with an empty body, so a failed request has no effect through this
 * callback.
 */
package com.lorrorex.zhiyuan.util;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class EmptyErrorListener implements Response.ErrorListener 
{
  EmptyErrorListener()
  { 
    super();
  }

  @Override
  public void onErrorResponse( VolleyError error )
  {
  }
}

/*
 * Volley response listener that casts each response to VipReportStatusModel and passes any
 * non-null model, with the stored context, to DialogHelper.handleVipReportStatus.
 */
package com.lorrorex.zhiyuan.util;

import android.content.Context;

import com.android.volley.Response;
import com.lorrorex.zhiyuan.model.contact.VipReportStatusModel;

final class VipReportResponseListener implements Response.Listener 
{
  final Context context;
  VipReportResponseListener(Context context)
  { 
    this.context = context;
  }
  
  public void handleReportStatus(VipReportStatusModel model) 
  {
    // A null response is dropped with no effect.
    if (model != null)
      DialogHelper.handleVipReportStatus(context,model);
  }
  
  @Override
  public void onResponse( Object response )
  {
    handleReportStatus((VipReportStatusModel) response);
  }
}

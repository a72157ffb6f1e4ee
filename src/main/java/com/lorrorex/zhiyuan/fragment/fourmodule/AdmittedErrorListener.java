/*
 * Retry callback for the error view that PaulAdmittedFragment.addErrorView installs; a retry asks
 * the fragment, through showError, to switch that view to the Loading state.
 */
package com.lorrorex.zhiyuan.fragment.fourmodule;

import com.lorrorex.zhiyuan.view.error.ErrorListener;
import com.lorrorex.zhiyuan.view.error.ErrorType;

class AdmittedErrorListener implements ErrorListener{

    final PaulAdmittedFragment fragment;
    AdmittedErrorListener(final PaulAdmittedFragment argFragment){
        fragment = argFragment;
    }

    @Override
    public void onRetry() {
        fragment.showError(ErrorType.Loading);
    }
}

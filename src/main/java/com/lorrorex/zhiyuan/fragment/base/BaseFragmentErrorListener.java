/*
 * Turns a retry on the base error view into a reload: the fragment first shows the Loading state,
 * then its onReload hook runs.
 */
package com.lorrorex.zhiyuan.fragment.base;

import com.lorrorex.zhiyuan.view.error.ErrorListener;
import com.lorrorex.zhiyuan.view.error.ErrorType;

class BaseFragmentErrorListener implements ErrorListener {
    /**
     * Fragment
     */
    final BaseFragment fragment;

    BaseFragmentErrorListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        fragment.showError(ErrorType.Loading);
        fragment.onReload();
    }
}

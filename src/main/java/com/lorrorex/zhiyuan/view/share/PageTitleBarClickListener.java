/*
 * Relays every click it receives to the owning PageTitleBar's onTitleClicked, passing along the
 * clicked view.
 */
package com.lorrorex.zhiyuan.view.share;

import android.view.View;

class PageTitleBarClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        owner.onTitleClicked(view);
    }

    final PageTitleBar owner;

    PageTitleBarClickListener(PageTitleBar pageTitleBar) {
        owner = pageTitleBar;
    }
}

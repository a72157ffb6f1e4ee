/*
 * Forwards each click on a title view to the owning PageInformationTitleBar's onTitleClicked,
 * passing the clicked view unchanged.
 */
package com.lorrorex.zhiyuan.view.share;

import android.view.View;

class PageInfoTitleBarClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        owner.onTitleClicked(view);
    }

    final PageInformationTitleBar owner;

    PageInfoTitleBarClickListener(PageInformationTitleBar infoTitleBar) {
        owner = infoTitleBar;
    }
}

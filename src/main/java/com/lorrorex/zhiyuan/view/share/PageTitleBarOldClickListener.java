/*
 * Sends each click to the owning PageTitleBarOld's onTitleClicked, which reads the row holder from
 * the clicked view's tag.
 */
package com.lorrorex.zhiyuan.view.share;

import android.view.View;

class PageTitleBarOldClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        owner.onTitleClicked(view);
    }

    final PageTitleBarOld owner;

    PageTitleBarOldClickListener(PageTitleBarOld pageTitleBarOld) {
        owner = pageTitleBarOld;
    }
}

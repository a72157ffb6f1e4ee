/*
 * Callback for a tap on a banner page; it receives only the data index.
 */
package com.zsz.volunteerlibrary.widget.banner.listener;

/**
 * Told the position (in the data list) of a tapped banner page.
 */
public interface OnBannerItemClickListener {

    void onBannerClick(int position);
}

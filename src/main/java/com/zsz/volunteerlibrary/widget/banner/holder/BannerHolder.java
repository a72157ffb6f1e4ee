/*
 * Builds the view for one banner page, then fills it with that page's data item and position.
 */
package com.zsz.volunteerlibrary.widget.banner.holder;

import android.content.Context;
import android.view.View;

/**
 * Builds one banner page and binds its data.
 */
public interface BannerHolder<T> {

    View createView(Context context);

    void bindData(Context context, int position, T data);
}

/*
 * Converts a fixed 240dp to pixels with the system display density, truncating: at density 2.75
 * that is 660px.
 */
package com.zsz.volunteerlibrary;

import android.app.Application;
import android.content.res.Resources;

/**
 * The library's application base, with layout sizes its widgets share.
 */
public class BaseApplication extends Application {

    /**
     * Height in px that the tab editor (the grid of all tabs) opens to: 240dp.
     */
    public static int getTabEditHeight() {
        return (int) (240 * Resources.getSystem().getDisplayMetrics().density);
    }
}

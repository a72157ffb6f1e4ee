/*
 * Lets the owner of the input box hear when the input shows or hides, and when an index changes.
 */
package com.lorrorex.zhiyuan.view.qacommunity;

public interface PostInputCallback {

    public void onVisibilityChanged(boolean visible);

    public void onIndexChanged(int index);

}

/*
 * Receives tab picks from the navigation bar; changed is false when the picked tab was already
 * current.
 */
package com.lorrorex.zhiyuan.fragment;

public interface NavigationListener {
    void onTabChanged(NavigationTab tab, boolean changed);
}

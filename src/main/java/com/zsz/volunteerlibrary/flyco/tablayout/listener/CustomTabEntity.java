/*
 * Implementations return a title string and two int icon values, one for each selection state.
 */
package com.zsz.volunteerlibrary.flyco.tablayout.listener;

/**
 * A tab with a title and its selected and unselected icons.
 */
public interface CustomTabEntity {

    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}

/*
 * Plain holder that gives the tab layout library a tab's title and its selected and unselected
 * icon values, returned unchanged from the public fields.
 */
package com.lorrorex.zhiyuan.view.tab;

import com.zsz.volunteerlibrary.flyco.tablayout.listener.CustomTabEntity;

public class TabEntity implements CustomTabEntity {
    public String title;
    public int selectedIcon;
    public int unselectedIcon;

    /**
     * The fields are public and may be changed after construction; the getters always read their
     * current values.
     */
    public TabEntity(String title, int selectedIcon, int unselectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unselectedIcon;
    }
}

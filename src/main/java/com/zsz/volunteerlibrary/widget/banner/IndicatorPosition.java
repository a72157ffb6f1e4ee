/*
 * Lists the three places the banner's page indicator can take.
 */
package com.zsz.volunteerlibrary.widget.banner;

/**
 * Where the page indicator sits at the bottom of the banner.
 */
public enum IndicatorPosition {
    ALIGN_PARENT_LEFT,
    CENTER_HORIZONTAL,
    ALIGN_PARENT_RIGHT,
}

package com.lorrorex.zhiyuan.adapter.college;

/**
 * Has no fields or behaviour, only a package-private no-argument constructor.
 */
class PlaceholderHolder {
    PlaceholderHolder() {
    }
}

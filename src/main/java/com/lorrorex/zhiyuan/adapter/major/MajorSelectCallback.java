/*
 * Reports a selection as three Major values: first, two and three.
 */
package com.lorrorex.zhiyuan.adapter.major;

import com.lorrorex.zhiyuan.model.contact.Major;

public interface MajorSelectCallback {
    public void onMajorSelected(Major first, Major two, Major three);
}

/*
 * Pairs a Major with a flag recording whether it is selected.
 */
package com.lorrorex.zhiyuan.model;

import com.lorrorex.zhiyuan.model.contact.Major;

public class MajorSelect {
    public Major major;
    public boolean isSelect;
}

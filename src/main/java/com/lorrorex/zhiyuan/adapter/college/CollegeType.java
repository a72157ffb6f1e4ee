/*
 * A plain mutable holder pairing a numeric id with a display name.
 */
package com.lorrorex.zhiyuan.adapter.college;

/**
 * 院校类型列表中的一项; CollegeTypeAdapter 以 id 判断选中项
 */
public class CollegeType {

    public int id;
    public String name;

    public CollegeType(int id, String name) {
        this.id = id;
        this.name = name;
    }
}

/*
 * Event posted by CollegeTagClickListener and MajorTagClickListener with the tapped tag's text;
 * the static create sets both fields in one call.
 */
package com.lorrorex.zhiyuan.fragment.fourmodule;

import com.lorrorex.zhiyuan.bean.BaseEvent;

public class TagClickEvent extends BaseEvent {
    public int type;// 1:college 2:major
    public String keyword;

    public static TagClickEvent create(int type, String keyword) {
        TagClickEvent event = new TagClickEvent();
        event.type = type;
        event.keyword = keyword;
        return event;

    }
}

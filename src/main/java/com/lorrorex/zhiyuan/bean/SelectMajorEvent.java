/*
 * Carries the chosen Major as majorParam; build stores the reference and sets no event key.
 */
package com.lorrorex.zhiyuan.bean;

import com.lorrorex.zhiyuan.model.contact.Major;

public class SelectMajorEvent extends  BaseEvent{
    public Major majorParam;
    
    public static SelectMajorEvent build(Major majorParam){
        SelectMajorEvent event= new SelectMajorEvent();
        event.majorParam= majorParam;
        return event;
    }
}

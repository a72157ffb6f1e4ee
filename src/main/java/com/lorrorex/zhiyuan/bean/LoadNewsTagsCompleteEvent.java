/*
 * Event carrying a loaded news tag set, the caller's event key and the load type; build fills all
 * three in one call.
 */
package com.lorrorex.zhiyuan.bean;

import com.lorrorex.zhiyuan.model.base.LoadDataType;
import com.lorrorex.zhiyuan.model.contact.NewsTagSetData;

public class LoadNewsTagsCompleteEvent extends BaseEvent {
    public NewsTagSetData infomationData;
    
    /**
     * Private with only a getter, so after build the type can't be reassigned from outside the
     * class.
     */
    private LoadDataType type;
    
    public static LoadNewsTagsCompleteEvent build(NewsTagSetData infomationData, String eventKey, LoadDataType type) {
        LoadNewsTagsCompleteEvent completeEvent = new LoadNewsTagsCompleteEvent();
        completeEvent.infomationData = infomationData;
        completeEvent.setEventKey(eventKey);
        completeEvent.type = type;
        
        return completeEvent;
    }
    
    public LoadDataType getType() {
        return type;
    }
}

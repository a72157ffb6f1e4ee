/*
 * Carries the upload result as an untyped Object, so receivers must cast it to the type they
 * expect.
 */
package com.lorrorex.zhiyuan.bean;

/**
 * 上传文件成功
 * 
 */
public class UploadFileCompletedEvent extends BaseEvent {
    public Object data;

    public static UploadFileCompletedEvent build(Object data) {
        UploadFileCompletedEvent event = new UploadFileCompletedEvent();
        event.data = data;
        return event;
    }
}

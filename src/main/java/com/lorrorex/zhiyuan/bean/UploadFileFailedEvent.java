/*
 * Records which file failed to upload, by type string and path; build copies fileType into the
 * field spelled fileTpye.
 */
package com.lorrorex.zhiyuan.bean;

/**
 * 上传文件失败事件
 * 
 */
public class UploadFileFailedEvent extends BaseEvent {
    // 上传文件类型
    public String fileTpye;
    // 上传文件路径
    public String filePath;

    public static UploadFileFailedEvent build(String fileType, String filePath) {
        UploadFileFailedEvent event = new UploadFileFailedEvent();
        event.fileTpye = fileType;
        event.filePath = filePath;
        return event;
    }
}

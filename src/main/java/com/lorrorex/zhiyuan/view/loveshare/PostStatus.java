package com.lorrorex.zhiyuan.view.loveshare;

/**
 * Stages of a post, from not published through file upload to completion.
 */
public enum PostStatus {
    /** 未发布 */
    Init,


    /** 图片文件处理失败 */
    PictureHandleFailed,

    /** 正在上传多媒体文件 */
    UploadingFile,
    /** 上传多媒体文件失败 */
    UploadFileFailed,

    /** 帖子发送中 */
    Posting,
    /** 帖子发送失败 */
    PostFailed,

    /** 帖子发送完成*/
    PostCompleted
}

package com.lorrorex.zhiyuan.fragment.teacher;

/**
 * 用户提交评论时状态
 */
public enum EvaluateState {
    Init,           //初始状态
    Posting,        //提交中
    PostFailed,     //提交失败
    PostCompleted   //提交成功
}

/*
 * Reports whether one server action succeeded or failed; callers pass it to AppLifecycleUtil.
 */
package com.lorrorex.zhiyuan.util;

/**
 * 一次操作（关注、删除、举报等）的结果
 */
public interface ActionCallback {

    void onSuccess();

    void onFailure();
}

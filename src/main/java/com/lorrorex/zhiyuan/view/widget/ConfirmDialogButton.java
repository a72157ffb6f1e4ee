/*
 * Ok as the single result a confirm-only dialog can give.
 */
package com.lorrorex.zhiyuan.view.widget;

/**
 * The single button of a confirm-only dialog.
 */
public enum ConfirmDialogButton {
    Ok,
}

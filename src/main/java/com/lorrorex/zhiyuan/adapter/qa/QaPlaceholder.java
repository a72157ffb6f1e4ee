package com.lorrorex.zhiyuan.adapter.qa;

/**
 * 占位
 */
class QaPlaceholder {
}

package com.lorrorex.zhiyuan.adapter.major;

/**
 * 空实体
 */
class EmptyListStub {
}

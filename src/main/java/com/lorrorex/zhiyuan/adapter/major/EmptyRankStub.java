package com.lorrorex.zhiyuan.adapter.major;

/**
 * 占位对象
 */
class EmptyRankStub {
}

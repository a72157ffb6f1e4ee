/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.lorrorex.zhiyuan.adapter.batch;

class BatchPlaceholder {
}

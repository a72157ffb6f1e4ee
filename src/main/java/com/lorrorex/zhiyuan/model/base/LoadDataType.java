/*
 * Load stage named in completion and error events: cache read, full refresh or next page.
 */
package com.lorrorex.zhiyuan.model.base;

public enum LoadDataType {
      LoadFromCache, Refresh, LoadMore
}

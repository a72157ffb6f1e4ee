/*
 * Carries suggested search terms as a plain list, with no paging or merging logic.
 */
package com.lorrorex.zhiyuan.model.contact;

import java.util.List;

// 联想搜索词列表，字段：
// querys: 搜索结果列表，按和样例的相关程度从高到低排列
public class QueryData extends ContractBase {
	public List<String> querys;

}

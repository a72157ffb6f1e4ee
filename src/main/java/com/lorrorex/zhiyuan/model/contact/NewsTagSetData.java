/*
 * Maps the list of tags the user follows for news items.
 */
package com.lorrorex.zhiyuan.model.contact;

import java.util.List;

/**
 * 快讯获取用户关注标签集合 response 对应的类
 */
public class NewsTagSetData extends ContractBase {

	public List<String> tags;

}

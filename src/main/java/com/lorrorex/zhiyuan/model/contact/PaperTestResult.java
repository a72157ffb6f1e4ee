/*
 * Holds the links for a paper test's result page and its share page.
 */
package com.lorrorex.zhiyuan.model.contact;

/**
 * 试卷测试的 response 对应的类
 */
public class PaperTestResult extends ContractBase {

	public String result_url;
	public String share_url;
	
}

/*
 * Response carrying one explanation string on top of the shared status fields.
 */
package com.lorrorex.zhiyuan.model.contact;

public class CollegeRecommendExplainData extends ContractBase {

	public String explain;
}

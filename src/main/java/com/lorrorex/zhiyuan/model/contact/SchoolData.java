/*
 * Holds school name suggestions, which getSchools returns as is, including null.
 */
package com.lorrorex.zhiyuan.model.contact;

import java.util.List;

// school_name: 高校名称，按和样例的相关程度从高到低排列
public class SchoolData extends ContractBase {
	public List<String> school_name;

	public List<String> getSchools() {
		return school_name;
	}


}

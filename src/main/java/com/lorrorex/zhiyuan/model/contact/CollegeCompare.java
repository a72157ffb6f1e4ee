/*
 * Pairs a college name with its list of comparison factors, each giving a key and a value.
 */
package com.lorrorex.zhiyuan.model.contact;

import java.util.List;

public class CollegeCompare {

	public String college_name;
	public List<Factors> factors;
	
}

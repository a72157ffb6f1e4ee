/*
 * Supplies a fixed set of expression strings in two shapes. One is a static flat array of 40
 * entries. The other is a list, built by each instance's constructor, of ten pages holding four
 * entries each. The pages hold the same 40 strings in the same order as the flat array, so any
 * edit must be made in both places to keep the two views in step.
 */
package com.lorrorex.zhiyuan.chat.data;

import java.util.ArrayList;
import java.util.List;

public class ExpressionData {
	private static final String[] myData = new String[] { "(~\uffe3\u25b3\uffe3)~", "(\u00b0\u2200\u00b0)\uff89", "(\uffe33\uffe3)",
			"\u256e(\uffe3\u25bd\uffe3)\u256d", "( \u00b4_\u309d\uff40)",
			"(\uff9f\u0414\uff9f\u2261\uff9f\u0434\uff9f)!?", "\u03a3(\uff9f\u0434\uff9f;)",
			"\u03a3( \uffe3\u25a1\uffe3||)", "\u03b5=\u03b5=(\u30ce\u2267\u2207\u2266)\u30ce",
			"(\u25cf\uffe3(\uff74)\uffe3\u25cf)", "(\u00b4\uff1b\u03c9\uff1b`)", "(\uff61\uff65\u03c9\uff65\uff61)",
			"(\uffe3\u03b5(#\uffe3) \u03a3", "(\u00b4\uff65_\uff65`)", "\uff08\uffe3\u3078\uffe3\uff09",
			"\u30fd(`\u0414\u00b4)\uff89", "(\u256f\u00b0\u53e3\u00b0)\u256f(\u2534\u2014\u2534",
			"(\u0e51\u203e \u2200 \u203e\u0e51)", "_(:3\u300d\u2220)_", "(*\u30fb\u03c9\u30fb)\u2704`\u3072\u02ca",
			"\u0669\u06f9(\u0e51\u2022\u0300\u03c9\u2022\u0301 \u0e51)\u06f6",
			"(\u0e51\u207c\u0334\u0300\u0434\u207c\u0334\u0301\u0e51)", "(\u0ca5_\u0ca5)",
			"\u0e51\u4e5b\uff56\u4e5b\u0e51", "(*\u2267\u25bd\u2266)",
			"(\u3063\u02d8\u0329\u256d\u256e\u02d8\u0329)\u3063", "\ub208_\ub208",
			"(\u00b4 \u25bd\uff40).\u3002\uff4f\u2661", "\u2727*\uff61\u0669(\u02ca\u15dc\u02cb*)\u0648\u2727*",
			"(\u2044 \u2044\u2022\u2044\u03c9\u2044\u2022\u2044 \u2044)", "(\u00a64[\u2593\u2593]",
			"\u0505(*\u7f52\u25bd\u7f52*\u0505)", "(\u256f'-')`\ufe35\u253b\u2501\u253b", "\u10da(\u00b4\u06a1`\u10da)",
			"( \u2022\u0300. \u032b \u2022\u0301 )\u2727", "\u256e(\uffe3\u22bf\uffe3\")\u256d",
			"(\u256f>\u0434<)\u256f\u207d\u02d9\u00b3\u02d9\u207e", "\u256d( \u2032\u2022 o \u2022\u2032 )\u256d\u261e",
			"(\u0e51`\u06a1`)\u256d\uff5e \u2661", "(*/\u03c9\uff3c*)" };

	/**
	 * Returns the shared static array itself, so any caller writing into it changes the entries
	 * for every later caller.
	 */
	public static String[] getExpressionData() {
		return myData;
	}

	/**
	 * Entry i of the flat array lands on page i / 4 at slot i % 4; for example, index 9 is page 2,
	 * slot 1, counting from zero.
	 */
	private void setValues() {
		String[] expression1 = new String[] { "(~\uffe3\u25b3\uffe3)~", "(\u00b0\u2200\u00b0)\uff89", "(\uffe33\uffe3)",
				"\u256e(\uffe3\u25bd\uffe3)\u256d" };
		// Each page is a fresh array, so reusing the expression1 variable for the next page does
		// not overwrite pages already added.
		expressionList.add(expression1);

		expression1 = new String[] { "( \u00b4_\u309d\uff40)", "(\uff9f\u0414\uff9f\u2261\uff9f\u0434\uff9f)!?",
				"\u03a3(\uff9f\u0434\uff9f;)", "\u03a3( \uffe3\u25a1\uffe3||)" };
		expressionList.add(expression1);

		expression1 = new String[] { "\u03b5=\u03b5=(\u30ce\u2267\u2207\u2266)\u30ce", "(\u25cf\uffe3(\uff74)\uffe3\u25cf)",
				"(\u00b4\uff1b\u03c9\uff1b`)", "(\uff61\uff65\u03c9\uff65\uff61)" };
		expressionList.add(expression1);

		expression1 = new String[] { "(\uffe3\u03b5(#\uffe3) \u03a3", "(\u00b4\uff65_\uff65`)", "\uff08\uffe3\u3078\uffe3\uff09",
				"\u30fd(`\u0414\u00b4)\uff89" };
		expressionList.add(expression1);

		expression1 = new String[] { "(\u256f\u00b0\u53e3\u00b0)\u256f(\u2534\u2014\u2534", "(\u0e51\u203e \u2200 \u203e\u0e51)",
				"_(:3\u300d\u2220)_", "(*\u30fb\u03c9\u30fb)\u2704`\u3072\u02ca" };
		expressionList.add(expression1);

		expression1 = new String[] { "\u0669\u06f9(\u0e51\u2022\u0300\u03c9\u2022\u0301 \u0e51)\u06f6",
				"(\u0e51\u207c\u0334\u0300\u0434\u207c\u0334\u0301\u0e51)", "(\u0ca5_\u0ca5)",
				"\u0e51\u4e5b\uff56\u4e5b\u0e51" };
		expressionList.add(expression1);

		expression1 = new String[] { "(*\u2267\u25bd\u2266)", "(\u3063\u02d8\u0329\u256d\u256e\u02d8\u0329)\u3063", "\ub208_\ub208",
				"(\u00b4 \u25bd\uff40).\u3002\uff4f\u2661" };
		expressionList.add(expression1);

		expression1 = new String[] { "\u2727*\uff61\u0669(\u02ca\u15dc\u02cb*)\u0648\u2727*",
				"(\u2044 \u2044\u2022\u2044\u03c9\u2044\u2022\u2044 \u2044)", "(\u00a64[\u2593\u2593]",
				"\u0505(*\u7f52\u25bd\u7f52*\u0505)" };
		expressionList.add(expression1);

		expression1 = new String[] { "(\u256f'-')`\ufe35\u253b\u2501\u253b", "\u10da(\u00b4\u06a1`\u10da)",
				"( \u2022\u0300. \u032b \u2022\u0301 )\u2727", "\u256e(\uffe3\u22bf\uffe3\")\u256d" };
		expressionList.add(expression1);

		expression1 = new String[] { "(\u256f>\u0434<)\u256f\u207d\u02d9\u00b3\u02d9\u207e",
				"\u256d( \u2032\u2022 o \u2022\u2032 )\u256d\u261e", "(\u0e51`\u06a1`)\u256d\uff5e \u2661",
				"(*/\u03c9\uff3c*)" };
		expressionList.add(expression1);
	}

	/**
	 * Although declared after setValues, this initializer runs before the constructor body, so the
	 * list exists by the time setValues adds pages to it.
	 */
	private List<String[]>	expressionList	= new ArrayList<String[]>();

	/**
	 * Each instance builds its own list, so pages are not shared between instances.
	 */
	public ExpressionData() {
		setValues();
	}

	/**
	 * Returns the live list rather than a copy, so changes made by a caller show up in this
	 * instance.
	 */
	public List<String[]> getExpressionList() {
		return expressionList;
	}
}

/*
 * Holds two lists of per-year batches, each pairing a year with integer lines.
 */
package com.lorrorex.zhiyuan.model.contact;

import java.util.List;

public class BatchData {

	public List<Batch> wen_pici;
	public List<Batch> li_pici;

	public static class Batch {

		public int year;
		public List<Integer> lines;
	}
}

/*
 * Holds current and history consult lists. clear empties both in place and keeps the list objects,
 * and toString prints each Consult with Object's default toString.
 */
package com.lorrorex.zhiyuan.model.contact;

import java.util.List;

public class ConsultData extends ContractBase {

	public List<Consult> current_consults;
	public List<Consult> history_consults;

	public void clear() {
		if (current_consults != null) {
			current_consults.clear();
		}
		if (history_consults != null) {
			history_consults.clear();
		}
	}

	@Override
	public String toString() {
		return "ConsultData{" + "current_consults=" + current_consults + ", history_consults=" + history_consults + '}';
	}
}

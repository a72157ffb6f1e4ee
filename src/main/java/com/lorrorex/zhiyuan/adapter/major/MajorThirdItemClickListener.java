/*
 * Reports a tapped third-level major to the top-level adapter's listener with null first and
 * second levels. It reads the tapped list's current adapter at click time.
 */
package com.lorrorex.zhiyuan.adapter.major;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lorrorex.zhiyuan.model.contact.Major;

class MajorThirdItemClickListener implements AdapterView.OnItemClickListener {
	final ListView listView;
	final MajorSecondLevelAdapter owner;
	MajorThirdItemClickListener(MajorSecondLevelAdapter owner, ListView listView) {
		super();
		this.owner = owner;
		this.listView = listView;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		MajorThirdLevelAdapter adapter = (MajorThirdLevelAdapter)listView.getAdapter();
		
		if(adapter != null){
			if(owner.parent.listener != null){
				// getItem returns null for positions beyond the list, and that null is passed on.
				Major major = (Major)adapter.getItem(position);
				owner.parent.listener.onMajorSelected(null, null, major);
			}
		}
	}
}

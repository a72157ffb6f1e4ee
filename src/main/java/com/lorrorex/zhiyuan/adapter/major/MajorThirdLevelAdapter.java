/*
 * Backs the innermost plain list of the major picker and shows one name per Major; setMajors swaps
 * the whole list and redraws.
 */
package com.lorrorex.zhiyuan.adapter.major;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.model.contact.Major;

import java.util.ArrayList;
import java.util.List;

public class MajorThirdLevelAdapter extends BaseAdapter {

	private List<Major> majors;
    private Context context;
	private LayoutInflater inflater;

	public MajorThirdLevelAdapter(Context context) {
		super();
		
		majors = new ArrayList<Major>();
		
		this.context = context;
		inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * A null list is accepted; getCount then reports 0, so no rows are drawn.
	 */
	public void setMajors(List<Major> majors){
		this.majors = majors;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return majors != null ? majors.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		Object object = null;
    	// Out-of-range positions give null instead of throwing, and the click listener passes that
    	// null on.
    	if(majors != null && position < majors.size()){
    		object = majors.get(position);
    	}
        return object;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView nameView = null;
        if(convertView == null){
    		convertView = inflater.inflate(R.layout.major_third_list_item_view, null);
    		nameView = (TextView)convertView.findViewById(R.id.major_name);
    		convertView.setTag(nameView);
    	}else{
    		nameView = (TextView)convertView.getTag();
    	}
        
        // Positions come from the list view and stay below getCount. A null entry leaves the
        // recycled row's previous text in place.
        Major major = majors.get(position);
        if(major != null){
        	nameView.setText(major.major_name);
        }
        
        return convertView;
	}

}

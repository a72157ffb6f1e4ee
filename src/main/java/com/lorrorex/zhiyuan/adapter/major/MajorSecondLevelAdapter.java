/*
 * Drives the middle level of the major picker inside one top-level row. Each second-level major is
 * a group whose single child row holds a ListView bound to that item's MajorThirdLevelAdapter.
 * setItems replaces the items as a whole, and findThirdLevelAdapter lets the parent route
 * third-level data by name. Expanding an empty group and tapping a third-level row both report
 * through the listener held by the parent adapter.
 */
package com.lorrorex.zhiyuan.adapter.major;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lesdge.cdgawb.R;

import java.util.ArrayList;
import java.util.List;

public class MajorSecondLevelAdapter extends BaseExpandableListAdapter {

	/**
	 * Source of the shared listener; click listeners reach it through this adapter.
	 */
	final MajorFirstLevelAdapter parent;
	
	private List<SecondLevelItem> items;
    private Context context;
    private LayoutInflater inflater;

    public MajorSecondLevelAdapter(MajorFirstLevelAdapter parent, Context context) {
    	super();
    	
    	items = new ArrayList<SecondLevelItem>();
    	this.parent = parent;
    	this.context = context;
    	inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    /**
     * Returns the index of the first second-level item named title, or -1 for an empty title or no
     * match; collapseMajor uses it to pick the nested group.
     */
    public int indexOfSecondLevel(String title){
        if(!TextUtils.isEmpty(title)){
            for(int i=0;i<items.size();i++){
                if(title.equals(items.get(i).major.major_name)){
                    return i;
                }
            }
        }
        return -1;
    }
    /**
     * Replaces every item, and any third-level adapters held by the old items are dropped with
     * them.
     */
    public void setItems(List<SecondLevelItem> items){
    	this.items = items;
    	this.notifyDataSetChanged();
    }
    
    /**
     * Finds the first item named title and creates its third-level adapter on demand, so
     * updateMajors level 3 can fill it before the row is ever shown. It returns null for an empty
     * title or no match.
     */
    public MajorThirdLevelAdapter findThirdLevelAdapter(String title){
    	MajorThirdLevelAdapter result = null;
    	
    	if(!TextUtils.isEmpty(title)){
    		for(SecondLevelItem item : items){
    			if(title.equals(item.major.major_name)){
    				if(item.adapter == null){
    					item.adapter = new MajorThirdLevelAdapter(this.context);
    				}
    				result = item.adapter;
    				break;
    			}
    		}
    	}
    	
    	return result;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
    	Object object = null;
    	
    	if(groupPosition < items.size()){
    		SecondLevelItem item = items.get(groupPosition);
    		// Children come from the item's third-level adapter, and only once it exists;
    		// otherwise the result is null.
    		if(item != null && item.adapter != null && childPosition < item.adapter.getCount()){
        		object = item.adapter.getItem(childPosition);
    		}
    	}
    	
    	return object;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
    	ListView listView = null;
    	if(convertView == null){
    		convertView = inflater.inflate(R.layout.major_third_level_view, null);
    		listView = (ListView)convertView.findViewById(R.id.three_level_list);
    		// The click listener is attached once per inflated row and reads the list's adapter at
    		// click time, so it follows the adapter that is set again below after recycling.
    		listView.setOnItemClickListener(new MajorThirdItemClickListener(this, listView));
    		convertView.setTag(listView);
    	}else{
    		listView = (ListView)convertView.getTag();
    	}
    	
    	SecondLevelItem item = items.get(groupPosition);
    	if(item.adapter == null){
    		item.adapter = new MajorThirdLevelAdapter(this.context);
    	}
    	listView.setAdapter(item.adapter);
    	
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group has one child row, which holds the whole third-level list.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
    	Object object = null;
    	if(items != null && groupPosition < items.size()){
    		object = items.get(groupPosition);
    	}
        return object;
    }

    @Override
    public int getGroupCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
    	TextView nameView = null;
        if(convertView == null){
    		convertView = inflater.inflate(R.layout.major_second_group_list_item_view, null);
    		nameView = (TextView)convertView.findViewById(R.id.major_name);
    		convertView.setTag(nameView);
    	}else{
    		nameView = (TextView)convertView.getTag();
    	}
        
        SecondLevelItem item = items.get(groupPosition);
        if(item != null && item.major != null){
        	nameView.setText(item.major.major_name);
        }
        //设置选中效果
        convertView.findViewById(R.id.group_idicator).setBackgroundResource(isExpanded?R.drawable.seach_profess_secondrotate_icon:R.drawable.seach_profess_second_icon);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
    
    @Override
    public void onGroupExpanded(int groupPosition) {
    	super.onGroupExpanded(groupPosition);
    	
    	SecondLevelItem item = items.get(groupPosition);
    	if(item.adapter == null){
    		item.adapter = new MajorThirdLevelAdapter(this.context);
    	}
    	
    	// Third-level data is requested only while that list is still empty. The stored parent
    	// major and this major are passed, with a null third level.
    	if(item.adapter.getCount() < 1){
	    	if(parent.listener != null){
	    	if(item != null && item.major != null){
	    		parent.listener.onMajorSelected(item.parentMajor, item.major, null);
	    	}
	    	}
    	}
    }

}

/*
 * Drives the outer level of a three-level major picker. Each top-level major is a group with one
 * child row, and that row hosts a nested CustExpListview backed by the group's
 * MajorSecondLevelAdapter, which in turn hosts a ListView of MajorThirdLevelAdapter rows. Data
 * arrives through updateMajors, which either rebuilds the top list or fills one nested level found
 * by major name. Expanding a group that has no loaded children reports its major to the listener,
 * which can answer by calling updateMajors with the next level. The nested adapters reach the same
 * listener through their parent reference.
 */
package com.lorrorex.zhiyuan.adapter.major;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.model.contact.Major;
import com.lorrorex.zhiyuan.view.widget.CustExpListview;

import java.util.ArrayList;
import java.util.List;

public class MajorFirstLevelAdapter extends BaseExpandableListAdapter {

	/**
	 * Package-private so MajorSecondLevelAdapter and MajorThirdItemClickListener can read it
	 * through their parent reference; while it is null, expansions and clicks report nothing.
	 */
	MajorSelectCallback listener;
    private Context context;
    private List<FirstLevelItem> items;
    private LayoutInflater inflater;

    public MajorFirstLevelAdapter(Context context) {
    	this.context = context;
    	items = new ArrayList<FirstLevelItem>();
    	inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    /**
     * Looks up a top-level item by exact major_name and makes sure it has a second-level adapter,
     * so updateMajors can use secondLevelAdapter without a null check. It returns null for an
     * empty title or no match, and with duplicate names the first match wins.
     */
    public FirstLevelItem findFirstLevelItem(String title){
    	FirstLevelItem result = null;
    	if(!TextUtils.isEmpty(title)){
    		for(FirstLevelItem item : items){
    			if(title.equals(item.major.major_name)){
    				result = item;
    				
    				// create second level adapter 
    				if(result.secondLevelAdapter == null){
    					result.secondLevelAdapter = new MajorSecondLevelAdapter(this, this.context);
    				}
    				
    				break;
    			}
    		}
    	}
    	return result;
    }
    
    public void setListener(MajorSelectCallback callback){
        this.listener = callback;
    }
    
    /**
     * Collapses either a top-level group (when secondLevelId is empty) or a group inside that
     * top-level item's nested list. The nested case reaches the nested list through the tag of the
     * on-screen child row, so it does nothing unless that row is visible.
     */
    public void collapseMajor(String firstLevelId, String secondLevelId, ExpandableListView view){
    	if(!TextUtils.isEmpty(firstLevelId)){
    		if(TextUtils.isEmpty(secondLevelId)){
    		    final int idx = this.indexOfFirstLevel(firstLevelId);
    		    if(idx >= 0){
                    if (view.isGroupExpanded(idx)) {
                        view.collapseGroup(idx);
                    }
    		    }
    		}else {
    		    final int groupIdx = this.indexOfFirstLevel(firstLevelId);
    		    if(groupIdx < 0 || !view.isGroupExpanded(groupIdx)){
    		        return;
    		    }
    		    // Each group has exactly one child, so child 0 is the row holding the nested list.
    		    // Example: a group at flat position 4 gives flatPos 5, and with first visible
    		    // position 3 the row is getChildAt(2); a row that has scrolled off gives null, and
    		    // nothing is collapsed.
    		    int flatPos = view.getFlatListPosition(ExpandableListView.getPackedPositionForChild(groupIdx, 0));
    		    View childView = view.getChildAt(flatPos - view.getFirstVisiblePosition());
    		    Object adapterTag = childView == null ? null : childView.getTag();
    		    if(adapterTag != null){
    		        // getChildView stores the nested CustExpListview as the row tag and gives it a
    		        // MajorSecondLevelAdapter, which is why this cast holds.
    		        if(adapterTag instanceof CustExpListview){
    		           CustExpListview levelView = (CustExpListview)adapterTag;
    		           MajorSecondLevelAdapter adapter = (MajorSecondLevelAdapter)levelView.getExpandableListAdapter();
    		           int idx = adapter.indexOfSecondLevel(secondLevelId);
    		           if(idx >= 0){
    		               levelView.collapseGroup(idx);
    		           }
    		        }
    		    }
    		}
    	}
    }
    
    /**
     * level chooses the target. Level 1 replaces the top-level groups and drops every nested
     * adapter. Level 2 fills the nested list of the top-level item named firstLevelId. Level 3
     * fills the third-level list of the second-level item named secondLevelId under that item.
     * Other levels and unknown names are ignored.
     */
    public void updateMajors(List<Major> majors, String firstLevelId, String secondLevelId, int level){
    	if(level == 1){
    		items.clear();
    		for(Major major : majors){
    			FirstLevelItem item = new FirstLevelItem();
    			item.major = major;
    			items.add(item);
    		}
    		this.notifyDataSetChanged();
    	}else if(level == 2){
    		FirstLevelItem item = this.findFirstLevelItem(firstLevelId);
    		if(item != null){
    			List<SecondLevelItem> secondItems = new ArrayList<SecondLevelItem>();
    			for(Major major : majors){
    				SecondLevelItem subItem = new SecondLevelItem();
    				subItem.major = major;
    				// Stored so that the second level can pass its parent major when it asks for
    				// third-level data.
    				subItem.parentMajor = item.major;
    				secondItems.add(subItem);
    			}
    			item.secondLevelAdapter.setItems(secondItems);
    			this.notifyDataSetChanged();
    		}
    	}else if(level == 3){
    		FirstLevelItem item = this.findFirstLevelItem(firstLevelId);
    		if(item != null){
    			MajorThirdLevelAdapter thirdLevelAdapter = item.secondLevelAdapter.findThirdLevelAdapter(secondLevelId);
    			if(thirdLevelAdapter != null){
    				// A null majors list is stored as it is; MajorThirdLevelAdapter then reports a
    				// count of 0.
    				thirdLevelAdapter.setMajors(majors);
    			}
    			// Redraws the nested second-level list after its third-level data has changed.
    			item.secondLevelAdapter.notifyDataSetChanged();
    		}
    	}
    }
    
    /**
     * Returns the position of the first top-level item whose major_name equals title, or -1 for an
     * empty title or no match; that position is the group index in the ExpandableListView.
     */
    public int indexOfFirstLevel(String title){
        if(!TextUtils.isEmpty(title)){
            for(int i=0;i<items.size();i++){
                if(title.equals(items.get(i).major.major_name)){
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
    	Object object = null;
    	
    	// Returns the second-level item at childPosition in this group's nested adapter, or null
    	// when the index is out of range or the nested adapter has not been created yet.
    	if(groupPosition < items.size()){
    		FirstLevelItem item = items.get(groupPosition);
    		if(item != null && item.secondLevelAdapter !=null && childPosition < item.secondLevelAdapter.getGroupCount()){
        		object = item.secondLevelAdapter.getGroup(childPosition);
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
    	// Rows are recycled with the nested CustExpListview as their tag, and collapseMajor relies
    	// on that tag to find the nested list.
    	CustExpListview listView = null;
    	if(convertView == null){
    		convertView = inflater.inflate(R.layout.major_send_level_view, null);
    		listView = (CustExpListview)convertView.findViewById(R.id.two_level_list);
    		convertView.setTag(listView);
    	}else{
    		listView = (CustExpListview)convertView.getTag();
    	}
    	
    	FirstLevelItem item = items.get(groupPosition);
    	// The adapter is created here as well, so a row drawn before findFirstLevelItem or
    	// onGroupExpanded still gets one. Reusing the item's own adapter keeps its nested data
    	// when rows are recycled.
    	if(item.secondLevelAdapter == null){
    		item.secondLevelAdapter = new MajorSecondLevelAdapter(this, this.context);
    	}
    	listView.setAdapter(item.secondLevelAdapter);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group has one child: the row that hosts the whole nested list.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
    	FirstLevelItem result = null;
    	if(items != null && groupPosition < items.size()){
    		result = items.get(groupPosition);
    	}
        return result;
    }

    @Override
    public int getGroupCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
    	TextView nameView = null;
        if(convertView == null){
    		convertView = inflater.inflate(R.layout.major_first_list_item_view, null);
    		nameView = (TextView)convertView.findViewById(R.id.major_name);
    		convertView.setTag(nameView);
    	}else{
    		nameView = (TextView)convertView.getTag();
    	}
        
        FirstLevelItem item = items.get(groupPosition);
        if(item != null && item.major != null){
        	nameView.setText(item.major.major_name);
        }
        //设置选中效果
        convertView.findViewById(R.id.group_idicator).setBackgroundResource(isExpanded?R.drawable.seach_profess_firstrotate_icon:R.drawable.seach_profess_first_icon);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids equal positions, so after a level-1 update a given id may belong to a different
        // major.
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // The hosting row itself is not selectable; selection happens inside the nested lists.
        return false;
    }
    
    @Override
    public void onGroupExpanded(int groupPosition) {
    	super.onGroupExpanded(groupPosition);
    	
    	// Makes sure an adapter exists before its group count is checked below.
    	FirstLevelItem item = items.get(groupPosition);
    	if(item.secondLevelAdapter == null){
    		item.secondLevelAdapter = new MajorSecondLevelAdapter(this, this.context);
    	}
    	
    	// A request is made only while the nested list is empty, so re-expanding a loaded group
    	// does not ask again. The listener receives the top-level major with null second and third
    	// levels.
    	if(item.secondLevelAdapter.getGroupCount() < 1){
            if(this.listener != null){
    	    	if(item != null && item.major != null){
    	    		this.listener.onMajorSelected(item.major, null, null);
    	    	}
    		}
    	}
    }
}

/*
 * Shows followed colleges in two modes: normal mode gives each row an unfollow button, and select
 * mode gives rows compare checkboxes. Besides the college list, it holds two id lists that its
 * package's listener classes read and write. CompareCheckListener fills selectedIds, which
 * canCompare and getSelectedIds read. UnfollowRequestCallback fills and clears requestingIds while
 * a request runs. A successful unfollow ends in removeCollege, which drops the college and its ids
 * from all three lists.
 */
package com.lorrorex.zhiyuan.adapter.college;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.model.contact.College;

import java.util.ArrayList;
import java.util.List;

public class InterestingCollegeAdapter extends BaseAdapter {

    Context context;
    private LayoutInflater inflater;
    private boolean selectMode;

    /**
     * Ids of colleges with an unfollow request in flight. InterestingCollegeRemoveListener checks
     * this list, so a second tap on the same row sends no second request.
     */
    List<Integer> requestingIds;
    /**
     * Ids checked for comparison, kept in the order they were checked. CompareCheckListener keeps
     * duplicates out.
     */
    List<Integer> selectedIds;

    CompareChangeListener selectionListener;

    private List<College> colleges;

    public InterestingCollegeAdapter(Context _context) {
        this.context = _context;
        colleges = new ArrayList<College>();
        inflater = LayoutInflater.from(this.context);
        selectedIds = new ArrayList<Integer>();
        requestingIds = new ArrayList<Integer>();
    }

    /**
     * Builds one tag chip as a TextView for a horizontal LinearLayout. Its height comes from
     * resources and its width wraps the text. It gets a 10 px right margin to space chips apart,
     * and padding only on the left and right.
     */
    private View createTagView(String tag) {
        int tagHeight = context.getResources().getDimensionPixelOffset(R.dimen.college_tag_height);

        TextView textView = new TextView(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, tagHeight);
        lp.rightMargin = 10;
        int paddingXY = context.getResources().getDimensionPixelOffset(R.dimen.college_tag_padding);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundResource(R.drawable.list_label_bg);
        textView.setPadding(paddingXY, 0, paddingXY, 0);
        textView.setLayoutParams(lp);

        textView.setTextColor(context.getResources().getColor(R.color.gray_text_color));
        // COMPLEX_UNIT_PX is needed because getDimension already returns pixels. The default unit
        // would scale the size a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.college_tag_text_size));
        textView.setText(tag);
        return textView;
    }

    /**
     * Returns null for any index outside the list, including negative ones, instead of throwing.
     */
    public College getCollege(int index){
        return (colleges!=null&&index>=0&&index<colleges.size())?colleges.get(index):null;
    }

    public void setSelectionListener(CompareChangeListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void addCollege(College college){
        if(colleges == null) colleges = new ArrayList<College>();
        colleges.add(college);
        notifyDataSetChanged();
    }

    public void setColleges(List<College> colleges) {
        if (colleges != null) {
            this.colleges = colleges;
            notifyDataSetChanged();
        }
    }

    public void setSelectMode(boolean inSelectMode) {
        selectMode = inSelectMode;
        notifyDataSetChanged();
    }

    public boolean isSelectMode() {
        return this.selectMode;
    }

    /**
     * Removes only the first college with the id. The break is required: removeCollege changes the
     * list, and continuing the for-each loop would throw ConcurrentModificationException.
     */
    public void removeCollegeById(int id){
        for(College c:colleges){
            if(c.college_id == id){
                removeCollege(c);
                break;
            }
        }
    }

    /**
     * Ids are removed with Integer.valueOf so that List.remove works by value; a bare int would be
     * taken as an index.
     */
    public void removeCollege(College college){
        if (colleges != null) {
            colleges.remove(college);
            this.notifyDataSetChanged();
        }
        if(requestingIds.contains(college.college_id))
            requestingIds.remove(Integer.valueOf(college.college_id));
        if(selectedIds.contains(college.college_id))
            selectedIds.remove(Integer.valueOf(college.college_id));
    }

    /**
     * Comparing needs at least two checked colleges. One selected id gives false, two give true.
     */
    public boolean canCompare(){
        return selectedIds!=null && selectedIds.size()>=2;
    }

    /**
     * Unboxes selectedIds into a fresh int array in selection order. With nothing selected it
     * returns an empty array, never null.
     */
    public int[] getSelectedIds(){
        int[] intIds = new int[0];
        if(selectedIds.size() > 0){
            Integer[] ids = new Integer[selectedIds.size()];
            Integer[] resultIds = selectedIds.toArray(ids);
            intIds = new int[resultIds.length];
            for(int i = 0; i < resultIds.length; i++){
                intIds[i] = resultIds[i];
            }
        }
        return intIds;
    }

    @Override
    public int getCount() {
        return colleges == null ? 0 : colleges.size();
    }

    @Override
    public Object getItem(int position) {
        return getCollege(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        InterestingCollegeViewHolder holder;
        if (convertView == null) {
            holder = new InterestingCollegeViewHolder();
            convertView = inflater.inflate(R.layout.item_interesting_college, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.college_icon);
            holder.name = (TextView) convertView.findViewById(R.id.college_name);

            holder.probability = (TextView) convertView.findViewById(R.id.admission_prob);

            holder.scoreName = (TextView) convertView.findViewById(R.id.admission_score_name);
            holder.score = (TextView) convertView.findViewById(R.id.admission_score);
            holder.addButton = (TextView) convertView.findViewById(R.id.interest_add);
            holder.tagContainer = (LinearLayout) convertView.findViewById(R.id.tag_container);
            holder.scoreContainer=convertView.findViewById(R.id.college_score_container);
            holder.compareBox = (CheckBox) convertView.findViewById(R.id.interest_compare_add);

            convertView.setTag(holder);
        } else {
            holder = (InterestingCollegeViewHolder) convertView.getTag();
        }

        College college = colleges.get(position);
        com.lorrorex.zhiyuan.util.UniversalImageLoader.getInstance().displayImage(holder.icon,college.college_icon == null?null:college.college_icon.url,R.drawable.ranking_school_logo);
        holder.name.setText(college.college_name);

        if(college.score_line!=null){
            College.ScoreLine line=college.score_line;
            // A score line of type 1 labels the number as an expected score, and any other type
            // labels it as an admission score. A line value of zero or less shows the statistics
            // text instead of a number.
            if(line!=null && line.type==1){
                holder.scoreName.setText(context.getResources().getString(R.string.expect_score_tip));
            }else{
                holder.scoreName.setText(context.getResources().getString(R.string.admission_score_tip));
            }
            holder.score.setText(line.line<=0?context.getResources().getString(R.string.statistics):String.valueOf(line.line));
        }else{
            holder.scoreName.setText("");
            holder.score.setText("");
        }

        // A ranking of -1 means unknown and shows a text. Every other value, including 0, is shown
        // as a number.
        if(college.ranking == -1){
            holder.probability.setText(context.getResources().getString(R.string.unknown_ranking));
        }else{
            holder.probability.setText(String.valueOf(college.ranking));
        }

        if(college.tags == null || college.tags.size() < 1){
            holder.tagContainer.setVisibility(View.GONE);
        }
        else{
            holder.tagContainer.setVisibility(View.VISIBLE);
            // Tag views are cleared before re-adding because the row may be recycled from another
            // college and would otherwise keep that college's chips.
            holder.tagContainer.removeAllViews();
            for(String tag : college.tags){
                holder.tagContainer.addView(createTagView(tag));
            }
        }

        holder.addButton.setText("取消");
        holder.addButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.list_attention_done,0,0,0);
        // Listeners are rebuilt on every bind because each one captures this row's college. A
        // recycled view would otherwise act on the college it showed before.
        holder.addButton.setOnClickListener(new InterestingCollegeRemoveListener(this,college));

        // This listener is attached before the setChecked calls below, so restoring the box state
        // also runs it for this college. In select mode the state equals membership in
        // selectedIds, so the add or remove changes nothing, though the selection listener may
        // still be called.
        holder.compareBox.setOnCheckedChangeListener(new CompareCheckListener(this,college));

        if(selectMode){
            holder.addButton.setVisibility(View.GONE);
            holder.compareBox.setVisibility(View.VISIBLE);
            holder.compareBox.setChecked(selectedIds.contains(college.college_id));
            // In select mode a tap on the whole row toggles the checkbox. Normal mode removes that
            // handler and clickability, so the row ignores taps.
            convertView.setClickable(true);
            convertView.setOnClickListener(new CompareToggleClickListener(this,holder));
        }
        else{
            holder.addButton.setVisibility(View.VISIBLE);
            holder.compareBox.setVisibility(View.GONE);
            holder.compareBox.setChecked(false);
            convertView.setOnClickListener(null);
            convertView.setClickable(false);
        }

        return convertView;
    }

}

/*
 * Shows the hot majors and this user's major search history as two tag lists, and lets the user
 * clear the history. onCreate asks GetHotMajorModel for both and registers on the default
 * EventBus, and the answers come back as events. GetHotCollegeOrHotMajorEvent fills the hot tags
 * or shows a no-network or no-data view. HistoryEvent carrying this fragment's key fills or hides
 * the history area. Tag clicks go to HotTagClickListener and HistoryTagClickListener. The clear
 * button opens a dialog whose ClearHistoryConfirmListener wipes the history and hides
 * historyContainer directly.
 */
package com.lorrorex.zhiyuan.fragment.major;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.bean.GetHotCollegeOrHotMajorEvent;
import com.lorrorex.zhiyuan.bean.HistoryEvent;
import com.lorrorex.zhiyuan.fragment.base.BaseFragment;
import com.lorrorex.zhiyuan.model.GetHotMajorModel;
import com.lorrorex.zhiyuan.model.contact.HistoryTag;
import com.lorrorex.zhiyuan.util.DialogHelper;
import com.lorrorex.zhiyuan.util.NetworkUtil;
import com.zsz.volunteerlibrary.tagview.Tag;
import com.zsz.volunteerlibrary.tagview.TagItem;
import com.zsz.volunteerlibrary.tagview.TagView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class HotSearchMajorFragment  extends BaseFragment implements View.OnClickListener{

	private TagView hotSearchTagView;

	private TagView historyTagView;

	private View clearHistoryLayout;

	private TextView clearHistoryButton;

	/**
	 * Package-visible so ClearHistoryConfirmListener can hide it after the history is erased.
	 */
	View historyContainer;

	//基础状态栏
	private LinearLayout errorContainer;
	private LinearLayout loadingContainer;
	private TextView errorText;
	private ImageView errorImage;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//获取热门专业列表
		GetHotMajorModel.getInstance().loadData();

		// Registration is undone in onDestroy. The onEvent handlers write to views assigned in
		// initViews, so they expect onCreateView to have run.
		EventBus.getDefault().register(this);

		//发起请求搜索历史记录
		GetHotMajorModel.getInstance().loadHistoryFromDB(getFragmentKey(), 2);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_hot_search_major, container, false);

		initViews(rootView);
		return rootView;
	}

	private void initViews(View rootView){
		hotSearchTagView = (TagView) rootView.findViewById(R.id.hot_search_major_tagView);
		hotSearchTagView.setOnTagClickListener(new HotTagClickListener(HotSearchMajorFragment.this));

		historyContainer = rootView.findViewById(R.id.hot_search_major_history_layout);

		historyTagView = (TagView) rootView.findViewById(R.id.hot_search_major_history_tagView);
		historyTagView.setOnTagClickListener(new HistoryTagClickListener(HotSearchMajorFragment.this));

		clearHistoryLayout = rootView.findViewById(R.id.search_history_delall_layout);
		clearHistoryLayout.setOnClickListener(this);

		clearHistoryButton = (TextView) rootView.findViewById(R.id.search_history_delall);
		clearHistoryButton.setOnClickListener(this);

		errorContainer = (LinearLayout) rootView.findViewById(R.id.errorView_major_error_container);
		loadingContainer = (LinearLayout) rootView.findViewById(R.id.errorView_major_loading_container);

		errorImage = (ImageView) rootView.findViewById(R.id.errorView_major_image);
		errorText = (TextView) rootView.findViewById(R.id.errorView_major_text);

		// The loading view stays up until the first hot-list event hides it.
		loadingContainer.setVisibility(View.VISIBLE);

	}

	//展示历史
	private void showHistoryTags(final List<HistoryTag> names){



		List<TagItem> tagsItem = new ArrayList<TagItem>();
		for(int i =0; i < names.size(); i++){
			// Every history tag gets type "2", which is parsed back to int 2 below, the same code
			// used to load and clear this history.
			tagsItem.add(new TagItem(String.valueOf("2"),names.get(i).name));
		}


		ArrayList<Tag> tagList = new ArrayList<>();
		for (int i = 0; i < tagsItem.size(); i++) {
			Tag tag = new Tag(tagsItem.get(i).getText());
			tag.deletable = false;
			tag.radius = 4;
			tag.layoutColor = getResources().getColor(R.color.color_42D8D8D8);
			tag.layoutColorPress = getResources().getColor(R.color.color_42D8D8D8);
			tag.tagTextColor = getResources().getColor(R.color.color_A2A2A2);
			tag.tagTextSize = 12;
			tag.setType(Integer.parseInt(tagsItem.get(i).getType()));
			tagList.add(tag);

		}
		historyTagView.setTags(tagList);
	}


	//展示热门
	private void showHotTags(final List<String> names, int type){



		List<TagItem> tagsItem = new ArrayList<TagItem>();
		for(int i =0; i < names.size(); i++){
			// The type is kept as text in TagItem and parsed back in the loop below, so a type of
			// 2 becomes "2" and then 2 again on the Tag.
			tagsItem.add(new TagItem(String.valueOf(type),names.get(i)));
		}


		ArrayList<Tag> tagList = new ArrayList<>();
		for (int i = 0; i < tagsItem.size(); i++) {
			Tag tag = new Tag(tagsItem.get(i).getText());
			tag.deletable = false;
			tag.radius = 4;
			tag.layoutColor = getResources().getColor(R.color.color_42D8D8D8);
			tag.layoutColorPress = getResources().getColor(R.color.color_42D8D8D8);
			tag.tagTextColor = getResources().getColor(R.color.color_A2A2A2);
			tag.tagTextSize = 12;
			tag.setType(Integer.parseInt(tagsItem.get(i).getType()));
			tagList.add(tag);

		}
		hotSearchTagView.setTags(tagList);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {

            case R.id.search_history_delall_layout:
            case R.id.search_history_delall:
				// Both the row and its text open the same confirm dialog, and the clearing itself
				// happens only in ClearHistoryConfirmListener on Ok.
				DialogHelper.showFourButtonDialog(getHostActivity(), "",
						getString(R.string.search_title), getString(
								R.string.ok_text), getString(R.string.cancel_text),
						new ClearHistoryConfirmListener(HotSearchMajorFragment.this));
				break;

		}
	}

	@Override
	protected int getErrorTopMargin() {
		return getResources().getDimensionPixelSize(R.dimen.view_shared_headbar_height);
	}

	public String getFragmentKey() {
		// The fully qualified class name is the request key passed to loadHistoryFromDB and
		// compared in onEvent(HistoryEvent).
		return HotSearchMajorFragment.class.getName();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	//订阅热门大学列表和热门专业列表
	public void onEvent(GetHotCollegeOrHotMajorEvent event){

		// The loading view is hidden on any event, college ones included, before the cases are
		// checked.
		loadingContainer.setVisibility(View.GONE);
		// No network takes precedence, so the error view is shown even when the event carries
		// names.
		if(!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getAppContext())){
			errorContainer.setVisibility(View.VISIBLE);
			errorText.setText(R.string.view_shared_errorview_message_error);
			errorImage.setImageResource(R.drawable.img_nowifi);
		}else{
			// College events are ignored. For majors, a non-null list, even an empty one, is drawn
			// as tags of type 2, while a null list shows the no-data view below.
			if(event != null && event.nameList != null){
				if(event.isCollege){//大学数据
				}else{//专业数据
						loadingContainer.setVisibility(View.GONE);
						showHotTags(event.nameList, 2);
				}
			}else if(event != null && event.nameList == null){
				if(event.isCollege){
					//大学不处理
				}else{
					//专业无数据
					errorContainer.setVisibility(View.VISIBLE);
					errorText.setText(R.string.view_shared_errorView_message_noData_search_major);
					errorImage.setImageResource(R.drawable.communitypage_search_empty_status);
				}
			}
		}
	}

	/*订阅搜索历史*/
	public void onEvent(HistoryEvent event){
		// Only an event with this fragment's key and a list is used. A null event, a null list or
		// another screen's key all hide the history area, as does an empty list.
		if(null != event && null!= event.data && event.getEventKey().equals(getFragmentKey())){
			if(event.data.size() > 0){
				historyContainer.setVisibility(View.VISIBLE);
				showHistoryTags(event.data);
			}else{
				historyContainer.setVisibility(View.INVISIBLE);
			}
		}else {
			historyContainer.setVisibility(View.INVISIBLE);
		}
	}

}

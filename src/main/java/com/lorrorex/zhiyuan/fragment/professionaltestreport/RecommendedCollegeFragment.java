/*
 * Shows three college groups in a PinnedHeaderExpandableListView and fills them from the server.
 * onCreateView builds the list, the blank top row and the pinned header, then wires the adapter
 * and callbacks before loadGroups creates the groups and starts one GET per risk level. Later
 * pages are requested through RiskGroupLoader with the group's last college id. buildCollegeUrl
 * assembles the query string for each request.
 */
package com.lorrorex.zhiyuan.fragment.professionaltestreport;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.fragment.base.BaseFragment;
import com.lorrorex.zhiyuan.fragment.recommend.RiskLevel;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.contact.CollegeListData;
import com.lorrorex.zhiyuan.model.contact.RecommentBrief;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.network.RequestManager;
import com.lorrorex.zhiyuan.prefs.SettingPreferences;
import com.lorrorex.zhiyuan.response.UrlConstants;
import com.lorrorex.zhiyuan.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class RecommendedCollegeFragment extends BaseFragment {
	/**
	 * Package-visible because ChildClickHandler and RiskGroupLoader read it.
	 */
	CollegeListAdapter adapter;
	private PinnedHeaderExpandableListView listView;
	private View headerView;
	private View contentView;

	ArrayList<CollegeGroup> groups;

	private void initListView() {
		// The host activity becomes the adapter's context, and follow taps cast it to
		// ProfessionalTestReportActivity.
		adapter = new CollegeListAdapter(getHostActivity(), listView);
		listView.setAdapter(adapter);
		listView.setMyPullUpListViewCallBack(new RiskGroupLoader(this));
		listView.setOnChildClickListener(new ChildClickHandler(this));
	}

	/**
	 * Sends one GET for a risk level. The response listener is told the level so it can place the
	 * results. lastCidEnabled adds paging from lastCid.
	 */
	void loadColleges(int riskLevel, boolean lastCidEnabled, int lastCid) {
		CollegeListResponseListener respListener = new CollegeListResponseListener(
				this, riskLevel);
		CollegeErrorListener errorListener = new CollegeErrorListener(this);
		// 0: GET
		GsonRequest assessRequest = new GsonRequest(
				0, buildCollegeUrl(String.valueOf(riskLevel),
						lastCidEnabled, lastCid), CollegeListData.class, null,
				respListener, errorListener);
		RequestManager.addRequest(assessRequest, this);
	}

	/**
	 * Groups are added in the order high, middle, low. RiskGroupLoader and the list's group-click
	 * events rely on positions 0, 1 and 2 following that order.
	 */
	private void loadGroups() {
		groups = new ArrayList<CollegeGroup>();
		CollegeGroup group0 = new CollegeGroup(this);
		group0.title = getResources().getString(
				R.string.vip_title_recommended_college_sprint);
		groups.add(group0);

		CollegeGroup group1 = new CollegeGroup(this);
		group1.title = getResources().getString(
				R.string.vip_title_recommended_college_suggest);
		groups.add(group1);

		CollegeGroup group2 = new CollegeGroup(this);
		group2.title = getResources().getString(
				R.string.vip_title_recommended_college_safe);
		groups.add(group2);

		// The groups reach the adapter before any request, so the three headers show before data
		// arrives.
		adapter.setGroups(groups);
		loadColleges(RiskLevel.HIGH_RISK.getCode(), false, 0);
		loadColleges(RiskLevel.MIDDLE_RISK.getCode(), false, 0);
		loadColleges(RiskLevel.LOW_RISK.getCode(), false, 0);
	}

	private void loadRecommendation() {
		BriefResponseListener reportListener = new BriefResponseListener(this);
		BriefErrorListener errorListener = new BriefErrorListener(this);
		String reportUrl = String.format(UrlConstants.collegeSuggestSummaryUrl,
				SignInUser.getInstance().getUserScore(),
				StringUtil.encode(SignInUser.getInstance()
						.getUserProvince()), SignInUser.getInstance()
						.getUserSubject())
				+ "&vip=true&sid=" + SignInUser.getInstance().getSessionId();
		// 0: GET
		GsonRequest reportRequest = new GsonRequest(
				0, reportUrl, RecommentBrief.class, null,
				reportListener, errorListener);
		RequestManager.addRequest(reportRequest, this);
	}

	/**
	 * Builds the list URL from a HashMap, so the order of the parameters is not fixed. The first
	 * entry gets no leading "&" and entries with a null key or value are skipped. For example,
	 * with lastCid 57 the URL ends with "&last_cid=57".
	 */
	protected String buildCollegeUrl(String riskLevel,
			boolean lastCidEnabled, int lastCid) {
		Map<String, String> parameters = new HashMap<String, String>();
		// Each request asks for a page of 20 colleges.
		parameters.put("page_size", String.valueOf(20));
		parameters.put("vip", "true");
		parameters.put("vip_service_id", String.valueOf(SettingPreferences
				.getInstance(getHostActivity()).getVipServiceId()));
		parameters.put("risk", riskLevel);
		// The session id is sent only when it is non-empty.
		if (!TextUtils.isEmpty(SignInUser.getInstance().getSessionId())) {
			parameters.put("sid", SignInUser.getInstance().getSessionId());
		}

		StringBuilder urlBuilder = new StringBuilder(
				UrlConstants.collegeSuggestListUrl);
		if (parameters != null && !parameters.isEmpty()) {
			boolean isFirst = true;
			Iterator<Map.Entry<String, String>> iter = parameters.entrySet()
					.iterator();
			while (iter.hasNext()) {
				Map.Entry<String, String> entry = (Map.Entry<String, String>) iter
						.next();
				if (entry.getKey() == null || entry.getValue() == null) {
					continue;
				}
				if (!isFirst) {
					urlBuilder.append("&");
				}
				urlBuilder.append(entry.getKey()).append("=")
						.append(entry.getValue());
				isFirst = false;
			}
		}

		// last_cid is appended after the other parameters and only when paging is asked for.
		if (lastCidEnabled) {
			String resultUrl = urlBuilder.append("&last_cid=")
					.append(String.valueOf(lastCid)).toString();
			return resultUrl;
		}
		return urlBuilder.toString();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.fragment_recommended_college, container, false);
		listView = (PinnedHeaderExpandableListView) contentView.findViewById(R.id.explistview);
		//为报告列表添加头部视图
		View topBlankView = inflater.inflate(R.layout.activity_personality_vip_test_headerfooter, null);
		listView.addHeaderView(topBlankView);
		// Inflated against the list without attaching it. setHeaderView replaces its layout params
		// anyway.
		headerView = inflater.inflate(R.layout.group_head, listView, false);
		listView.setHeaderView(headerView);
		initListView();

		// This must run after initListView, because it calls adapter.setGroups.
		loadGroups();
		return contentView;
	}

}

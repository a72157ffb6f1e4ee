/*
 * Entry page for looking up majors. It inflates the layout and makes itself the click listener of
 * three buttons. On a click it logs the choice and navigates from the host activity to the
 * matching screen.
 */
package com.lorrorex.zhiyuan.fragment.major;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.fragment.base.BaseFragment;
import com.lorrorex.zhiyuan.util.Logger;
import com.lorrorex.zhiyuan.view.AppNavigator;

public class FindMajorFragment extends BaseFragment implements View.OnClickListener
{
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.fragment_find_major, container, false);

		bindClickListeners(rootView);
		return rootView;
	}



	/**
	 * The three ids bound here must match the cases in onClick, or a bound view would react to
	 * nothing.
	 */
	private void bindClickListeners(View rootView)
	{
		rootView.findViewById(R.id.all_professional).setOnClickListener(this);
		rootView.findViewById(R.id.order_by_professional).setOnClickListener(this);
		rootView.findViewById(R.id.teach_select_professional).setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		switch(v.getId()){
			case R.id.all_professional:

				Logger.log("查专业 ", "专业大全");
				AppNavigator.openMajorSelect(getHostActivity());

				break;
			case R.id.order_by_professional:

				Logger.log("查专业 ", "专业排名");
				AppNavigator.openMajorOrderBy(getHostActivity());
				break;
			case R.id.teach_select_professional:

				Logger.log("查专业 ", "教你选专业");
				AppNavigator.openProfessionAll(getHostActivity());

				break;

		}
	}
}

/*
 * Inflates a panel holding a vertical wheel with ok and cancel buttons, and starts it hidden. show
 * and hide only toggle visibility; hide also dismisses the parent dialog when one is set and
 * showing. The adapter setters swap the wheel's adapter and select an index; the one-argument
 * forms select index 0. The click listeners and the result listener receive or are stored on this
 * view.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.view.widget.spinnerwheel.WheelVerticalView;
import com.lorrorex.zhiyuan.view.widget.spinnerwheel.adapters.WheelViewAdapter;

import java.util.List;

public class CustomAreaWheelView extends RelativeLayout{


	protected WheelVerticalView wheelView;
	private View.OnClickListener cancelListener = new CancelClickListener(this);
	private View.OnClickListener okListener = new OkClickListener(this);

	OnWheelResultListener wheelListener;

	private Dialog parentDialog;
	public CustomAreaWheelView(Context context) {
		super(context);
		initView(context);
	}

	public CustomAreaWheelView(Context context, AttributeSet attrs){
		super(context,attrs);
		initView(context);
	}

	public CustomAreaWheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context){
		LayoutInflater.from(context).inflate(R.layout.view_wheel_view_area, this);

		// Subclasses can fill the stub here; it runs before the wheel is looked up.
		ViewStub viewStub = (ViewStub)findViewById(R.id.customer_wheel_viewstub);
		onInflateStub(viewStub);
		wheelView = ((WheelVerticalView)findViewById(R.id.customer_wheel));
		wheelView.setCurrentItem(0);
		// No parent dialog is set yet, so this only sets the panel to GONE.
		hide();
		findViewById(R.id.customer_wheel_ok_tv).setOnClickListener(okListener);
		findViewById(R.id.customer_wheel_cancel_tv).setOnClickListener(cancelListener);
	}

	public void show(){
		setVisibility(View.VISIBLE);
	}

	/**
	 * Empty by default.
	 */
	protected void onInflateStub(ViewStub viewStub){
	}

	public void setAdapterAt(WheelViewAdapter adapter, int at){
		wheelView.setViewAdapter(adapter);
		wheelView.setCurrentItem(at);
	}

	public void setStringAdapterAt(List<String> linkedList,int at){
		// The text color is passed as a color resource id.
		wheelView.setViewAdapter(new AreaWheelAdapter(this, getContext(),linkedList, R.color.color_131313));
		wheelView.setCurrentItem(at);
	}

	public void hide(){
		setVisibility(View.GONE);
		if(parentDialog != null && parentDialog.isShowing()){
			parentDialog.dismiss();
		}
	}


	public int getCurrentItem(){return wheelView.getCurrentItem();}

	public void setParentDialog(Dialog parentDialog) {
		this.parentDialog = parentDialog;
	}



	public void setStringListAdapter(List<String> linkedList){
		setStringAdapterAt(linkedList, 0);
	}

	public void setViewAdapter(WheelViewAdapter adapter){
		setAdapterAt(adapter, 0);
	}

	public void setWheelListener(OnWheelResultListener wheelListener) {
		this.wheelListener = wheelListener;
	}
}

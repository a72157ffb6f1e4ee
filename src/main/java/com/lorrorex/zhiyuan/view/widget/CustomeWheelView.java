/*
 * Builds a picker from a layout with one vertical wheel plus Ok and Cancel views, and gives
 * subclasses a stub to add more content. Callers store rows with setWheelData, then call
 * refreshWheel to push them into the wheel; getCurrentItem then gives the wheel's live position.
 * The two buttons go to WheelButtonClickListener with Ok or Cancel, and close dismisses the dialog
 * given to setParentDialog.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.view.widget.spinnerwheel.WheelVerticalView;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-wheel picker with Ok and Cancel. Either button reports to the WheelListener and then
 * closes the parent dialog.
 */
public class CustomeWheelView extends RelativeLayout {

    protected WheelVerticalView wheelView;
    WheelListener wheelListener;
    private Dialog parentDialog;
    private List<String> wheelData = new ArrayList<String>();
    private int wheelIndex;

    public CustomeWheelView(Context context) {
        super(context);
        initView(context);
    }

    public CustomeWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CustomeWheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_custome_wheel_view, this);
        // Subclasses add their own wheels into the stub; it is called during construction.
        onInflateStub((ViewStub) findViewById(R.id.customer_wheel_viewstub));
        // Looked up after the hook runs, so wheelView is still null inside onInflateStub.
        wheelView = (WheelVerticalView) findViewById(R.id.customer_wheel);
        findViewById(R.id.customer_wheel_ok_tv).setOnClickListener(new WheelButtonClickListener(this, DialogResult.Ok));
        findViewById(R.id.customer_wheel_cancel_tv).setOnClickListener(new WheelButtonClickListener(this, DialogResult.Cancel));
    }

    /**
     * Runs from this class's constructor, before a subclass's own field initializers, so an
     * override can't rely on its fields.
     */
    protected void onInflateStub(ViewStub viewStub) {
    }

    public void setWheelListener(WheelListener wheelListener) {
        this.wheelListener = wheelListener;
    }

    /**
     * Kept until refreshWheel shows it; a null list shows no rows.
     */
    public void setWheelData(List<String> data, int currentIndex) {
        // The list is kept by reference, so edits to it before refreshWheel still show.
        wheelData = data == null ? new ArrayList<String>() : data;
        wheelIndex = currentIndex;
    }

    public void refreshWheel() {
        wheelView.setViewAdapter(new StringWheelAdapter(getContext(), wheelData));
        wheelView.setCurrentItem(wheelIndex);
    }

    /**
     * Reads the wheel itself, so it follows scrolling rather than returning the index passed to
     * setWheelData.
     */
    public int getCurrentItem() {
        return wheelView.getCurrentItem();
    }

    public void setParentDialog(Dialog parentDialog) {
        this.parentDialog = parentDialog;
    }

    void close() {
        if (parentDialog != null && parentDialog.isShowing()) {
            parentDialog.dismiss();
        }
    }
}

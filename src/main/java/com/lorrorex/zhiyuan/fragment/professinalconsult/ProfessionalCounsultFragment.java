/*
 * Inflates the professional consultation layout and returns it as the fragment's view, passing it
 * through a setup step that does nothing yet.
 */
package com.lorrorex.zhiyuan.fragment.professinalconsult;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.fragment.base.BaseFragment;

public class ProfessionalCounsultFragment extends BaseFragment {

    /**
     * 视图初始化
     *
     * @param fragment
     */
    private void setupViews(View fragment) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base class's returned view is not used; the layout inflated below is what the
        // fragment shows.
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View contentView = inflater.inflate(
                R.layout.fragment_professional_cousult, container, false);
        setupViews(contentView);
        return contentView;
    }

}

/*
 * Closes the evaluate screen after its dialog: only the Ok button finishes the fragment's
 * activity, and any other dialog result leaves the screen open.
 */
package com.lorrorex.zhiyuan.fragment.teacher;

import com.lorrorex.zhiyuan.view.widget.DialogButton;
import com.lorrorex.zhiyuan.view.widget.DialogListener;

/*default*/ class EvaluateDialogListener implements DialogListener {

    final TeacherEvaluateFragment fragment;

    EvaluateDialogListener(final TeacherEvaluateFragment frag) {
        fragment = frag;
    }

    @Override
    public void onResult(DialogButton button) {
        switch (button) {
            case Ok:
                fragment.getActivity().finish();
                break;
        }
    }
}

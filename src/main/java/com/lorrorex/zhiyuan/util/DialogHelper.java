/*
 * Builds, configures and shows the app's dialogs: score entry, the score/subject/province picker,
 * choice sheets, wheel pickers, sharing, referrals, loading and progress spinners, and text
 * dialogs built on CustomDialog. The score/subject/province dialog keeps its current choices in
 * package-level static fields, and the listener objects created for it are handed the views and
 * the dialog they act on. The score dialogs finish through confirmScoreWithOptions, which records
 * the score, posts a UserInfoChangedEvent on the default EventBus, hides the keyboard and
 * dismisses the dialog. The VIP flow runs from requestVipReportStatus through a response listener
 * to handleVipReportStatus, which opens a page or shows the recommendation dialog. The loading,
 * progress and CustomDialog-based methods return null instead of a dialog when given an Activity
 * that is finishing.
 */
package com.lorrorex.zhiyuan.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.adapter.AreaAdapter;
import com.lorrorex.zhiyuan.bean.UserInfoChangedEvent;
import com.lorrorex.zhiyuan.prefs.ServerConfig;
import com.lorrorex.zhiyuan.prefs.SettingPreferences;
import com.lorrorex.zhiyuan.response.UrlConstants;
import com.lorrorex.zhiyuan.model.SchoolDataProvider;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.contact.Banner;
import com.lorrorex.zhiyuan.model.contact.UserProfile;
import com.lorrorex.zhiyuan.model.contact.VipReportStatusModel;
import com.lorrorex.zhiyuan.network.RequestManager;
import com.lorrorex.zhiyuan.network.VipReportStatusRequest;
import com.lorrorex.zhiyuan.view.AppNavigator;
import com.lorrorex.zhiyuan.view.banner.ReferralsView;
import com.lorrorex.zhiyuan.view.teacher.FansDetailView;
import com.lorrorex.zhiyuan.view.widget.CustomAreaWheelView;
import com.lorrorex.zhiyuan.view.widget.CustomDialog;
import com.lorrorex.zhiyuan.view.widget.CustomSharedView;
import com.lorrorex.zhiyuan.view.widget.CustomTwoWheelView;
import com.lorrorex.zhiyuan.view.widget.CustomeWheelView;
import com.lorrorex.zhiyuan.view.widget.DialogListener;
import com.lorrorex.zhiyuan.view.widget.OnWheelResultListener;
import com.lorrorex.zhiyuan.view.widget.WheelListener;
import com.lorrorex.zhiyuan.view.widget.WithInputMethodView;
import com.lorrorex.zhiyuan.view.widget.spinnerwheel.WheelChangedListener;
import com.umeng.socialize.media.UMImage;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Dialog建立的辅助类
 */
public class DialogHelper {
    /**
     * Province chosen in the score/subject/province dialog, seeded from the area argument each
     * time that dialog opens. Being static, it is shared by every copy of the dialog, and opening
     * a new one overwrites it.
     */
    static String selectedProvince;
    /**
     * Subject choice for the score/subject/province dialog, -1 until that dialog first opens. When
     * the dialog opens, 1 gives the arts image the selected drawable, and any other value, -1
     * included, gives it to science.
     */
    static int subjectType = -1;
    /**
     * Province entries for the dialog's list, rebuilt as a new list on every open so that entries
     * from an earlier dialog are not reused.
     */
    static List<AreaItem> areaItems;

    static int selectedIndex;

    static int currentCount;
    /**
     * A single listener instance, created when the class loads and shared by every use.
     */
    static OnWheelResultListener defaultWheelListener = new AreaWheelSelectListener();

    /**
     * Written only by showFansDetailDialog, with each call replacing the previous reference, so it
     * holds the most recent fans dialog and keeps that dialog reachable until the next call.
     */
    private static Dialog fansDetailDialog;

    /**
     * Shows a centered dialog for choosing subject, score and province, with a province list that
     * is built here but stays detached until the province row is tapped. The year,
     * haveNoSubjectArea and isFromTest arguments are not read here.
     */
    public static Dialog showScoreSubjectAreaDialog(Context context, int subNature, int year, int score, String area,
            boolean haveNoSubjectArea, boolean isFromTest) {

        // Static state is reset before any listener is made, so the listeners built below start
        // from this call's values.
        selectedProvince = area;
        subjectType = subNature;
        areaItems = new ArrayList<>();
        final Dialog scoreDialog = new Dialog(context, R.style.CustomDataSheet);
        // Window feature 1 is requested before setContentView at the end, because the platform
        // only accepts feature requests before content is set.
        scoreDialog.requestWindowFeature(1);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        RelativeLayout layoutView = (RelativeLayout) inflater.inflate(R.layout.view_dialog_score_subject_area, null);
        final ImageView scienceImg = (ImageView) layoutView.findViewById(R.id.img_science);
        final ImageView artsImg = (ImageView) layoutView.findViewById(R.id.img_arts);
        final EditText scoreEdit = (EditText) layoutView.findViewById(R.id.score_subject_area_score);
        final TextView areaTv = (TextView) layoutView.findViewById(R.id.score_subject_area_province);
        if(subjectType == 1){
            scienceImg.setImageResource(R.drawable.home_popup_nochoice_normal);
            artsImg.setImageResource(R.drawable.home_popup_choice_selected);
        }else{
            scienceImg.setImageResource(R.drawable.home_popup_choice_selected);
            artsImg.setImageResource(R.drawable.home_popup_nochoice_normal);
        }
        // The int becomes text by concatenation, so a score of 0 shows as "0" rather than an empty
        // field.
        scoreEdit.setText(score + "");
        areaTv.setText(StringUtil.formatProvince(area));
        // Each loaded province becomes one AreaItem in load order, and the adapter below shows
        // exactly this list.
        List<String> provinces = SchoolDataProvider.getInstance().loadProvinces(context);
        for(int i = 0; i<provinces.size(); i++){
            AreaItem areaItem = new AreaItem();
            areaItem.name = provinces.get(i);
            areaItems.add(areaItem);
        }

        // The attributes object is modified in place and later passed to setContentView as the
        // content's layout params, so the centered position with a y offset of 120 goes with the
        // content.
        LayoutParams mainLayoutParams = scoreDialog.getWindow().getAttributes();
        mainLayoutParams.gravity = Gravity.CENTER;
        mainLayoutParams.x = 0;
        mainLayoutParams.y = 120;

        // One params object is shared by both flip listeners, so the list panel and the text panel
        // are laid out with the same wrap-content params.
        final RelativeLayout.LayoutParams areaLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        View scienceLayout = layoutView.findViewById(R.id.score_subject_area_scienceLayout);
        scienceLayout.setOnClickListener(new ImageChoiceClickListener(scienceImg, artsImg));

        View artsLayout = layoutView.findViewById(R.id.score_subject_area_artsLayout);
        artsLayout.setOnClickListener(new OtherImageChoiceClickListener(scienceImg, artsImg));

        View submitBtn = layoutView.findViewById(R.id.score_subject_area_sure);
        submitBtn.setOnClickListener(new ScoreSubmitClickListener(scoreEdit, context, scoreDialog));

        View closeView = layoutView.findViewById(R.id.score_subject_area_close);
        closeView.setOnClickListener(new CloseDialogClickListener(scoreDialog));

        // Inflated without a parent and not attached here; the flip listener on the province row
        // receives it and is the only code that puts it on screen.
        final View areaContainer = inflater.inflate(R.layout.view_dialog_wheel_view_area, null);
        ListView listView = (ListView) areaContainer.findViewById(R.id.dialog_area_listView);
        final AreaAdapter adapter = new AreaAdapter(context);
        listView.setAdapter(adapter);
        adapter.setItems(areaItems);
        // Tapping a province goes to a listener that holds only the adapter. The cancel button in
        // the list panel gets a listener holding the score dialog itself.
        listView.setOnItemClickListener(new ProvinceItemClickListener(adapter));
        (areaContainer.findViewById(R.id.customer_wheel_cancel_tv)).setOnClickListener(new DismissClickListener(scoreDialog));

        // The flip listeners get both panels, the shared params and the dialog. Confirming in the
        // list panel also receives the province text view and the score field.
        layoutView.findViewById(R.id.score_subject_area_areaLayout).setOnClickListener(
                new FlipToAreaClickListener(layoutView, scoreDialog, areaContainer, areaLayoutParams, adapter, listView));

        (areaContainer.findViewById(R.id.customer_wheel_ok_tv)).setOnClickListener(
                new FlipToTextClickListener(areaContainer, scoreDialog, layoutView, areaLayoutParams, areaTv, scoreEdit));

        // Puts the cursor after the trimmed text: a score of 580 gives "580", length 3, so the
        // cursor lands after the last digit.
        scoreEdit.setSelection(scoreEdit.getText().toString().trim().length());
        // Outside taps never close this dialog, so it closes only through its close view, its
        // submit button or the list panel's cancel button.
        scoreDialog.setCanceledOnTouchOutside(false);
        scoreDialog.setContentView(layoutView, mainLayoutParams);
        scoreDialog.show();
        return scoreDialog;
    }

    /**
     * Score-entry dialog with isFromHome and showExample both true.
     */
    public static Dialog showScoreEditDialog(Context context, int subNature, int score, boolean showOpLogin) {
        return showScoreEditDialogWithOptions(context, subNature, score, showOpLogin, true, true);
    }

    /**
     * Bottom-sheet chooser with two optional entries and a cancel entry. All three entries share
     * one listener, which receives the caller's action and the dialog.
     */
    public static Dialog showCustomSelectDialog(Context context, int firstText, int secondText, boolean showFirst, boolean showSecond, final View.OnClickListener action) {

        final Dialog selectDialog = new Dialog(context, R.style.DataSheet);


        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final LinearLayout view = (LinearLayout) inflater.inflate(R.layout.custom_select_view, null);
        // The same listener instance serves both options and cancel, so telling which was tapped
        // is left to the caller's action, which sees the clicked view.
        DialogDismissClickListener dismissListener = new DialogDismissClickListener(action, selectDialog);
        final View selectContainer = view.findViewById(R.id.view_head_image_selected_container);
        view.setMinimumWidth(10000);


        selectContainer.findViewById(R.id.view_custom_selector_first).setOnClickListener(dismissListener);
        selectContainer.findViewById(R.id.view_custom_selector_second).setOnClickListener(dismissListener);
        selectContainer.findViewById(R.id.mylexue_image_cancle).setOnClickListener(dismissListener);

        ((TextView) selectContainer.findViewById(R.id.view_custom_selector_first)).setText(firstText > 0 ? context.getString(firstText) : "");
        ((TextView) selectContainer.findViewById(R.id.view_custom_selector_second)).setText(secondText > 0 ? context.getString(secondText) : "");

        // The space between the entries shows only when both are visible. For example,
        // showReportDeleteDialog with isDelete true and isExporse false shows only the report
        // entry, with no space.
        selectContainer.findViewById(R.id.view_custom_selector_first).setVisibility(showFirst ? View.VISIBLE : View.GONE);
        selectContainer.findViewById(R.id.view_custom_selector_second).setVisibility(showSecond ? View.VISIBLE : View.GONE);
        selectContainer.findViewById(R.id.view_custom_selector_space).setVisibility(showFirst && showSecond ? View.VISIBLE : View.GONE);

        // The attributes are edited and then pushed back through onWindowAttributesChanged. The
        // same bottom placement, offset and width values recur in the other bottom-sheet methods
        // here.
        LayoutParams mainLayoutParams = selectDialog.getWindow().getAttributes();
        mainLayoutParams.x = 0;
        mainLayoutParams.y = -1000;
        mainLayoutParams.gravity = Gravity.BOTTOM;
        mainLayoutParams.width = 80;
        selectDialog.onWindowAttributesChanged(mainLayoutParams);
        selectDialog.setCanceledOnTouchOutside(true);
        selectDialog.setContentView(view);
        selectDialog.show();

        // The dismiss listener is added after show() and receives the caller's action together
        // with the option container.
        selectDialog.setOnDismissListener(new CancelOnDismissListener(action, selectContainer));
        return selectDialog;
    }

    public static Dialog createEmptyDialog(Context context) {
        return null;
    }


    public static Dialog showScoreEditDialogWithOptions(Context context, int subNature, int score, boolean showOpLogin,
                                                        boolean isFromHome, boolean showExample) {

        // Content is set right after the feature request and before any findViewById, since the
        // lookups below search the dialog's layout.
        final Dialog scoreDialogEdit = new Dialog(context, R.style.DataSheet);
        scoreDialogEdit.requestWindowFeature(1);

        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        RelativeLayout layoutView = (RelativeLayout) inflater.inflate(R.layout.view_dialog_score_edit, null);
        scoreDialogEdit.setContentView(layoutView);

        ImageView imgBtn = (ImageView) layoutView.findViewById(R.id.guide_closed);
        final TextView errView = (TextView) layoutView.findViewById(R.id.view_dialog_wrong_info);
        final EditText scoreEdit = (EditText) layoutView.findViewById(R.id.score_input);

        imgBtn.setOnClickListener(new HideKeyboardDismissListener(scoreDialogEdit, context, scoreEdit));

        final ImageView submitBtn = (ImageView) layoutView.findViewById(R.id.view_dialog_score_confirm);


        // SET SCORE INPUT HINT
        if (score == 0) {
            // With a score of 0 the field shows no hint; any other score becomes the hint, so the
            // field itself starts empty and shows the old score only as a hint.
            scoreEdit.setHint("");
        }

        String userScore = score + "";
        // score + "" is never empty, so this branch always runs and the editor-action listener is
        // always attached.
        if (!TextUtils.isEmpty(userScore)) {
            if (!userScore.equals("0")) {
                scoreEdit.setHint(userScore);
            }

            scoreEdit
                    .setOnEditorActionListener(new ScoreEditorActionListener(scoreEdit, context, scoreDialogEdit, showOpLogin, isFromHome, subNature));
        }

        // Key, text and confirm listeners each receive the field, context, dialog and display
        // flags; only the text watcher also gets the error view, and only the confirm listener
        // also gets showExample.
        scoreEdit.setOnKeyListener(new ScoreKeyListener(scoreEdit, context, scoreDialogEdit, showOpLogin, isFromHome));

        scoreEdit.addTextChangedListener(new ScoreTextWatcher(subNature, errView, isFromHome, scoreEdit, scoreDialogEdit, context, showOpLogin));
        submitBtn.setOnClickListener(new ScoreConfirmClickListener(scoreEdit, context, scoreDialogEdit, showOpLogin, isFromHome, subNature, showExample));
        final WithInputMethodView inputView = (WithInputMethodView) layoutView.findViewById(R.id.view_dialog_score_container);
        inputView.setRelativeDlg(scoreDialogEdit);
        // STATE_VISIBLE asks for the keyboard when the dialog window gains focus, and
        // showSoftInput below makes a direct request before the dialog is shown.
        scoreDialogEdit.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        final InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        //显示输入法
        im.showSoftInput(scoreEdit, 0);
        scoreDialogEdit.show();
        return scoreDialogEdit;
    }

    /**
     * Both options are shown: capture first and picture second, each answering through the
     * caller's listener.
     */
    public static Dialog showImageChoiceDialog(Context context, View.OnClickListener onClickListener) {
        return showCustomSelectDialog(context, R.string.text_capture, R.string.text_picture, true, true, onClickListener);
    }

    /**
     * Shows a fans-detail sheet that can be cancelled by an outside tap, and remembers it in the
     * static fansDetailDialog.
     */
    public static Dialog showFansDetailDialog(Context context, UserProfile userProfile, boolean isYouke, boolean isfromleft) {

        final Dialog dialog = new Dialog(context, R.style.DataSheet);
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.view_teacher_fansdetailview, null);
        final FansDetailView fansView = (FansDetailView) view.findViewById(R.id.fans_view);

        view.setMinimumWidth(10000);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.show();
        // The profile and dialog are passed to the view only after show(), once its layout is
        // attached to the dialog window.
        fansView.setProfile(userProfile, isYouke, isfromleft);
        fansView.setDailog(dialog);
        fansDetailDialog = dialog;
        return dialog;
    }

    /**
     * Builds a bottom sheet for sharing the given title, description, URL, image and homeId.
     */
    public static Dialog showSharedDialog(Context context, final String title, final String description, final String url, final UMImage image, final int homeId) {

        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final LinearLayout view = (LinearLayout) inflater.inflate(R.layout.view_dialog_shared_view, null);
        final CustomSharedView shareView = (CustomSharedView) view.findViewById(R.id.dialog_custom_shared_view);
        // Share content is set before the view is placed in the dialog.
        shareView.setShareContent(title, description, url, image, homeId);
        view.setMinimumWidth(10000);
        final Dialog dialog = new Dialog(context, R.style.DataSheet);
        final LayoutParams b = dialog.getWindow().getAttributes();
        b.x = 0;
        b.y = -1000;
        b.gravity = Gravity.BOTTOM;
        b.width = 80;
        dialog.onWindowAttributesChanged(b);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        shareView.setParentDialog(dialog);
        // This method does not call show(), so the caller must show the returned dialog.
        return dialog;
    }


    /**
     * 分享有礼
     */
    public static Dialog showReferralsDialog(Context context, List<Banner> referralsList) {
        // The banners are set on the inflated view before it becomes the dialog content; the
        // dialog is centered and an outside tap cancels it.
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Dialog d = new Dialog(context, R.style.ReferralsDlgStyle);

        ReferralsView v = (ReferralsView)View.inflate(context, R.layout.view_dialog_referrals, null);
        v.setBanners(referralsList);
        d.setContentView(v);

        WindowManager.LayoutParams lp = d.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        d.onWindowAttributesChanged(lp);
        d.setCanceledOnTouchOutside(true);
        d.show();
        return d;
    }

    /**
     * Single-wheel bottom picker; currentIndex selects the starting entry in data.
     */
    public static Dialog showWheelDialog(Context context, List<String> data, int currentIndex, WheelListener discreteListener) {
        final Dialog dialog = new Dialog(context, R.style.DataSheet);
        final LinearLayout view = (LinearLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.view_dialog_wheel_view, null);
        final CustomeWheelView discreteWheel = (CustomeWheelView) view.findViewById(R.id.dialog_costomer_wheel_view);
        discreteWheel.setWheelListener(discreteListener);
        discreteWheel.setWheelData(data, currentIndex);
        // Listener and data are set first and the wheel is refreshed once, before the dialog
        // shows.
        discreteWheel.refreshWheel();
        view.setMinimumWidth(10000);
        final LayoutParams b = dialog.getWindow().getAttributes();
        b.x = 0;
        b.y = -1000;
        b.gravity = Gravity.BOTTOM;
        b.width = 80;
        dialog.onWindowAttributesChanged(b);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.show();
        // The wheel gets its dialog only after show(), so it does not hold the dialog until the
        // dialog is showing.
        discreteWheel.setParentDialog(dialog);
        return dialog;
    }

    /**
     * The attributes are pushed to the window twice: first after only the offset is set, then
     * again with gravity and width as well. The wheel takes the place of the province list that
     * the score dialog shows in this layout, and gets its listener and data before it is shown.
     */
    public static Dialog showAreaWheelDialog(Context context, List<String> data, int currentIndex, OnWheelResultListener listener) {

        final Dialog dialog = new Dialog(context, R.style.DataSheetBook);
        final LinearLayout view = (LinearLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_dialog_wheel_view_area,
                null);
        final CustomAreaWheelView areaWheel = new CustomAreaWheelView(context);
        areaWheel.setWheelListener(listener);
        areaWheel.setStringAdapterAt(data, currentIndex);
        areaWheel.show();
        // The inflated layout's own children are removed, leaving the new wheel as the only child.
        view.removeAllViews();
        view.addView(areaWheel);

        final LayoutParams b = dialog.getWindow().getAttributes();
        final int offset = 0;
        b.x = offset;
        view.setMinimumWidth(1000);
        dialog.onWindowAttributesChanged(b);
        b.gravity = Gravity.CENTER;
        b.width = 17;
        dialog.onWindowAttributesChanged(b);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.show();
        // As in the other wheel dialogs, the wheel receives its dialog after show().
        areaWheel.setParentDialog(dialog);
        return dialog;
    }

    /**
     * Two-wheel bottom picker. firstWheelChangedListener is passed to the view separately from the
     * result listener discreteListener.
     */
    public static Dialog showTwoWheelDialog(Context context, List<String> firstData, int firstIndex, List<String> secondData, int secondIndex,
            WheelListener discreteListener, WheelChangedListener firstWheelChangedListener) {
        final Dialog dialog = new Dialog(context, R.style.DataSheet);
        final LinearLayout view = (LinearLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_dialog_two_wheel_view,
                null);
        final CustomTwoWheelView discreteWheel = (CustomTwoWheelView) view.findViewById(R.id.dialog_costomer_tow_wheel_view);
        discreteWheel.setWheelListener(discreteListener);
        // Both data sets and the change listener are in place before refreshWheels, so the single
        // refresh draws both wheels with their starting indexes.
        discreteWheel.setFirstWheelData(firstData, firstIndex);
        discreteWheel.setSecondWheelData(secondData, secondIndex);
        discreteWheel.setFirstWheelChangedListener(firstWheelChangedListener);
        discreteWheel.refreshWheels();
        view.setMinimumWidth(10000);
        final LayoutParams b = dialog.getWindow().getAttributes();
        b.x = 0;
        b.y = -1000;
        b.gravity = Gravity.BOTTOM;
        b.width = 80;
        dialog.onWindowAttributesChanged(b);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.show();
        discreteWheel.setParentDialog(dialog);
        return dialog;
    }

    /**
     * 加载中的dialog
     */
    public static Dialog showLoadingDialog(Context context, boolean cancel) {
        // Only a finishing Activity yields null; any other Context, or a live Activity, always
        // gets a dialog.
        Dialog dialog = null;
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return dialog;
        }
        dialog = new Dialog(context, R.style.Dialog);
        LinearLayout layout = (LinearLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.view_shared_error_popupwindowerrorview, null);
        // The shared error layout is reused: the error text and image are hidden and only the
        // loading view is shown.
        layout.findViewById(R.id.popupwindow_error_text).setVisibility(View.GONE);
        layout.findViewById(R.id.popupwindow_error_image).setVisibility(View.GONE);
        layout.findViewById(R.id.popupwindow_loading_view).setVisibility(View.VISIBLE);
        layout.setBackgroundResource(R.drawable.loading_bg);
        // cancel controls only the back key; outside taps never close the loading dialog.
        dialog.setCancelable(cancel);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(layout);
        dialog.show();
        return dialog;
    }

    /**
     * 举报或者删除的dialog
     */
    public static Dialog showReportDeleteDialog(Context context, boolean isDelete, boolean isExporse, View.OnClickListener deleteListener) {
        return showCustomSelectDialog(context, R.string.coffeehouse_report_text, R.string.coffeehouse_delete_text, isDelete, isExporse, deleteListener);
    }

    /**
     * Spinner progress dialog, or null when the Activity is finishing.
     */
    public static ProgressDialog showProgressDialog(Context context, String title, String description, boolean cancelable, boolean iscancel) {
        ProgressDialog mWaiteDialog = null;
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return mWaiteDialog;
        }

        mWaiteDialog = new ProgressDialog(context);
        mWaiteDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mWaiteDialog.setTitle(title);
        mWaiteDialog.setMessage(description);
        mWaiteDialog.setIndeterminate(false);
        mWaiteDialog.setCancelable(cancelable);
        // The dialog is shown only when iscancel is true; with false it is built and returned
        // unshown, and the caller must show it.
        if (iscancel) {
            mWaiteDialog.show();
        }
        return mWaiteDialog;
    }

    /**
     * 显示常用Dialog
     */
    public static CustomDialog showTitleMessageDialog(Context context, int title, int description, int buttonText, DialogListener dialogCallbackListener) {
        // Returns null while the Activity is finishing, so callers must check before using the
        // result. This variant takes resource ids and hides the cancel button.
        CustomDialog baseDailog = null;
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return baseDailog;
        }
        baseDailog = new CustomDialog(context, R.style.Custome_Dialog_Style);
        baseDailog.setTitle(title);
        baseDailog.setMessageRes(description);
        baseDailog.setPositiveTextRes(buttonText);
        baseDailog.setCancelVisible(false);
        baseDailog.setCallbackListener(dialogCallbackListener);
        baseDailog.show();
        return baseDailog;
    }

    /**
     * Title and message come from resource ids; the cancel button is not changed.
     */
    public static CustomDialog showTitleTextDialog(Context context, int title, int description, DialogListener dialogCallbackListener) {
        CustomDialog baseDailog = null;
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return baseDailog;
        }
        baseDailog = new CustomDialog(context, R.style.Custome_Dialog_Style);
        baseDailog.setTitle(title);
        baseDailog.setMessageRes(description);
        baseDailog.setCallbackListener(dialogCallbackListener);
        baseDailog.show();
        return baseDailog;
    }

    /**
     * Title and message are plain strings, while both button labels are resource ids.
     */
    public static CustomDialog showTwoButtonDialog(Context context, String title, String description, int buttonOneName, int buttonTwoName,
            DialogListener dialogCallbackListener) {
        CustomDialog baseDailog = null;
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return baseDailog;
        }
        baseDailog = new CustomDialog(context, R.style.Custome_Dialog_Style);
        baseDailog.setTitle(title);
        baseDailog.setMessage(description);
        baseDailog.setPositiveTextRes(buttonOneName);
        baseDailog.setNegativeTextRes(buttonTwoName);
        baseDailog.setCallbackListener(dialogCallbackListener);
        baseDailog.show();
        return baseDailog;
    }

    /**
     * String title and message; buttons keep CustomDialog's defaults.
     */
    public static CustomDialog showTextDialog(Context context, String title, String description, DialogListener dialogCallbackListener) {
        CustomDialog baseDailog = null;
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return baseDailog;
        }
        baseDailog = new CustomDialog(context, R.style.Custome_Dialog_Style);
        baseDailog.setTitle(title);
        baseDailog.setMessage(description);
        baseDailog.setCallbackListener(dialogCallbackListener);
        baseDailog.show();
        return baseDailog;
    }

    /**
     * Built like the dialog above but with the cancel button hidden, and shown only when
     * showdialog is true, so with false the caller must show it.
     */
    public static CustomDialog showOptionalTextDialog(Context context, String title, String description, DialogListener dialogCallbackListener, boolean showdialog) {
        CustomDialog baseDailog = null;
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return baseDailog;
        }
        baseDailog = new CustomDialog(context, R.style.Custome_Dialog_Style);
        baseDailog.setTitle(title);
        baseDailog.setMessage(description);
        baseDailog.setCancelVisible(false);
        baseDailog.setCallbackListener(dialogCallbackListener);
        if (showdialog) {
            baseDailog.show();
        }
        return baseDailog;
    }

    /**
     * One positive button with a string label and no cancel button.
     */
    public static CustomDialog showThreeButtonDialog(Context context, String title, String description, String buttonOneName, DialogListener dialogCallbackListener) {
        CustomDialog baseDailog = null;
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return baseDailog;
        }
        baseDailog = new CustomDialog(context, R.style.Custome_Dialog_Style);
        baseDailog.setTitle(title);
        baseDailog.setMessage(description);
        baseDailog.setPositiveText(buttonOneName);
        baseDailog.setCancelVisible(false);
        baseDailog.setCallbackListener(dialogCallbackListener);
        baseDailog.show();
        return baseDailog;
    }

    /**
     * Two buttons labelled by strings: one is the positive text and two is the negative text.
     */
    public static CustomDialog showFourButtonDialog(Context context, String title, String description, String one, String two,
            DialogListener dialogCallbackListener) {
        CustomDialog baseDailog = null;
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return baseDailog;
        }
        baseDailog = new CustomDialog(context, R.style.Custome_Dialog_Style);
        baseDailog.setTitle(title);
        baseDailog.setMessage(description);
        baseDailog.setPositiveText(one);
        baseDailog.setNegativeText(two);
        baseDailog.setCallbackListener(dialogCallbackListener);
        baseDailog.show();
        return baseDailog;
    }

    /**
     * Same setup as showTitleMessageDialog except that the positive button keeps its default
     * label.
     */
    public static CustomDialog showTitleDialogNoCancel(Context context, int title, int description, DialogListener dialogCallbackListener) {
        CustomDialog baseDailog = null;
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return baseDailog;
        }
        baseDailog = new CustomDialog(context, R.style.Custome_Dialog_Style);
        baseDailog.setTitle(title);
        baseDailog.setMessageRes(description);
        baseDailog.setCancelVisible(false);
        baseDailog.setCallbackListener(dialogCallbackListener);
        baseDailog.show();
        return baseDailog;
    }

    public static CustomDialog showNullSafeDialog(Context context, String title, String description, DialogListener dialogCallbackListener) {
        CustomDialog baseDailog = null;
        // A null context returns null before the Activity check, so no CustomDialog is built for
        // it.
        if (context == null) {
            return baseDailog;
        }

        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return baseDailog;
        }
        baseDailog = new CustomDialog(context, R.style.Custome_Dialog_Style);
        baseDailog.setTitle(title);
        baseDailog.setMessage(description);
        baseDailog.setCancelVisible(false);
        baseDailog.setCallbackListener(dialogCallbackListener);
        baseDailog.show();
        return baseDailog;
    }

    /**
     * Shows the VIP recommendation as a two-button dialog with an empty title. The action code
     * goes into the callback listener.
     */
    public static void showVipRecommendDialog(final Context context, final int action) {

        // The text shown as the message comes from a string named as a title, and the ok/cancel
        // strings become the positive and negative buttons.
        CustomDialog baseDailog = showFourButtonDialog(context,
                "",
                context.getResources().getString(R.string.test_dialog_vip_recommend_title),
                context.getResources().getString(R.string.test_dialog_vip_recommend_ok),
                context.getResources().getString(R.string.test_dialog_vip_recommend_cancel),
                new ActionDialogCallbackListener(context, action));
        // no dialog is created while the activity is finishing
        if (baseDailog == null) {
            return;
        }
        // Outside-tap and back-key cancellation are enabled after showFourButtonDialog has already
        // shown the dialog.
        baseDailog.setCanceledOnTouchOutside(true);
        baseDailog.setCancelable(true);
    }

    /**
     * Queues a request for the user's VIP report status. The response listener gets the context,
     * and errors go to a separate listener.
     */
    public static void requestVipReportStatus(Context context) {
        VipReportResponseListener listener = new VipReportResponseListener(context);
        EmptyErrorListener errorListener = new EmptyErrorListener();
        // The URL is built by inserting the current session id into the vipReportStatusUrl format
        // string.
        VipReportStatusRequest request = new VipReportStatusRequest(
                String.format(UrlConstants.vipReportStatusUrl, SignInUser.getInstance().getSessionId()),
                VipReportStatusModel.class, listener,
                errorListener);

        RequestManager.addRequest(request, context);
    }

    /**
     * Chooses the next step from a status response; a null status does nothing.
     */
    static void handleVipReportStatus(Context context, VipReportStatusModel vipReportStatus) {
        if (vipReportStatus != null) {
            // isbuy 0 opens the VIP details page. isbuy 1 saves vip_service_id and then shows the
            // recommendation dialog. Any other value does nothing.
            switch (vipReportStatus.isbuy) {
                case 0: {
                    AppNavigator.openVipDetailsPage(context);
                    break;
                }
                case 1: {
                    // Saved before the dialog appears, so the service id is already stored when
                    // handleVipAction's case 2 reads it back into the question URL.
                    SettingPreferences.getInstance(context).setVipServiceId(vipReportStatus.vip_service_id);
                    // The response's process value becomes the action code handed to the dialog's
                    // callback listener.
                    showVipRecommendDialog(context, vipReportStatus.process);
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }

    /**
     * Maps an action code to a destination: 1 opens the main screen, 2 a web page and 3 the VIP
     * personality test 1. Any other code does nothing.
     */
    static void handleVipAction(Context context, int action) {
        switch (action) {
            case 1: {
                AppNavigator.openMainActivity(context);
                break;
            }
            case 2: {
                // The URL is the question URL followed by sid and vip_service_id, unescaped. With
                // session id abc and service id 7 it ends in "?sid=abc&vip_service_id=7".
                StringBuffer vipServiceUrl = new StringBuffer();
                vipServiceUrl.append(ServerConfig.questionUrl)
                        .append("?sid=")
                        .append(SignInUser.getInstance().getSessionId())
                        .append("&vip_service_id=")
                        .append(String.valueOf(SettingPreferences.getInstance(context).getVipServiceId()));
                AppNavigator.openCustomWebView(context, "", vipServiceUrl.toString(), false, true);
                break;
            }
            case 3: {
                AppNavigator.openVipPersonalityTest(context, 1);
                break;
            }
            default: {
                break;
            }
        }

    }

    /**
     * Null or empty input gives false. Otherwise matches() requires the whole string to be ASCII
     * digits: "123" is true, while "12a", "-5", " 5" and "1.5" are false. Length is not limited,
     * so digit strings too large for an int still pass.
     */
    public static boolean isNumeric(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    /**
     * Confirms a score with needSubnature true, so the score is stored on the signed-in user.
     */
    public static void confirmScore(Context context, int score, EditText scoreEdit, final Dialog scoreDialog, boolean isFromHome) {
        confirmScoreWithOptions(context, score, scoreEdit, scoreDialog, isFromHome, true);
    }

    public static void confirmScoreWithOptions(Context context, int score, EditText scoreEdit,
            final Dialog scoreDialog, boolean isFromHome, boolean needSubnature) {
        // The tracking event is sent first, on every confirm, before either branch.
        ZhiyuanApplication.getEventTracker().onEvent("ScoreConfirm");
        // With needSubnature the score is saved on SignInUser and the event carries only
        // isFromHome. Without it nothing is saved, and the event carries the key "score" with the
        // score as text, e.g. "580".
        if (needSubnature) {
            SignInUser.getInstance().setUserScore(score);
            EventBus.getDefault().post(UserInfoChangedEvent.build(isFromHome));
        } else {
            EventBus.getDefault().post(UserInfoChangedEvent.build("score", String.valueOf(score)));
        }


        // The keyboard is hidden using the field's window token before dismiss() is called, while
        // the dialog window is still showing.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(scoreEdit.getWindowToken(), 0);
        scoreDialog.dismiss();
    }
}

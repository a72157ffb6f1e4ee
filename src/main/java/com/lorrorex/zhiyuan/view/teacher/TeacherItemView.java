/*
 * Renders a teacher row in a list. Child views are found in onFinishInflate; setData then stores
 * the teacher and context and fills in the name, description, a row of coloured tags and the
 * avatar. Each TeacherTag becomes a non-deletable outlined Tag whose text and border share the
 * tag's colour and whose fill is transparent. setData has to run after inflation, because bindData
 * writes straight into the bound views.
 */
package com.lorrorex.zhiyuan.view.teacher;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.model.contact.Teacher;
import com.lorrorex.zhiyuan.model.contact.TeacherTag;
import com.lorrorex.zhiyuan.util.UniversalImageLoader;
import com.lorrorex.zhiyuan.util.StringUtil;
import com.zsz.volunteerlibrary.tagview.Tag;
import com.zsz.volunteerlibrary.tagview.TagView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class TeacherItemView extends RelativeLayout {

    private TextView nameView;
    private TextView descriptionView;
    private CircleImageView avatarImage;
    private TagView tagView;

    private Teacher teacher;
    private Context context;

    public TeacherItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TeacherItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TeacherItemView(Context context) {
        super(context);
    }

    /**
     * Builds the tag list first, then applies padding and adds it to the TagView, and loads the
     * avatar last.
     */
    private void bindData() {
        if (teacher == null)
            resetViews();
        else {
            nameView.setText(teacher.teacher_name);
            descriptionView.setText(teacher.teacher_description);

            int consult_type = teacher.consult_type;


            ArrayList<Tag> tagList = new ArrayList<Tag>();
            // A null tag list produces an empty list, so no tags are added.
            if(teacher !=null&& teacher.teacher_tags !=null) {
                for (int i = 0; i < teacher.teacher_tags.size(); i++) {
                    TeacherTag teacherTag = teacher.teacher_tags.get(i);
                    Tag tagItem = new Tag(teacherTag.tag_name);
                    tagItem.isDeletable = false;
                    tagItem.radius = 2f;
                    tagItem.tagTextSize = 11f;
                    tagItem.layoutBorderSize = 0.5f;
                    // The tag colour is turned into a colour string and parsed; Color.parseColor
                    // throws IllegalArgumentException on an unrecognized string, which would stop
                    // binding at this tag.
                    tagItem.tagTextColor = Color.parseColor(StringUtil.toColorString(teacherTag.color));
                    // Text and border take the tag's colour while the fill stays transparent,
                    // giving an outlined tag.
                    tagItem.layoutColor = getResources().getColor(R.color.transparent);
                    tagItem.layoutBorderColor = Color.parseColor(StringUtil.toColorString(teacherTag.color));
                    tagList.add(tagItem);
                }
            }
            // Padding is given in the TagView's own units and is set again on every bind.
            tagView.setTextPaddingTop(3);
            tagView.settextPaddingBottom(3);
            tagView.setTextPaddingLeft(4);
            tagView.setTextPaddingRight(4);


            tagView.addTags(tagList);

            // The slow-network drawable serves as both fallback images when the avatar URL is
            // missing or fails to load.
            UniversalImageLoader.getInstance().displayImageWithDefaults(avatarImage, teacher.teacher_icon == null ? null : teacher.teacher_icon.url,
                    R.drawable.network_slow_img,
                    R.drawable.network_slow_img);
        }
    }

    private void resetViews() {

    }

    private void bindViews() {
        nameView = (TextView) findViewById(R.id.view_teacher_teacheritemview_name);
        descriptionView = (TextView) findViewById(R.id.view_teacher_teacheritemview_description);
        avatarImage = (CircleImageView) findViewById(R.id.view_teacher_teacheritemview_header_img);
        tagView = (TagView) findViewById(R.id.view_teacher_teacherItemView_tag);
    }

    /**
     * A null teacher returns before anything is stored, leaving the row unchanged.
     */
    public void setData(Teacher teacher,Context context) {
        if (teacher == null) return;
        this.context = context;
        this.teacher = teacher;
        bindData();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }


}

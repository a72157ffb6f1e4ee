/*
 * Lists user comments for one college. loadComments stores the college id and asks
 * CollegeDetailModel to fetch the comments. The result comes back as a
 * LoadCollegeCommentsCompletedEvent on the default EventBus, which this fragment receives between
 * onCreateView and onDestroyView. The comments are bound to the adapter only when the event's cid
 * matches.
 */
package com.lorrorex.zhiyuan.fragment.college;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.adapter.college.CommentListAdapter;
import com.lorrorex.zhiyuan.bean.LoadCollegeCommentsCompletedEvent;
import com.lorrorex.zhiyuan.bean.LoadCollegeCommentsErrorEvent;
import com.lorrorex.zhiyuan.fragment.base.BaseFragment;
import com.lorrorex.zhiyuan.model.CollegeDetailModel;
import com.lorrorex.zhiyuan.model.contact.Comment;
import com.lorrorex.zhiyuan.view.widget.InScrollListView;

import de.greenrobot.event.EventBus;

public class CollegeCommentFragment extends BaseFragment {

    private InScrollListView commentList;
    private CommentListAdapter commentAdapter;
    private View loadingContainer;

    private int collegeId;

    private void bindViews(View view) {
        commentList = (InScrollListView) view.findViewById(R.id.comment_list);
        commentAdapter = new CommentListAdapter(getHostActivity());
        commentList.setAdapter(commentAdapter);
        loadingContainer = view.findViewById(R.id.comment_loading_container);
    }

    /**
     * The id is saved before the request so that onEvent can match the completion event against
     * it.
     */
    public void loadComments(int collegeId) {
        this.collegeId = collegeId;
        CollegeDetailModel.getInstance().loadCollegeComments(this.collegeId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.fragment_college_comment, null);
        EventBus.getDefault().register(this);
        bindViews(root);
        return root;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Events for other colleges are ignored. A non-empty comment list hides the loading view and
     * goes to the adapter. A null or empty result shows the loading view and leaves the adapter's
     * data untouched.
     */
    public void onEvent(LoadCollegeCommentsCompletedEvent event) {
        if (event != null && event.cid == collegeId) {
            Comment comment = event.comment;
            if (comment != null && comment.comments != null && comment.comments.size() >= 1) {
                loadingContainer.setVisibility(View.GONE);
                commentAdapter.setData(comment.comments);
            } else {
                loadingContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    public void onEvent(LoadCollegeCommentsErrorEvent event) {
        if (event != null && event.cid != collegeId) {

        }
    }
}

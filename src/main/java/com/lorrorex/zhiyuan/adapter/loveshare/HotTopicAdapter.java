/*
 * Lists posts in a RecyclerView with an optional banner header at adapter position 0, so
 * getDataPosition subtracts one to find a post row's index in items. onCreateViewHolder keeps the
 * header holder, and setBannerData sends banners through it, so banners only show once the header
 * row exists. setItems merges new posts into the list, and addPost inserts before the first normal
 * post. Post rows get listeners that call onItemClickListener or open the question detail.
 */
package com.lorrorex.zhiyuan.adapter.loveshare;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.model.contact.LoveshareBannerData;
import com.lorrorex.zhiyuan.model.contact.Post;

import java.util.ArrayList;
import java.util.List;

public class HotTopicAdapter extends BaseRecyclerAdapter<Post> {
    /**
     * Package-visible so that PostActionClickListener can read it when a row is tapped; while it
     * is null, row taps do nothing.
     */
    OnPostActionListener onItemClickListener;
    private View headerView;
    /**
     * Set when the header row is created; until then setBannerData does nothing.
     */
    private BannerViewHolder headerHolder;
    public static final int VIEW_TYPE_HEADER = 0;
    public static final int VIEW_TYPE_ITEM = 1;

    public HotTopicAdapter(Context context) {
        super(context);
        this.items = new ArrayList<Post>();
    }

    /**
     * Banner indexes 0 to 5 each send their own event name; any other index sends nothing.
     */
    final void trackHotTopic(int bannerIdx) {
        switch (bannerIdx) {
            case 0:
                ZhiyuanApplication.getEventTracker().onEvent("HotTopic1");
                break;
            case 1:
                ZhiyuanApplication.getEventTracker().onEvent("HotTopic2");
                break;
            case 2:
                ZhiyuanApplication.getEventTracker().onEvent("HotTopic3");
                break;
            case 3:
                ZhiyuanApplication.getEventTracker().onEvent("HotTopic4");
                break;
            case 4:
                ZhiyuanApplication.getEventTracker().onEvent("HotTopic5");
                break;
            case 5:
                ZhiyuanApplication.getEventTracker().onEvent("HotTopic6");
                break;
            default:
        }

    }

    public int getDataPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        // With a header, layout position 3 maps to items index 2.
        return headerView == null ? position : position - 1;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // Tells the RecyclerView that a row appeared at position 0, matching the extra row that
        // getItemCount now counts.
        notifyItemInserted(0);
    }

    public void setOnItemClickListener(OnPostActionListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setBannerData(LoveshareBannerData data) {
        if (headerHolder != null) {
            headerHolder.galleryView.setVisibility(View.VISIBLE);
            headerHolder.bannerAdapter.setBannerData(data);
            // Selects near the middle of the Integer.MAX_VALUE range so the gallery can scroll
            // either way; with 4 banners this is 1073741823 - 2 = 1073741821.
            headerHolder.galleryView.setSelection(headerHolder.bannerAdapter.getCount() / 2 - headerHolder.bannerAdapter.getBannerCount() / 2);
        }
    }

    @Override
    public void setItems(List<Post> newItems) {
        if (newItems == null && items != null) {
            items.clear();
            notifyDataSetChanged();
            return;
        }

        for (Post item : newItems) {
            if (!items.contains(item)) items.add(item);
        }

        notifyDataSetChanged();
    }

    public boolean removeByPostId(int post_id) {
        if (items == null || items.size() <= 0) return false;
        for (Post post : items) {
            // Returning right after the removal stops the loop from moving on over the changed
            // list.
            if (post.post_id == post_id) {
                items.remove(post);
                notifyDataSetChanged();
                return true;
            }
        }
        return false;
    }

    public boolean removePost(Post post) {
        if (post == null) return false;
        if (items == null || items.size() <= 0) return false;
        // Removal by equals is tried first; if it finds nothing, the first post with the same
        // post_id is removed.
        if (items.remove(post)) {
            notifyDataSetChanged();
            return true;
        } else {
            for (Post item : items) {
                if (item.post_id == post.post_id) {
                    items.remove(item);
                    notifyDataSetChanged();
                    return true;
                }
            }

        }
        return false;
    }

    public int getPostCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Returns an index into items, not an adapter position; with a header, the new row sits one
     * position lower.
     */
    public int addPost(Post post) {
        int pos = 0;
        if (post == null) return pos;
        if (items == null) {
            items = new ArrayList<Post>();
        }
        if (items.size() == 0) {
            items.add(post);
            notifyDataSetChanged();
            return pos;
        }
        // Counts leading posts that are null or not normal. If no post is normal, pos ends at the
        // size and the post is appended. For items [p1, p2, p3] where only p3 is normal, pos is 2.
        for (Post item : items) {
            if (item != null && item.isNormalPost()) {
                break;
            }
            pos++;
        }
        items.add(pos, post);
        notifyDataSetChanged();
        return pos;
    }

    public Post getPost(int position) {
        return items != null ? items.get(position) : null;
    }

    public View getHeaderView() {
        return headerView;
    }

    @Override
    public int getItemCount() {
        return headerView == null ? items.size() : items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return headerView != null && position == 0 ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The header row binds nothing here; its banners arrive through setBannerData.
        if (getItemViewType(position) == VIEW_TYPE_HEADER) {
            BannerViewHolder holder = (BannerViewHolder) viewHolder;
            return;
        } else {
            final PostViewHolder holder = (PostViewHolder) viewHolder;
            final int item = getDataPosition(holder);
            final Post post = items.get(item);
            // A null post leaves the reused row showing whatever it was last bound to.
            if (post == null) {
                return;
            }
            String contentStr = TextUtils.isEmpty(post.text_content) ? "" : post.text_content;
            holder.contentText.setText(contentStr);
            holder.imageGrid.setData(post.image_content);
            // Listeners are created again on every bind so they hold the post this row now shows.
            PostClickListener postClickListener = new PostClickListener(this, post);
            holder.imageGrid.setOnBlankItemClickListener(postClickListener);
            holder.commentAction.bindPost(post);
            holder.headerView.setLoveShareData(post);
            holder.contentText.setTextColor(context.getResources().getColor(post.high_light ? R.color.orange_color : R.color.black_text_color));
            // Set on the holder's own itemView field, the loveshare_listitem child, not on the
            // whole row.
            holder.itemView.setOnClickListener(new PostActionClickListener(this, holder));
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // The header reuses the view given to setHeaderView instead of inflating one, and the
        // holder is kept for setBannerData.
        if (headerView != null && viewType == VIEW_TYPE_HEADER) {
            headerHolder = new BannerViewHolder(this, headerView);
            return headerHolder;
        }
        final View view = LayoutInflater.from(context).inflate(R.layout.item_ls_question_list_view, parent, false);
        holder = new PostViewHolder(this, view);
        return holder;
    }


}

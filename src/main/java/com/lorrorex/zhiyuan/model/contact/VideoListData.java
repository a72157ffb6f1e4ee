/*
 * Holds a page of course videos plus the server's total and supports paging. addMore merges a
 * later page, getMaxVideoId and getMinVideoId give the id bounds of what is loaded, and
 * updateWatchCount patches a watcher count in place by video id.
 */
package com.lorrorex.zhiyuan.model.contact;

import java.util.List;

/**
 * 自制课视频列表接口返回数据;
 */
public class VideoListData extends ContractBase {


    public int total;
    public List<Course> videos;

    private boolean updateWatchCountSub(List<Course> video, int videoId, int watcherCount) {

        if (video != null) {
            for (Course course : video) {
                // Stops at the first course with a matching id, so if the list holds duplicates
                // only the first one is updated; returns false for a null list or when nothing
                // matches.
                if (course.video_id == videoId) {
                    course.watcher_count = watcherCount;
                    return true;
                }
            }
        }
        return false;
    }

    public boolean updateWatchCount(int videoId, int watcherCount) {
        return updateWatchCountSub(videos, videoId, watcherCount);
    }

    public List<Course> getVideos() {
        return videos;
    }

    public int getTotalCount() {
        return total;
    }

    public int getCurrentSize() {
        return videos == null ? 0 : videos.size();
    }

    /**
     * 清空当前列表数据
     */
    public void clear() {
        if (null != videos) {
            videos.clear();
        }
    }

    /**
     * 获取所有视频的最大id
     *
     * @return int 视频最大id
     */
    public int getMaxVideoId() {
        int id = 0;
        if (null != videos) {
            for (Course course : videos) {
                if (null != course) {
                    // The search starts from 0, so an empty or all-null list yields 0 and negative
                    // ids never win; for ids 5, 9, 3 the result is 9.
                    id = course.video_id > id ? course.video_id : id;
                }
            }
        }
        return id;
    }

    /**
     * 获取所有视频的最小id
     *
     * @return int 视频最小id
     */
    public int getMinVideoId() {
        int id = 0;
        if (null != videos) {
            for (Course course : videos) {
                if (null != course) {
                    // Here 0 doubles as "not yet set". For ids 5, 9, 3 the value goes 5, 5, 3, and
                    // an empty list yields 0. For ids 0, 4 the first step keeps 0 and the next
                    // sees 0 as unset, so the result is 4.
                    if (id == 0) {
                        id = course.video_id;
                    } else {
                        id = course.video_id < id ? course.video_id : id;
                    }
                }
            }
        }
        return id;
    }

    /**
     * 添加视频列表数据
     */
    public void addMore(VideoListData data) {

        if (null != data && data.videos != null) {
            if (videos == null || videos.size() == 0) {
                // The incoming list object is adopted, not copied, so clearing this instance also
                // empties the list held by data.
                videos = data.videos;
            } else {
                for (Course course : data.videos) {
                    // Duplicates are skipped by Course.equals, with one linear scan of the list
                    // per incoming course.
                    if (!videos.contains(course)) {
                        videos.add(course);
                    }
                }
            }
        }
    }
}

/*
 * One user's review of a teacher: the reviewer's identity and icon, grade, text, time, an
 * anonymity boolean and the consultation and comment ids. It has fields only.
 */
package com.lorrorex.zhiyuan.model.contact;

public class TeacherCommentData {
    public int teacher_id;
    public int user_id;
    public String user_name;//评论人用户名
    public int user_gender;//评论人性别
    public ImageInfo user_icon;//评论人头像（图片对象）
    public int grade;
    public String comment_content;//评论正文
    public long comment_time;
    public boolean anonymous;
    public int consult_id;
    public int comment_id;
}

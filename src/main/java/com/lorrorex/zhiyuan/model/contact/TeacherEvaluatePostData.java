/*
 * Request body for rating a teacher's consultation, with the text, anonymity flag, ids, grade and
 * sid; fields only.
 */
package com.lorrorex.zhiyuan.model.contact;

public class TeacherEvaluatePostData {
    public String content;
    public int anonymous;//0-非匿名，1-匿名
    public int consult_id;
    public int teacher_id;
    public int grade;//评分(1~5)
    public String sid;
}

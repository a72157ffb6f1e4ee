/*
 * One teacher-related message with ids, text, a begin and end time, and the teacher's icon. The
 * nested TeacherIcon is Serializable too, which Java serialization requires for the bean's icon
 * field.
 */
package com.lorrorex.zhiyuan.model.contact;

import java.io.Serializable;

public class TeacherMsgBean extends ContractBase implements Serializable {
	private static final long serialVersionUID = 1L;
	public int msg_id;
	public int msg_num;
	public int msg_readstate; // 0:未读 1:已读
	public int msg_type; // 1:老师订单消息 2:其他
	public int teacher_id;
	public String teacher_name;
	
	public String order_id;
	public String msg_time;
	public int product_id;
	// 文字
	public String text_content;
	public TeacherIcon teacher_icon;
	public long end_time;
	public long begin_time;
	
	public int consult_type;
	public int consult_id;

	public int user_id;




	/**
	 * Static, so it can be created and serialized without an enclosing TeacherMsgBean. It declares
	 * no serialVersionUID, so Java computes one from the class structure.
	 */
	public static class TeacherIcon implements Serializable{
		public int height;	
		public int width;
		public String url;
		
		
	}
}

/*
 * Holds a user's profile as plain public fields, together with the integer codes for role,
 * notification sound setting and sex. isAdmin, isTeacher and isStudent each compare the role field
 * with one role code. toString prints a readable subset of the fields for logging.
 */
package com.lorrorex.zhiyuan.model.contact;

public class UserProfile extends ContractBase {

    public static final int CHAT_USER_ROLE_STUDENT = 0;            // 聊天用户角色-学员
    public static final int CHAT_USER_ROLE_TEACHER = 1;            // 聊天用户角色-老师
    public static final int CHAT_USER_ROLE_ADMIN = 2;              // 聊天用户角色-管理员

    /**
     * notify_switch codes start at 1, so the int default 0 of a fresh object matches none of these
     * three codes.
     */
    public static final int NOTIFY_SWITCH_OPEN = 1;                //提示声音开关-开启
    public static final int NOTIFY_SWITCH_CLOSE = 2;               //提示声音开关-关闭
    public static final int NOTIFY_SWITCH_NIGHT = 3;               //提示声音开关-夜间模式

    /**
     * sex defaults to 0, so an object whose sex was never set reads as SEX_MALE rather than
     * SEX_UNKNOWN.
     */
    public static final int SEX_MALE = 0;
    public static final int SEX_FEMALE = 1;
    public static final int SEX_UNKNOWN = 2;


    public String name;
    public String mobile;      // telphone
    public UserIcon user_icon; // icon
    public int grade;          // grade,
    public int sex;            // Sex, 0:Male, 1:Female, 2:Unknown},
    public String province;     //province
    public String user_province;    //user_province
    public String city; // city
    public String school;      // school
    public int notify_switch; // 提示声音开关：1.打开, 2.关闭, 3.夜间模式



    /**用户学科
     */
    public int user_subject;

    public String birthday;//生日

    /**
     * 金币余额
     */
    public int coin_gold;

    /**
     * Role checks are exact integer matches. A role outside 0 to 2 makes all three return false,
     * and a role that was never set reads as 0, so it counts as a student.
     */
    public boolean isAdmin() {
        return this.role == CHAT_USER_ROLE_ADMIN;
    }

    public boolean isTeacher() {
        return this.role == CHAT_USER_ROLE_TEACHER;
    }

    public boolean isStudent() {
        return this.role == CHAT_USER_ROLE_STUDENT;
    }

    public String session_id;               // 会话ID
    public int uid;                         // 用户UID
    public String user_id;                  // 用户ID
    public String screen_name;              // 昵称
    public String user_name;                // 真实姓名
    public int teacher_id;                  // 关联的教师ID
    public String teacher_name;             // 关联的教师名称
    public String account_src;              // 账号来源
    public int role;                        // 身份: 0，学生   1，老师   2，管理员
    public int diamond_balance;
    public String chat_name;                //  chat用户名
    public int coupons_count;               // 优惠券数量;
    public int ticket_count;                // 赠保星券的数量
    public int score;                       // 乐学分


    /**
     * The enum ordinals line up with the SEX_ codes (Man 0, Female 1, Unknown 2), but sex itself
     * is kept as a plain int.
     */
    public static enum Gender {
        Man, Female,Unknown
    }

    @Override
    public String toString() {
        // The output leaves out uid, teacher_id, teacher_name, role, diamond_balance, chat_name,
        // coupons_count and ticket_count, so log lines cannot show those values.
        return "UserProfile{" +
                "name='" + name + '\'' +
                ", mobile='" + mobile + '\'' +
                ", user_icon=" + user_icon +
                ", grade=" + grade +
                ", sex=" + sex +
                ", province='" + province + '\'' +
                ", user_province='" + user_province + '\'' +
                ", city='" + city + '\'' +
                ", school='" + school + '\'' +
                ", notify_switch=" + notify_switch +
                ", user_subject=" + user_subject +
                ", birthday='" + birthday + '\'' +
                ", coin_gold=" + coin_gold +
                ", session_id='" + session_id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", screen_name='" + screen_name + '\'' +
                ", user_name='" + user_name + '\'' +
                ", account_src='" + account_src + '\'' +
                ", score=" + score +
                '}';
    }
}

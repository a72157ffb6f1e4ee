/*
 * Calls reset on every model that holds the signed-in user's lists, so one account's data is not
 * shown after switching to another.
 */
package com.lorrorex.zhiyuan.util;

import com.lorrorex.zhiyuan.model.FollowCollegesListModel;
import com.lorrorex.zhiyuan.model.FollowMajorsListModel;
import com.lorrorex.zhiyuan.model.FollowTeachersModel;
import com.lorrorex.zhiyuan.model.HistoryConsultsModel;
import com.lorrorex.zhiyuan.model.MyCouponModel;
import com.lorrorex.zhiyuan.model.MyLockModel;
import com.lorrorex.zhiyuan.model.NewMsgsModel;

/**
 * 登录或退出后清掉属于上一个账号的数据
 */
public class AccountStateUtils {

    private AccountStateUtils() {
    }

    /**
     * 账号变化（登录、退出）：重置保存用户数据的 model，下次进入页面时重新读取
     */
    public static void onAccountChanged() {
        FollowCollegesListModel.reset();
        FollowMajorsListModel.reset();
        FollowTeachersModel.reset();
        HistoryConsultsModel.reset();
        MyCouponModel.reset();
        MyLockModel.reset();
        // NewMsgsModel is reset through its singleton instance; the other models use static reset
        // methods.
        NewMsgsModel.getInstance().reset();
    }
}

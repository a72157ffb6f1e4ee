/*
 * Carries either balances or a payment-completed flag, depending on the build overload used; the
 * fields the chosen overload doesn't fill stay at zero or false.
 */
package com.lorrorex.zhiyuan.bean;

public class UserProfileEvent extends BaseEvent {
    public int diamond_balance;
    public int coupons_count;
    public boolean isPayCompleted;

    /**
     * The second argument, named mMatchCount, is stored as coupons_count.
     */
    public static UserProfileEvent build(int diamond_balance, int mMatchCount) {
        UserProfileEvent event = new UserProfileEvent();
        event.diamond_balance = diamond_balance;
        event.coupons_count = mMatchCount;

        return event;
    }

    public static UserProfileEvent build(boolean isFinished) {
        UserProfileEvent event = new UserProfileEvent();
        event.isPayCompleted = isFinished;

        return event;
    }
}

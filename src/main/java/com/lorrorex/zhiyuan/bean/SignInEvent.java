/*
 * Carries either a sign-in flag or a user subject value, each set by its own build overload, while
 * the other stays at its default.
 */
package com.lorrorex.zhiyuan.bean;

/**
 * @discription:私信SDK获取用户资料
 * 
 *                      SDK获取用户科目
 * 
 */
public class SignInEvent extends BaseEvent {
    public static SignInEvent build(Boolean signin) {
        SignInEvent signInEvent = new SignInEvent();
        signInEvent.isSignIn = signin;
        return signInEvent;
    }
    public static SignInEvent build(int userSubjec) {
        SignInEvent signInEvent = new SignInEvent();
        signInEvent.userSubjec= userSubjec;
        return signInEvent;
    }

       
    /**
     * Package-private, so only classes in this package read isSignIn and userSubjec; neither
     * factory sets name.
     */
    Boolean isSignIn;
    int userSubjec;

    public String name;
}

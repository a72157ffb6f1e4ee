/*
 * One college factor, held as a key paired with its display text.
 */
package com.lorrorex.zhiyuan.model.contact;

public class Factors {
    public String key;      //key：性别比例gender_ratio
    public String value;    //value：本科生：男45，女44
}

/*
 * One major, identified by id and name, with an isSelect flag.
 */
package com.lorrorex.zhiyuan.model.contact;

/**
 * 专业表
 */
public class Major extends ContractBase
{
    public int major_id;
    public String major_name;
    public boolean isSelect;
}

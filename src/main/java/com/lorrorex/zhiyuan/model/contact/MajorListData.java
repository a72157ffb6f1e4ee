/*
 * Holds a page of majors and the server's total, and merges later pages in for incremental
 * loading.
 */
package com.lorrorex.zhiyuan.model.contact;

import java.util.List;

public class MajorListData extends ContractBase
{
    public int major_count;
    public long time;
    public List<Major> majors;

    public void addMore(MajorListData more_data)
    {
        if (more_data == null)
        {
            return;
        }
        // A null or empty list takes the incoming list object itself; otherwise each incoming
        // major is appended only when contains finds no equal element.
        if (majors != null && majors.size() != 0)
        {
            for (Major item : more_data.majors)
            {
                if (!majors.contains(item))
                {
                    majors.add(item);
                }
            }
        }
        else
        {
            majors = more_data.majors;
        }
    }

    public void clear()
    {
        if (majors != null)
        {
            majors.clear();
        }
    }

    public int getCurrentSize()
    {
        // Returns 0 while the list is null.
        return majors == null ? 0 : majors.size();
    }

    public int getTotalCount()
    {
        return major_count;
    }
}

/*
 * Holds a page of schools ranked for a major, with a lock flag and the server total, and merges
 * further pages into the list.
 */
package com.lorrorex.zhiyuan.model.contact;

import java.util.List;

public class MajorOrderbyListData extends ContractBase
{
    public boolean is_lock;
    public int total;
    public List<School> schools;

    /**
     * School is an inner class, so each instance is tied to an enclosing MajorOrderbyListData.
     */
    public class School
    {
        public String school_name;
        public int school_id;
        public int school_rank;

        public List<String> school_tags;
        public College.CollegeIcon college_icon;
    }

    public void addMore(MajorOrderbyListData more_data)
    {
        if (more_data == null)
        {
            return;
        }
        // A null or empty list takes the incoming list object. Otherwise each incoming school is
        // appended unless contains finds it. School does not override equals, so only the very
        // same object counts as present.
        if (schools != null && schools.size() != 0)
        {
            for (School item : more_data.schools)
            {
                if (!schools.contains(item))
                {
                    schools.add(item);
                }
            }
        }
        else
        {
            schools = more_data.schools;
        }
    }

    public void clear()
    {
        if (schools != null)
        {
            schools.clear();
        }
    }

    public int getCurrentSize()
    {
        return schools == null ? 0 : schools.size();
    }

    public int getTotalCount()
    {
        // total comes from the response, and neither addMore nor clear changes it.
        return total;
    }
}

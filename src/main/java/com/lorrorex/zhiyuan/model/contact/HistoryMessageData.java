/*
 * Holds a page of chat history messages and keeps a running message count in totle as pages
 * arrive.
 */
package com.lorrorex.zhiyuan.model.contact;

import com.lorrorex.zhiyuan.chat.data.ChatBodyInfo;

import java.util.ArrayList;
import java.util.List;

public class HistoryMessageData extends ContractBase
{
    private int totle;

    public List<ChatBodyInfo> result;

    public void addMore(HistoryMessageData more_data)
    {
        if (more_data == null || more_data.result == null)
        {
            return;
        }
        // Each call replaces result with a new list holding only this page, while totle keeps
        // growing. For example, pages of 20 and then 15 leave 15 in result and totle at 35.
        result = new ArrayList<ChatBodyInfo>();
        result.addAll(more_data.result);
        totle += result.size();
    }

    public void addMore(List<ChatBodyInfo> more_data)
    {
        // Unlike the other overload, an empty list is ignored and leaves both result and totle
        // unchanged.
        if (more_data == null || more_data.size() == 0)
        {
            return;
        }
        result = new ArrayList<ChatBodyInfo>();
        result.addAll(more_data);
        totle += result.size();
    }

    public void clear()
    {
        if (result != null)
        {
            result.clear();
        }
    }

    public int getCurrentSize()
    {
        return result == null ? 0 : result.size();
    }

    public List<ChatBodyInfo> getResult()
    {
        return result;
    }

    public int getTotalCount()
    {
        return totle;
    }
}

/*
 * Holds one page of gifts and the server's total, and merges later pages into the same list for
 * incremental loading.
 */
package com.lorrorex.zhiyuan.model.contact;

import java.util.List;

public class GiftInfo extends ContractBase
{
    public int gift_total;
    public List<GiftData> gifts;

    public void addMore(GiftInfo more_data)
    {
        if (more_data == null)
        {
            return;
        }

        // A null or empty list takes the incoming list object itself; otherwise each incoming gift
        // is appended unless contains, using the element's equals, already finds it.
        if (gifts != null && gifts.size() != 0)
        {
            for (GiftData item : more_data.gifts)
            {
                if (!gifts.contains(item))
                {
                    gifts.add(item);
                }
            }
        }
        else
        {
            gifts = more_data.gifts;
        }
    }

    public void clear()
    {
        if (gifts != null)
        {
            gifts.clear();
        }
    }

    public int getCurrentSize()
    {
        // Counts gifts loaded so far and returns 0 while the list is null; getTotalCount reports
        // the server total instead.
        return gifts == null ? 0 : gifts.size();
    }

    public List<GiftData> getGifts()
    {
        return gifts;
    }

    public int getTotalCount()
    {
        return gift_total;
    }

}

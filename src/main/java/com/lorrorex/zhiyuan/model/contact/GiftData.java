/*
 * Describes one gift: its icon, name, price and buy limits, plus the user who sent it and the
 * message attached to it.
 */
package com.lorrorex.zhiyuan.model.contact;

public class GiftData extends ContractBase {

    public ImageInfo gift_icon;
    public String gift_name;
    public int real_gift_price;

    public int teacher_id;
    public int max_buy_count;
    public int product_id;
    public int gift_count;
    public int price_type;

    public int user_id;
    public ImageInfo user_icon;
    public String user_name;
    public int user_gender;
    public String gift_content;
    public int gift_id;

    /**
     * Value of price_type that marks a gift as free for a limited time.
     */
    public static final int GIFT_FREE = 2;//限免标示

    @Override
    public String toString() {
        // Only the gift and price fields are printed; the teacher and user fields are left out.
        return "GiftData{" +
                "gift_icon=" + gift_icon +
                ", gift_name='" + gift_name + '\'' +
                ", real_gift_price=" + real_gift_price +
                ", price_type=" + price_type +
                ", max_buy_count=" + max_buy_count +
                ", product_id=" + product_id +
                ", gift_count=" + gift_count +
                '}';
    }
}

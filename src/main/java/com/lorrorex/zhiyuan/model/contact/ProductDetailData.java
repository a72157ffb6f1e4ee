/*
 * Wraps one product's details: prices, stock, purchase limit, images, a coins value and a nested
 * express delivery price.
 */
package com.lorrorex.zhiyuan.model.contact;

import java.util.List;

public class ProductDetailData extends ContractBase {

	public ProductDetailInfo product_detail;

	/**
	 * Non-static inner class, so each instance belongs to an enclosing ProductDetailData;
	 * ExpressData is nested the same way inside it.
	 */
	public class ProductDetailInfo {

		public int product_id; // 商品ID
		public int entity_type; // 实物商品：1，虚拟商品2
		public String product_name; // 商品名称
		public String product_description; // 商品描述
		public int product_real_price; // 商品价格
		public int product_orig_price; // 商品原价
		public int price_type; // 价格类型
		public int stock; // 库存
		public int max_buy_count; // 最多允许购买数量
		public List<ImageInfo> product_images; // 商品图片列表
		public int coins;

		public ExpressData express;

		public class ExpressData {
			public int express_price;

		}
	}
}

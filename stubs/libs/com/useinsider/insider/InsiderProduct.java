// Stand-in for the Insider SDK's product (com.useinsider:insider is not served here): holds what the app sets on it.
package com.useinsider.insider;

import java.util.LinkedHashMap;
import java.util.Map;

public class InsiderProduct {

    private final String productId;
    private final String name;
    private final String[] taxonomy;
    private final String imageUrl;
    private final double price;
    private final String currency;
    /** Optional attributes set after creation (color, size, quantity, stock…). */
    private final Map<String, Object> attributes = new LinkedHashMap<>();

    InsiderProduct(String productId, String name, String[] taxonomy, String imageUrl, double price, String currency) {
        this.productId = productId;
        this.name = name;
        this.taxonomy = taxonomy;
        this.imageUrl = imageUrl;
        this.price = price;
        this.currency = currency;
    }

    String getProductId() {
        return productId;
    }

    /**
     * Every setter here only records its value under a fixed key, replacing any earlier one, and
     * returns this; the real SDK product carries these attributes into the events the app reports
     * with it.
     */
    private InsiderProduct set(String key, Object value) {
        attributes.put(key, value);
        return this;
    }

    public InsiderProduct setColor(String color) {
        return set("color", color);
    }

    public InsiderProduct setVoucherName(String voucherName) {
        return set("voucher_name", voucherName);
    }

    public InsiderProduct setVoucherDiscount(double voucherDiscount) {
        return set("voucher_discount", voucherDiscount);
    }

    public InsiderProduct setPromotionName(String promotionName) {
        return set("promotion_name", promotionName);
    }

    public InsiderProduct setPromotionDiscount(double promotionDiscount) {
        return set("promotion_discount", promotionDiscount);
    }

    public InsiderProduct setSize(String size) {
        return set("size", size);
    }

    public InsiderProduct setSalePrice(double salePrice) {
        return set("sale_price", salePrice);
    }

    public InsiderProduct setShippingCost(double shippingCost) {
        return set("shipping_cost", shippingCost);
    }

    public InsiderProduct setQuantity(int quantity) {
        return set("quantity", quantity);
    }

    public InsiderProduct setStock(int stock) {
        return set("stock", stock);
    }

    public InsiderProduct setInStock(boolean inStock) {
        return set("in_stock", inStock);
    }
}

// SongShu SDK stand-in: a product, priced in fen.
package com.sspyx.psdk.bean;

public class Payment {

    private String productId;
    private String productName;
    private String productDesc;
    private int productPrice;
    private String orderId;
    private int ratio;

    public Payment(String productId, String productName, String productDesc, int productPrice, String orderId, int ratio) {
        this.productId = productId;
        this.productName = productName;
        this.productDesc = productDesc;
        this.productPrice = productPrice;
        this.orderId = orderId;
        this.ratio = ratio;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public int getProductPrice() {
        return productPrice;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getRatio() {
        return ratio;
    }
}

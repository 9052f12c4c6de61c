/*
 * Immutable values that VerifyRequest.send copies into the token, order_no and amount fields of
 * the JSON it posts.
 */
package com.zenbevio.secure.model;

/**
 * The payment a verify request confirms.
 */
public class PayRequest {
    private final String token;
    private final String orderNo;
    private final String amount;

    public PayRequest(String token, String orderNo, String amount) {
        this.token = token;
        this.orderNo = orderNo;
        this.amount = amount;
    }

    public String getToken() {
        return token;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getAmount() {
        return amount;
    }
}

/*
 * Real-name page reply holding the front and back card strings; both stay null for an empty {}
 * reply.
 */
package com.brisanex.app.netBean;

public class RealNameBean {
    private String frontCard;
    private String backCard;

    public String getFrontCard() {
        return frontCard;
    }

    public String getBackCard() {
        return backCard;
    }
}

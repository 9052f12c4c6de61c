/*
 * Bundles partner, verification key, merchant and product identifiers with an ExtParam into one
 * request object. The constructor fills every field, and all fields stay publicly mutable.
 */
package com.brisanex.app.netBean;

public class ZmxyNetBean {
    public String partnerId;
    public String verifyKey;
    public String linkedMerchantId;
    public String productId;
    public ExtParam extParam;

    public ZmxyNetBean(String partnerId, String verifyKey, String linkedMerchantId, String productId, ExtParam extParam) {
        this.partnerId = partnerId;
        this.verifyKey = verifyKey;
        this.linkedMerchantId = linkedMerchantId;
        this.productId = productId;
        this.extParam = extParam;
    }
}

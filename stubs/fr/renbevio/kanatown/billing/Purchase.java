// Stand-in for Google Play In-app Billing's purchase (see IabHelper): an owned SKU and its order id.
package fr.renbevio.kanatown.billing;

public class Purchase {

    private final String mSku;
    private final String mOrderId;

    Purchase(String sku, String orderId) {
        mSku = sku;
        mOrderId = orderId;
    }

    public String getSku() {
        return mSku;
    }

    public String getOrderId() {
        return mOrderId;
    }
}

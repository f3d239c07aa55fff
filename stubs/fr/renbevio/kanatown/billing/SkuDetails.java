// Stand-in for Google Play In-app Billing's SKU details (see IabHelper): the price shown for a SKU.
package fr.renbevio.kanatown.billing;

public class SkuDetails {

    private final String mPrice;

    SkuDetails(String price) {
        mPrice = price;
    }

    public String getPrice() {
        return mPrice;
    }
}

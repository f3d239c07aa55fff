// Test-only: hands the billing stand-in (stubs/.../billing/IabHelper) a purchase; main code cannot.
package fr.renbevio.kanatown.billing;

public class TestPurchases {

    public static void own(String sku) {
        IabHelper.sOwnedSkus.add(sku);
    }

    public static void clear() {
        IabHelper.sOwnedSkus.clear();
    }
}

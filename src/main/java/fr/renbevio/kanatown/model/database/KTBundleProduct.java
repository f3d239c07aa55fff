/*
 * Stores a bundle's unlock flag and store price, keyed by the bundle's id, so each bundle has at
 * most one row.
 */
package fr.renbevio.kanatown.model.database;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

public class KTBundleProduct extends RealmObject {

    @PrimaryKey
    @Required
    public String bundle_id;

    public KTBundle bundle;

    @Required
    public Boolean unlock;

    public String price;

    public KTBundleProduct() {}

    /**
     * Starts locked with an empty price, which makes KTBundle.getPrice show the unknown-price
     * label until a price is set.
     */
    public KTBundleProduct(KTBundle bundle) {
        this.bundle_id = bundle.getId();
        this.bundle = bundle;
        this.unlock = false;
        this.price = "";
    }

    public KTBundle realmGet$bundle() {
        return this.bundle;
    }

    public void realmSet$unlock(Boolean unlock) {
        this.unlock = unlock;
    }

    public void realmSet$price(String price) {
        this.price = price;
    }
}

/*
 * Describes a free or purchasable content bundle stored in Realm, with French and English texts,
 * an optional store product id and two back-link sets: the rubrics and the KTBundleProduct rows
 * whose bundle field points here. A bundle with an empty product_id counts as free; otherwise its
 * price and unlock flag come from the first linked KTBundleProduct. getPriceDescription and
 * getPriceVisibility both depend on whether any rubric is linked, and hide the price once a rubric
 * exists.
 */
package fr.renbevio.kanatown.model.database;

import android.content.Context;
import android.text.TextUtils;

import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.utils.LocaleUtils;

import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.util.ArrayList;
import java.util.List;

public class KTBundle extends RealmObject {

    @PrimaryKey
    @Required
    private String _id;

    private String createdAt;
    private String updatedAt;

    private String name_fr;
    private String name_en;

    private String description_fr;
    private String description_en;

    private String content_description_fr;
    private String content_description_en;

    public String getName(Context ctx) {
        return LocaleUtils.getTextLocal(ctx, this.name_en, this.name_fr);
    }

    public String getDescription(Context ctx) {
        return LocaleUtils.getTextLocal(ctx, this.description_en, this.description_fr);
    }

    public String getContentDescription(Context ctx) {
        return LocaleUtils.getTextLocal(ctx, this.content_description_en, this.content_description_fr);
    }

    public String product_id;
    private int order;

    @LinkingObjects("bundle")
    private RealmResults<KTRubric> rubrics;

    @LinkingObjects("bundle")
    private RealmResults<KTBundleProduct> products;

    /**
     * Linking fields start null and Realm fills them only on managed objects, which is why
     * getPrice and getUnlock test products for null.
     */
    public KTBundle() {
        this.rubrics = null;
        this.products = null;
    }

    public String getProductID() {
        return this.product_id;
    }

    /**
     * Example: an empty product_id gives the free label; a set product_id whose first product has
     * price "1.99" returns "1.99"; a set product_id with an empty price, or no products, returns
     * the price_unknown label.
     */
    public String getPrice(Context ctx) {
        if (this.isFree()) {
            return ctx.getString(R.string.free);
        }
        else if (this.products != null &&
                !this.products.isEmpty() &&
                !TextUtils.isEmpty(this.products.get(0).price)) {
            return this.products.get(0).price;
        }

        return ctx.getString(R.string.price_unknown);
    }

    public RealmResults<KTRubric> getRubrics() {
        return rubrics;
    }

    public RealmResults<KTBundleProduct> getProducts() {
        return products;
    }

    public String getId() {
        return _id;
    }

    public boolean getUnlock() {
        return this.products != null ? this.products.get(0).unlock.booleanValue() : false;
    }

    public String getNameEn() {
        return name_en;
    }

    public boolean isFree() {
        return TextUtils.isEmpty(this.product_id);
    }

    public boolean hasToBeBought() {
        return !this.getUnlock() && !this.isFree();
    }

    /**
     * Keeps input order and skips free bundles, so the result can be shorter than the input.
     */
    public static List<String> getSkuListFromBundles(List<KTBundle> bundles) {
        List<String> skuList = new ArrayList<>();
        for (KTBundle bundle : bundles) {
            if (!bundle.isFree()) {
                skuList.add(bundle.getProductID());
            }
        }

        return skuList;
    }

    /**
     * Returns an empty string when rubrics exist, matching getPriceVisibility returning false in
     * that case.
     */
    public String getPriceDescription(Context ctx) {
        if (!this.getRubrics().isEmpty()) {
            return "";
        } else {
            return this.getUnlock() ? ctx.getString(R.string.download).toUpperCase() : this.getPrice(ctx);
        }
    }

    public boolean getPriceVisibility() {
        return this.getRubrics().isEmpty();
    }

    public String realmGet$product_id() {
        return this.product_id;
    }
}

/*
 * Describes a content bundle with localized names and descriptions, an optional store product id
 * and a display price. Paid bundles take their price and unlock state from a billing Inventory,
 * while free ones get the free label; localized text comes through LocaleUtils and storage goes
 * through DbHelper. The bundle travels through a Parcel after its base id.
 */
package fr.renbevio.kanatown.model.legacy;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.billing.Inventory;
import fr.renbevio.kanatown.database.DbHelper;
import fr.renbevio.kanatown.utils.LocaleUtils;

import java.util.ArrayList;
import java.util.List;

public class OldBundle extends OldModel {
    public List<OldTranslatable> name;
    public List<OldTranslatable> description;
    public String price;
    public int order;
    public String product_id;
    public boolean unlock;
    public List<OldTranslatable> contentDescription;

    /**
     * Starts with empty translation lists so they are not null on a new bundle.
     */
    public OldBundle() {
        super();
        this.name = new ArrayList<>();
        this.description = new ArrayList<>();
        this.contentDescription = new ArrayList<>();
    }

    /**
     * Finds rubrics whose bundle column equals this bundle's _id.
     */
    public List<OldRubric> getRubrics(Context ctx) {
        return DbHelper.get(ctx).getRubricHelper().find("bundle = ?", this._id);
    }

    public String getName(Context ctx) {
        return LocaleUtils.getTextLocal(ctx, this.name);
    }

    public String getDefaultName() {
        return LocaleUtils.getTextDefaultLocal(name);
    }

    public String getDescription(Context ctx) {
        return LocaleUtils.getTextLocal(ctx, this.description);
    }

    public String getContentDescription(Context ctx) {
        return LocaleUtils.getTextLocal(ctx, this.contentDescription);
    }

    // PARCELABLE

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base id comes first, then the fields in the order the Parcel constructor reads them;
        // price is not written, so a bundle read back has no price until one is set.
        super.writeToParcel(dest, flags);
        dest.writeList(this.name);
        dest.writeList(this.description);
        dest.writeString(this.product_id);
        dest.writeInt(this.order);
        dest.writeByte((byte) (this.unlock ? 1 : 0));
        dest.writeList(this.contentDescription);
    }

    protected OldBundle(Parcel in) {
        super(in);
        this.name = new ArrayList<>();
        in.readList(this.name, OldTranslatable.class.getClassLoader());
        this.description = new ArrayList<>();
        in.readList(this.description, OldTranslatable.class.getClassLoader());
        this.product_id = in.readString();
        this.order = in.readInt();
        this.unlock = in.readByte() != 0;
        this.contentDescription = new ArrayList<>();
        in.readList(this.contentDescription, OldTranslatable.class.getClassLoader());
    }

    public static final Parcelable.Creator<OldBundle> CREATOR = new Parcelable.Creator<OldBundle>() {
        public OldBundle createFromParcel(Parcel source) {
            return new OldBundle(source);
        }

        public OldBundle[] newArray(int size) {
            return new OldBundle[size];
        }
    };

    public String getProductID(){
        return this.product_id;
    }

    public void setPrice(String price){
        this.price = price;
    }

    /**
     * A null or empty price falls back to the unknown-price string.
     */
    public String getPrice(Context ctx) {
        return TextUtils.isEmpty(price) ? ctx.getString(R.string.price_unknown) : price;
    }

    /**
     * A null or empty product id marks the bundle as free.
     */
    public boolean isFree() {
        return TextUtils.isEmpty(this.product_id);
    }

    /**
     * Translations stored under this bundle's id are removed before the new lists are taken over,
     * then the bundle is saved; _id, price and unlock stay as they were.
     */
    public void updateWith(Context ctx, OldBundle b) {
        this.product_id = b.product_id;
        this.order = b.order;
        DbHelper.get(ctx).getTranslatableHelper().removeOfParent(this._id);
        this.name = b.name;
        this.description = b.description;
        this.contentDescription = b.contentDescription;
        DbHelper.get(ctx).getBundleHelper().save(this);
    }

    /**
     * Free bundles are skipped, so the free label set by getSkuListFromBundles stays.
     */
    public static void setBundlesPrice(Context ctx, List<OldBundle> bundles, Inventory inv) {
        for(OldBundle bundle : bundles) {
            if(!bundle.isFree()) {
                bundle.setPrice(ctx, inv);
            }
        }
    }

    /**
     * A purchase wins: the bundle is unlocked and shows the download label. Otherwise it uses the
     * store price from the SKU details, or the unknown-price label when the inventory has no
     * details.
     */
    public void setPrice(Context ctx, Inventory inv) {
        if(inv.hasPurchase(this.getProductID())){
            this.unlock = true;
            this.setPrice(ctx.getString(R.string.download));
        } else if(inv.getSkuDetails(this.getProductID()) != null) {
            this.setPrice(inv.getSkuDetails(this.getProductID()).getPrice());
        } else {
            this.setPrice(ctx.getString(R.string.price_unknown));
        }
    }

    /**
     * Returns only the product ids of paid bundles, and along the way labels each free bundle with
     * the free string.
     */
    public static List<String> getSkuListFromBundles(Context ctx, List<OldBundle> bundles) {
        List<String> skuList = new ArrayList<>();
        for(OldBundle bundle : bundles) {
            if (!bundle.isFree()) {
                skuList.add(bundle.getProductID());
            } else {
                bundle.setPrice(ctx.getString(R.string.free));
            }
        }
        return skuList;
    }
}

/*
 * Binds the vocabulary cell layout. It finds the views once with mapBindings, keeps them as fields
 * and nests two included layout bindings, reading and srs. It sets no values of its own.
 * executeBindings only clears its flags and runs the two nested bindings. invalidateAll forwards
 * to both nested bindings, and hasPendingBindings checks them. Instances come from the static
 * inflate and bind methods, and bind requires the root's layout tag to match before it constructs
 * anything.
 */
package fr.renbevio.kanatown.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fr.renbevio.kanatown.R;

public class CellVocabItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView grammarTag;
    @NonNull
    public final ImageView imgInfo;
    @NonNull
    public final TextView jlptTag;
    @NonNull
    private final LinearLayout mboundView1;
    @Nullable
    public final ViewReadingLayoutBinding reading;
    @Nullable
    public final ViewSrsLevelLayoutBinding srs;
    @NonNull
    public final TextView tvTranslation;

    static {
        // The included-layouts table and the id table together fill the 8 binding slots. Slot 0 is
        // the root, slot 1 an inner LinearLayout, slots 2 and 3 the included layouts, and slots 4
        // to 7 views located by resource id.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The reading layout is included inside the view at slot 1, and its binding is stored in
        // slot 2. The srs layout on the next line is included in the root (slot 0), and its
        // binding is stored in slot 3.
        sIncludes.setIncludes(1, new String[]{"view_reading_layout"}, new int[]{2}, new int[]{R.layout.view_reading_layout});
        sIncludes.setIncludes(0, new String[]{"view_srs_level_layout"}, new int[]{3}, new int[]{R.layout.view_srs_level_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.grammar_tag, 4);
        sViewsWithIds.put(R.id.jlpt_tag, 5);
        sViewsWithIds.put(R.id.img_info, 6);
        sViewsWithIds.put(R.id.tv_translation, 7);
    }

    public CellVocabItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 2 gives observed-field slots 0 and 1, which onFieldChange maps to the
        // reading and srs bindings.
        super(bindingComponent, root, 2);
        this.mDirtyFlags = -1;
        // The casts below must match the slot layout set up in the static block. A layout whose
        // view types differ fails here with a ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.container = (LinearLayout) bindings[0];
        // Only the views located by tag (slots 0 and 1) get their tag cleared; views located by id
        // keep theirs.
        this.container.setTag(null);
        this.grammarTag = (TextView) bindings[4];
        this.imgInfo = (ImageView) bindings[6];
        this.jlptTag = (TextView) bindings[5];
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.reading = (ViewReadingLayoutBinding) bindings[2];
        // Registering each included binding as contained ties it to this binding, so invalidateAll
        // and executeBindings can drive it.
        setContainedBinding(this.reading);
        this.srs = (ViewSrsLevelLayoutBinding) bindings[3];
        setContainedBinding(this.srs);
        this.tvTranslation = (TextView) bindings[7];
        setRootTag(root);
        // Replaces the all-ones flag value set above with 4 and schedules the first binding pass.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        // Both included bindings are dereferenced here and in hasPendingBindings, so they must be
        // present despite their Nullable annotation.
        this.reading.invalidateAll();
        this.srs.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work in this binding or in either nested binding counts. The flags only
            // return to 0 in executeBindings.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.reading.hasPendingBindings() || this.srs.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Stores nothing and reports every variable id as accepted.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 routes to the reading binding and slot 1 to srs; any other slot reports no
        // change.
        switch (localFieldId) {
            case 0:
                return onChangeReading((ViewReadingLayoutBinding) object, fieldId);
            case 1:
                return onChangeSrs((ViewSrsLevelLayoutBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeReading(ViewReadingLayoutBinding Reading, int fieldId) {
        // Only field id 0 marks this binding dirty, with bit 1 for reading and bit 2 for srs in
        // the twin method below. Other field ids return false and leave the flags unchanged.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeSrs(ViewSrsLevelLayoutBinding Srs, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Because the flags are reset under the lock, a change flagged after this point
            // survives for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Runs any pending work in the two nested bindings as part of this pass.
        executeBindingsOn(this.reading);
        executeBindingsOn(this.srs);
    }

    @NonNull
    public static CellVocabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. The overload below inflates through DataBindingUtil, which
        // attaches the view to root when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CellVocabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (CellVocabItemBinding) DataBindingUtil.inflate(inflater, R.layout.cell_vocab_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CellVocabItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CellVocabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no parent layout parameters apply, then goes through bind
        // for the tag check.
        return bind(inflater.inflate(R.layout.cell_vocab_item, null, false), bindingComponent);
    }

    @NonNull
    public static CellVocabItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CellVocabItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view carrying exactly this tag is accepted; any other tag, including null,
        // throws.
        if ("layout/cell_vocab_item_0".equals(view.getTag())) {
            return new CellVocabItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

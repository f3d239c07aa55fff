/*
 * Binds the cell_kana_item layout, which embeds a view_srs_level_layout whose own binding is
 * exposed as srs. mapBindings builds both bindings over an 8-slot array, placing the included
 * binding in slot 2 inside the view at slot 1. The outer binding forwards its lifecycle to srs:
 * invalidateAll invalidates both, hasPendingBindings checks both, and executeBindings runs the
 * included binding's pending work. A change reported by srs for field 0 sets bit 0x1 in the outer
 * flags through onFieldChange.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import fr.renbevio.kanatown.R;

public class CellKanaItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The view at slot 1 holds one include tagged "view_srs_level_layout"; its binding goes to
        // slot 2, inflated from R.layout.view_srs_level_layout, and 8 matches the slot count given
        // to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, new String[]{"view_srs_level_layout"}, new int[]{2}, new int[]{R.layout.view_srs_level_layout});
        // Slots 3 to 7 are matched by view id; slots 0 and 1 are found by binding tags and cleared
        // in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_container, 3);
        sViewsWithIds.put(R.id.tv_kana, 4);
        sViewsWithIds.put(R.id.tv_alphabet, 5);
        sViewsWithIds.put(R.id.tv_sound, 6);
        sViewsWithIds.put(R.id.tv_romaji, 7);
    }

    /**
     * All bits are set until invalidateAll narrows them to 0x2.
     */
    private long mDirtyFlags = -1L;

    @Nullable
    public final ViewSrsLevelLayoutBinding srs;
    @NonNull
    public final LinearLayout textContainer;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final LinearLayout contentLayout;
    @NonNull
    public final TextView tvAlphabet;
    @NonNull
    public final TextView tvRomaji;
    @NonNull
    public final TextView tvSound;
    @NonNull
    public final TextView tvKana;

    public CellKanaItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The final 1 reserves one observed local field, id 0, which onFieldChange treats as srs.
        super(bindingComponent, root, 1);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.rootLayout = ((LinearLayout
        ) bindings[0]);
        this.rootLayout.setTag(null);
        this.contentLayout = ((LinearLayout
        ) bindings[1]);
        this.contentLayout.setTag(null);
        this.srs = ((ViewSrsLevelLayoutBinding
        ) bindings[2]);
        // Makes this binding the container of srs, so rebind requests from srs are routed through
        // this binding.
        setContainedBinding(this.srs);
        this.textContainer = ((LinearLayout
        ) bindings[3]);
        this.tvAlphabet = ((TextView
        ) bindings[5]);
        this.tvRomaji = ((TextView
        ) bindings[7]);
        this.tvSound = ((TextView
        ) bindings[6]);
        this.tvKana = ((TextView
        ) bindings[4]);
        setRootTag(root);
        // rebind dynamic data
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the full-invalidation flag; srs is invalidated too so its views are
            // rebound in the same pass.
            mDirtyFlags = 0x2L;
        }
        srs.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in srs counts as pending here, because this binding's executeBindings is
        // what runs it.
        if (srs.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts any variable id and stores nothing; this class holds no variable fields.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is srs; any other id is declined.
        switch (localFieldId) {
            case 0:
                return onChangeSrs((ViewSrsLevelLayoutBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Sets bit 0x1 and returns true only for field id 0; other ids leave the flags unchanged and
     * return false.
     */
    private boolean onChangeSrs(ViewSrsLevelLayoutBinding srs, int fieldId) {
        switch (fieldId) {
            // any field of the included binding
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The copied flags are not tested below; clearing them under the lock is what ends this
        // level's pending state.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the pending bindings of srs within this pass, so the included views are updated
        // together with this layout.
        executeBindingsOn(srs);
    }

    @NonNull
    public static CellKanaItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates under the optional parent with the app-wide default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CellKanaItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (CellKanaItemBinding) DataBindingUtil.<CellKanaItemBinding>inflate(inflater, R.layout.cell_kana_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CellKanaItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CellKanaItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and hands the view to bind for the tag check.
        return bind(inflater.inflate(R.layout.cell_kana_item, null, false), bindingComponent);
    }

    @NonNull
    public static CellKanaItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CellKanaItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view whose tag is not "layout/cell_kana_item_0" raises RuntimeException before a
        // binding is built.
        if (!"layout/cell_kana_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CellKanaItemBinding(bindingComponent, view);
    }
}

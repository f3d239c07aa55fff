/*
 * Binds a fragment_keyboard_tuto_sample_practice page, exposing its description TextView, message
 * TextSwitcher and input EditText while keeping the LinearLayout root private. Callers get an
 * instance from the static inflate overloads or from bind on an already-inflated root whose tag
 * names this layout. The constructor maps the root and the three views into a four-slot array,
 * stores them by slot, tags the root and requests a rebind. With no variables, the rebind only
 * clears the dirty flag.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import fr.renbevio.kanatown.R;

/**
 * Binding for fragment_keyboard_tuto_sample_practice: a keyboard tutorial practice page. No
 * variables; the views are found by id.
 */
public class FragmentKeyboardTutoSamplePracticeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots follow the order given here: description 1, message 2, input 3, with slot 0 for
        // the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_description, 1);
        sViewsWithIds.put(R.id.tv_message, 2);
        sViewsWithIds.put(R.id.et_input, 3);
    }

    @NonNull
    public final EditText etInput;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvDescription;
    @NonNull
    public final TextSwitcher tvMessage;
    /**
     * All bits set initially, so a new binding counts as pending.
     */
    private long mDirtyFlags = -1L;

    public FragmentKeyboardTutoSamplePracticeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 4 is the root plus the highest slot, 3.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // Each cast must match the slot's view type in the layout; the input is read from slot 3
        // and the message from slot 2.
        this.etInput = (EditText) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the layout marker from the root once mapping has used it.
        this.mboundView0.setTag(null);
        this.tvDescription = (TextView) bindings[1];
        this.tvMessage = (TextSwitcher) bindings[2];
        // Lets the binding be found from its root view later.
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Only the flag write is locked; the rebind is requested after the lock is released.
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means invalidateAll has run since the last executeBindings.
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Accepts any id and returns true, keeping no value.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Taking and clearing the flags in one locked step leaves hasPendingBindings false
            // until the next invalidation.
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static FragmentKeyboardTutoSamplePracticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentKeyboardTutoSamplePracticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil chooses this class from the layout id, so the cast holds for this
        // layout.
        return (FragmentKeyboardTutoSamplePracticeBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_keyboard_tuto_sample_practice, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentKeyboardTutoSamplePracticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentKeyboardTutoSamplePracticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, so the root's layout_ attributes are not applied; bind still
        // checks the tag.
        return bind(inflater.inflate(R.layout.fragment_keyboard_tuto_sample_practice, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentKeyboardTutoSamplePracticeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentKeyboardTutoSamplePracticeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from any other layout, or one with no tag, throws here with that tag in
        // the message.
        if (!"layout/fragment_keyboard_tuto_sample_practice_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentKeyboardTutoSamplePracticeBinding(bindingComponent, view);
        }
    }
}

/*
 * Gives typed access to the six switches, the session-length seek bar and its label in the
 * fragment_random_settings layout. Either inflate path ends in the constructor, which maps nine
 * views, root included, into an array and casts each slot to its field. The binding holds no
 * variables and observes no fields, so a rebind only clears the dirty flags and never changes a
 * view.
 */
package fr.renbevio.kanatown.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import fr.renbevio.kanatown.R;

public class FragmentRandomSettingsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns each view ID its slot in the mapped array; R.id.seek_session_length goes to 8, which
     * the constructor casts to the SeekBar seekSessionLength. Adding a view here means growing the
     * size passed to mapBindings as well.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.switch_monograph, 1);
        sViewsWithIds.put(R.id.switch_diacritic, 2);
        sViewsWithIds.put(R.id.switch_diagraph, 3);
        sViewsWithIds.put(R.id.switch_monograph_katakana, 4);
        sViewsWithIds.put(R.id.switch_diacritic_katakana, 5);
        sViewsWithIds.put(R.id.switch_diagraph_katakana, 6);
        sViewsWithIds.put(R.id.tv_length_session, 7);
        sViewsWithIds.put(R.id.seek_session_length, 8);
    }
    /**
     * Every bit is set at first; invalidateAll narrows it to 0x1, and executeBindings sets it back
     * to zero under the lock on this.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final SeekBar seekSessionLength;
    @NonNull
    public final SwitchCompat switchDiacritic;
    @NonNull
    public final SwitchCompat switchDiacriticKatakana;
    @NonNull
    public final SwitchCompat switchDiagraph;
    @NonNull
    public final SwitchCompat switchDiagraphKatakana;
    @NonNull
    public final SwitchCompat switchMonograph;
    @NonNull
    public final SwitchCompat switchMonographKatakana;
    @NonNull
    public final TextView tvLengthSession;

    public FragmentRandomSettingsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots: the LinearLayout root at 0 and the eight ID-mapped views at 1 to 8.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the root's layout tag once mapping has found it.
        this.mboundView0.setTag(null);
        this.seekSessionLength = (SeekBar) bindings[8];
        this.switchDiacritic = (SwitchCompat) bindings[2];
        this.switchDiacriticKatakana = (SwitchCompat) bindings[5];
        this.switchDiagraph = (SwitchCompat) bindings[3];
        this.switchDiagraphKatakana = (SwitchCompat) bindings[6];
        this.switchMonograph = (SwitchCompat) bindings[1];
        this.switchMonographKatakana = (SwitchCompat) bindings[4];
        this.tvLengthSession = (TextView) bindings[7];
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so hasPendingBindings stays true until
        // that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags under the lock; no view reads its state from this binding.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static FragmentRandomSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRandomSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentRandomSettingsBinding>inflate(inflater, R.layout.fragment_random_settings, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentRandomSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRandomSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and passes the root straight to bind, so the tag check below
        // still applies.
        return bind(inflater.inflate(R.layout.fragment_random_settings, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentRandomSettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRandomSettingsBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root from any other layout, or a child view, fails this check and throws a
        // RuntimeException with the tag found.
        if (!"layout/fragment_random_settings_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRandomSettingsBinding(bindingComponent, view);
    }
}

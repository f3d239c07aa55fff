/*
 * Shows a word's kanji, kana and romaji in three text views and shows or hides the kanji and
 * romaji views according to a WordViewModel. setVm stores the model, registers it in observed slot
 * 0 and marks it dirty. onChangeVm turns each property change into its own dirty bit.
 * executeBindings then reads only the values whose bits are set and pushes them to the views.
 */
package fr.renbevio.kanatown.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.binding.VocabViewBinding;
import fr.renbevio.kanatown.binding.WordViewModel;

public class FragmentAnswerBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 1 means a new model or field 0, bit 2 field 1, bit 4 field 2, and bit 8 a full refresh
     * from invalidateAll.
     */
    private long mDirtyFlags;
    @Nullable
    private WordViewModel mVm;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    public final LinearLayout textContainer;

    static {
        sViewsWithIds.put(R.id.text_container, 4);
    }

    public FragmentAnswerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 1 gives one observed-field slot, used for the view model.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.textContainer = (LinearLayout) bindings[4];
        setRootTag(root);
        // Starts with bit 8, the full-refresh bit, which every mask in executeBindings includes,
        // so the first pass reads and applies every value.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 4 is accepted, the same id setVm reports through notifyPropertyChanged.
        // Any other id returns false without storing.
        if (4 != variableId) {
            return false;
        }
        setVm((WordViewModel) variable);
        return true;
    }

    public void setVm(@Nullable WordViewModel Vm) {
        // Moves observation slot 0 to this model, so its property changes reach onFieldChange with
        // localFieldId 0.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Listeners on this binding hear about the new model under id 4 before the rebind is
        // scheduled.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public WordViewModel getVm() {
        return this.mVm;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeVm((WordViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeVm(WordViewModel Vm, int fieldId) {
        // Field 0 marks the whole model dirty, like setVm. Field 1 marks only the kanji visibility
        // and field 2 only the romaji visibility, as the masks in executeBindings show. Other ids
        // return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 1) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId != 2) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean RomajiVisible = false;
        SpannableString Kanji = null;
        boolean KanjiVisible = false;
        SpannableString Romaji = null;
        SpannableString Kana = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // With a null model every value keeps its default above, so null text and false visibility
        // are pushed to the views.
        WordViewModel Vm = this.mVm;
        // The masks combine bits: 9 is model or refresh, 11 adds field 1, and 13 adds field 2. For
        // example, a change of field 1 alone sets the flags to 2. Since 11 & 2 is non-zero, only
        // KanjiVisible is read and applied. Since 9 & 2 and 13 & 2 are zero, the texts and the
        // romaji visibility are left as they were.
        if ((15 & dirtyFlags) != 0) {
            if ((9 & dirtyFlags) != 0) {
                if (Vm != null) {
                    Romaji = Vm.getRomaji();
                    Kanji = Vm.getKanji();
                    Kana = Vm.getKana();
                }
            }
            if ((13 & dirtyFlags) != 0) {
                if (Vm != null) {
                    RomajiVisible = Vm.getRomajiVisible();
                }
            }
            if ((11 & dirtyFlags) != 0) {
                if (Vm != null) {
                    KanjiVisible = Vm.getKanjiVisible();
                }
            }
        }
        if ((11 & dirtyFlags) != 0) {
            // The first text view gets both the kanji text and the kanji visibility. The second
            // shows kana and has no visibility binding. The third shows romaji with its own
            // visibility.
            VocabViewBinding.setVisibility(this.mboundView1, KanjiVisible);
        }
        if ((9 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, Kanji);
            TextViewBindingAdapter.setText(this.mboundView2, Kana);
            TextViewBindingAdapter.setText(this.mboundView3, Romaji);
        }
        if ((13 & dirtyFlags) != 0) {
            VocabViewBinding.setVisibility(this.mboundView3, RomajiVisible);
        }
    }

    @NonNull
    public static FragmentAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; the overload below inflates through DataBindingUtil and
        // attaches to root when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentAnswerBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_answer, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentAnswerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind for the tag check.
        return bind(inflater.inflate(R.layout.fragment_answer, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentAnswerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAnswerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view carrying exactly this tag is accepted; any other tag, including null,
        // throws.
        if ("layout/fragment_answer_0".equals(view.getTag())) {
            return new FragmentAnswerBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

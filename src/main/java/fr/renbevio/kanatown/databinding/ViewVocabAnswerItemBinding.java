/*
 * Holds typed references to the views of a vocabulary answer row, so callers read and change those
 * views directly. The layout declares no binding variables and no bound expressions. The
 * constructor resolves the ten views once: the root by its binding tag and the rest by resource
 * id. The rebind cycle that follows only clears the dirty flag. inflate and bind are the entry
 * points, and bind rejects any view whose tag doesn't match this layout.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import fr.renbevio.kanatown.R;

public class ViewVocabAnswerItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView imgLevelChange;
    @NonNull
    public final TextView level;
    @NonNull
    public final RelativeLayout levelTextContainer;
    @NonNull
    public final LinearLayout levelTextInnerContainer;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final LinearLayout textContainer;
    @NonNull
    public final TextView tvKana;
    @NonNull
    public final TextView tvKanji;
    @NonNull
    public final TextView tvRomaji;
    @NonNull
    public final TextView tvTranslation;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.text_container, 1);
        ViewVocabAnswerItemBinding.sViewsWithIds.put(R.id.tv_kanji, 2);
        ViewVocabAnswerItemBinding.sViewsWithIds.put(R.id.tv_kana, 3);
        ViewVocabAnswerItemBinding.sViewsWithIds.put(R.id.tv_romaji, 4);
        ViewVocabAnswerItemBinding.sViewsWithIds.put(R.id.tv_translation, 5);
        ViewVocabAnswerItemBinding.sViewsWithIds.put(R.id.level_text_container, 6);
        ViewVocabAnswerItemBinding.sViewsWithIds.put(R.id.level_text_inner_container, 7);
        ViewVocabAnswerItemBinding.sViewsWithIds.put(R.id.level, 8);
        ViewVocabAnswerItemBinding.sViewsWithIds.put(R.id.img_level_change, 9);
    }

    public ViewVocabAnswerItemBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // After this call each slot holds the view found for it; only the root is located by tag,
        // the others through the id map above.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, ViewVocabAnswerItemBinding.sIncludes, ViewVocabAnswerItemBinding.sViewsWithIds);
        this.imgLevelChange = (ImageView)bindings[9];
        this.level = (TextView)bindings[8];
        this.levelTextContainer = (RelativeLayout)bindings[6];
        this.levelTextInnerContainer = (LinearLayout)bindings[7];
        this.mboundView0 = (LinearLayout)bindings[0];
        // Only the root had a binding tag, so only its tag is cleared; views found by id keep
        // theirs.
        this.mboundView0.setTag((Object)null);
        this.textContainer = (LinearLayout)bindings[1];
        this.tvKana = (TextView)bindings[3];
        this.tvKanji = (TextView)bindings[2];
        this.tvRomaji = (TextView)bindings[4];
        this.tvTranslation = (TextView)bindings[5];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because the only state to track is whether a first pass is
            // still owed.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Returns true for any id and stores nothing, since the layout has no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and clearing the flags is the whole bind pass. Once it has run,
        // hasPendingBindings reports false until invalidateAll sets the bit again.
        synchronized (this) {
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }


    @NonNull
    public static ViewVocabAnswerItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewVocabAnswerItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under the given parent and returns the binding for
        // it.
        return DataBindingUtil.<ViewVocabAnswerItemBinding>inflate(inflater, R.layout.view_vocab_answer_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewVocabAnswerItemBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewVocabAnswerItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root gets no layout params from a container; bind then
        // checks the tag.
        return bind(inflater.inflate(R.layout.view_vocab_answer_item, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static ViewVocabAnswerItemBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewVocabAnswerItemBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Only a view tagged for this layout is accepted; any other tag, including null, throws.
        if ("layout/view_vocab_answer_item_0".equals(view.getTag())) {
            return new ViewVocabAnswerItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

/*
 * Holds typed references to the views of the fragment_kana_detail layout and ties them to the data
 * binding runtime. A caller gets an instance through bind or inflate: bind checks the root's
 * layout tag, then the constructor has mapBindings collect eleven views into an array and casts
 * each slot to its field. The dirty-flag methods follow the runtime's rebind cycle, but
 * executeBindings only clears the flags, so this class never writes to a view.
 */
package fr.renbevio.kanatown.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.views.KanaPaperView;
import fr.renbevio.kanatown.views.SRSLevelView;

public class FragmentKanaDetailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view ID to its slot in the array built by mapBindings; for example R.id.tv_header
     * maps to 8, which the constructor reads back as tvHeader. A slot number and the cast applied
     * to it must stay in step, or construction fails with a ClassCastException.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.kana_paper, 1);
        sViewsWithIds.put(R.id.srs_level, 2);
        sViewsWithIds.put(R.id.tv_good_answers, 3);
        sViewsWithIds.put(R.id.tv_bad_answers, 4);
        sViewsWithIds.put(R.id.img_critical, 5);
        sViewsWithIds.put(R.id.tv_romaji, 6);
        sViewsWithIds.put(R.id.tv_writing, 7);
        sViewsWithIds.put(R.id.tv_header, 8);
        sViewsWithIds.put(R.id.tv_next_session_date, 9);
        sViewsWithIds.put(R.id.tv_last_session_date, 10);
    }
    /**
     * Starts with every bit set, so hasPendingBindings is true from the moment the object exists;
     * it is read and written only while holding the lock on this.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final ImageView imgCritical;
    @NonNull
    public final KanaPaperView kanaPaper;
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    public final SRSLevelView srsLevel;
    @NonNull
    public final TextView tvBadAnswers;
    @NonNull
    public final TextView tvGoodAnswers;
    @NonNull
    public final TextView tvHeader;
    @NonNull
    public final TextView tvLastSessionDate;
    @NonNull
    public final TextView tvNextSessionDate;
    @NonNull
    public final TextView tvRomaji;
    @NonNull
    public final TextView tvWriting;

    public FragmentKanaDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument is zero because this binding observes no fields, which is why
        // onFieldChange has no cases.
        super(bindingComponent, root, 0);
        // 11 is the array size: the root at slot 0 plus the ten IDs in sViewsWithIds; sIncludes is
        // null, so no included layouts are mapped.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.imgCritical = (ImageView) bindings[5];
        this.kanaPaper = (KanaPaperView) bindings[1];
        this.mboundView0 = (ScrollView) bindings[0];
        // Clears the layout tag that bind checked, now that the root has been taken from slot 0.
        this.mboundView0.setTag(null);
        this.srsLevel = (SRSLevelView) bindings[2];
        this.tvBadAnswers = (TextView) bindings[4];
        this.tvGoodAnswers = (TextView) bindings[3];
        this.tvHeader = (TextView) bindings[8];
        this.tvLastSessionDate = (TextView) bindings[10];
        this.tvNextSessionDate = (TextView) bindings[9];
        this.tvRomaji = (TextView) bindings[6];
        this.tvWriting = (TextView) bindings[7];
        setRootTag(root);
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
        // Takes the pending flags and resets them to zero under the lock, which turns
        // hasPendingBindings false; nothing else follows.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static FragmentKanaDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentKanaDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentKanaDetailBinding>inflate(inflater, R.layout.fragment_kana_detail, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent, so the root is never attached to a container; use the overload
     * taking a ViewGroup for that.
     */
    @NonNull
    public static FragmentKanaDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentKanaDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_kana_detail, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentKanaDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentKanaDetailBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this tag; any other view, such as a child
        // or a root from another layout, throws a RuntimeException showing the tag it had.
        if (!"layout/fragment_kana_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentKanaDetailBinding(bindingComponent, view);
    }
}

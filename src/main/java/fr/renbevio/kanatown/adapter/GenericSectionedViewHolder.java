/*
 * A sectioned-list view holder built on a data binding's root view. It keeps the binding so the
 * adapter can set values on that row.
 */
package fr.renbevio.kanatown.adapter;

import android.databinding.ViewDataBinding;

import com.afollestad.sectionedrecyclerview.SectionedViewHolder;

public class GenericSectionedViewHolder<T extends ViewDataBinding> extends SectionedViewHolder {
    public T binding;

    public GenericSectionedViewHolder(T binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}

/*
 * A RecyclerView holder built on a binding's root view that keeps the binding for later updates to
 * that row.
 */
package fr.renbevio.kanatown.adapter;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

public class GenericViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {

    public T binding;

    public GenericViewHolder(T binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}

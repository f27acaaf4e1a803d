// Stand-in for BaseViewHolder of BaseRecyclerViewAdapterHelper 2.x (com.github.CymChad, not served by the registry),
// written from the app's callers: getView, setText, setChecked and addOnClickListener (child clicks reported to the
// adapter's OnItemChildClickListener).
package com.chad.library.adapter.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private BaseQuickAdapter<?, ?> adapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public BaseViewHolder setText(@IdRes int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public BaseViewHolder setChecked(@IdRes int viewId, boolean checked) {
        View view = getView(viewId);
        if (view instanceof Checkable) {
            ((Checkable) view).setChecked(checked);
        }
        return this;
    }

    /** Taps on these child views go to the adapter's OnItemChildClickListener with the row's data position. */
    public BaseViewHolder addOnClickListener(@IdRes int... viewIds) {
        for (int id : viewIds) {
            View view = getView(id);
            if (view != null) {
                view.setOnClickListener(v -> {
                    if (adapter != null) adapter.dispatchItemChildClick(this, v);
                });
            }
        }
        return this;
    }

    void setAdapter(BaseQuickAdapter<?, ?> adapter) {
        this.adapter = adapter;
    }
}

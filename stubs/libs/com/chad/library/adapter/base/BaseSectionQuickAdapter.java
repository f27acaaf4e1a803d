// Stand-in for BaseSectionQuickAdapter of BaseRecyclerViewAdapterHelper 2.x (com.github.CymChad, not served by the
// registry), written from the app's callers: a BaseQuickAdapter whose header entries use their own layout and are
// bound through convertHead(helper, item); the other entries go through convert.
package com.chad.library.adapter.base;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

public abstract class BaseSectionQuickAdapter<T extends SectionEntity<?>, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    static final int SECTION_HEADER_VIEW = 0x00000444;

    private final int sectionHeadResId;

    public BaseSectionQuickAdapter(@LayoutRes int layoutResId, @LayoutRes int sectionHeadResId, List<T> data) {
        super(layoutResId, data);
        this.sectionHeadResId = sectionHeadResId;
    }

    protected abstract void convertHead(K helper, T item);

    @Override
    int getDefItemViewType(int dataPosition) {
        T item = getItem(dataPosition);
        return item != null && item.isHeader ? SECTION_HEADER_VIEW : super.getDefItemViewType(dataPosition);
    }

    @Override
    K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (viewType == SECTION_HEADER_VIEW) return createBaseViewHolder(parent, sectionHeadResId);
        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        // The library also makes section header rows span the full width in grid layouts; in this
        // stub they take one cell like other rows.
        if (holder.getItemViewType() == SECTION_HEADER_VIEW) {
            convertHead(holder, getItem(position - getHeaderLayoutCount()));
        } else {
            super.onBindViewHolder(holder, position);
        }
    }
}

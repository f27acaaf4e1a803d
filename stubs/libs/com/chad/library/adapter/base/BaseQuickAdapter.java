// Stand-in for BaseQuickAdapter of BaseRecyclerViewAdapterHelper 2.x (com.github.CymChad, not served by the registry),
// written from the app's callers: a RecyclerView adapter that inflates the item layout it is given, creates the
// subclass's holder type K, binds each item through convert(helper, item), reports item and item-child clicks with
// the data position, keeps header views (one row on top) and an empty view, replaces its data, and plays the chosen
// load animation once per row.
package com.chad.library.adapter.base;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public static final int SLIDEIN_LEFT = 0x00000004;
    public static final int SLIDEIN_RIGHT = 0x00000005;
    /**
     * Only the two slide-ins are public here, whereas the library makes all five animation
     * constants public, so callers cannot name ALPHAIN, SCALEIN or SLIDEIN_BOTTOM through this
     * stub.
     */
    private static final int ALPHAIN = 0x00000001;
    private static final int SCALEIN = 0x00000002;
    private static final int SLIDEIN_BOTTOM = 0x00000003;

    static final int HEADER_VIEW = 0x00000111;
    static final int EMPTY_VIEW = 0x00000555;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
    }

    protected Context mContext;

    private final int layoutResId;
    private List<T> data;
    private LinearLayout headerLayout;
    private View emptyView;
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private int animationType;
    private int lastAnimatedPosition = -1;

    public BaseQuickAdapter(@LayoutRes int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<>() : data;
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    /** Shows the given list (the adapter keeps this very list from now on). */
    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
        lastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    /** Replaces the contents of the adapter's own list, which stays the same list object. */
    public void replaceData(Collection<? extends T> newData) {
        if (newData != data) {
            data.clear();
            if (newData != null) data.addAll(newData);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    public void openLoadAnimation(int animationType) {
        this.animationType = animationType;
    }

    /** Header views are stacked in one row at the top of the list. */
    public void addHeaderView(View header) {
        boolean first = getHeaderLayoutCount() == 0;
        if (headerLayout == null) {
            headerLayout = new LinearLayout(header.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headerLayout.addView(header);
        if (first) notifyItemInserted(0);
    }

    /** Takes a header view out; the header row goes once it holds no view. */
    public void removeHeaderView(View header) {
        if (getHeaderLayoutCount() == 0) return;
        headerLayout.removeView(header);
        if (headerLayout.getChildCount() == 0) notifyItemRemoved(0);
    }

    /** Redraws the row of the data item at position (rows below the header). */
    public void refreshNotifyItemChanged(int position) {
        notifyItemChanged(position + getHeaderLayoutCount());
    }

    public int getHeaderLayoutCount() {
        return headerLayout != null && headerLayout.getChildCount() > 0 ? 1 : 0;
    }

    public View getEmptyView() {
        return emptyView;
    }

    /** Shown in place of the rows while the data list is empty. */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        notifyDataSetChanged();
    }

    private boolean showsEmptyView() {
        return emptyView != null && data.isEmpty();
    }

    @Override
    public int getItemCount() {
        // Unlike the library, which by default hides the header row while the empty view is shown,
        // this stub keeps the header row above the empty view; it also has no footer or load-more
        // rows.
        return getHeaderLayoutCount() + (showsEmptyView() ? 1 : data.size());
    }

    @Override
    public int getItemViewType(int position) {
        int headers = getHeaderLayoutCount();
        if (position < headers) return HEADER_VIEW;
        if (showsEmptyView()) return EMPTY_VIEW;
        return getDefItemViewType(position - headers);
    }

    int getDefItemViewType(int dataPosition) {
        return 0;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        K holder;
        if (viewType == HEADER_VIEW) {
            holder = createBaseViewHolder(detach(headerLayout));
        } else if (viewType == EMPTY_VIEW) {
            holder = createBaseViewHolder(detach(emptyView));
        } else {
            holder = onCreateDefViewHolder(parent, viewType);
            bindItemClick(holder);
        }
        holder.setAdapter(this);
        return holder;
    }

    K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, layoutResId);
    }

    K createBaseViewHolder(ViewGroup parent, @LayoutRes int layoutResId) {
        return createBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == HEADER_VIEW || viewType == EMPTY_VIEW) return;
        convert(holder, getItem(position - getHeaderLayoutCount()));
    }

    /**
     * There is no full-span handling: the library makes header and empty rows span every column in
     * grid and staggered layouts, while here they take a single cell like any other row.
     */
    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        int viewType = holder.getItemViewType();
        if (animationType == 0 || viewType == HEADER_VIEW || viewType == EMPTY_VIEW) return;
        int position = holder.getLayoutPosition();
        if (position > lastAnimatedPosition) {
            lastAnimatedPosition = position;
            startLoadAnimation(holder.itemView);
        }
    }

    private void startLoadAnimation(View view) {
        ObjectAnimator[] animators;
        switch (animationType) {
            case ALPHAIN:
                animators = new ObjectAnimator[]{ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)};
                break;
            case SCALEIN:
                animators = new ObjectAnimator[]{ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1f),
                        ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1f)};
                break;
            case SLIDEIN_BOTTOM:
                animators = new ObjectAnimator[]{ObjectAnimator.ofFloat(view, "translationY", view.getMeasuredHeight(), 0f)};
                break;
            case SLIDEIN_LEFT:
                animators = new ObjectAnimator[]{ObjectAnimator.ofFloat(view, "translationX", -view.getRootView().getWidth(), 0f)};
                break;
            case SLIDEIN_RIGHT:
                animators = new ObjectAnimator[]{ObjectAnimator.ofFloat(view, "translationX", view.getRootView().getWidth(), 0f)};
                break;
            default:
                return;
        }
        for (ObjectAnimator animator : animators) {
            animator.setDuration(300).start();
        }
    }

    private void bindItemClick(K holder) {
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(this, v, position - getHeaderLayoutCount());
            }
        });
    }

    void dispatchItemChildClick(BaseViewHolder holder, View view) {
        int position = holder.getAdapterPosition();
        if (onItemChildClickListener != null && position != RecyclerView.NO_POSITION) {
            onItemChildClickListener.onItemChildClick(this, view, position - getHeaderLayoutCount());
        }
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        return view;
    }

    /** Builds the subclass's holder type K (also an inner class of the adapter) around the view. */
    @SuppressWarnings("unchecked")
    K createBaseViewHolder(View view) {
        Class<?> holderClass = holderClass();
        try {
            if (holderClass == null || holderClass == BaseViewHolder.class) return (K) new BaseViewHolder(view);
            Class<?> outer = holderClass.getEnclosingClass();
            if (outer != null && !java.lang.reflect.Modifier.isStatic(holderClass.getModifiers())) {
                Constructor<?> constructor = holderClass.getDeclaredConstructor(outer, View.class);
                constructor.setAccessible(true);
                return (K) constructor.newInstance(this, view);
            }
            Constructor<?> constructor = holderClass.getDeclaredConstructor(View.class);
            constructor.setAccessible(true);
            return (K) constructor.newInstance(view);
        } catch (ReflectiveOperationException | IllegalArgumentException e) {
            // Where the holder cannot be built by reflection, the library falls back to a plain
            // BaseViewHolder; this stub throws an IllegalStateException instead.
            throw new IllegalStateException("cannot create " + holderClass.getName() + " for " + getClass().getName(), e);
        }
    }

    private Class<?> holderClass() {
        for (Class<?> c = getClass(); c != null && c != BaseQuickAdapter.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (!(type instanceof ParameterizedType)) continue;
            for (Type argument : ((ParameterizedType) type).getActualTypeArguments()) {
                Type raw = argument instanceof ParameterizedType ? ((ParameterizedType) argument).getRawType() : argument;
                if (raw instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) raw)) return (Class<?>) raw;
            }
        }
        return null;
    }
}

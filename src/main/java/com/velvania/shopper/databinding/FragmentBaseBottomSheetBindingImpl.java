/*
 * Binds a bottom sheet's header, loading, error and content views to a BaseBottomSheetViewModel
 * held in mView. setView and the six LiveData change handlers only OR bits into mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock, re-reads
 * each dirty LiveData, re-registers its observer and pushes visibility or text into the matching
 * views. Bits 0x1 to 0x20 stand for the six LiveData slots, 0x40 for a newly set view model and
 * 0x80 for a full invalidation. Clicks from five views come back through _internalCallbackOnClick,
 * which forwards them to the view model.
 */
package com.velvania.shopper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.R;

public class FragmentBaseBottomSheetBindingImpl extends FragmentBaseBottomSheetBinding implements com.velvania.shopper.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout includes no other layouts, so mapBindings has no child bindings to
     * create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array, so mapBindings finds ll_header and
        // frm_state_view by id rather than by binding tag; no binding expression touches these two
        // views afterwards.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_header, 10);
        sViewsWithIds.put(R.id.frm_state_view, 11);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView7;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView8;

    public FragmentBaseBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array: slots 0 to 9 come from tagged views and slots 10
        // and 11 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentBaseBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 tells the base class to reserve six observer slots, matching localFieldId 0 to 5
        // in onFieldChange; the casts must follow the superclass constructor's parameter order, or
        // a view lands in the wrong field.
        super(bindingComponent, root, 6
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            );
        // Each bound view has the tag that mapBindings used to locate it cleared, so the tag no
        // longer holds binding data once the view is wired.
        this.btnRetry.setTag(null);
        this.frmContent.setTag(null);
        this.imgClose.setTag(null);
        this.imgLoading.setTag(null);
        this.llErrorView.setTag(null);
        // mboundView0, mboundView7 and mboundView8 are bound views that the superclass does not
        // expose, so this class keeps them in its own fields.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.google.android.material.textview.MaterialTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.tvSecondTitle.setTag(null);
        this.tvTitle.setTag(null);
        // Marks the root view as belonging to this binding, so the binding can later be found
        // again from the root.
        setRootTag(root);
        // listeners
        mCallback4 = new com.velvania.shopper.generated.callback.OnClickListener(this, 4);
        mCallback2 = new com.velvania.shopper.generated.callback.OnClickListener(this, 2);
        mCallback5 = new com.velvania.shopper.generated.callback.OnClickListener(this, 5);
        mCallback3 = new com.velvania.shopper.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.velvania.shopper.generated.callback.OnClickListener(this, 1);
        // Sets the 0x80 bit so the first executeBindings pass runs every section and attaches the
        // click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, but 0x80 alone is enough because every mask tested in
                // executeBindings includes it.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one from a LiveData change still waiting to be bound, counts
            // as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 34 is the variable id of the view model; it is the same id that setView passes to
        // notifyPropertyChanged. Any other id is rejected with false.
        if (34 == variableId) {
            setView((com.velvania.shopper.app_modules.base_bottom_sheet.BaseBottomSheetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable com.velvania.shopper.app_modules.base_bottom_sheet.BaseBottomSheetViewModel View) {
        // mView is written before the dirty bit is set, so the pass that sees 0x40 also reads the
        // new model.
        this.mView = View;
        synchronized(this) {
            // 0x40 is part of every section mask in executeBindings, so a new model makes all six
            // LiveData be read again and re-registered, including the case where the model is
            // null.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(34);
        // The rebind is scheduled rather than run here, so several setters called in a row are
        // applied in one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0
        // hideContent, 1 loading, 2 title, 3 showErrorView, 4 secondTitle, 5 showSecondTitle. An
        // unknown slot returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewHideContent((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewShowErrorView((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewSecondTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewShowSecondTitle((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewHideContent(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewHideContent, int fieldId) {
        // fieldId 0 signals that the whole LiveData value changed; only that case sets the slot's
        // bit and reports true, so other field ids do not trigger a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewShowErrorView(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewShowErrorView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewSecondTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewSecondTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewShowSecondTitle(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewShowSecondTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so a LiveData change arriving during the
        // pass sets a fresh bit and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewTitleGetValue = null;
        int viewHideContentViewGONEViewVISIBLE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewHideContent = null;
        int ViewTitleViewGONEViewVISIBLE = 0;
        java.lang.String viewSecondTitleGetValue = null;
        int viewShowErrorViewVISIBLEViewGONE = 0;
        java.lang.Boolean viewShowSecondTitleGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> ViewTitle = null;
        int viewLoadingViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewShowErrorView = null;
        int ViewSecondTitleViewGONEViewVISIBLE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> ViewSecondTitle = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewShowSecondTitle = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewLoading = null;
        com.velvania.shopper.app_modules.base_bottom_sheet.BaseBottomSheetViewModel view = mView;
        java.lang.Boolean viewHideContentGetValue = null;
        int titleStrLength = 0;
        java.lang.Boolean viewLoadingGetValue = null;
        java.lang.Boolean viewShowErrorViewGetValue = null;
        java.lang.Boolean ViewTitleStrLengthGreaterThan0ViewGONEViewVISIBLEViewViewShowSecondTitleGetValueViewVISIBLEViewGONE = null;

        // 0xff covers the six LiveData bits plus 0x40 and 0x80; when none of them is set, no value
        // is read, and only the setters further down guarded by those same bits would run.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 is 0x80 | 0x40 | 0x1, so hideContent is re-read on a full invalidation, on a
            // new model, or on a change to its own LiveData. For example, with dirtyFlags 0x2 this
            // block is skipped.
            if ((dirtyFlags & 0xc1L) != 0) {

                    // With a null model the LiveData stays null, the registration for slot 0 is
                    // dropped, and safeUnbox turns the missing value into false, so frmContent
                    // ends up VISIBLE.
                    if (view != null) {
                        // read View.hideContent
                        ViewHideContent = view.getHideContent();
                    }
                    // Points observer slot 0 at the current LiveData, so its later changes arrive
                    // at onFieldChange case 0 and set bit 0x1.
                    updateLiveDataRegistration(0, ViewHideContent);


                    if (ViewHideContent != null) {
                        // read View.hideContent.getValue()
                        viewHideContentGetValue = ViewHideContent.getValue();
                    }


                    // read safeUnbox(View.hideContent.getValue())
                    viewHideContentGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewHideContentGetValue);
                if((dirtyFlags & 0xc1L) != 0) {
                    if(viewHideContentGetValue) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read safeUnbox(View.hideContent.getValue()) ? View.GONE : View.VISIBLE
                    viewHideContentViewGONEViewVISIBLE = ((viewHideContentGetValue) ? (View.GONE) : (View.VISIBLE));
            }

            // 0xc2 adds the loading bit 0x2 to 0x80 and 0x40. A null or false value hides
            // imgLoading with GONE, and true shows it.
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (view != null) {
                        // read View.loading
                        ViewLoading = view.getLoading();
                    }
                    updateLiveDataRegistration(1, ViewLoading);


                    if (ViewLoading != null) {
                        // read View.loading.getValue()
                        viewLoadingGetValue = ViewLoading.getValue();
                    }


                    // read safeUnbox(View.loading.getValue())
                    viewLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewLoadingGetValue);
                if((dirtyFlags & 0xc2L) != 0) {
                    if(viewLoadingGetValue) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read safeUnbox(View.loading.getValue()) ? View.VISIBLE : View.GONE
                    viewLoadingViewVISIBLEViewGONE = ((viewLoadingGetValue) ? (View.VISIBLE) : (View.GONE));
            }

            // The title drives both the text and the visibility of tvTitle. For example, "Cart"
            // has length 4, which is greater than 0, so it is VISIBLE, while a null or empty title
            // gives length 0 and GONE.
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (view != null) {
                        // read View.title
                        ViewTitle = view.getTitle();
                    }
                    updateLiveDataRegistration(2, ViewTitle);


                    if (ViewTitle != null) {
                        // read View.title.getValue()
                        viewTitleGetValue = ViewTitle.getValue();
                    }


                    // titleStrLength keeps its initial 0 when the value is null, which is what
                    // makes a null title hide the view.
                    if (viewTitleGetValue != null) {
                        // read View.title.getValue().length()
                        titleStrLength = viewTitleGetValue.length();
                    }


                    // read View.title.getValue().length() > 0
                    ViewTitleStrLengthGreaterThan0ViewGONEViewVISIBLEViewViewShowSecondTitleGetValueViewVISIBLEViewGONE = (titleStrLength) > (0);
                if((dirtyFlags & 0xc4L) != 0) {
                    if(ViewTitleStrLengthGreaterThan0ViewGONEViewVISIBLEViewViewShowSecondTitleGetValueViewVISIBLEViewGONE) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read (View.title.getValue().length() > 0) ? View.VISIBLE : View.GONE
                    ViewTitleViewGONEViewVISIBLE = ((ViewTitleStrLengthGreaterThan0ViewGONEViewVISIBLEViewViewShowSecondTitleGetValueViewVISIBLEViewGONE) ? (View.VISIBLE) : (View.GONE));
            }

            // 0xc8 adds the bit 0x8; showErrorView true shows llErrorView, and false or null hides
            // it with GONE.
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (view != null) {
                        // read View.showErrorView
                        ViewShowErrorView = view.getShowErrorView();
                    }
                    updateLiveDataRegistration(3, ViewShowErrorView);


                    if (ViewShowErrorView != null) {
                        // read View.showErrorView.getValue()
                        viewShowErrorViewGetValue = ViewShowErrorView.getValue();
                    }


                    // read safeUnbox(View.showErrorView.getValue())
                    viewShowErrorViewGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewShowErrorViewGetValue);
                if((dirtyFlags & 0xc8L) != 0) {
                    if(viewShowErrorViewGetValue) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read safeUnbox(View.showErrorView.getValue()) ? View.VISIBLE : View.GONE
                    viewShowErrorViewVISIBLEViewGONE = ((viewShowErrorViewGetValue) ? (View.VISIBLE) : (View.GONE));
            }

            // The second title text is not unboxed or tested, so a null value is passed straight
            // to setText; its visibility depends only on showSecondTitle, not on whether the text
            // is empty.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (view != null) {
                        // read View.secondTitle
                        ViewSecondTitle = view.getSecondTitle();
                    }
                    updateLiveDataRegistration(4, ViewSecondTitle);


                    if (ViewSecondTitle != null) {
                        // read View.secondTitle.getValue()
                        viewSecondTitleGetValue = ViewSecondTitle.getValue();
                    }
            }

            // 0xe0 adds the bit 0x20. showSecondTitle true shows tvSecondTitle, while false or
            // null hides it, whatever its text.
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (view != null) {
                        // read View.showSecondTitle
                        ViewShowSecondTitle = view.getShowSecondTitle();
                    }
                    updateLiveDataRegistration(5, ViewShowSecondTitle);


                    if (ViewShowSecondTitle != null) {
                        // read View.showSecondTitle.getValue()
                        viewShowSecondTitleGetValue = ViewShowSecondTitle.getValue();
                    }


                    // read safeUnbox(View.showSecondTitle.getValue())
                    viewShowSecondTitleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewShowSecondTitleGetValue);
                if((dirtyFlags & 0xe0L) != 0) {
                    if(viewShowSecondTitleGetValue) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read safeUnbox(View.showSecondTitle.getValue()) ? View.VISIBLE : View.GONE
                    ViewSecondTitleViewGONEViewVISIBLE = ((viewShowSecondTitleGetValue) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x80L) != 0) {

            // Listeners are attached only when 0x80 is set, meaning on the first bind and after
            // invalidateAll, because the callback objects are fixed and never change. btnRetry,
            // mboundView7 and mboundView8 all lead to retry.
            this.btnRetry.setOnClickListener(mCallback5);
            this.imgClose.setOnClickListener(mCallback2);
            // The loading animation is set only on a full invalidation; later loading changes only
            // toggle the visibility of imgLoading.
            com.velvania.shopper.util.DataBindingAdatpers.setAnimation(this.imgLoading, "loading");
            this.mboundView7.setOnClickListener(mCallback3);
            this.mboundView8.setOnClickListener(mCallback4);
            this.tvSecondTitle.setOnClickListener(mCallback1);
        }
        // Each view setter below is guarded by the same mask that computed its value, so a view is
        // only touched when its input was re-read in this pass.
        if ((dirtyFlags & 0xc1L) != 0) {

            this.frmContent.setVisibility(viewHideContentViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            this.imgLoading.setVisibility(viewLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            this.llErrorView.setVisibility(viewShowErrorViewVISIBLEViewGONE);
        }
        // Text and visibility of tvSecondTitle use separate masks, 0xd0 and 0xe0, so a change to
        // one LiveData does not rewrite the other property.
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSecondTitle, viewSecondTitleGetValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            this.tvSecondTitle.setVisibility(ViewSecondTitleViewGONEViewVISIBLE);
        }
        // tvTitle takes its text and its visibility from the same title value, so both are updated
        // under one mask.
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewTitleGetValue);
            this.tvTitle.setVisibility(ViewTitleViewGONEViewVISIBLE);
        }
    }

    // dispatches clicks by callback id: 1 second title, 2 close, 3-5 retry
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View clickedView) {
        // A sourceId outside 1 to 5 matches no case and the click is ignored.
        switch (sourceId) {
            case 1: {
                // mView is read once into a local variable, so a concurrent setView cannot change
                // it between the null check and the call; with no model the click does nothing.
                com.velvania.shopper.app_modules.base_bottom_sheet.BaseBottomSheetViewModel view = mView;
                if (view != null) {
                    view.secondTitleClicked();
                }
                break;
            }
            case 2: {
                com.velvania.shopper.app_modules.base_bottom_sheet.BaseBottomSheetViewModel view = mView;
                if (view != null) {
                    view.exit();
                }
                break;
            }
            case 3:
            case 4:
            case 5: {
                com.velvania.shopper.app_modules.base_bottom_sheet.BaseBottomSheetViewModel view = mView;
                if (view != null) {
                    view.retry();
                }
                break;
            }
        }
    }
    // callback impls
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;
    // dirty flag
    private  long mDirtyFlags = -1L;
}

/*
 * Keeps the content frame and the progress bar of fragment_base in step with two Boolean LiveData
 * values from the model. setModel and the LiveData callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later reads and clears those bits and sets only the views
 * whose inputs changed. A new model moves the observers onto its own LiveData objects.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.R;

/**
 * Binds a BaseFragmentViewModel: the loading indicator shows while model.loading is true and the
 * content area is gone while model.hideContent is true. Bits of mDirtyFlags: 0x1 hideContent,
 * 0x2 loading, 0x4 the model itself, 0x8 a full rebind.
 */
public class FragmentBaseBindingImpl extends FragmentBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 2 hold the root, contentBase and the progress bar, which are found by their
        // binding tags. Slots 3 to 7 are filled by looking up these ids, so mapBindings needs 8
        // slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolBarBase, 3);
        sViewsWithIds.put(R.id.backButtonBase, 4);
        sViewsWithIds.put(R.id.headerTextViewBase, 5);
        sViewsWithIds.put(R.id.actionBarHelperButton, 6);
        sViewsWithIds.put(R.id.openToDeviceID, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView2;

    public FragmentBaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentBaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed local fields: slot 0 is hideContent and slot 1 is loading, matching
        // onFieldChange and the updateLiveDataRegistration calls.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            );
        // These tags have served to locate the views and are cleared. setRootTag then ties this
        // binding to the root, and invalidateAll schedules the first full pass.
        this.contentBase.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough, because 0x8 alone matches both masks 0xd and 0xe in
                // executeBindings, so both views are recomputed.
                mDirtyFlags = 0x8L;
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
        boolean variableSet = true;
        // 15 is the same id setModel reports through notifyPropertyChanged. Any other id returns
        // false to say the variable does not exist here.
        if (15 == variableId) {
            setModel((com.velvania.shopper.app_modules.base.BaseFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.velvania.shopper.app_modules.base.BaseFragmentViewModel Model) {
        // The 0x4 bit makes the next pass re-read both LiveData values from the new model and
        // re-register the observers on them.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelHideContent((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeModelLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelHideContent(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelHideContent, int fieldId) {
        // LiveData changes arrive with field id 0. Returning true makes the base class schedule a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives while views are
            // being set raises fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelHideContent = null;
        java.lang.Boolean modelHideContentGetValue = null;
        int modelHideContentViewGONEViewVISIBLE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelLoading = null;
        java.lang.Boolean modelLoadingGetValue = null;
        int modelLoadingViewVISIBLEViewGONE = 0;
        com.velvania.shopper.app_modules.base.BaseFragmentViewModel model = mModel;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd covers hideContent, model or a full rebind. For example, if only loading
            // changed, the flags are 0x2, 0x2 & 0xd is 0, and the content frame is left untouched.
            if ((dirtyFlags & 0xdL) != 0) {
                    if (model != null) {
                        ModelHideContent = model.getHideContent();
                    }
                    // This runs even when the LiveData is null, which drops any earlier observer
                    // in slot 0.
                    updateLiveDataRegistration(0, ModelHideContent);
                    if (ModelHideContent != null) {
                        modelHideContentGetValue = ModelHideContent.getValue();
                    }
                    // safeUnbox maps null to false, so with no model or no value yet the content
                    // is VISIBLE. Only true gives GONE.
                    modelHideContentViewGONEViewVISIBLE = ((androidx.databinding.ViewDataBinding.safeUnbox(modelHideContentGetValue)) ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0xeL) != 0) {
                    if (model != null) {
                        ModelLoading = model.getLoading();
                    }
                    updateLiveDataRegistration(1, ModelLoading);
                    if (ModelLoading != null) {
                        modelLoadingGetValue = ModelLoading.getValue();
                    }
                    // This is the opposite of the content rule: true shows the progress bar, while
                    // false or null hides it.
                    modelLoadingViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(modelLoadingGetValue)) ? (View.VISIBLE) : (View.GONE));
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.contentBase.setVisibility(modelHideContentViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.mboundView2.setVisibility(modelLoadingViewVISIBLEViewGONE);
        }
    }
    /**
     * The field starts with every bit set, but the constructor's invalidateAll replaces it with
     * 0x8 before any pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.hideContent
        flag 1 (0x2L): model.loading
        flag 2 (0x4L): model
        flag 3 (0x8L): null
    flag mapping end*/
}

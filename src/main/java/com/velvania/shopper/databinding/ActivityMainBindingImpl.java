/*
 * Keeps the progress bar's visibility in step with the model's loading LiveData. setModel and
 * LiveData changes set dirty bits and request a rebind. executeBindings then takes and clears the
 * bits under the lock, re-reads model.getLoading(), moves the observer to it and shows or hides
 * the bar. The lock only guards mDirtyFlags, so a flag set from another thread is not lost between
 * reading and clearing.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.R;

/**
 * Binds the main screen's SharedViewModel: the loading indicator shows while model.loading is
 * true. Bits of mDirtyFlags: 0x1 loading, 0x2 the model itself, 0x4 a full rebind.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each id to a slot in the bindings array; fragment_in_main and fragment are located
        // but not kept as fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.licenseLayout, 2);
        sViewsWithIds.put(R.id.licenseTxt, 3);
        sViewsWithIds.put(R.id.fragment_in_main, 4);
        sViewsWithIds.put(R.id.bottomNavigationView, 5);
        sViewsWithIds.put(R.id.fragment, 6);
    }
    // views
    @NonNull
    private final android.widget.ProgressBar mboundView1;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the root, 1 is the progress bar found by its binding tag, and 2 to 6
        // are the views listed by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.mainConst.setTag(null);
        // The progress bar is the one view with a binding expression, so it is kept privately
        // rather than exposed.
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit; the 0x7 mask in executeBindings still treats it
                // as a reason to recompute.
                mDirtyFlags = 0x4L;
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
        // 15 is the same id setModel notifies with; any other id returns false.
        if (15 == variableId) {
            setModel((com.velvania.shopper.SharedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.velvania.shopper.SharedViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of the binding that the model property changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelLoading, int fieldId) {
        // fieldId 0 marks a change of the LiveData's value; returning true makes the base class
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelLoading = null;
        java.lang.Boolean modelLoadingGetValue = null;
        int modelLoadingViewVISIBLEViewGONE = 0;
        com.velvania.shopper.SharedViewModel model = mModel;

        if ((dirtyFlags & 0x7L) != 0) {
                if (model != null) {
                    ModelLoading = model.getLoading();
                }
                // Moves the observer in slot 0 to the current LiveData, dropping it when the model
                // or its loading is null; LiveData only notifies this binding while a lifecycle
                // owner is set on it.
                updateLiveDataRegistration(0, ModelLoading);
                if (ModelLoading != null) {
                    modelLoadingGetValue = ModelLoading.getValue();
                }
                // safeUnbox turns a null Boolean into false, so a missing model, LiveData or value
                // hides the bar: a value of true gives VISIBLE, and null gives GONE.
                modelLoadingViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(modelLoadingGetValue)) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.mboundView1.setVisibility(modelLoadingViewVISIBLEViewGONE);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.loading
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}

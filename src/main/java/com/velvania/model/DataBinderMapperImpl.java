/*
 * Layout queries here always miss, returning null or 0, so the merged mapper goes on to other
 * mappers; the only working lookup turns a BR id back into its property name through a static
 * table built on first use.
 */
package com.velvania.model;

import android.util.SparseArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.util.ArrayList;
import java.util.List;

/**
 * The model package's data-binding mapper, in the data-binding compiler's form: it holds no layouts, only the
 * names of its binding ids (BR), and hands on to the base adapters' mapper.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id not in the table, so an unknown id yields null rather
    // than an error.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Sized for the eight entries below; the nested class defers building the table until
     * convertBrIdToString first touches it.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      // Keys must match BR's constants, since those are the ids bindings pass in; 0 is written
      // literally but equals BR._all.
      sKeys.put(0, "_all");
      sKeys.put(BR.favoriteActive, "favoriteActive");
      sKeys.put(BR.favoriteExtraAreaShow, "favoriteExtraAreaShow");
      sKeys.put(BR.featuresContainerActive, "featuresContainerActive");
      sKeys.put(BR.openCommentsButtonActive, "openCommentsButtonActive");
      sKeys.put(BR.openPaymentMethodsButtonActive, "openPaymentMethodsButtonActive");
      sKeys.put(BR.openProductDescriptionButtonActive, "openProductDescriptionButtonActive");
      sKeys.put(BR.openProductDocumentButtonActive, "openProductDocumentButtonActive");
    }
  }
}

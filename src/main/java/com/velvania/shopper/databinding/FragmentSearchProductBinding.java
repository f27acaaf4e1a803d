/*
 * Holds the search screen's views as public final fields, set once by the constructor from views
 * that a concrete subclass finds by id. It also offers static factories that inflate
 * fragment_search_product or bind to a copy already inflated. Code using it reaches the text
 * field, the two result lists and the voice and barcode buttons through these fields. All
 * factories end in the base class's inflateInternal or bind.
 */
package com.velvania.shopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.R;

/**
 * Data-bound holder for fragment_search_product: the search field with its loading, clear, voice and barcode controls, the history header and the word and product suggestion lists.
 */
public abstract class FragmentSearchProductBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView barcodeTextview;

  @NonNull
  public final android.widget.TextView clearHistoryTextView;

  @NonNull
  public final android.widget.ProgressBar pbLoading;

  /**
   * recyclerView and recyclerViewWord are both RecyclerViews, so only the name tells them apart.
   * Mixing them up compiles without error.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerViewWord;

  @NonNull
  public final android.widget.LinearLayout searchBarcodeButton;

  @NonNull
  public final android.widget.ImageView searchClear;

  @NonNull
  public final android.widget.ImageView searchImage;

  /**
   * The only editable view. The binding attaches no listener to it, so typed text has no effect
   * until a caller watches it.
   */
  @NonNull
  public final android.widget.EditText searchText;

  @NonNull
  public final android.widget.LinearLayout searchVoiceButton;

  @NonNull
  public final android.widget.TextView tvHeader;

  @NonNull
  public final android.widget.TextView voiceTextview;

  /**
   * Parameters are sorted by name, and the subclass must pass views in this order. Four TextViews,
   * two ImageViews, two LinearLayouts and two RecyclerViews share types, so a swapped pair would
   * compile yet fill the wrong fields.
   */
  protected FragmentSearchProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView barcodeTextview,
      android.widget.TextView clearHistoryTextView,
      android.widget.ProgressBar pbLoading,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      androidx.recyclerview.widget.RecyclerView recyclerViewWord,
      android.widget.LinearLayout searchBarcodeButton,
      android.widget.ImageView searchClear,
      android.widget.ImageView searchImage,
      android.widget.EditText searchText,
      android.widget.LinearLayout searchVoiceButton,
      android.widget.TextView tvHeader,
      android.widget.TextView voiceTextview) {
    // _localFieldCount is supplied by the subclass and sizes the base class's table of observed
    // values.
    super(_bindingComponent, _root, _localFieldCount);
    this.barcodeTextview = barcodeTextview;
    this.clearHistoryTextView = clearHistoryTextView;
    this.pbLoading = pbLoading;
    this.recyclerView = recyclerView;
    this.recyclerViewWord = recyclerViewWord;
    this.searchBarcodeButton = searchBarcodeButton;
    this.searchClear = searchClear;
    this.searchImage = searchImage;
    this.searchText = searchText;
    this.searchVoiceButton = searchVoiceButton;
    this.tvHeader = tvHeader;
    this.voiceTextview = voiceTextview;
  }

  @NonNull
  public static FragmentSearchProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, using the app-wide default component, which is null unless one was
    // set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSearchProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // With no parent, the root's layout parameters stay unresolved until the caller adds the view.
    return ViewDataBinding.<FragmentSearchProductBinding>inflateInternal(inflater, R.layout.fragment_search_product, null, false, _bindingComponent);
  }

  @NonNull
  public static FragmentSearchProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSearchProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // root supplies layout parameters, and the inflated tree joins root only when attachToRoot is
    // true.
    return ViewDataBinding.<FragmentSearchProductBinding>inflateInternal(inflater, R.layout.fragment_search_product, root, attachToRoot, _bindingComponent);
  }

  public static FragmentSearchProductBinding bind(@NonNull View view) {
    // view must be the root of an inflated fragment_search_product.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchProductBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The base bind returns a general ViewDataBinding for the layout id, hence the cast to this
    // type.
    return (FragmentSearchProductBinding)bind(_bindingComponent, view, R.layout.fragment_search_product);
  }
}

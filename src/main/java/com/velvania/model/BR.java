/*
 * Supplies the constant ids model classes pass when notifying a property change; gaps between the
 * numbers are ids held by other names.
 */
package com.velvania.model;

/**
 * Binding ids of the model classes' @Bindable properties. A data-binding build numbers one BR for the whole app, so
 * each name keeps the number the app's bindings use (com.velvania.shopper.BR and its DataBinderMapperImpl).
 */
public class BR {
  /**
   * Id 0 signals that every property of the object changed at once.
   */
  public static final int _all = 0;

  public static final int favoriteActive = 11;

  public static final int favoriteExtraAreaShow = 13;

  public static final int featuresContainerActive = 14;

  public static final int openCommentsButtonActive = 20;

  public static final int openPaymentMethodsButtonActive = 21;

  public static final int openProductDescriptionButtonActive = 22;

  public static final int openProductDocumentButtonActive = 23;
}

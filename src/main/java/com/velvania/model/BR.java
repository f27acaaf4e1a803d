package com.velvania.model;

/**
 * Binding ids of the model classes' @Bindable properties, in the data-binding compiler's form:
 * _all first, then the property names in alphabetical order.
 */
public class BR {
  public static final int _all = 0;

  public static final int favoriteActive = 1;

  public static final int favoriteExtraAreaShow = 2;

  public static final int featuresContainerActive = 3;

  public static final int openCommentsButtonActive = 4;

  public static final int openPaymentMethodsButtonActive = 5;

  public static final int openProductDescriptionButtonActive = 6;

  public static final int openProductDocumentButtonActive = 7;
}

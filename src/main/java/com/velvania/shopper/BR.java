/*
 * Each name maps to a fixed integer that code elsewhere passes around as a plain number, so
 * changing a number silently breaks those callers rather than failing to compile. The gaps in the
 * sequence are ids with no field in this class.
 */
package com.velvania.shopper;

/**
 * Variable ids of the app's data-binding layouts, as the data-binding compiler numbers them; the checked-in binding
 * classes use these numbers directly (country 5, data 6, myMessagesModel 17, view 34, viewModel 35), and
 * com.velvania.model.BR's names under the same numbers.
 */
public class BR {
  /**
   * _all, 0, is the id data binding uses to mean every variable of a binding at once.
   */
  public static final int _all = 0;

  public static final int activeButtonName = 1;

  public static final int activeScreen = 2;

  public static final int country = 5;

  public static final int data = 6;

  public static final int email = 7;

  public static final int favorite = 10;

  public static final int favoriteActive = 11;

  public static final int favoriteExtraAreaShow = 13;

  public static final int featuresContainerActive = 14;

  public static final int model = 15;

  public static final int myMessagesModel = 17;

  public static final int openCommentsButtonActive = 20;

  public static final int openPaymentMethodsButtonActive = 21;

  public static final int openProductDescriptionButtonActive = 22;

  public static final int openProductDocumentButtonActive = 23;

  public static final int password = 24;

  public static final int phone = 25;

  public static final int view = 34;

  public static final int viewModel = 35;
}

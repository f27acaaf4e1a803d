/**
 * Automatically generated file. DO NOT MODIFY
 */
package com.velvania.shopper;

public final class BuildConfig {
  // The version the app's contact mail and about page name (4.12.29).
  public static final String VERSION_NAME = "4.12.29";
}

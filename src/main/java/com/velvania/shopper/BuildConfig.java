package com.velvania.shopper;

/**
 * The build's constants, which the Android Gradle plugin generates in a Gradle build (namespace
 * com.velvania.shopper); here only the field the app reads.
 */
public final class BuildConfig {
  /** The app's version, as its contact mail and about page name it (4.12.29). */
  public static final String VERSION_NAME = "4.12.29";
}

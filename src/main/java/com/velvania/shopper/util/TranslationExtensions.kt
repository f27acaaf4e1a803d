package com.velvania.shopper.util

import com.velvania.model.Translation

/**
 * The entry in the app's language (English when the language has none), as getLocaleValue gives it.
 */
val <T> Translation<T>.localeValue: T?
    get() = getLocaleValue()

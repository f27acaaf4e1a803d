/*
 * Both helpers bind to viewLifecycleOwner. They must be called once the fragment's view exists,
 * and they stop when that view is destroyed, so a recreated view does not add a second live
 * observer.
 */
package com.velvania.shopper.util.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData

/**
 * Observes liveData for as long as the fragment's view lives, handing each non-null value to action.
 */
fun <T> Fragment.observe(liveData: LiveData<T>, action: (T) -> Unit) {
    liveData.observe(viewLifecycleOwner) { value -> value?.let(action) }
}

/**
 * Observes a flag for as long as the fragment's view lives; action runs each time it turns true.
 */
fun Fragment.observeIfTrue(liveData: LiveData<Boolean>, action: () -> Unit) {
    // False and null are ignored. LiveData does not skip equal values, so setting true twice runs
    // action twice.
    liveData.observe(viewLifecycleOwner) { value -> if (value == true) action() }
}

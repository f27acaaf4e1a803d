/*
 * An implementer must supply all three states; hideProgress ends either kind of loading.
 */
package com.velvania.shopper.app_modules.base

/**
 * The loading states a repository asks of its screen while a call runs: a loading that hides the
 * screen's content, one that keeps it visible, and its end.
 */
interface BaseCallback {
    fun showProgress()
    fun showProgressWithContent()
    fun hideProgress()
}

/*
 * Entry points the screen calls on its presenter to run the start steps.
 */
package com.velvania.shopper.app_modules.app_opening

/**
 * The start chain after the token: the init call, then the language and currency choice.
 */
interface InitPresenter {
    fun startInit()
    fun logicSelectLanguage()
    fun logicSelectCurrency()
}

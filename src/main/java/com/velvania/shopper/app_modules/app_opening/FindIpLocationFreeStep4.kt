package com.velvania.shopper.app_modules.app_opening

//region Step 4
internal suspend fun InitPresenterImpl.findIpLocationFreeStep4() {
    // Step 4 only hands off to language selection.
    logicSelectLanguage()
}
//endregion

/*
 * Runs when the storage permission request is denied. It only logs an error and ignores the
 * request code and the rationale flag.
 */
package com.velvania.shopper.app_modules.basket

import com.firetrap.permissionhelper.action.OnDenyAction
import com.velvania.shopper.util.Logger

class ReadStoragePermissionDenyAction : OnDenyAction() {

	override fun call(requestCode: Int, shouldShowRequestPermissionRationale: Boolean) = Logger.e("read_external_storage yetki reddedildi.")
}

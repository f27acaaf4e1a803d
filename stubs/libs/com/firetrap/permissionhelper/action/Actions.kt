// Part of the stand-in for firetrap permissionhelper (com.firetrap:permissionhelper, not served by the registry):
// the app also builds its grant and deny actions from lambdas, `OnGrantAction { … }` and
// `OnDenyAction { requestCode, rationale -> … }`; these two functions make those actions.
package com.firetrap.permissionhelper.action

fun OnGrantAction(action: () -> Unit): OnGrantAction = object : OnGrantAction() {
    override fun call() = action()
}

fun OnDenyAction(action: (requestCode: Int, shouldShowRequestPermissionRationale: Boolean) -> Unit): OnDenyAction =
    object : OnDenyAction() {
        override fun call(requestCode: Int, shouldShowRequestPermissionRationale: Boolean) =
            action(requestCode, shouldShowRequestPermissionRationale)
    }

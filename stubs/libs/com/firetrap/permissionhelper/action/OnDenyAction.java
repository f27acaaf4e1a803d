// Stand-in for OnDenyAction of firetrap permissionhelper (com.firetrap:permissionhelper, not served by the
// registry), written from the app's callers: called when a requested permission is refused, telling whether Android
// would still show the rationale (true: the user may be asked again; false: denied for good, only the app's settings
// page can grant it).
package com.firetrap.permissionhelper.action;

public abstract class OnDenyAction {

    public abstract void call(int requestCode, boolean shouldShowRequestPermissionRationale);
}

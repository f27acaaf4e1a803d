// Stand-in for OnGrantAction of firetrap permissionhelper (com.firetrap:permissionhelper, not served by the
// registry), written from the app's callers: called once every requested permission is granted.
package com.firetrap.permissionhelper.action;

public abstract class OnGrantAction {

    public abstract void call();
}

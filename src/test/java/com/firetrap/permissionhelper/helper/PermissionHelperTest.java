package com.firetrap.permissionhelper.helper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import com.firetrap.permissionhelper.action.OnDenyAction;
import com.firetrap.permissionhelper.action.OnGrantAction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {

    @Test
    public void asksForMissingPermissionAndCallsGrantOrDenyFromTheForwardedResult() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] camera = {Manifest.permission.CAMERA};
        List<String> calls = new ArrayList<>();
        PermissionHelper.PermissionBuilder request = PermissionHelper.with(activity).build(camera)
                .onPermissionsDenied(new OnDenyAction() {
                    @Override
                    public void call(int requestCode, boolean shouldShowRequestPermissionRationale) {
                        calls.add("denied " + requestCode + " " + shouldShowRequestPermissionRationale);
                    }
                })
                .onPermissionsGranted(new OnGrantAction() {
                    @Override
                    public void call() {
                        calls.add("granted");
                    }
                })
                .request(7);
        assertEquals(7, shadowOf(activity).getLastRequestedPermission().requestCode);

        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        request.onRequestPermissionsResult(7, camera, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        request.onRequestPermissionsResult(7, camera, new int[]{PackageManager.PERMISSION_DENIED});
        request.onRequestPermissionsResult(8, camera, new int[]{PackageManager.PERMISSION_GRANTED});
        request.onRequestPermissionsResult(7, camera, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Arrays.asList("denied 7 true", "denied 7 false", "granted"), calls);
    }
}

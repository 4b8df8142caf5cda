/*
 * Checks the Permissions bridge answers. checkPermission and getPermissions read the manifest
 * through ClientProperties' context and answer DeviceError.APPLICATION_CONTEXT_NULL without one.
 * requestPermissions needs AdUnit's activity, rejects an empty list, and otherwise asks the
 * activity and invokes the callback with nothing. All answers land in one Answers instance in call
 * order.
 */
package com.unity3d.ads.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import com.unity3d.ads.adunit.AdUnitError;
import com.unity3d.ads.device.DeviceError;
import com.unity3d.ads.properties.ClientProperties;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PermissionsTest {
    private final Answers callback = new Answers();

    @Test
    public void checkPermissionAndGetPermissionsAnswerFromTheManifest() {
        ClientProperties.setApplicationContext(RuntimeEnvironment.getApplication());
        Permissions.checkPermission(Manifest.permission.INTERNET, callback);
        Permissions.checkPermission(Manifest.permission.CAMERA, callback);
        Permissions.getPermissions(callback);
        // INTERNET is granted and CAMERA denied, as the manifest requests one and not the other.
        // The requested list is compared as text because JSONArray does not override equals.
        assertEquals(Arrays.asList(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED,
                new JSONArray().put(Manifest.permission.INTERNET).put(Manifest.permission.ACCESS_NETWORK_STATE)
                        .put(Manifest.permission.WRITE_EXTERNAL_STORAGE).toString()),
                Arrays.asList(callback.answers.get(0), callback.answers.get(1), callback.answers.get(2).toString()));
    }

    @Test
    public void withoutAnApplicationContextBothAnswerApplicationContextNull() {
        ClientProperties.setApplicationContext(null);
        Permissions.checkPermission(Manifest.permission.INTERNET, callback);
        Permissions.getPermissions(callback);
        assertEquals(Arrays.asList(DeviceError.APPLICATION_CONTEXT_NULL, DeviceError.APPLICATION_CONTEXT_NULL), callback.answers);
    }

    @Test
    public void requestPermissionsAsksTheAdUnitsActivity() {
        JSONArray camera = new JSONArray().put(Manifest.permission.CAMERA);
        AdUnit.setAdUnitActivity(null);
        // With no ad unit activity set, the request answers ADUNIT_NULL.
        Permissions.requestPermissions(camera, 7, callback);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdUnit.setAdUnitActivity(activity);
        // An empty list answers NO_REQUESTED_PERMISSIONS before the activity is asked.
        Permissions.requestPermissions(new JSONArray(), 7, callback);
        Permissions.requestPermissions(camera, 7, callback);
        // Clearing the static activity keeps it from reaching other tests.
        AdUnit.setAdUnitActivity(null);

        // The successful request invokes the callback with no values, which Answers stores as an
        // empty list.
        assertEquals(Arrays.asList(AdUnitError.ADUNIT_NULL, PermissionsError.NO_REQUESTED_PERMISSIONS, Arrays.asList()), callback.answers);
        assertArrayEquals(new String[] {Manifest.permission.CAMERA}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertEquals(7, shadowOf(activity).getLastRequestedPermission().requestCode);
    }
}

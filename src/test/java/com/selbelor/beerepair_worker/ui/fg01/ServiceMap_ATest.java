package com.selbelor.beerepair_worker.ui.fg01;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.model.LatLng;
import com.selbelor.beerepair_worker.AppHarness;
import com.selbelor.beerepair_worker.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ServiceMap_ATest extends AppHarness {

    /** The order's address opens the map centred on the order, with the order's marker there; the worker's fix shows the distance and leaves the map there, the location button centres on the worker. */
    @Test
    public void orderPositionOnTheMap() {
        OrderDetail_A detail = OrderDetail_ATest.open("BR20250530005");
        ServiceMap_A map = launch(ServiceMap_A.class, OrderDetail_ATest.tap(detail, R.id.tv_ads_od, ServiceMap_A.class));
        assertEquals("服务地址", ((TextView) map.findViewById(R.id.tv_base_title_wi)).getText().toString());
        LatLng centre = map.aMap.getCameraPosition().target;
        // The camera starts centred on the order's coordinates, not on the worker.
        assertEquals(22.5365, centre.latitude, 1e-4);
        assertEquals(114.0579, centre.longitude, 1e-4);
        assertEquals(1, map.aMap.getMapScreenMarkers().size());
        assertEquals(new LatLng(22.5365, 114.0579), map.aMap.getMapScreenMarkers().get(0).getPosition());
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(22.5300);
        fix.setLongitude(114.0100);
        map.onLocationChanged(fix);
        settle();
        // From 22.5300,114.0100 to 22.5365,114.0579 is about 0.72 km north and 4.93 km east, about
        // 4.98 km, shown with one decimal as "5.0km".
        assertEquals("距离:5.0km", ((TextView) map.findViewById(R.id.tv_distance_od)).getText().toString());
        centre = map.aMap.getCameraPosition().target;
        // A worker's fix only updates the distance; the camera stays on the order.
        assertEquals(22.5365, centre.latitude, 1e-4);
        assertEquals(114.0579, centre.longitude, 1e-4);
        assertTrue(map.aMap.getMapScreenMarkers().stream().anyMatch(m -> m.getPosition().equals(new LatLng(22.5365, 114.0579))));
        click(map, R.id.img_location);
        assertEquals(114.0100, map.aMap.getCameraPosition().target.longitude, 1e-4);   // the button centres on the worker
    }

    /** Reopened after the location permission was taken back: the map asks for it and still shows the order's marker. */
    @Test
    public void permissionAskedWhenTheMapOpens() {
        OrderDetail_A detail = OrderDetail_ATest.open("BR20250530005");
        Intent intent = OrderDetail_ATest.tap(detail, R.id.tv_ads_od, ServiceMap_A.class);
        String[] location = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        // The permissions are denied before launch, so the map must ask for them in onCreate.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(location);
        ServiceMap_A map = launch(ServiceMap_A.class, intent);
        ShadowActivity.PermissionsRequest asked = shadowOf(map).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(location);
        // 0 is PERMISSION_GRANTED for both permissions asked.
        map.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0, 0});
        settle();
        assertEquals(114.0579, map.aMap.getCameraPosition().target.longitude, 1e-4);
        assertEquals(1, map.aMap.getMapScreenMarkers().size());
        assertTrue(map.aMap.isMyLocationEnabled());   // and it locates the worker
    }
}

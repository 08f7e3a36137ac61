package com.draradex.solarmanpro.help;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;

import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.igssbusiness.R;

public class NavigationHelper {

    /** Whether the device's location (GPS or network) is switched on. */
    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /** Opens a map app at the given place; tells the user when no app can show it. */
    public static void toNavigation(Context context, String lat, String lng, String name) {
        String latLng = lat + "," + lng;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + latLng + "?q=" + latLng + "(" + Uri.encode(name == null ? "" : name) + ")"));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            ToastUtil.showShort(context, context.getString(R.string.pp_no_map_app));
        }
    }
}

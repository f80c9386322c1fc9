/*
 * Settles once, at construction, which device profile the app runs as, along with the identifier
 * and tracking ids that go with it, then builds a descriptive device string on demand. The
 * constructor picks bigscreen when the local provider name equals "uiTv". Otherwise it picks
 * tablet when the tablet_ui boolean resource is true, and phone in the remaining case. Each branch
 * assigns all four final fields. getDeviceType combines the chosen identifier with build and
 * display details read at call time through the stored Context.
 */
package com.lanvonex.core.model;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import com.bbv.player.R;
import com.lanvonex.core.AppConfig;

public class DeviceIdentifier {

    /**
     * Kept so getDeviceType can reach the window service each time it is called.
     */
    private final Context context;

    public enum Type {
        ANDROID_BIGSCREEN,
        ANDROID_TABLET,
        ANDROID_PHONE
    }

    private final String deviceIdentifier;
    private final String trackingIdDe;
    private final String trackingIdCh;

    private final Type type;

    public DeviceIdentifier(Resources resources, AppConfig appConfig, Context context) {
        this.context = context;
        final String applicationProviderName = "uiMobile";
        if ("uiTv".equals(applicationProviderName)) {
            deviceIdentifier = "android_bigscreen";
            trackingIdDe="TRACKING_ID_BIGSCREEN";
            // Falls back to an empty string when the app config has no tracking info.
            trackingIdCh = appConfig.getTrackingInfo() != null ? appConfig.getTrackingInfo().getTrackingId() : "";
            type = Type.ANDROID_BIGSCREEN;
        } else if (resources.getBoolean(R.bool.tablet_ui)) {
            deviceIdentifier = "android_tablet";
            trackingIdDe="TRACKING_ID_TABLET";
            trackingIdCh = "/apps/Unterhaltung/Android/universal/tablet";
            type = Type.ANDROID_TABLET;
        } else {
            deviceIdentifier = "android";
            trackingIdDe="TRACKING_ID_PHONE";
            trackingIdCh = "/apps/Unterhaltung/Android/universal/phone";
            type = Type.ANDROID_PHONE;
        }
    }

    /**
     * Builds an id of the form identifier sdk/app/manufacturer/model/product/WxH. For example,
     * "android 28/lanvonex_2.1921.1/Acme/X1/x1/1080x1920". The size is the default display size at
     * call time.
     */
    public String getDeviceType() {
        final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final Display display = windowManager.getDefaultDisplay();
        final Point size = new Point();
        // Display.getSize fills the Point in place, and its x and y become the trailing WxH.
        display.getSize(size);

        final StringBuilder sb = new StringBuilder();
        sb.append(getDeviceIdentifier());
        sb.append(" ");
        sb.append(Build.VERSION.SDK_INT);
        sb.append("/");
        sb.append("lanvonex_2.1921.1");

        sb.append("/");
        sb.append(Build.MANUFACTURER);
        sb.append("/");
        sb.append(Build.MODEL);
        sb.append("/");
        sb.append(Build.PRODUCT);
        sb.append("/");
        sb.append(size.x);
        sb.append("x");
        sb.append(size.y);

        return sb.toString();
    }

    public String getDeviceIdentifier() {
        return deviceIdentifier;
    }

    public String getTrackingIdDe() {
        return trackingIdDe;
    }

    public String getTrackingIdCh() {
        return trackingIdCh;
    }

    public Type getType() {
        return type;
    }
}

package com.valsavo.client.base;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;

import com.valsavo.client.R;
import com.valsavo.client.house.HouseManager;
import com.valsavo.client.house.model.House;

/**
 * The device screens' toolbar menu (help, settings, picture-in-picture) in the form the older
 * screens call it; the rules are those of base.mvp.DeviceActivityMenu.
 */
public class DeviceActivityMenu {

    public interface HelpActivity extends com.valsavo.client.base.mvp.DeviceActivityMenu.IHelpActivity {
    }

    public interface SettingsActivity extends com.valsavo.client.base.mvp.DeviceActivityMenu.ISettingsActivity, HelpActivity {
    }

    public static boolean inflate(Activity activity, Menu menu) {
        activity.getMenuInflater().inflate(R.menu.device_menu, menu);
        return true;
    }

    /** Settings follow the active house's rights, as CanOpenDeviceSettingsInteractor does. */
    public static boolean prepare(Activity activity, Menu menu) {
        return prepare(activity, HouseManager.getInstance().getActiveHouse(), menu);
    }

    public static boolean prepare(Activity activity, House house, Menu menu) {
        return com.valsavo.client.base.mvp.DeviceActivityMenu.prepare(activity, house != null && house.canOpenDeviceSettings(), menu);
    }

    public static boolean itemSelected(Activity activity, MenuItem item) {
        return com.valsavo.client.base.mvp.DeviceActivityMenu.itemSelected(activity, item);
    }
}

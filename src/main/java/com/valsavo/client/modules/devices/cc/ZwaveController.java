/*
 * Models a controller device whose on/off state is shown by a switch and set from it. Toggling the
 * switch stores the new status, marks a command in progress, disables the switch and sends the
 * ON_OFF property. Five seconds later the flag is cleared and the switch is re-enabled if the
 * device is active. Incoming ON_OFF updates clear the flag and set the status, while
 * COMMAND_IN_PROGRESS sets the flag directly from its value.
 */
package com.valsavo.client.modules.devices.cc;

import android.os.Handler;
import android.widget.CompoundButton;

import androidx.annotation.Keep;
import androidx.room.Entity;

import com.valsavo.client.modules.control_center.ControlCenterManager;
import com.valsavo.client.modules.devices.DeviceView;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyController;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerBoolean;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerList;

import java.util.TimerTask;

import org.koin.java.KoinJavaComponent;

@Keep
@Entity(inheritSuperIndices = true, ignoredColumns = "isTampered")
public class ZwaveController extends RealDevice implements CompoundButton.OnCheckedChangeListener {

    public static final int P_ID_ON_OFF = 1;
    public static final int P_ID_COMMAND_IN_PROGRESS = 20;

    private boolean status;

    public ZwaveController() {

    }

    public ZwaveController(RealDevice dev) {
        super(dev);
        if (deviceView == DeviceView.NONE) deviceView = DeviceView.ZWAVE_CONTROLLER;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * The base handler runs first, and only boolean properties are read after it.
     */
    @Override
    public void updateProperties(PropertyController[] args) {
        super.updateProperties(args);
        for (PropertyController property : args) {
            if (property instanceof PropertyControllerBoolean) {
                PropertyControllerBoolean boolProperty = (PropertyControllerBoolean) property;
                int id = boolProperty.getId();
                if (id == P_ID_ON_OFF) {
                    // A confirmed on/off value ends any pending command, so the flag is cleared
                    // before the status is applied.
                    setIsPropertyUpdated(false);
                    setStatus(boolProperty.isValue());
                } else if (id == P_ID_COMMAND_IN_PROGRESS ) {
                    setIsPropertyUpdated(boolProperty.isValue());
                }
            }
        }
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {
        status = isChecked;
        setIsPropertyUpdated(true);
        buttonView.setEnabled(false);

        // Re-enable the switch after 5 seconds
        Handler handler = new Handler();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                setIsPropertyUpdated(false);
                // The switch is re-enabled only if the device is active at that moment; otherwise
                // it stays disabled.
                buttonView.setEnabled(isActive());
            }
        };
        handler.postDelayed(timerTask, 5000);

        // Sent after the switch is locked, carrying the status just taken from it.
        PropertyControllerBoolean[] values = new PropertyControllerBoolean[1];
        values[0] = new PropertyControllerBoolean(P_ID_ON_OFF, status);
        ((ControlCenterManager) KoinJavaComponent.inject(ControlCenterManager.class).getValue()).sendProperty(getDeviceID(), new PropertyControllerList(values));

    }
}

/*
 * Drives a controller device's on/off state from a toggle button and from incoming properties. A
 * user toggle records the new status, marks an update as pending, disables the button and sends
 * property 1 through ValsavoManager. The button is re-enabled five seconds later. Incoming updates
 * clear the pending flag when an on/off value arrives, and property 20 sets that flag directly.
 */
package com.valsavo.client.devices;

import android.os.Handler;
import android.widget.CompoundButton;

import com.valsavo.client.core.ValsavoManager;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceView;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyController;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerBoolean;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerList;

import java.util.TimerTask;

public class ZwaveController extends RealDevice implements CompoundButton.OnCheckedChangeListener {

    public static final int P_ID_ON_OFF = 1;
    public static final int P_ID_COMMAND_IN_PROGRESS = 20;

    private boolean status;

    public ZwaveController( RealDevice realDevice) {
        super(realDevice);
        if(deviceView == DeviceView.NONE)
            deviceView = DeviceView.ZWAVE_CONTROLLER;
    }

    @Override
    public void onCheckedChanged( final CompoundButton buttonView, boolean isChecked) {
        status = isChecked;
        setIsPropertyUpdated(true);
        buttonView.setEnabled(false);
        // Handler() binds to the calling thread's Looper, so this must run on a Looper thread such
        // as the UI thread that delivers checked-change callbacks; TimerTask is used here only as
        // a Runnable.
        final Handler handler = new Handler();
        handler.postDelayed(new TimerTask() {
            @Override
            public void run() {
                setIsPropertyUpdated(false);
                // After 5000 ms the button's enabled state follows isActive(), whether or not a
                // reply has arrived.
                buttonView.setEnabled(isActive());
            }
        },5000);

        PropertyControllerBoolean[] controllers = {
                new PropertyControllerBoolean(P_ID_ON_OFF, status)
        };
        ValsavoManager.getInstance().sendProperty(getDeviceID(), new PropertyControllerList(controllers));
    }

    @Override
    public void updateProperties(PropertyController[] propertyControllers) {
        super.updateProperties(propertyControllers);

        for (PropertyController propertyController : propertyControllers) {
            if (propertyController instanceof PropertyControllerBoolean) {
                PropertyControllerBoolean pcb = (PropertyControllerBoolean) propertyController;
                int id = pcb.getId();

                switch (id){
                    case P_ID_ON_OFF: {
                        // A confirmed on/off value ends any pending update started by
                        // onCheckedChanged.
                        setIsPropertyUpdated(false);
                        setStatus(pcb.isValue());
                        break;
                    }
                    case P_ID_COMMAND_IN_PROGRESS: {
                        // Property 20 reports whether a command is still in progress, and the
                        // pending flag is set to match.
                        setIsPropertyUpdated(pcb.isValue());
                        break;
                    }
                }
            }
        }
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}

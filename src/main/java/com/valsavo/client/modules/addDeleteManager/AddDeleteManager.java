/*
 * Coordinates device add and delete modes. Requests go out through an AddDeleteImpl, and results
 * come back through the public result methods, which update the mode flags and forward to the
 * registered AddingCallback or DeleteCallback. A mode flag becomes true only on a confirmation
 * (deleteModeEnabled, or addModeEnabled with a true status), so enable requests are skipped while
 * a mode is already confirmed. Delete mode also arms a one-shot timer; if no delete result cancels
 * it first, the timer disables the mode on the main thread and reports time over to the delete
 * callback.
 */
package com.valsavo.client.modules.addDeleteManager;

import android.os.Handler;
import android.os.Looper;

import com.valsavo.client.devices.RealDevice;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import valsavo.tag.homebuilder.AddDeviceResponse;
import valsavo.tag.homebuilder.AddRfDeviceByType;
import valsavo.tag.homebuilder.AddRfDeviceByTypeResponse;
import valsavo.tag.homebuilder.RfFoundDevice;
import valsavo.tag.homebuilder.StartAddDeviceResponse;

public class AddDeleteManager {

    /**
     * Delete-mode timeout in milliseconds for Timer.schedule, so one minute.
     */
    private final static int FINISH_TIMEOUT = 60000;
    private final AddDeleteImpl addDeleteImpl;
    private Handler handler;
    private boolean isDeleteModeEnabled = false;
    private boolean isAddModeEnabled = false;
    private DeleteCallback deleteCallback;
    private AddingCallback addingCallback;
    private Timer mTimer;

    public AddDeleteManager(AddDeleteImpl addDeleteImpl) {
        this.addDeleteImpl = addDeleteImpl;
        // The timeout task fires on the Timer's own thread; this main-looper handler lets it do
        // its work on the main thread.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Only sends the request; isDeleteModeEnabled becomes true later, when deleteModeEnabled
     * confirms it.
     */
    public void enableDeleteCCMode() {
        if (!isDeleteModeEnabled)
            addDeleteImpl.enableDeleteMode();
    }

    public void disableDeleteCCMode() {
        // Cancelling here keeps a pending timeout from firing after a manual disable.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        if (isDeleteModeEnabled) {
            isDeleteModeEnabled = false;
            addDeleteImpl.disableDeleteMode();
        }
    }

    public void addRfByType(AddRfDeviceByType requester) {
        addDeleteImpl.addRfByType(requester);
    }

    // ********************
    // CALLBACK DELETE
    // ********************
    public void setDeleteCallback(DeleteCallback deleteCallback) {
        this.deleteCallback = deleteCallback;
    }

    /**
     * Confirmation from the implementation side; deleteCallback must already be set or this throws
     * NullPointerException. An earlier timer is cancelled first, so a repeated confirmation
     * restarts the full minute instead of leaving two timeouts pending.
     */
    public void deleteModeEnabled() {
        isDeleteModeEnabled = true;
        deleteCallback.deleteModeEnabled();

        // TIMER
        if (mTimer != null)
            mTimer.cancel();

        mTimer = new Timer();
        DeleteTimeOverTask task = new DeleteTimeOverTask();
        mTimer.schedule(task, FINISH_TIMEOUT);
    }

    /**
     * This, unbindSuccess and deleteError each cancel the timeout and clear the flag before
     * notifying the callback.
     */
    public void deleteSuccess(ArrayList<RealDevice> finalList2delete) {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        isDeleteModeEnabled = false;
        deleteCallback.deleteSuccess(finalList2delete);
    }

    public void unbindSuccess() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        isDeleteModeEnabled = false;

        deleteCallback.unbindSuccess();
    }

    public void deleteError(String error) {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        isDeleteModeEnabled = false;
        this.deleteCallback.deleteError(error);
    }

    // ********************
    // CALLBACK ADDING
    // ********************
    public void setAddingCallback(AddingCallback addingCallback) {
        this.addingCallback = addingCallback;
    }

    public void enableAddingCCMode() {
        if (!isAddModeEnabled)
            addDeleteImpl.enableAddingMode();
    }

    public void disableAddingCCMode() {
        if (isAddModeEnabled) {
            addDeleteImpl.disableAddingMode();
            isAddModeEnabled = false;
        }
    }

    /**
     * Add mode counts as enabled only when the response status is true; the callback gets the
     * response either way.
     */
    public void addModeEnabled(StartAddDeviceResponse resp) {
        if (resp.isStatus())
            isAddModeEnabled = true;

        this.addingCallback.addModeEnabled(resp);
    }

    /**
     * This and each later add result clears the flag, so the next enableAddingCCMode asks the
     * implementation again.
     */
    public void addDeviceCallback(AddDeviceResponse resp) {
        isAddModeEnabled = false;
        this.addingCallback.addDeviceCallback(resp);
    }

    public void addInterviewSuccess(ArrayList<String> mAcclaimed2add) {
        isAddModeEnabled = false;
        this.addingCallback.addInterviewSuccess(mAcclaimed2add);
    }

    public void addInterviewError() {
        isAddModeEnabled = false;
        this.addingCallback.addInterviewError();
    }

    public void addRfFound(RfFoundDevice resp) {
        isAddModeEnabled = false;
        this.addingCallback.addRfFound(resp);
    }

    public void rfDeviceByTypeAdded(AddRfDeviceByTypeResponse resp) {
        isAddModeEnabled = false;
        this.addingCallback.rfDeviceByTypeAdded(resp);
    }

    public void addRealDevice(RealDevice mRealDevice) {
        addDeleteImpl.addDeviceToProject(mRealDevice);
    }

    /**
     * Resets both flags only; the delete timer keeps running and the implementation is not told.
     */
    public void clean() {
        isDeleteModeEnabled = false;
        isAddModeEnabled = false;
    }


    // CALLBACKS
    public interface DeleteCallback {
        void deleteModeEnabled();

        void deleteTimeOver();

        void deleteSuccess(ArrayList<RealDevice> finalList2delete);

        void unbindSuccess();

        void deleteError(String error);
    }

    public interface AddingCallback {
        void addModeEnabled(StartAddDeviceResponse resp);

        void addDeviceCallback(AddDeviceResponse resp);

        void addInterviewSuccess(ArrayList<String> mAcclaimed2add);

        void addInterviewError();

        void addRfFound(RfFoundDevice resp);

        void rfDeviceByTypeAdded(AddRfDeviceByTypeResponse resp);
    }

    // TIME OVER TASKS
    private class DeleteTimeOverTask extends TimerTask {
        @Override
        public void run() {
            // Runs the body on the main thread. disableDeleteCCMode drops the spent timer and
            // leaves delete mode only if it was confirmed. Unlike the other delete paths, the
            // callback is null-checked here, and exceptions are printed rather than thrown out of
            // the runnable.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        disableDeleteCCMode();

                        if (deleteCallback != null)
                            deleteCallback.deleteTimeOver();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}

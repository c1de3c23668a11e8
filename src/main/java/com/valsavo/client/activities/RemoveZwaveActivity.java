/*
 * RemoveZwaveActivity runs a device-removal screen. It clears the shared add/delete manager, shows
 * the device passed in the DEVICE_ID_KEY extra (or hides that row), and opens on the enable-delete
 * fragment. While resumed it receives the manager's DeleteCallback events, and each result swaps
 * content_frame to a success or failure fragment. The back key and the toolbar arrow both go
 * through one flag and end in exit(). Deleted devices from a success event are kept so the shown
 * fragment can read them back through getDeletedDevice().
 */
package com.valsavo.client.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.valsavo.client.R;
import com.valsavo.client.adapters.AlertDeleteAdapter;
import com.valsavo.client.base.ActivityValsavo;
import com.valsavo.client.devices.RealDevice;
import com.valsavo.client.fragments.deleteZwave.DeleteFailureFragment;
import com.valsavo.client.fragments.deleteZwave.DeleteSuccessFragment;
import com.valsavo.client.fragments.deleteZwave.EnableDeleteFragment;
import com.valsavo.client.modules.addDeleteManager.AddDeleteManager;
import com.valsavo.client.modules.main_screens.main_activity.MainActivity;

import java.util.ArrayList;

public class RemoveZwaveActivity extends ActivityValsavo implements AddDeleteManager.DeleteCallback,
        DeleteSuccessFragment.DeleteZwaveClickListener {
    private static final String TAG = "remove_device";
    public static final String DEVICE_ID_KEY = "deviceIdKey";

    private static final String ENABLE_DELETE = "Enable delete";
    private static final String DELETE_SUCCESS = "Delete success";
    private static final String DELETE_FAILURE = "Delete failure";
    public static final String BACK_PRESSED_STATE = "Back pressed state";

    private Toolbar toolbar;
    private TextView mTitle;
    private AddDeleteManager mAddDeleteManager;
    /**
     * Gates onBackPressed. It is saved in onSaveInstanceState and read back in onCreate, which
     * then sets it to true through backPressedEnable.
     */
    private boolean isBackPressedEnable = false;

    private View deletingDevice;
    private ImageView imgIcon;
    private TextView tvName, tvRoom;
    private RelativeLayout subDevicesLayout;
    private ImageView imgSubDevices;
    private TextView countSubDevices;
    private String deletingDeviceId;
    /**
     * Copies of the devices the project groups with the deleting device, with a null entry
     * removed; they feed the "+N" badge and the tap dialog.
     */
    private ArrayList<RealDevice> brethrenDevice;
    /**
     * Stays null until deleteSuccess stores the manager's list.
     */
    private ArrayList<RealDevice> deletedDevices;

    private void initActionBar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (toolbar!=null) {
            mTitle = toolbar.findViewById(R.id.toolbar_title);
        }
    }

    /**
     * The toolbar shows its own title view, so the title is also written there when initActionBar
     * found one.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (mTitle != null) {
            mTitle.setText(title);
        }
    }

    /**
     * When the flag is false the press is dropped entirely; super is not called, so the system
     * back does not finish the activity either.
     */
    @Override
    public void onBackPressed() {
        if (isBackPressedEnable) {
            exit();
        }
    }

    /**
     * The navigation click is routed to onBackPressed, so the toolbar arrow and the hardware back
     * obey the same flag. The back icon is set only when enabling. Without a toolbar, only the
     * flag changes.
     */
    public void backPressedEnable(boolean isEnable) {
        isBackPressedEnable = isEnable;
        ActionBar actionBar = getSupportActionBar();
        if(toolbar!=null) {
            if (actionBar!=null) actionBar.setDisplayHomeAsUpEnabled(isEnable);
            if(isEnable) {
                toolbar.setNavigationIcon(R.drawable.ic_back);
            }
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(BACK_PRESSED_STATE, isBackPressedEnable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The manager is fetched and cleaned before super.onCreate, which restores saved
        // fragments, so leftover state from an earlier add/delete session is cleared first.
        mAddDeleteManager = valsavoManager.getAddDeleteManager();
        mAddDeleteManager.clean();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.other_activity_remove_device);
        initActionBar();

        if (savedInstanceState!=null) {
            isBackPressedEnable = savedInstanceState.getBoolean(BACK_PRESSED_STATE, false);
        }

        deletingDevice = findViewById(R.id.deletingDevice);
        if (deletingDevice!=null) {
            imgIcon = deletingDevice.findViewById(R.id.imgIcon);
            tvName = deletingDevice.findViewById(R.id.tvName);
            tvRoom = deletingDevice.findViewById(R.id.tvRoom);
            subDevicesLayout = deletingDevice.findViewById(R.id.subDevicesLayout);
            imgSubDevices = deletingDevice.findViewById(R.id.imgSubDevices);
            countSubDevices = deletingDevice.findViewById(R.id.countSubDevices);
        }

        final Intent intentExtras = getIntent();
        deletingDeviceId = intentExtras.getStringExtra(DEVICE_ID_KEY);
        // With an id, the row is filled from the project's device: icon, name and localized room
        // name.
        if (deletingDeviceId!=null) {
            RealDevice realDevice = valsavoManager.getProject().getDeviceFromID(deletingDeviceId);
            imgIcon.setImageResource(realDevice.getDeviceView().getResNoActive());
            tvName.setText(realDevice.getDeviceName());
            tvRoom.setText(realDevice.getRoom().getLocalizeName());
            brethrenDevice = valsavoManager.getProject().getBrethrenDevices(realDevice);
            // Each grouped device is wrapped in a new RealDevice, so later edits to this list do
            // not touch the project's list.
            brethrenDevice = getCloneListRealDevice(brethrenDevice);
            // ArrayList.remove(Object) drops only the first null entry, if one exists.
            brethrenDevice.remove(null);
            if (!brethrenDevice.isEmpty()) {
                subDevicesLayout.setVisibility(View.VISIBLE);
                imgSubDevices.setImageResource(brethrenDevice.get(0).getDeviceView().getResNoActive());
                // For example, three grouped devices show "+3" with the icon of the first one.
                countSubDevices.setText("+"+brethrenDevice.size());
                // Tapping the row opens a dialog that lists the grouped devices through
                // AlertDeleteAdapter, with the dialog's title view hidden.
                deletingDevice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Context context = v.getContext();
                        AlertDialog.Builder mBuilder = new AlertDialog.Builder(context);
                        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View alertLayout = inflater.inflate(R.layout.alert_listview, null);
                        TextView tvTitle = alertLayout.findViewById(R.id.tvTitle);
                        tvTitle.setVisibility(View.GONE);
                        mBuilder.setView(alertLayout);
                        AlertDeleteAdapter alertAdapter = new AlertDeleteAdapter(RemoveZwaveActivity.this, brethrenDevice);
                        final ListView listRoom = alertLayout.findViewById(R.id.alertList);
                        listRoom.setAdapter(alertAdapter);
                        mBuilder.show();

                    }
                });
            }
        } else {
            // With no id there is no device to show, so the whole row is removed from view.
            deletingDevice.setVisibility(View.GONE);
        }

        // Replace is used, so the enable-delete fragment is put in content_frame on every
        // onCreate, recreation included.
        EnableDeleteFragment fragment = EnableDeleteFragment.newInstance(null);
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, ENABLE_DELETE).commit();
        backPressedEnable(true);
    }


    /**
     * Builds a new list with one new RealDevice per input entry, in the same order. An empty input
     * gives an empty list, and the input itself must not be null.
     */
    public ArrayList<RealDevice> getCloneListRealDevice(ArrayList<RealDevice> deviceArrayList) {
        ArrayList<RealDevice> cloneArrayDevice = new ArrayList<>();
        for(RealDevice device: deviceArrayList){
            RealDevice cloneDevice = new RealDevice(device);
            cloneArrayDevice.add(cloneDevice);
        }
        return cloneArrayDevice;
    }

    @Override
    protected void onResume() {
        super.onResume();
        setTitle(getString(R.string.remove_device_title));
        // The callback is held only between onResume and onPause, so manager events never reach a
        // paused activity.
        mAddDeleteManager.setDeleteCallback(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Adding mode is turned off only when the activity is really finishing, not when it is
        // merely paused or recreated.
        if (isFinishing()) {
            mAddDeleteManager.disableAddingCCMode();
        }
        mAddDeleteManager.setDeleteCallback(null);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    public void deleteModeEnabled() {
        // Acts only while the enable-delete fragment is still in place under its tag; after a
        // success or failure swap, the event is ignored.
        EnableDeleteFragment fragment = (EnableDeleteFragment) getSupportFragmentManager().findFragmentByTag(ENABLE_DELETE);
        if (fragment!=null) {
            fragment.setVisibilityText(true);
            backPressedEnable(true);
        }
    }

    @Override
    public void deleteSuccess(ArrayList<RealDevice> deletedDevices) {
        // The success fragment gets the deleting device id under "DeviceId", and the stored list
        // stays readable through getDeletedDevice.
        this.deletedDevices = deletedDevices;
        Bundle bundle = new Bundle();
        bundle.putString("DeviceId", deletingDeviceId);
        DeleteSuccessFragment fragment = DeleteSuccessFragment.newInstance(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, DELETE_SUCCESS).commit();
        backPressedEnable(true);
    }

    @Override
    public void unbindSuccess() {
    }

    @Override
    public void deleteError(String message) {
        // The message is only logged; the failure screen is the same whether or not a message
        // came.
        if (message!=null) {
            Log.e(TAG, message);
        }
        placeFailureFragment(getString(R.string.delete_error_fail), getString(R.string.delete_fail_error), getString(R.string.add_device_repeat));
    }

    /**
     * Shared by deleteError and deleteTimeOver, which differ only in title and description. The
     * fragment reads the three texts from the bundle keys below.
     */
    public void placeFailureFragment(String message, String description, String buttonName) {
        Bundle bundle = new Bundle();
        bundle.putString("Title text", message);
        bundle.putString("Description text", description);
        bundle.putString("Button text", buttonName);
        DeleteFailureFragment fragment = DeleteFailureFragment.newInstance(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, DELETE_FAILURE).commit();
        backPressedEnable(true);
    }

    @Override
    public void deleteSuccessClick() {
        exit();
    }

    private void exit() {
        // With no device id, finish returns to the previous screen. Otherwise MainActivity is
        // started with CLEAR_TOP, which removes the activities stacked above an existing
        // MainActivity in the task.
        if (deletingDeviceId == null) {
            finish();
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    public void repeatDeleteClick() {
        // Starts the flow again for the same device id, and CLEAR_TOP removes any activities
        // stacked above this one.
        Intent intent = new Intent(this, RemoveZwaveActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(DEVICE_ID_KEY,deletingDeviceId);
        startActivity(intent);
    }

    @Override
    public void deleteTimeOver() {
        // A timeout shows the device-not-found texts with the same repeat button.
        placeFailureFragment(getString(R.string.device_not_found), getString(R.string.delete_tsu_not_find), getString(R.string.add_device_repeat));
    }

    @Override
    public ArrayList<RealDevice> getDeletedDevice() {
        return this.deletedDevices;
    }
}

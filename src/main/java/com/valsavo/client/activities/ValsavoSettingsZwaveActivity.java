/*
 * Shows the Z-Wave node list held by ZwaveManager and offers controller actions such as learn
 * mode, inclusion, exclusion, SIS role and stick reset through the options menu. An internal mode
 * (common, remove-failed, replace-failed) decides what tapping a node does, and the toolbar title
 * follows that mode. Each capability-dependent menu item is enabled only once controller
 * capabilities have finished loading and contain the matching ControllerCaps flag; a capabilities
 * callback invalidates the menu so these checks run again. Manager listeners are added in
 * onPostResume and removed in onPause, together with a timer that re-requests the node list every
 * five seconds while the screen is in front.
 */
package com.valsavo.client.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valsavo.client.R;
import com.valsavo.client.adapters.ZwaveNodesAdapter;
import com.valsavo.client.adapters.decoration.SimpleDividerItemDecoration;
import com.valsavo.client.base.ActivityValsavo;
import com.valsavo.client.device.DeviceTypeFamily;
import com.valsavo.client.modules.ZwaveManager;
import com.valsavo.client.modules.controllerConnectionManager.ControllerConnectionManager;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceType;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import valsavo.tag.zwave.ControllerCaps;
import valsavo.tag.zwave.DisableSisRoleResponse;
import valsavo.tag.zwave.NodeInfo;
import valsavo.tag.zwave.RemoveDeviceResponse;
import valsavo.tag.zwave.ReplaceFailedDeviceResponse;
import valsavo.tag.zwave.ResetStickResponse;
import valsavo.tag.zwave.SetSisRoleResponse;

public class ValsavoSettingsZwaveActivity extends ActivityValsavo implements ZwaveManager.ResetControllerListener, ZwaveManager.LoadNodesListListener, ZwaveManager.CapabilitiesListener, ZwaveManager.SISListener, ZwaveManager.RemoveReplaceFailedResponseListener {

    /**
     * Include and exclude screens open only when this reports ready; otherwise the menu tap does
     * nothing, with no message.
     */
    private ControllerConnectionManager connectionManager;

    private static final int COMMON_STATE = 0;
    private static final int REMOVE_FAILED_STATE = 1;
    private static final int REPLACE_FAILED_STATE = 2;

    /**
     * Holds one of the three state constants and is only written through changeState, which clamps
     * it into range.
     */
    private int currState = 0;

    private ZwaveManager zwaveManager;

    private SwipeRefreshLayout refreshListLayout;
    private ProgressBar nodesListLoadingProgress;
    private RecyclerView recyclerView;
    private ZwaveNodesAdapter mAdapter;
    /**
     * The adapter keeps this same list instance, so updates must change its contents in place
     * rather than assign a new list.
     */
    private List<NodeInfo> nodeInfoList = new ArrayList<>();

    /**
     * Five seconds in milliseconds, used both as the first delay and as the repeat period of the
     * refresh timer.
     */
    private static final int UPDATE_NODES_TIMEOUT = 5*1000;
    private Timer updateNodesTimer;

    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        connectionManager = valsavoManager.getControllerConnectionManager();
        zwaveManager = valsavoManager.getZwaveManager();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zwave);

        initActionBar();
        refreshListLayout = (SwipeRefreshLayout) findViewById(R.id.zwaveListContent);
        nodesListLoadingProgress = (ProgressBar) findViewById(R.id.nodesListLoadingProgress);

        // recycler view
        recyclerView = (RecyclerView) findViewById(R.id.zwaveNodesList);
        // Node taps matter only in the two failed-node modes: a failed node opens a confirmation
        // dialog for its id, a healthy node gets an explanatory toast, and taps in common mode are
        // ignored.
        mAdapter = new ZwaveNodesAdapter(nodeInfoList, new ZwaveNodesAdapter.NodeClickListener() {
            @Override
            public void onNodeClickListener(NodeInfo node) {
                switch (currState) {
                    case REMOVE_FAILED_STATE: {
                        if (node.isFailed()) removeAlertDialog(node.getNode_id()); else showToast(getString(R.string.z_wave_remove_failed));
                        break;
                    }
                    case REPLACE_FAILED_STATE: {
                        if (node.isFailed()) replaceAlertDialog(node.getNode_id()); else showToast(getString(R.string.z_wave_replace_failed));
                        break;
                    }
                    default:
                        break;
                }
            }

            @Override
            public void onNodeLongClickListener(View view, NodeInfo node) {

            }
        });

        // layout manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));

        // A swipe asks for both the node list and the capabilities; the spinner is stopped only in
        // onNodesListLoaded, while the capabilities reply just refreshes the menu.
        refreshListLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                zwaveManager.requestNodesList();
                zwaveManager.requestControllerCapabilities();
            }
        });

        changeState(COMMON_STATE);
    }

    private void changeState(int state) {
        // Clamps the requested state to 0..2, so changeState(5) enters replace-failed mode and
        // changeState(-1) enters common mode; the default branch below is therefore never reached.
        currState = Math.max(0, Math.min(state, 2));
        switch (currState) {
            case COMMON_STATE: {
                setTitle(getString(R.string.z_wave));
                break;
            }
            case REMOVE_FAILED_STATE: {
                setTitle(getString(R.string.z_wave_remove));
                // Entering either failed-node mode sets a matching title and shows a hint to pick
                // a node; returning to common mode only restores the title.
                showToast(getString(R.string.z_wave_select_remove));
                break;
            }
            case REPLACE_FAILED_STATE: {
                setTitle(getString(R.string.z_wave_replace));
                showToast(getString(R.string.z_wave_select_replace));
                break;
            }
            default: break;
        }
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    private void initActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.activity_actionbar);
        if (toolbar != null) {
            title = (TextView) toolbar.findViewById(R.id.action_bar_title); //инициализируем TextView
            // The toolbar becomes the support action bar before the up arrow is enabled, because
            // getSupportActionBar returns it only after this call.
            setSupportActionBar(toolbar);
            //support actionbar
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
            toolbar.setNavigationIcon(R.drawable.ic_back);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.zwave_settings_menu, menu);
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.learnMode: {
                learnMode();
                break;
            }
            /**
             * INCLUSION MODE
             */
            case R.id.includeNode: {
                // Capability is checked first, with a toast if missing; a capable but not ready
                // connection gives no feedback.
                if (canIncludeNode()) {
                    if (connectionManager.isReady()) {
                        Intent intent = new Intent(getApplicationContext(), AddSensorToCCActivity.class);
                        // The add-device screen is opened for the Z-Wave family with the unknown
                        // device type, leaving the concrete type open.
                        intent.putExtra("deviceFamilyKey", DeviceTypeFamily.ZV_DEVICE);
                        intent.putExtra("deviceTypeKey", DeviceType.UnknownDevice.getKey());
                        startActivity(intent);
                    }
                } else showToast(getString(R.string.z_wave_inclusion_mode_not));
                break;
            }
            case R.id.excludeNode: {
                if (canExcludeNode()) {
                    if (connectionManager.isReady()) {
                        startActivity(new Intent(getApplicationContext(), RemoveZwaveActivity.class));
                    }
                } else showToast(getString(R.string.z_wave_exclusion_mode_not));
                break;
            }
            case R.id.setAsSIS: {
                zwaveManager.setAsSIS();
                break;
            }
            case R.id.disableSIS: {
                zwaveManager.disableSISRole();
                break;
            }
            case R.id.resetStick: {
                // A controller reset is sent only after the user confirms in a dialog; its outcome
                // arrives later in onResetControllerResponseListener.
                showResetAlert();
                break;
            }
            case R.id.removeFailed: {
                // The remove-failed and replace-failed items toggle: picking the active mode again
                // returns to common mode, and picking the other mode switches straight to it.
                if (currState == REMOVE_FAILED_STATE) {
                    changeState(COMMON_STATE);
                } else changeState(REMOVE_FAILED_STATE);
                break;
            }
            case R.id.replaceFailed: {
                if (currState == REPLACE_FAILED_STATE) {
                    changeState(COMMON_STATE);
                } else {
                    changeState(REPLACE_FAILED_STATE);
                }
                break;
            }
            default:
                // Unhandled ids fall through to the superclass; every handled id reports the event
                // as consumed.
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private void learnMode() {
        Intent intent = new Intent(this, ValsavoSettingsZwaveLearnActivity.class);
        startActivity(intent);
    }

    private void showResetAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.z_wave_reset_stick_exactly)
                .setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        zwaveManager.resetController();
                    }
                })
                .setNegativeButton(R.string.common_cancel, null);
        builder.create().show();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Each item is looked up and null-checked separately, so a menu resource that lacks some
        // of these ids still works.
        MenuItem learn = menu.findItem(R.id.learnMode);
        MenuItem removeFailed = menu.findItem(R.id.removeFailed);
        MenuItem replaceFailed = menu.findItem(R.id.replaceFailed);
        MenuItem includeNode = menu.findItem(R.id.includeNode);
        MenuItem excludeNode = menu.findItem(R.id.excludeNode);
        if (learn != null) {
            // Learn mode uses the same rule as the can* helpers below, written inline with the
            // learn-mode capability flag.
            learn.setEnabled(!zwaveManager.isCapabilitiesLoading() && zwaveManager.getCapabilities().contains(ControllerCaps.CAN_ENTER_LEARN_MODE));
        }

        if (removeFailed != null) {
            removeFailed.setEnabled(canRemoveFailed());
        }

        if (replaceFailed != null) {
            replaceFailed.setEnabled(canReplaceFailed());
        }

        if (includeNode != null) {
            includeNode.setEnabled(canIncludeNode());
        }

        if (excludeNode != null) {
            excludeNode.setEnabled(canExcludeNode());
        }
        return true;
    }

    @Override
    public void onRemoveFailedResponseListener(final RemoveDeviceResponse response) {
    }

    @Override
    public void onReplaceFailedResponseListener(ReplaceFailedDeviceResponse response) {

    }

    private void removeAlertDialog(final byte id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.z_wave_remove_failed_device)
                .setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The capability is checked again on OK because it may have changed, or
                        // started reloading, while the dialog was open; if the check fails the
                        // dialog just closes and the mode stays as it was.
                        if (canRemoveFailed()) {
                            zwaveManager.requestRemoveFailedDevice(id);
                            // After a request is sent the screen leaves the failed-node mode, so a
                            // second tap needs the menu item again.
                            changeState(COMMON_STATE);
                        }
                    }
                })
                .setNegativeButton(R.string.common_cancel, null);
        builder.create().show();
    }

    private void replaceAlertDialog(final byte id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.z_wave_replace_failed_device)
                .setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (canReplaceFailed()) {
                            zwaveManager.requestReplaceFailedDevice(id);
                            changeState(COMMON_STATE);
                        }
                    }
                })
                .setNegativeButton(R.string.common_cancel, null);
        builder.create().show();
    }

    private boolean canRemoveFailed() {
        // Returns false while capabilities are loading, even if an older capability list is
        // cached; the include, exclude and replace helpers follow the same rule.
        return !zwaveManager.isCapabilitiesLoading() && zwaveManager.getCapabilities().contains(ControllerCaps.CAN_REMOVE_FAILED_NODE);
    }

    private boolean canReplaceFailed() {
        return !zwaveManager.isCapabilitiesLoading() && zwaveManager.getCapabilities().contains(ControllerCaps.CAN_REPLACE_FAILED_NODE);
    }

    private boolean canIncludeNode() {
        return !zwaveManager.isCapabilitiesLoading() && zwaveManager.getCapabilities().contains(ControllerCaps.CAN_INCLUDE_NODE);
    }

    private boolean canExcludeNode() {
        return !zwaveManager.isCapabilitiesLoading() && zwaveManager.getCapabilities().contains(ControllerCaps.CAN_EXCLUDE_NODE);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // Also writes the title into the custom TextView inside the toolbar, which is what the
        // user actually sees.
        this.title.setText(title);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Listeners are added after resume and removed in onPause, so callbacks reach this screen
        // only while it is in front.
        zwaveManager.addNodesListListener(this);
        zwaveManager.addCapabilitiesListener(this);
        zwaveManager.addSISListeners(this);
        zwaveManager.addResetStickListener(this);

        // Capabilities may have changed while the screen was away, so the menu is rebuilt to
        // recheck them.
        invalidateOptionsMenu();

        // The cached list is shown at once unless a load is in progress, in which case
        // onNodesListLoaded will deliver the fresh list.
        if (!zwaveManager.isNodesListLoading()) {
            updateNodesList(zwaveManager.getNodesList());
        }

        startTimerTask();
    }

    @Override
    public void onBackPressed() {
        // Back first leaves a failed-node mode; only a back press in common mode closes the
        // activity.
        if (currState != COMMON_STATE) changeState(COMMON_STATE);
        else super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        zwaveManager.removeNodesListListener(this);
        zwaveManager.removeCapabilitiesListener(this);
        zwaveManager.removeSISListener(this);
        zwaveManager.removeResetStickListener(this);

        // Stopping the timer here means no node-list requests are sent while the screen is paused.
        stopTimerTask();
    }

    private void updateNodesList(List<NodeInfo> nodes) {
        // Clearing and refilling the shared list keeps the adapter's reference valid;
        // notifyDataSetChanged then redraws every row.
        nodeInfoList.clear();
        nodeInfoList.addAll(nodes);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNodesListLoaded(List<NodeInfo> nodes) {
        // Called for swipe, timer and resume requests alike; the spinner is cleared only when one
        // is showing.
        if (refreshListLayout.isRefreshing()) refreshListLayout.setRefreshing(false);
        updateNodesList(nodes);
    }

    @Override
    public void onCapabilitiesLoaded(List<ControllerCaps> caps) {
        // The capabilities argument is not read here; the menu is simply rebuilt and the can*
        // helpers read the manager's current state.
        invalidateOptionsMenu();
    }

    @Override
    public void onSISRoleResponse(SetSisRoleResponse response) {
        if (response.isStatus()) {
            Toast.makeText(this, R.string.z_wave_sis_mode_on, Toast.LENGTH_SHORT).show();
        } else Toast.makeText(this, R.string.z_wave_sis_mode_off, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDisableSISRoleResponse(DisableSisRoleResponse response) {
        if (response.isStatus()) {
            Toast.makeText(this, R.string.z_wave_sis_off, Toast.LENGTH_SHORT).show();
        } else Toast.makeText(this, R.string.z_wave_sis_not_off, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResetControllerResponseListener(ResetStickResponse response) {
        if (response.isStatus()) Toast.makeText(this, R.string.z_wave_reset_succes, Toast.LENGTH_SHORT).show();
        else Toast.makeText(this, R.string.z_wave_reset_not_succes, Toast.LENGTH_SHORT).show();
    }

    private void startTimerTask() {
        // Any existing timer is cancelled first, so repeated onPostResume calls never leave two
        // timers running.
        stopTimerTask();
        updateNodesTimer = new Timer();
        // The task runs on the timer's own thread, first after five seconds and then every five
        // seconds until cancelled.
        updateNodesTimer.schedule(new UpdateNodesTask(), UPDATE_NODES_TIMEOUT, UPDATE_NODES_TIMEOUT);
    }

    private void stopTimerTask() {
        if (updateNodesTimer != null){
            updateNodesTimer.cancel();
            updateNodesTimer = null;
        }
    }

    private class UpdateNodesTask extends TimerTask {
        @Override
        public void run() {
            // The task does no work on the timer thread; it posts the request to the UI thread.
            ValsavoSettingsZwaveActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Any exception from the request is dropped here, and the next tick tries
                    // again.
                    try {
                        zwaveManager.requestNodesList();
                    } catch (Exception e) {
                    }
                }
            });
        }
    }
}

/*
 * Connects the phone to a control center whose id and password are decoded from the "QR_STRING"
 * intent extra. While resumed, it runs a controller search and listens for server status. Each
 * search result schedules, one second later, a password connect with the decoded id and password.
 * When onReady reports the connector is connecting, it stores the controller in the active house,
 * renames the project, and restarts into MainActivity. A ten-second timer reveals a hint that
 * switches to a failure view, and back either returns to the search view or goes to the choose
 * screen. The timer and the scheduled connects share mHandler, which is cleared in onStop.
 */
package com.valsavo.client.searching;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.valsavo.client.R;
import com.valsavo.client.base.ActivityValsavo;
import com.valsavo.client.core.ValsavoManager;
import com.valsavo.client.house.HouseManager;
import com.valsavo.client.house.model.House;
import com.valsavo.client.modules.QrDecoder;
import com.valsavo.client.modules.ServerConnectionManager;
import com.valsavo.client.modules.connector.IConnector;
import com.valsavo.client.modules.control_center.controlCenterAdding.IntroAddingCCChoose;
import com.valsavo.client.repositories.ControllerRepository;
import com.valsavo.client.modules.main_screens.main_activity.MainActivity;
import com.valsavo.client.utils.RateCounter;
import com.valsavo.libnetjv.wrapers.ControllerInfo;
import com.valsavo.libnetjv.wrapers.KnownControllerList;
import com.valsavo.libnetjv.wrapers.ServerConnectionStatus;
import com.valsavo.libnetjv.wrapers.UnknownControllerList;

public class CCConnectActivity extends ActivityValsavo implements IConnector.SearchControllersListener, ServerConnectionManager.ServerConnectionListener {

    /**
     * Bundle keys that carry the two flags across recreation; they are written in
     * onSaveInstanceState and read in onCreate.
     */
    private static final String STATE_WAIT_RECREATE_CONTROLLER_LINK = "stateWaitRecreateController";
    private static final String STATE_LOCK_CLOSE = "lockClose";
    private Handler mHandler;
    private IConnector connector;
    private MenuItem menuItem;
    /**
     * When true, a Connected server status makes onStatusUpdate call connector.connect(true);
     * otherwise status updates are ignored.
     */
    private boolean waitControllerLink = false;
    private boolean lockClose;
    private int visibleViewId;
    private House activeHouse;
    private HouseManager houseManager;
    /**
     * Kept so that onFindControllers can decode it again and onBackPressed can pass it back to the
     * choose screen.
     */
    private String qrstring;
    /**
     * Supplies the id matched against search results and the password used both to connect and to
     * store the controller.
     */
    private QrDecoder.DecodeResult result;
    private ServerConnectionManager serverConnectionManager;
    private TextView mTitle;
    private View show_ne_udalos, searching;
    private TextView tv_neudalos;


    @Override
    protected boolean handleProjectRenameDialog() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Both are read before super.onCreate, so valsavoManager must already be set at this
        // point.
        connector = valsavoManager.getConnector();
        serverConnectionManager = valsavoManager.getServerConnectionManager();

        super.onCreate(savedInstanceState);
        setContentView(com.valsavo.client.R.layout.activity_ccconnect);

        initActionBar();

        show_ne_udalos = findViewById(R.id.show_ne_udalos);
        searching = findViewById(R.id.searching);
        tv_neudalos = findViewById(R.id.tv_neudalos);
        // Tracks which of the two views is shown; switchView compares against it and
        // findViewById(visibleViewId) recovers the current view.
        visibleViewId = searching.getId();


        // A fresh start hides the keyboard and sets the default title; a recreate instead restores
        // the two flags saved earlier.
        if (savedInstanceState == null) {
            hideInputMethod();
            setTitle(com.valsavo.client.R.string.control_center_default_name);

        } else {
            waitControllerLink = savedInstanceState.getBoolean(STATE_WAIT_RECREATE_CONTROLLER_LINK, false);
            lockClose = savedInstanceState.getBoolean(STATE_LOCK_CLOSE, false);
        }

        // The hint moves from whatever view is currently shown to the failure view; switchView
        // ignores the tap if that view is already shown.
        tv_neudalos.setOnClickListener(v -> {
            final View previousView = findViewById(visibleViewId);
            switchView(previousView, show_ne_udalos);
        });
        new RateCounter(this);

        houseManager = HouseManager.getInstance();
        activeHouse = houseManager.getActiveHouse();

        qrstring = getIntent().getStringExtra("QR_STRING");

        result = QrDecoder.getInstance().decodeCC(qrstring);

        mHandler = new Handler();
        // After 10000 ms the hint becomes visible; onStop removes this callback and onRestart
        // posts it again, so the delay restarts on each return.
        mHandler.postDelayed(() -> tv_neudalos.setVisibility(View.VISIBLE), 10000);

    }

    /**
     * Returns early when the target is already shown. Otherwise it records the new id before
     * animating, so a second call during the animation is a no-op. The new view is made visible at
     * once, and the old one is set GONE only when the fade-in ends.
     */
    private void switchView(final View previousView, final View currentView) {
        if (currentView.getId() == visibleViewId) {
            return;
        }
        visibleViewId = currentView.getId();

        Animation animFadeOut = AnimationUtils.loadAnimation(this, R.anim.register_fragments_fade_out);
        Animation animFadeIn = AnimationUtils.loadAnimation(this, R.anim.register_fragments_fade_in_right);
        animFadeIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                previousView.setVisibility(View.GONE);
            }
        });
        currentView.setVisibility(View.VISIBLE);
        previousView.startAnimation(animFadeOut);
        currentView.startAnimation(animFadeIn);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_LOCK_CLOSE, lockClose);
        outState.putBoolean(STATE_WAIT_RECREATE_CONTROLLER_LINK, waitControllerLink);
    }

    @Override
    protected void onReady(boolean connected) {
        super.onReady(connected);
        Log.d("Miron", "onReady: ");
        // Only acts while the connector is connecting. It reads the controller info, stores it,
        // and uses its name as the project name. It then clears the task and opens MainActivity
        // with "addDevice" set to true.
        if (connector.isConnecting()) {
            ControllerInfo info = valsavoManager.getControllerConnectionManager().getControllerInfo();
            saveController(info);
            ValsavoManager.getInstance().getProject().setProjectName(info.getName());

            startActivity(new Intent(this, MainActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    .putExtra("addDevice", true));
        }
    }

    private void saveController(ControllerInfo info) {
        // Uses the house captured in onCreate and the password from the latest decode of the QR
        // string, not a password from the controller info.
        ControllerRepository.INSTANCE.addControllerToHouse(activeHouse.getId(), info.getId(), info.getName(), result.getPassword());
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Listeners are set here and cleared in onPause, and the search is started and stopped in
        // the same pair, so callbacks only arrive while the screen is in the foreground.
        serverConnectionManager.setListener(this);

        connector.setSearchControllersListener(CCConnectActivity.this);
        connector.startSearch();
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideInputMethod();
        serverConnectionManager.setListener(null);

        connector.stopSearch();
        connector.setSearchControllersListener(null);

    }

    @Override
    public void onBackPressed() {
        // With the failure view hidden, back opens the choose screen with the same QR string,
        // clearing the activities above it, and finishes this one. With it shown, back returns to
        // the search view.
        if (!(show_ne_udalos.getVisibility()==View.VISIBLE))
        {


            Intent intent = new Intent(this, IntroAddingCCChoose.class);
            intent.putExtra("QR_STRING", qrstring);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
        else {
            final View previousView = findViewById(visibleViewId);
            switchView(previousView, searching);
        }


    }

    @Override
    public void onFindControllers(KnownControllerList knownControllerList, UnknownControllerList unknownControllers) {
        // Unknown controllers are checked first, then known ones. The first id equal to the
        // decoded id schedules the connect and returns.
        if (unknownControllers != null && unknownControllers.getList().length > 0) {
            for (int i = 0; i < unknownControllers.getList().length; i++) {
                Log.d("Miron", "onFindunknownControllers: " + unknownControllers.getList()[i].getId());
                result = QrDecoder.getInstance().decodeCC(qrstring);

                if (unknownControllers.getList()[i].getId().equals(result.getId())) {

                    Handler h = mHandler;
                    // The connector is fetched from the ValsavoManager singleton when the delayed
                    // task runs, rather than taken from the field.
                    h.postDelayed(()-> ValsavoManager.getInstance().getConnector().connectWithPasswordImmediately(result.getId(), result.getPassword()), 1000);

                    return;
                }
            }
        }
        if (knownControllerList != null && knownControllerList.getList().length > 0) {
            for (int j = 0; j < knownControllerList.getList().length; j++) {
                Log.d("Miron", "onFindknownControllers: " + knownControllerList.getList()[j].getInfo().getId());
                result = QrDecoder.getInstance().decodeCC(qrstring);

                if (knownControllerList.getList()[j].getInfo().getId().equals(result.getId())) {

                    Handler h = mHandler;
                    h.postDelayed(()-> ValsavoManager.getInstance().getConnector().connectWithPasswordImmediately(result.getId(), result.getPassword()), 1000);
                    return;
                }
            }
        }
        // Reached when neither list holds a matching id, including when both are null or empty.
        // For example, a result listing only other controllers still schedules the same connect
        // one second later, so each call schedules one connect.
        Handler h = mHandler;
        h.postDelayed(()-> ValsavoManager.getInstance().getConnector().connectWithPasswordImmediately(result.getId(), result.getPassword()), 1000);

    }


    @Override
    protected void onStop() {
        super.onStop();
        // The hint timer and the connects posted from onFindControllers all run on mHandler and
        // are removed here.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mHandler.postDelayed(() -> tv_neudalos.setVisibility(View.VISIBLE), 10000);
    }

    @Override
    public void onStatusUpdate(ServerConnectionStatus status) {
        // Both conditions are needed: a Connected status alone does nothing unless
        // waitControllerLink was set.
        if (status == ServerConnectionStatus.Connected && waitControllerLink) {
            connector.connect(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Item id 1 is what onOptionsItemSelected checks; the close icon is always shown in the
        // toolbar.
        menuItem = menu.add(Menu.NONE, 1, Menu.NONE, R.string.device_search);
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menuItem.setIcon(R.drawable.ic_close_white_24dp);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(CCConnectActivity.this);
            // The dialog reuses the rate suggestion layout. It hides one view and fills the title
            // and body with the cancel texts, joining the body's two strings with a blank line.
            View dialogView = getLayoutInflater().inflate(R.layout.rate_dialog_suggest, null);
            dialogView.findViewById(2131362434).setVisibility(View.GONE);
            ((TextView) dialogView.findViewById(androidx.room.R.id.title)).setText(R.string.cc_manual_cancel_header);
            ((TextView) dialogView.findViewById(androidx.room.R.id.text2)).setText(getString( R.string.cc_manual_cancel_1) + "\n\n" + getString( R.string.cc_manual_cancel_2));
            builder.setView(dialogView)
                    .setPositiveButton(R.string.abort, (dialogInterface, i) -> {

                        // Confirming removes the controller from the active house and clears the
                        // task to MainActivity; the negative button only closes the dialog.
                        HouseManager.getInstance().getActiveHouse().removeController();
                        Intent intent = new Intent(CCConnectActivity.this, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        dialogInterface.dismiss();
                        dialogInterface.cancel();
                    })
                    .setNegativeButton(R.string.common_cancel, null)
                    .create();
            builder.show();
        }

        // The base class is called for every item, including item 1 after its dialog is shown.
        return super.onOptionsItemSelected(item);
    }

    private void initActionBar() {
        Toolbar toolbar = findViewById(com.valsavo.client.R.id.toolbar);
        setSupportActionBar(toolbar);
        // Without a toolbar in the layout, mTitle stays null and setTitle only updates the
        // standard title.
        if (toolbar != null) {

            toolbar.setNavigationOnClickListener(v -> {
                onBackPressed();
            });

            toolbar.setNavigationIcon(com.valsavo.client.R.drawable.ic_back);

            mTitle = toolbar.findViewById(com.valsavo.client.R.id.toolbar_title);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // mTitle is assigned in initActionBar, which onCreate runs before its first setTitle call.
        if (mTitle != null) mTitle.setText(title);
    }

}

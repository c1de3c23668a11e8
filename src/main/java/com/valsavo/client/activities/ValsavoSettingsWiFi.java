/*
 * Shows and changes how a controller connects to a network. It can scan for Wi-Fi networks and
 * join one as a client, or run and configure the controller's own access point: on/off, name,
 * password, protection and hidden state. Requests go out through the ValsavoManager singleton, and
 * replies come back through the listener methods, which are registered in onResume and cleared in
 * onPause. Most reply handlers ask for the Wi-Fi status again, so onGetWifiStatusResponse is where
 * the screen is redrawn. When the intent carries FROM_ADDING_KEY, the access-point controls are
 * hidden and choosing a network starts a 60-second countdown. Controller availability and the
 * phone's current Wi-Fi name then decide whether the failure view or MainActivity appears.
 */
package com.valsavo.client.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.valsavo.client.R;
import com.valsavo.client.adapters.WifiSettingsAdapter;
import com.valsavo.client.base.ActivityValsavo;
import com.valsavo.client.utils.OnItemClickListener;
import com.valsavo.client.controllerLink.ControlCenterChangeApCallBack;
import com.valsavo.client.controllerLink.ControllerLinkBack;
import com.valsavo.client.core.ValsavoManager;
import com.valsavo.client.modules.control_center.controlCenterAdding.IntroAddingCCChoose;
import com.valsavo.client.modules.add_device.cam.utils.WifiUtils;
import com.valsavo.client.modules.main_screens.main_activity.MainActivity;
import com.valsavo.client.utils.AndroidUtils;
import com.valsavo.libnetjv.wrapers.ControllerAvailability;

import io.github.krtkush.lineartimer.LinearTimer;
import io.github.krtkush.lineartimer.LinearTimerView;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import valsavo.tag.functional.ChangeApSettingResponse;
import valsavo.tag.functional.ConnectToWifiNetwork;
import valsavo.tag.functional.ConnectToWifiNetworkResponse;
import valsavo.tag.functional.EnableWifiResponse;
import valsavo.tag.functional.ListWifiNetworkResponse;
import valsavo.tag.functional.SwitchToApModeResponse;
import valsavo.tag.functional.WifiEncryptionType;
import valsavo.tag.functional.WifiNetwork;
import valsavo.tag.functional.WifiStatusResponse;

/**
 * Passed as the listener to WifiSettingsAdapter, so taps on list rows arrive in onItemClick. Each
 * listener interface has a matching response method below.
 */
public class ValsavoSettingsWiFi extends ActivityValsavo
        implements
        ControllerLinkBack.OnGetWifiStatusListener,
        ControllerLinkBack.OnListWifiNetworkListener,
        ControllerLinkBack.OnConnectToWifiNetworkListener,
        ControllerLinkBack.OnSwitchToAppModeListener,
        ControlCenterChangeApCallBack.OnEnableWifiListener,
        ControlCenterChangeApCallBack.OnChangeApSettingsListener,
        View.OnClickListener,
        LinearTimer.TimerListener,
        OnItemClickListener
{
    public static final String FROM_ADDING_KEY = "fromAddingKey";
    /**
     * Upper length limit for both the access-point name and password dialogs. A name must be 1 to
     * 15 characters and a password 8 to 15.
     */
    private static int MAX_CHARACTERS_AP_NAME_OR_PASS = 15;
    private static int MIN_CHARACTERS_AP_PASS = 8;
    /**
     * Set by switchUI(false) while the user waits for the controller to become a Wi-Fi client.
     * While it is set, an access_point status does not pull the screen back to the access-point
     * panel, and failed network scans are retried every two seconds. A client status clears it.
     */
    private boolean waitClientMode = false;
    private RecyclerView wifiList;
    private WifiSettingsAdapter mAdapter;
    private View layoutMainHeader;
    private View layoutSubHeader;
    private View layoutCcApSettings;
    private View layoutEnableApMode;
    private View layoutEditApPass;
    private View layoutEditApName;
    private View layoutEditApProtection;
    private View layoutApHide;
    private AppCompatRadioButton radioWiredConnection;
    private AppCompatRadioButton radioWiFiConnection;
    private RelativeLayout layoutWiredConnection;
    private RelativeLayout layoutWiFiConnection;
    private TextView titleSubHeader;
    private SwitchCompat switchEnableAp;
    private SwitchCompat switchHideAp;
    private TextView tvApName;
    private TextView tvApProtection;
    private ProgressBar mProgressBar;
    private ProgressBar mProgressAP;
    /**
     * True when the activity was opened with FROM_ADDING_KEY. It switches most methods into the
     * adding-flow branches and is never changed after onCreate.
     */
    private boolean connectValsavoXX = false;
    private TextView tvNameSsid;
    private String ИмяВайФайСети;
    /**
     * Set only in connectToWifi during the adding flow. It gates the two availability checks at
     * the top of onControllerConnection, so they react only after a network has been sent.
     */
    private boolean флагОтключенияВайФай = false;
    /**
     * Remembers that a NONE availability was seen, so the "restored" snackbar and the refresh run
     * only once, on the first non-NONE event after it.
     */
    private Boolean saveDisconnectCCFlag = false;
    private View ll_neUdalos;
    private View ll_main;
    private View ll_connect;

    LinearTimer linearTimer;
    LinearTimerView linearTimerView;
    Toolbar toolbar;

    private TextView tv_timer;
    private FrameLayout view_timer;
    private Button btnretry;
    private String qrCodeToConnect;
    /**
     * Runs the 60-second failure fallback posted by connectToWifi. onDestroy removes its callbacks
     * so the fallback cannot fire after the activity is gone.
     */
    private final Handler handler = new Handler();


    @Override
    protected boolean handleControllerConnectionStatus() {
        return true;
    }

    @Override
    protected boolean handleProjectRenameDialog() {
        return false;
    }


    @Override
    protected void onControllerConnection(ControllerAvailability availability, String domainProject) {

        Log.d("Tobin", "onControllerConnection: " + availability.name());


        // In adding mode, after a network has been sent to the control center, a LOCAL link while
        // the phone is still on a ValsavoNN network is treated as a failed connection, and the
        // failure view is shown.
        if (availability == ControllerAvailability.LOCAL && connectValsavoXX && флагОтключенияВайФай) {
            // Here the phone is still on a network matching getWifiName's pattern while the link
            // is LOCAL, so the failure view replaces the current one and the back arrow is
            // removed.
            if (getWifiName())
            {
                switchView(findViewById(visibleViewId), ll_neUdalos);
                if (toolbar != null) toolbar.setNavigationIcon(null);
            }
        }


        // In the same adding-mode state, the phone no longer being on a ValsavoNN network ends the
        // flow: the task is cleared and MainActivity opens with "addDevice" set.
        if ((availability == ControllerAvailability.REMOTE || availability == ControllerAvailability.LOCAL)
                && connectValsavoXX && флагОтключенияВайФай){
            // Both REMOTE and LOCAL reach this point, but only a phone that has left the matching
            // network triggers the jump. CLEAR_TASK with NEW_TASK removes every activity of the
            // adding flow from the back stack.
            if (!getWifiName()) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.putExtra("addDevice", true);
                startActivity(intent);
            }
        }

        if(connectValsavoXX) return; //если режим добавление КЦ заканчиваемть алгоритм на этом моменте

        // Outside the adding flow, losing the controller empties the network list and dims the
        // access-point controls through ccConnected(false). Example: NONE, then LOCAL, then LOCAL
        // shows "none", then "restored" and a refresh once, then nothing.
        if (availability == ControllerAvailability.NONE) {
            saveDisconnectCCFlag = true;
            Snackbar.make(
                            findViewById(R.id.content),
                            R.string.connection_state_none,
                            Snackbar.LENGTH_SHORT)
                    .show();
            mAdapter.clear();
            ccConnected(false);
        } else {
            if (saveDisconnectCCFlag) {
                saveDisconnectCCFlag = false;
                Snackbar.make(
                                findViewById(R.id.content),
                                R.string.cc_connection_restored,
                                Snackbar.LENGTH_SHORT)
                        .show();
                ccConnected(true);
                // After a reconnect, both the network list and the status are requested again,
                // because the list was cleared and the controls were reset while offline.
                ValsavoManager.getInstance().getListWifiNetwork();
                ValsavoManager.getInstance().getWifiStatus();
            }
        }

    }


    /**
     * Id of the view last shown by switchView; onCreate starts it at ll_main. Callers find the
     * view to hide with findViewById(visibleViewId), so this must be updated on every switch.
     */
    private int visibleViewId;

    private void switchView(View viewToHide, View viewToShow) {
        // Showing the view that is already current does nothing. This keeps a repeated failure
        // trigger, such as both the 60-second fallback and onControllerConnection, from replaying
        // the animation.
        if (viewToShow.getId() == visibleViewId) {
            return;
        }
        visibleViewId = viewToShow.getId();

        final Animation outFadeAnim =
                AnimationUtils.loadAnimation(this, R.anim.register_fragments_fade_out);
        Animation inFadeAnim =
                AnimationUtils.loadAnimation(this, R.anim.register_fragments_fade_in_right);
        // The outgoing view is set to GONE only when the incoming animation ends, so both views
        // are visible while the fades overlap.
        inFadeAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                viewToHide.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        viewToShow.setVisibility(View.VISIBLE);
        viewToHide.startAnimation(outFadeAnim);
        viewToShow.startAnimation(inFadeAnim);
    }


    /**
     * Returns true only when WifiUtils reports a current Wi-Fi name that fully matches the
     * pattern. onResume uses the result to decide whether the adding flow may start, and
     * onControllerConnection uses it to choose between the failure view and MainActivity.
     */
    private boolean getWifiName() {
        String connectWifiName = WifiUtils.getInstance().getConnectWifiName();

        // matches() needs the whole name to fit, with or without surrounding double quotes.
        // "Valsavo07" and "\"Valsavo07\"" pass, while "Valsavo7" and "Valsavo123" fail. A null
        // name counts as no match.
        if (connectWifiName != null && connectWifiName.matches("\"?Rubetek\\d{2}\"?")) {
            return true;
        } else {
            return false;

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.valsavo_settings_wifi);
        initDefaultToolbar("");
        wifiList = findViewById(R.id.wifi_list);
        layoutMainHeader = findViewById(R.id.layout_main_header);
        layoutSubHeader = layoutMainHeader.findViewById(R.id.layout_available_wifi_title);

        layoutCcApSettings = findViewById(R.id.layout_cc_ap_settings);
        layoutApHide = layoutCcApSettings.findViewById(R.id.layout_ap_hide);
        layoutApHide.setOnClickListener(apSettingsClickListener);
        layoutEnableApMode = layoutCcApSettings.findViewById(R.id.layout_enable_ap_mode);
        layoutEnableApMode.setOnClickListener(apSettingsClickListener);
        layoutEditApPass = layoutCcApSettings.findViewById(R.id.layout_edit_ap_pass);
        layoutEditApPass.setOnClickListener(apSettingsClickListener);
        layoutEditApName = layoutCcApSettings.findViewById(R.id.layout_edit_ap_name);
        layoutEditApName.setOnClickListener(apSettingsClickListener);
        layoutEditApProtection = layoutCcApSettings.findViewById(R.id.layout_edit_ap_protection);
        layoutEditApProtection.setOnClickListener(apSettingsClickListener);

        switchEnableAp = layoutCcApSettings.findViewById(R.id.switch_enable_ap);
        switchHideAp = layoutCcApSettings.findViewById(R.id.switch_hide_ap);
        tvApName = layoutCcApSettings.findViewById(R.id.tv_ap_name);

        tvApProtection = layoutCcApSettings.findViewById(R.id.tv_ap_protection);
        titleSubHeader = layoutSubHeader.findViewById(R.id.title);

        // A missing intent or a missing extra both mean normal settings mode.
        connectValsavoXX = getIntent() != null && getIntent().getBooleanExtra(FROM_ADDING_KEY, false);


        layoutWiredConnection = layoutMainHeader.findViewById(R.id.layoutWiredConnection);
        layoutWiredConnection.setOnClickListener(layoutModeClickListener);
        layoutWiFiConnection = layoutMainHeader.findViewById(R.id.layoutWiFiConnection);
        layoutWiFiConnection.setOnClickListener(layoutModeClickListener);

        radioWiredConnection = layoutMainHeader.findViewById(R.id.radioWiredConnection);
        radioWiFiConnection = layoutMainHeader.findViewById(R.id.radioWiFiConnection);

        tvNameSsid = findViewById(R.id.tv_namessid);

        linearTimerView = findViewById(R.id.linearTimer);



        tv_timer = findViewById(R.id.tv_timer);


        mAdapter = new WifiSettingsAdapter(this);
        mProgressBar = layoutMainHeader.findViewById(R.id.progressWifiSearch);


        mProgressAP = layoutMainHeader.findViewById(R.id.progressAP);

        ll_neUdalos = findViewById(R.id.show_ne_udalos);
        ll_main = findViewById(R.id.ll_main);

        ll_connect = findViewById(R.id.show_connect);
        view_timer = findViewById(R.id.view_timer);


        // The countdown bar runs for 60 seconds, the same length as the delayed failure fallback
        // posted in connectToWifi. Each tick arrives in timerTick.
        linearTimer = new LinearTimer.Builder()
                .linearTimerView(linearTimerView)
                .duration(60 * 1000)
                .timerListener(this)
                .getCountUpdate(3, 1000)
                .build();

        btnretry = findViewById(R.id.btn_retry);
        // Retry restarts the adding flow from IntroAddingCCChoose with the same QR string this
        // activity received. CLEAR_TOP drops activities above it, and finish() removes this
        // screen.
        btnretry.setOnClickListener( v ->{
            Intent intent = new Intent(this, IntroAddingCCChoose.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("QR_STRING", qrCodeToConnect);
            startActivity(intent);
            finish();
        });

        wifiList.setHasFixedSize(true);
        wifiList.setLayoutManager(new LinearLayoutManager(this));
        wifiList.setAdapter(mAdapter);
        // The list sits inside another scrolling layout, so its own nested scrolling is turned off
        // and the outer container scrolls.
        ViewCompat.setNestedScrollingEnabled(wifiList, false);

        //если режим добавление КЦ или перенастройки
        if (connectValsavoXX) {
            layoutMainHeader.findViewById(R.id.mainLayoutMode).setVisibility(View.GONE);
            TextView title = layoutMainHeader.findViewById(R.id.header_subtext);
            title.setText(R.string.wifi_home_network);
            title.setVisibility(View.GONE);
            titleSubHeader.setText(R.string.wifi_choose);
            setTitle(R.string.control_center_default_name);
            // switchUI(false) in adding mode shows the network list and sets waitClientMode. It
            // sends no request here, because connectValsavoXX skips that branch and onResume
            // requests the list.
            switchUI(false);
        }

        visibleViewId = ll_main.getId();
        // Read after the view setup. It is only used when the retry button sends the flow back to
        // IntroAddingCCChoose.
        qrCodeToConnect = getIntent().getStringExtra("QR_STRING");
    }

    private void showPasswordDialog(WifiNetwork network) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(network.getSsid());
        // The SSID is stored and shown in the connecting view's text before the user confirms.
        // Cancel puts back the plain waiting text without the name.
        ИмяВайФайСети = network.getSsid();
        tvNameSsid.setText(getString(R.string.cc_manual_wifi_wait) + "\n" + ИмяВайФайСети);
        final View dialogView = View.inflate(this, R.layout.dialog_wifi_connect, null);

        EditText password = dialogView.findViewById(R.id.edit_password);
        AppCompatCheckBox showPasswordCheckbox = dialogView.findViewById(R.id.checkbox_show_password);
        password.setInputType(129); // text password

        showPasswordCheckbox.setOnCheckedChangeListener(new AppCompatCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton checkButton, boolean bool) {
                if (bool) {
                    password.setInputType(144); // visible password
                } else {
                    password.setInputType(129); // text password
                }
                // Changing the input type moves the cursor, so it is placed at the end of the text
                // again.
                password.setSelection(password.length());
            }
        });

        alertDialog.setView(dialogView);

        alertDialog.setNegativeButton(getString(R.string.common_cancel), (dialog, which) -> {
            tvNameSsid.setText(R.string.cc_manual_wifi_wait);
        })
                .setPositiveButton(getString(R.string.common_ok), (dialog, which) -> {
                    // Only OK sends the request, with the typed text passed as is. An empty
                    // password is still sent as an empty string, not as null.
                    connectToWifi(network, password.getText().toString());
                });

        alertDialog.create().show();
    }

    private void connectToWifi(WifiNetwork network, String password) {
        ConnectToWifiNetwork connectToWifiNetwork = new ConnectToWifiNetwork();
        connectToWifiNetwork.setSsid(network.getSsid());
        // A null password, as wifiNetworkClick passes for open networks, leaves the password field
        // unset.
        if (password != null) connectToWifiNetwork.setPassword(password);
        // The strongest supported scheme wins: WPA2 over WPA over WEP. If none is supported, no
        // encryption is set on the request.
        if (network.isSupport_wpa2())
            connectToWifiNetwork.setEncryption(WifiEncryptionType.wpa2);
        else if (network.isSupport_wpa())
            connectToWifiNetwork.setEncryption(WifiEncryptionType.wpa);
        else if (network.isSupport_wep())
            connectToWifiNetwork.setEncryption(WifiEncryptionType.wep);

        // The adapter marks this SSID as connecting before the request goes out. The mark is
        // cleared by the next status response, or by a failed connect response.
        mAdapter.setConnectingWifi(connectToWifiNetwork.getSsid());
        mAdapter.update();
        ValsavoManager.getInstance().connectToWifiNetwork(connectToWifiNetwork);

        //если режим добавление КЦ или перенастройки
        if (connectValsavoXX) {


            //Запускаем обратный отчет
            флагОтключенияВайФай = true;
            switchView(findViewById(visibleViewId), ll_connect);

            // Fallback if nothing else moves the screen within 60 seconds: show the failure view
            // and drop the back arrow. Any exception in the runnable is swallowed, so a missing
            // view or toolbar cannot crash the activity here.
            handler.postDelayed(() -> {
                try {
                    switchView(findViewById(visibleViewId), ll_neUdalos);
                    toolbar.setNavigationIcon(null);
                } catch (Exception ignored){

                }
            }, 60000L);

            linearTimer.startTimer();






        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (connectValsavoXX) {
            setTitle(R.string.control_center_default_name);
        } else {
            setTitle(getString(R.string.settings_wifi_title));
        }
        // Each listener is registered on every resume and cleared in onPause, so replies reach
        // this activity only while it is in the foreground. The list and status requests below
        // rely on these being set first.
        ValsavoManager.getInstance().setOnConnectToWifiNetworkListener(this);
        ValsavoManager.getInstance().setOnWifiStatusListener(this);
        ValsavoManager.getInstance().setOnListWifiNetworkListener(this);
        ValsavoManager.getInstance().setOnSwitchToAppModeListener(this);
        ValsavoManager.getInstance().setOnChangeApSettingsListener(this);
        ValsavoManager.getInstance().setOnEnableWifiListener(this);

        ValsavoManager.getInstance().getListWifiNetwork();
        ValsavoManager.getInstance().getWifiStatus();

        if (connectValsavoXX) {
            // In adding mode the phone must already be on a ValsavoNN network; otherwise a dialog
            // that cannot be cancelled closes the activity.
            if (!getWifiName()) {
                // The dialog cannot be cancelled, so OK, which finishes the activity, is the only
                // way out.
                AlertDialog ne_tot_wifi = new AlertDialog.Builder(this)
                        .setMessage(R.string.install_set_settings_wifi)
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> {

                            finish();
                        })
                        .create();
                ne_tot_wifi.setCancelable(false);
                ne_tot_wifi.show();
            }
        }
    }

    @Override
    public void onPause() {
        ValsavoManager.getInstance().setOnConnectToWifiNetworkListener(null);
        ValsavoManager.getInstance().setOnWifiStatusListener(null);
        ValsavoManager.getInstance().setOnListWifiNetworkListener(null);
        ValsavoManager.getInstance().setOnSwitchToAppModeListener(null);
        ValsavoManager.getInstance().setOnChangeApSettingsListener(null);
        ValsavoManager.getInstance().setOnEnableWifiListener(null);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onConnectToWifiNetworkResponse(ConnectToWifiNetworkResponse connectToWifiNetworkResponse) {
        ValsavoManager.getInstance().getWifiStatus();
        // The status is requested whatever the outcome. A failed connect also clears the
        // connecting mark at once and reports it as a wrong password.
        if (!connectToWifiNetworkResponse.isStatus()) {
            mAdapter.setConnectingWifi(null);
            mAdapter.update();
            Toast.makeText(this, getString(R.string.incorrect_password), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onGetWifiStatusResponse(WifiStatusResponse wifiStatusResponse) {
        // Every status reply clears the connecting mark and passes the full status to the adapter.
        // In the adding flow nothing else on screen changes.
        mAdapter.setConnectingWifi(null);
        mAdapter.setWifiState(wifiStatusResponse);
        mAdapter.update();

        if (connectValsavoXX) {

            return;
        }


        switch (wifiStatusResponse.getStatus()) {
            case access_point:
                // While waitClientMode is set, the radio buttons and panel stay as the user left
                // them. The access-point switch, its controls and its name still update.
                if (!waitClientMode) {
                    radioWiredConnection.setChecked(true);
                    radioWiFiConnection.setChecked(false);
                    titleSubHeader.setText(R.string.edit_app_mode);
                    wifiList.setVisibility(View.GONE);
                    layoutCcApSettings.setVisibility(View.VISIBLE);
                }
                switchEnableAp.setChecked(true);
                clickableSettingsAP(true);
                tvApName.setText(wifiStatusResponse.ssid);
                break;
            case client:
                radioWiFiConnection.setChecked(true);
                radioWiredConnection.setChecked(false);
                switchEnableAp.setChecked(false);
                clickableSettingsAP(false);
                waitClientMode = false;
                break;
            case disabled:
                radioWiredConnection.setChecked(true);
                radioWiFiConnection.setChecked(false);
                switchEnableAp.setChecked(false);
                clickableSettingsAP(false);
                titleSubHeader.setText(R.string.edit_app_mode);
                wifiList.setVisibility(View.GONE);
                layoutCcApSettings.setVisibility(View.VISIBLE);
                break;
        }
        // The protection and hide rows become visible only once a status carries an encryption
        // value. Each enum value is shown as an upper-case label that alertChooseProtectionAP
        // later matches against its items.
        if (wifiStatusResponse.encryption != null) {
            visibleUiSecureAndHideNetwork();
            switch (wifiStatusResponse.encryption) {
                case wep:
                    tvApProtection.setText("WEP");
                    break;
                case wpa:
                    tvApProtection.setText("WPA");
                    break;
                case wpa2:
                    tvApProtection.setText("WPA2");
                    break;
                case open:
                    tvApProtection.setText("OPEN");
                    break;
                case wpa_wpa2_mixed:
                    tvApProtection.setText("WPA WPA2 MIXED");
                    break;
            }
        }
        switchHideAp.setChecked(wifiStatusResponse.hidden);
        // While waiting for client mode, each status reply asks for the network list again, so the
        // list fills in once the controller can scan.
        if (waitClientMode) ValsavoManager.getInstance().getListWifiNetwork();
        mProgressAP.setVisibility(View.GONE);
    }

    @Override
    public void onListWifiNetworkResponse(ListWifiNetworkResponse listWifiNetworkResponse) {
        // On success, the spinner is hidden and the list is replaced, not appended. On failure,
        // only the client-mode wait schedules another scan two seconds later, and every further
        // failure schedules one more, so retries continue until a scan succeeds or waitClientMode
        // is cleared.
        if (listWifiNetworkResponse.isStatus()) {
            mProgressBar.setVisibility(View.GONE);
            if (mAdapter != null) {
                mAdapter.clear();
                mAdapter.setItems(listWifiNetworkResponse.getNetworks());
                mAdapter.update();
            }
        } else {
            if (waitClientMode) {
                Completable.timer(2, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                        .subscribe(() -> ValsavoManager.getInstance().getListWifiNetwork());
            }
        }
    }


    /**
     * Handles taps on the access-point rows. Rows dimmed by clickableSettingsAP(false) are made
     * non-clickable, so only the enable row can reach this while the access point is off.
     */
    View.OnClickListener apSettingsClickListener = view -> {
        switch (view.getId()) {
            case R.id.layout_enable_ap_mode:
                // The switch shows the current state, so a tap asks for the opposite. Turning the
                // access point on sends enableWifi(true) and then switchToAppMode.
                if (switchEnableAp.isChecked()) {
                    ValsavoManager.getInstance().enableWifi(false);
                } else {
                    ValsavoManager.getInstance().enableWifi(true);
                    ValsavoManager.getInstance().switchToAppMode();
                }
                break;
            case R.id.layout_edit_ap_pass:
                alertEnterApPass();
                break;
            case R.id.layout_edit_ap_name:
                alertEnterApName();
                break;
            case R.id.layout_edit_ap_protection:
                alertChooseProtectionAP();
                break;
            case R.id.layout_ap_hide:
                // Only the last argument differs between the two calls: "show" when the switch is
                // currently on and "hide" when it is off. Name and password are blank and
                // encryption is none.
                mProgressAP.setVisibility(View.VISIBLE);
                if (switchHideAp.isChecked()) {
                    ValsavoManager.getInstance().changeApSettings("", "", WifiEncryptionType.none, "show");
                } else {
                    ValsavoManager.getInstance().changeApSettings("", "", WifiEncryptionType.none, "hide");
                }
                break;
        }
    };

    @Override
    public void onSwitchToAppModeResponse(SwitchToApModeResponse switchToApModeResponse) {
        // Status is refreshed in both cases. On success the progress stays until
        // onGetWifiStatusResponse hides it; on failure it is hidden here.
        ValsavoManager.getInstance().getWifiStatus();
        if (!switchToApModeResponse.isStatus()) {
            mProgressAP.setVisibility(View.GONE);
        }
    }


    View.OnClickListener layoutModeClickListener = view -> {
        switch (view.getId()) {
            case R.id.layoutWiredConnection:
                switchUI(true);
                break;
            case R.id.layoutWiFiConnection:
                switchUI(false);
                break;
        }
    };

    private void wifiNetworkClick(WifiNetwork wifiNetwork) {
        if (wifiNetwork != null) {
            // Any encryption value other than "on" counts as open and connects straight away
            // without a password. "on" opens the password dialog first.
            if (!wifiNetwork.getEncryption().equals("on")) {
                connectToWifi(wifiNetwork, null);
            } else {
                showPasswordDialog(wifiNetwork);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Demo projects only get a toast. Otherwise a progress indicator is shown and the
        // controller is asked to switch to access-point mode; the reply arrives in
        // onSwitchToAppModeResponse.
        if (ValsavoManager.getInstance().getProject().isDemo()) {
            AndroidUtils.toastDemoStand(this).show();
        } else {
            mProgressAP.setVisibility(View.VISIBLE);
            ValsavoManager.getInstance().switchToAppMode();
        }
    }


    @Override
    public void timerTick(long l) {
        // The shown number is total seconds minus the whole hours times 60. With the 60-second
        // timer the hour count stays 0, so 45,000 ms gives "45 c" and 5,000 ms gives "05 c"
        // through the %02d padding.
        String time = String.format(Locale.getDefault(), "%02d c",
                TimeUnit.MILLISECONDS.toSeconds(l) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toHours(l)));

        tv_timer.setText(time);
    }

    @Override
    public void animationComplete() {

    }

    @Override
    public void onTimerReset() {

    }

    @Override
    public void onChangeApSettingsListener(ChangeApSettingResponse changeApSettingResponse) {
        // A successful change is shown only through the status refresh that follows. A failure
        // puts the error text into a long snackbar and leaves the progress indicator as it is.
        if (changeApSettingResponse.status) {
            ValsavoManager.getInstance().getWifiStatus();
        } else {
            Snackbar.make(
                            findViewById(R.id.content),
                            getString(R.string.cc_error, changeApSettingResponse.error),
                            Snackbar.LENGTH_LONG)
                    .show();
        }
    }

    @Override
    public void onEnableWifiResponse(EnableWifiResponse enableWifiResponse) {
        if (enableWifiResponse.status) {
            ValsavoManager.getInstance().getWifiStatus();
        } else {
            Snackbar.make(
                            findViewById(R.id.content),
                            getString(R.string.cc_error, enableWifiResponse.error),
                            Snackbar.LENGTH_LONG)
                    .show();
        }
    }

    //Показать / Скрыть, И переключатель WPA2 WEP (WPA2)
    private void visibleUiSecureAndHideNetwork() {
        // Called from onGetWifiStatusResponse only when the status has an encryption value.
        // Nothing in the code shown hides these rows again.
        layoutEditApProtection.setVisibility(View.VISIBLE);
        layoutApHide.setVisibility(View.VISIBLE);
    }

    private void alertEnterApName() {
        final var dialogView = View.inflate(this, R.layout.dialog_with_edit_text, null);
        final var dialogEditText = dialogView.<EditText>findViewById(R.id.editText);
        dialogEditText.setText(tvApName.getText().toString());

        var dialogTitle = dialogView.<TextView>findViewById(R.id.tv_message);
        dialogTitle.setVisibility(View.GONE);

        final var dialog = new AlertDialog.Builder(this)
                .setView(dialogView)
                .setTitle(R.string.cc_alert_enter_ap_name)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();

        // The OK listener is replaced after the dialog is shown, so an invalid entry shows a toast
        // and keeps the dialog open. With the default button handling, the dialog would close on
        // any input. Example: an empty name or a 16-character name is rejected.
        dialog.setOnShowListener(dlg -> {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setOnClickListener(v -> {
                        if (!dialogEditText.getText().toString().isEmpty() && dialogEditText.getText().toString().length() <= MAX_CHARACTERS_AP_NAME_OR_PASS) {
                            ValsavoManager.getInstance().changeApSettings(dialogEditText.getText().toString(), "", WifiEncryptionType.none, "");
                            mProgressAP.setVisibility(View.VISIBLE);
                            dialog.dismiss();
                        } else {
                            Toast.makeText(this, getString(R.string.cc_alert_ap_name_error), Toast.LENGTH_SHORT).show();
                        }
                    });

            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                    .setOnClickListener(v -> dialog.dismiss());
        });

        dialog.show();
    }

    private void alertEnterApPass() {
        final View dialogView = View.inflate(this, R.layout.dialog_wifi_connect, null);
        final EditText dialogEditText = dialogView.findViewById(R.id.edit_password);
        AppCompatCheckBox showPasswordCheckbox = dialogView.findViewById(R.id.checkbox_show_password);

        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(dialogView)
                .setTitle(R.string.cc_alert_enter_ap_pass)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();

        dialogEditText.setInputType(129);
        showPasswordCheckbox.setOnCheckedChangeListener((button, isChecked) -> {
            if (isChecked) {
                dialogEditText.setInputType(144); // visible password
            } else {
                dialogEditText.setInputType(129); // text password
            }
            dialogEditText.setSelection(dialogEditText.length());
        });

        dialog.setOnShowListener(dlg -> {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setOnClickListener(v -> {
                        String pass = dialogEditText.getText().toString();
                        // Length must be 8 to 15. Example: "abc12345" (8) is sent, while "abc1234"
                        // (7) only shows the error toast.
                        if (!pass.isEmpty() && pass.length() <= MAX_CHARACTERS_AP_NAME_OR_PASS && pass.length() >= MIN_CHARACTERS_AP_PASS) {
                            // Only the password argument is filled. The name is blank and the
                            // encryption is none.
                            ValsavoManager.getInstance().changeApSettings("", dialogEditText.getText().toString(), WifiEncryptionType.none, "");
                            mProgressAP.setVisibility(View.VISIBLE);
                            dialog.dismiss();
                        } else {
                            Toast.makeText(this, getString(R.string.cc_alert_ap_pass_error), Toast.LENGTH_SHORT).show();
                        }
                    });

            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                    .setOnClickListener(v -> dialog.dismiss());
        });

        dialog.show();
    }

    private void alertChooseProtectionAP() {
        final CharSequence[] items = {" WEP ", " WPA ", " WPA2 ", " OPEN "};
        final AlertDialog.Builder ab = new AlertDialog.Builder(this);
        ab.setTitle(R.string.cc_alert_choose_ap_encryption);
        int i;
        // The current label is padded with spaces to match the item format. Example: "WPA2"
        // becomes " WPA2 ", which matches index 2 and is preselected.
        final String selectEncryption = " " + tvApProtection.getText().toString() + " ";
        for (i = 0; i < items.length; i++) {
            if (items[i].toString().equals(selectEncryption)) {
                break;
            }
        }
        // No match leaves the loop at items.length, which is turned into -1, so nothing is
        // preselected. This happens for an empty label or "WPA WPA2 MIXED".
        if (i == items.length) i = -1;
        // Choosing any item sends the change and shows the progress indicator, then closes the
        // list at once. Re-picking the current choice sends it again.
        ab.setSingleChoiceItems(items, i, (dialog, item) -> {
            switch (item) {
                case 0:
                    ValsavoManager.getInstance().changeApSettings("", "", WifiEncryptionType.wep, "");
                    mProgressAP.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    ValsavoManager.getInstance().changeApSettings("", "", WifiEncryptionType.wpa, "");
                    mProgressAP.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    ValsavoManager.getInstance().changeApSettings("", "", WifiEncryptionType.wpa2, "");
                    mProgressAP.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    ValsavoManager.getInstance().changeApSettings("", "", WifiEncryptionType.open, "");
                    mProgressAP.setVisibility(View.VISIBLE);
                    break;
            }

            dialog.dismiss();
        });
        AlertDialog alert = ab.create();
        alert.show();
    }

    private void clickableSettingsAP(boolean clickable) {
        // Disabled rows are drawn at 40% opacity. Disabling also resets the switches and clears
        // the name and protection text, so no state from before remains on screen.
        float alpha = (clickable == false) ? (float) 0.4 : 1;

        layoutApHide.setAlpha(alpha);
        layoutEditApProtection.setAlpha(alpha);
        layoutEditApPass.setAlpha(alpha);
        layoutEditApName.setAlpha(alpha);
        layoutApHide.setClickable(clickable);
        layoutEditApProtection.setClickable(clickable);
        layoutEditApPass.setClickable(clickable);
        layoutEditApName.setClickable(clickable);

        if (!clickable) {
            switchEnableAp.setChecked(false);
            tvApName.setText("");
            tvApProtection.setText("");
            switchHideAp.setChecked(false);
        }
    }

    /**
     * Sets the four setting rows through clickableSettingsAP and only the opacity of the enable
     * row. The enable row's clickability is not changed here.
     */
    private void ccConnected(Boolean bool) {
        float alpha = (bool == false) ? (float) 0.4 : 1;
        clickableSettingsAP(bool);
        layoutEnableApMode.setAlpha(alpha);
    }

    private void switchUI(boolean wired) {
        if (wired) {
            titleSubHeader.setText(R.string.edit_app_mode);
            wifiList.setVisibility(View.GONE);
            layoutCcApSettings.setVisibility(View.VISIBLE);
            radioWiFiConnection.setChecked(false);
            radioWiredConnection.setChecked(true);
        } else {
            // Outside the adding flow, a running access point is asked for a network list straight
            // away. Otherwise Wi-Fi is enabled first, and the list follows from the status reply
            // while waitClientMode is set.
            if (!connectValsavoXX) {
                if (switchEnableAp.isChecked())
                    ValsavoManager.getInstance().getListWifiNetwork();
                else
                    ValsavoManager.getInstance().enableWifi(true);
            }
            mProgressBar.setVisibility(View.VISIBLE);
            titleSubHeader.setText(R.string.available_wifi_networks);
            wifiList.setVisibility(View.VISIBLE);
            layoutCcApSettings.setVisibility(View.GONE);
            radioWiFiConnection.setChecked(true);
            radioWiredConnection.setChecked(false);
            waitClientMode = true;
        }
    }

    @Override
    public void onItemClick(int position) {
        if (ValsavoManager.getInstance().getProject().isDemo()) {
            AndroidUtils.toastDemoStand(this).show();
        } else {
            // The SSID is stored after wifiNetworkClick, which for open networks has already sent
            // the connect request. For protected networks it repeats the value set in
            // showPasswordDialog.
            WifiNetwork wifiNetwork = mAdapter.getItem(position);
            wifiNetworkClick(wifiNetwork);
            ИмяВайФайСети = wifiNetwork.getSsid();

        }
    }
}

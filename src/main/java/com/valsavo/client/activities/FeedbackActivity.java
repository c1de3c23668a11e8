/*
 * Collects a name, an email address and a message, and sends them as a feedback email. The int
 * extra MESSAGE_TYPE selects both the email subject and the theme text shown on screen. The Send
 * menu item is visible only while all three fields hold non-blank text: each edit calls
 * supportInvalidateOptionsMenu, which makes onPrepareOptionsMenu run softCheck again. Sending
 * validates the address and appends app, device, controller and Wi-Fi diagnostics to the body. It
 * then passes everything to EmailManager, stores the name and address for prefilling next time,
 * and closes the screen.
 */
package com.valsavo.client.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.valsavo.client.R;
import com.valsavo.client.base.ActivityValsavo;
import com.valsavo.client.data_layer.holders.UserSettingsHolder;
import com.valsavo.client.house.HouseManager;
import com.valsavo.client.house.model.House;
import com.valsavo.client.house.model.WifiDevicesEntity;
import com.valsavo.client.interactors.analitics.AnalyticsInteractor;
import com.valsavo.client.modules.controllerConnectionManager.ControllerConnectionManager;
import com.valsavo.client.repositories.AuthRepository;
import com.valsavo.client.utils.AndroidUtils;
import com.valsavo.client.utils.EmailManager;
import com.valsavo.client.wifiDevices.localModels.devices.WifiDevice;
import com.valsavo.client.wifiDevices.utils.DeviceManager;

public class FeedbackActivity extends ActivityValsavo {
    /**
     * Accepted values of the MESSAGE_TYPE extra. Any other value, including the default 0 used
     * when the extra is missing, falls through to the "Problem" subject and the trouble string.
     */
    public static final int IMPROVEMENTS = 1;
    public static final int NEW_DESIGN = 2;
    public static final int REVIEW = 3;
    public static final String MESSAGE_TYPE = "messageType";

    /**
     * EMAIL_PREF names the private preferences file; NAME and EMAIL are its keys, and onCreate
     * reads them back to prefill the form.
     */
    public static final String EMAIL_PREF = "EmailSettings";
    public static final String NAME = "name";
    public static final String EMAIL = "email";
    private AnalyticsInteractor analyticsInteractor = new AnalyticsInteractor();

    private EmailManager emailManager;

    private EditText mName;
    private EditText mEmail;
    private EditText mMessage;
    private String themeText;
    private SharedPreferences emailPreferences;
    private ControllerConnectionManager connectionManager;

    /**
     * Attached to the name and message fields so that each finished edit re-evaluates whether Send
     * is shown.
     */
    private TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            supportInvalidateOptionsMenu();
        }
    };
    private TextInputLayout emailWrapper;
    /**
     * Clears any error that sendEmail set on the email field as soon as the user edits it, then
     * refreshes Send visibility.
     */
    private TextWatcher mEmailWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            emailWrapper.setError(null);
            emailWrapper.setErrorEnabled(false);
            supportInvalidateOptionsMenu();
        }
    };


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 0 is the id that onOptionsItemSelected and onPrepareOptionsMenu look up, so all
        // three must change together.
        menu.add(0, 0, 0, R.string.common_send_action)
                .setIcon(R.drawable.ic_send)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            case 0: {
                sendEmail();
                return true;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }

    }

    /**
     * A field holding only whitespace counts as empty. No address format is checked here; that
     * happens only when Send is tapped.
     */
    private boolean softCheck() {
        return !mEmail.getText().toString().trim().isEmpty() &&
                !mName.getText().toString().trim().isEmpty() &&
                !mMessage.getText().toString().trim().isEmpty();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem sendItem = menu.findItem(0);
        if (sendItem != null) {
            // Hides Send until softCheck passes; returning true keeps the menu displayed.
            sendItem.setVisible(softCheck());
            return true;
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initDefaultToolbar(R.string.ask_question);
        emailManager = EmailManager.getInstance();
        mEmail = findViewById(R.id.email);
        mMessage = findViewById(R.id.message);
        mName = findViewById(R.id.name);
        TextInputLayout nameWrapper = findViewById(R.id.nameWrapper);
        emailWrapper = findViewById(R.id.emailWrapper);
        mEmail.addTextChangedListener(mEmailWatcher);
        mName.addTextChangedListener(mWatcher);
        mMessage.addTextChangedListener(mWatcher);

        // themeText is localized and is used both for the visible theme field and as the analytics
        // label. The email subject is built separately by messageSubject from the same extra.
        themeText = getString(messageType(getIntent().getIntExtra(MESSAGE_TYPE, 0)));
        EditText editText = findViewById(R.id.theme);
        // The layout may lack a theme field, hence the null check.
        if (editText != null)
            editText.setText(themeText);
        connectionManager = valsavoManager.getControllerConnectionManager();
        emailPreferences = getSharedPreferences(EMAIL_PREF, Context.MODE_PRIVATE);
        // Prefills from the last successful send. setText fires the watchers, so the menu is
        // refreshed as well.
        if (emailPreferences.contains(EMAIL)) {
            mEmail.setText(emailPreferences.getString(EMAIL, ""));
        }
        if (emailPreferences.contains(NAME))
            mName.setText(emailPreferences.getString(NAME, ""));

    }

    private void sendEmail() {
        // Logged before validation, so a tap rejected for a bad address still records an event.
        analyticsInteractor.logMessageSendEvent(themeText);
        String themeMail = messageSubject(getIntent().getIntExtra(MESSAGE_TYPE, 0));
        String theme = themeMail;
        String name = mName.getText().toString().trim();
        String mail = mEmail.getText().toString().trim();
        // The message body is kept untrimmed, while the name and address below are trimmed.
        StringBuilder body = new StringBuilder(mMessage.getText().toString());
        // On an invalid address the error is shown on the wrapper and the method returns; nothing
        // is sent, saved or closed.
        if (!emailManager.isValideEmail(mail)) {
            emailWrapper.setError(getString(R.string.incorrect_MailAddress));
            emailWrapper.setErrorEnabled(true);
            return;
        }

        body
                .append("\n---\n")
                .append("OS device: ")
                .append(com.valsavo.client.base.utils.AndroidUtils.INSTANCE.getAndroidVersion())
                .append("\nDevice: ")
                .append(com.valsavo.client.base.utils.AndroidUtils.INSTANCE.getDeviceName())
                .append("\nAccount: ")
        .append(AuthRepository.INSTANCE.getPhone())
                .append("\nVersion Application: ")
                .append(AndroidUtils.INSTANCE.getAppVersion());
        // Controller details are added only while the connection is ready. The version line also
        // needs a CC server in the project, and the controller id is passed through md5 before it
        // is added.
        if (connectionManager.isReady()) {
            if (valsavoManager.getProject().getCCServer() != null)
                body
                        .append("\nVersion CC: ")
                        .append(valsavoManager.getUpdateManager().getProjectVersion());
            if (connectionManager.getControllerInfo() != null &&
                    connectionManager.getControllerInfo().getId() != null)
                body
                        .append("\nID CC: ")
                        .append(AndroidUtils.INSTANCE.md5(connectionManager.getControllerInfo().getId()));
        }
        // Builds a pretty-printed JSON array of the current state of every Wi-Fi device that
        // DeviceManager resolves and that reports online. Unknown or offline devices are skipped,
        // so a house with only offline devices appends "[]".
        House house = HouseManager.getInstance().getActiveHouse();
        if (house != null && house.hasWifiDevices()) {
            JsonArray parts = new JsonArray();
            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            for (WifiDevicesEntity wifiDevicesEntity : house.getWifiDevices()) {
                WifiDevice wifiDevice = DeviceManager.getDevice(wifiDevicesEntity.getWifiDeviceId());
                if (wifiDevice != null && wifiDevice.isOnline())
                    parts.add(gson.toJsonTree(wifiDevice.getCurrentState()));
            }

            body.append("\nWiFi devices: ").
                    append(gson.toJson(parts));
        }

        emailManager.sendEmail(name, mail, theme, body.toString());
        // The name and address are saved only after a successful send; apply writes them in the
        // background.
        emailPreferences.edit().putString(NAME, name).putString(EMAIL, mail).apply();
        // Only the NEW_DESIGN type marks the feedback prompt as shown.
        if (getIntent().getIntExtra(MESSAGE_TYPE, 0) == NEW_DESIGN) {
            UserSettingsHolder.INSTANCE.setWasFeedbackShown(true);
        }
        finish();
    }

    /**
     * Fixed English subjects keyed by type; for example REVIEW (3) gives "Review", and 0 gives
     * "Problem".
     */
    private String messageSubject(int messageType) {
        switch (messageType) {
            case IMPROVEMENTS:
                return "Improvement";
            case NEW_DESIGN:
                return "New design";
            case REVIEW:
                return "Review";
            default:
                return "Problem";
        }

    }

    /**
     * Returns a string resource id, not text; onCreate resolves it with getString for the
     * on-screen theme.
     */
    private int messageType(int messageType) {
        switch (messageType) {
            case IMPROVEMENTS:
                return R.string.offer_new;
            case NEW_DESIGN:
                return R.string.new_design;
            case REVIEW:
                return R.string.review;
            default:
                return R.string.trouble;
        }

    }
}

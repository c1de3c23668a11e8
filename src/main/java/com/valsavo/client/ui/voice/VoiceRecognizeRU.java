/*
 * Runs a Russian-language voice assistant panel. It listens through SpeechRecognizer, reacts to a
 * few navigation phrases while speech is still arriving, and matches the final transcript against
 * scenario names and keyword groups to control home devices, air conditioners, the alarm and the
 * active house. onCreate builds the views and the recognizer, creates the TextToSpeech engine and
 * starts listening. Final results go to showResults, which uses turnOffOnDevice for controller
 * devices and turnDevice or RequestManager for Wi-Fi devices, then speaks a reply through
 * responseRubi. When a reply finishes, the utterance listener set in onInit either closes the
 * panel or listens again, depending on a preference. Room and device names are compared only after
 * trimRoom, trimDevice and trimRecognized cut common Russian word endings, and the oneCommand and
 * feed flags are shared between callbacks to suppress repeat navigation and the close-or-relisten
 * step.
 */
package com.valsavo.client.ui.voice;

import android.Manifest;
import android.app.KeyguardManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognitionService;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.github.zagum.speechrecognitionview.RecognitionProgressView;
import com.github.zagum.speechrecognitionview.adapters.RecognitionListenerAdapter;
import com.valsavo.client.R;
import com.valsavo.client.WakeUpWordListner;
import com.valsavo.client.activities.CamerasActivity;
import com.valsavo.client.activities.ScenarioActivity;
import com.valsavo.client.activities.SharingActivity;
import com.valsavo.client.activities.VoiceSettings;
import com.valsavo.client.core.ValsavoManager;
import com.valsavo.client.devices.BinarySensor;
import com.valsavo.client.devices.LightSensor;
import com.valsavo.client.devices.RealDevice;
import com.valsavo.client.devices.Thermometer;
import com.valsavo.client.house.HouseManager;
import com.valsavo.client.house.HouseUploader;
import com.valsavo.client.house.model.House;
import com.valsavo.client.house.model.Relay2;
import com.valsavo.client.house.model.WifiDevicesEntity;
import com.valsavo.client.modules.controllerConnectionManager.ControllerConnectionManager;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceType;
import com.valsavo.client.onModuleCommand.deviceNative.Room;
import com.valsavo.client.repositories.AuthRepository;
import com.valsavo.client.scenarios.Scenario;
import com.valsavo.client.ui.main_screens.notifications.NotificationFragment;
import com.valsavo.client.utils.AndroidUtils;
import com.valsavo.client.utils.ScenarioHelperKt;
import com.valsavo.client.wifiDevices.localModels.devices.WifiDevice;
import com.valsavo.client.wifiDevices.localModels.devices.WifiStick;
import com.valsavo.client.wifiDevices.scenarios.WifiScenarioManager;
import com.valsavo.client.wifiDevices.scenarios.WifiScenarioModel;
import com.valsavo.client.wifiDevices.services.RequestManager;
import com.valsavo.client.wifiDevices.services.WifiDeviceManager;
import com.valsavo.client.wifiDevices.utils.DeviceManager;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerBoolean;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerList;
import com.tomer.fadingtextview.FadingTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements OnInitListener so the engine built in onCreate reports back to onInit, and IOnReady
 * so onResume can register this activity with the controller connection manager.
 */
public class VoiceRecognizeRU extends VoiceRecognizeActivity implements TextToSpeech.OnInitListener, ControllerConnectionManager.IOnReady {

    /**
     * Request code passed to requestPermissions when asking for the microphone.
     */
    private static final int REQUEST_RECORD_AUDIO_PERMISSION_CODE = 1;
    private static final String TAG = "Ivan VoiceRecognizeActivity";
    private RecognitionProgressView recognitionProgressView;
    private TextView tv_changedtext;
    private SpeechRecognizer speechRecognizer;
    private ControllerConnectionManager connectionManager;
    private TextView raspoznovanie;
    private TextToSpeech tts;
    private AudioManager audioManager;
    /**
     * Gates the startRecognize call at the end of onCreate; it starts as true.
     */
    private boolean houseenabled = true;
    private SharedPreferences voiceSharedPreferences;
    private RelativeLayout show_help;
    /**
     * Set once a partial result has triggered navigation or a panel, so later partial results for
     * the same utterance do nothing instead of opening the same screen again.
     */
    boolean oneCommand = false;
    private LinearLayout container;
    /**
     * Set when the notification feed or the command help is opened; while it is true, onDone
     * neither closes the panel nor restarts listening, and showResults stays silent for commands
     * it does not know.
     */
    private boolean feed = false;
    // Set when the caller asks for the lock screen back after speech: only the lock that disabled the keyguard can re-enable it.
    private KeyguardManager.KeyguardLock keyguardLock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Zero animation values make the panel appear and disappear without a transition; the same
        // call is repeated in onResume, onPause and onDestroy.
        overridePendingTransition(0, 0);
        setContentView(R.layout.activity_voice_recognize);
        // These three window flags let the panel show over the lock screen, dismiss a non-secure
        // keyguard and switch the display on.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        // With BLOCK_SCREEN_AFTER the keyguard is also disabled through a KeyguardLock, so onDone
        // and onDestroy can re-enable it afterwards.
        if (getIntent().getBooleanExtra("BLOCK_SCREEN_AFTER", false)) {
            keyguardLock = ((KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE)).newKeyguardLock("keyguard");
            keyguardLock.disableKeyguard();
        }

        // Mode 0 is MODE_PRIVATE; this preferences file holds the SWITCH_SHOW_HELP and
        // SWITCH_CLOSE_RUBI switches read later.
        voiceSharedPreferences = getSharedPreferences("VoiceSettings", 0);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        show_help = findViewById(R.id.help_view);
        container = findViewById(com.google.android.material.R.id.container);
        // checkShowHelp reads voiceSharedPreferences and show_help, so both must be assigned
        // before this call.
        checkShowHelp();
        initMainView();

        // initRecognitionView assigns recognitionProgressView and speechRecognizer; if no
        // recognition service exists it returns false and the activity ends here, before anything
        // below touches the progress view.
        if (!initRecognitionView()) {
            this.finish();
            return;
        }
        // The explicit package asks for that particular TTS engine; onInit on this activity is
        // called back when the engine is ready or has failed.
        if (tts == null) {
            tts = new TextToSpeech(this, this, "com.google.android.tts");
        }


        // The progress view forwards the recognizer's callbacks to this adapter, so these
        // overrides see every error, partial result and final result of the session.
        recognitionProgressView.setRecognitionListener(new RecognitionListenerAdapter() {
            @Override
            public void onResults(Bundle results) {
                // The final transcript goes to showResults, which executes the command and speaks
                // the reply.
                showResults(results);
            }

            @Override
            public void onError(int errorCode) {
                Log.e(TAG, "onError: " + errorCode);
                // ERROR_NO_MATCH
                if (errorCode == 7) {
                    offSound();
                    raspoznovanie.setText("Вы ничего не произнесли..");
                    if (voiceSharedPreferences.getBoolean("SWITCH_CLOSE_RUBI", true)) {
                        new Handler().postDelayed(() -> {
                            finish();
                        }, 1000);
                        // The recognizer and speech engine are released right away; only finish
                        // waits out the one-second delay, so the message stays on screen until
                        // then.
                        speechRecognizer.destroy();
                        runOnUiThread(() -> tts.stop());
                        runOnUiThread(() -> tts.shutdown());
                    } else {
                        startRecognize();
                    }
                }
                // ERROR_SPEECH_TIMEOUT
                if (errorCode == 6) {
                    speechRecognizer.destroy();
                    finish();
                }
                // Network errors are only logged; the panel stays open and listening is not
                // restarted here.
                if (errorCode == 2) {
                    Log.e(TAG, "onError: ERROR_NETWORK");
                }
                // A busy recognizer means another app holds the microphone; the user is told so
                // with a toast and the panel closes after one second.
                if (errorCode == 8) {
                    Log.e(TAG, "onError: ERROR_RECOGNIZER_BUSY ");
                    Toast.makeText(VoiceRecognizeRU.this, "Микрофон занят другим приложением", Toast.LENGTH_SHORT).show();
                    speechRecognizer.destroy();
                    new Handler().postDelayed(() -> {
                        finish();
                    }, 1000);
                }
                super.onError(errorCode);
            }

            @Override
            public void onPartialResults(Bundle partialResults) {
                // Any partial result means speech is being heard, so the music stream muted by
                // offSound is unmuted again.
                onSound();
                ArrayList<String> matches = partialResults.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                // The unstable tail is read through its raw extra key; when the service sends
                // none, only a progress text is shown and no command is checked.
                ArrayList<String> unstableData = partialResults.getStringArrayList("android.speech.extra.UNSTABLE_TEXT");
                if (unstableData == null) {
                    raspoznovanie.setText("Распознование...");
                } else if (oneCommand) {
                    // команда уже обработана
                } else {
                    // Stable text and unstable tail are joined without a separator and lowercased,
                    // so the equals checks below match only when the two parts together spell the
                    // phrase exactly.
                    String Command = ((matches.get(0) + unstableData.get(0)).toLowerCase());
                    raspoznovanie.setText(Command);
                    // The phrase "закройся" closes the panel without touching oneCommand, since
                    // the activity is finishing anyway.
                    if (Command.equals("закройся")) {
                        speechRecognizer.destroy();
                        finish();
                    } else if (Command.contains("открой") | Command.contains("покажи") &&Command.contains("список камер")| Command.contains("камер")) {
                        // oneCommand is set before startActivity so that further partial results
                        // arriving while the camera list opens do nothing.
                        oneCommand = true;
                        Intent intent = new Intent(getApplicationContext(), CamerasActivity.class);
                        startActivity(intent);
                        finish();
                    } else if (Command.equals("создай сценарий") || Command.equals("создать сценарий")) {
                        oneCommand = true;
                        Intent intent = new Intent(getApplicationContext(), ScenarioActivity.class);
                        intent.putExtra("macros", true);
                        startActivity(intent);
                        finish();
                    } else if ((Command.contains("открой") | Command.contains("покажи") | Command.contains("список")) & Command.contains("команд")) {
                        // Opens the voice command help through the isFAQ extra; feed is set so the
                        // utterance listener will not close the panel or restart listening
                        // afterwards.
                        feed = true;
                        oneCommand = true;
                        Intent intent = new Intent(getApplicationContext(), VoiceSettings.class);
                        intent.putExtra("isFAQ", true);
                        startActivity(intent);
                        finish();
                    }
                    else if ((Command.contains("открой") | Command.contains("покажи")) & (Command.contains("фид") | Command.contains("уведомлен") | Command.contains("событи"))) {
                        // The notification feed is shown inside this activity: the container is
                        // stretched to full size and a NotificationFragment replaces its content,
                        // and the activity is not finished.
                        oneCommand = true;
                        feed = true;
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        container.setLayoutParams(params);
                        getSupportFragmentManager().beginTransaction().replace(com.google.android.material.R.id.container, new NotificationFragment()).commit();
                    }
                    else if ((Command.contains("созда") | Command.contains("сделай")) & (Command.contains("приглашени") | Command.contains("инвайт"))) {
                        oneCommand = true;
                        // Invitations need a signed-in account; without one a toast explains this
                        // and the panel closes anyway.
                        if(AuthRepository.INSTANCE.isAuthorized()) {
                            Intent intent = new Intent(getApplicationContext(), SharingActivity.class);
                            intent.setAction("inviteList");
                            startActivity(intent);
                            finish();
                        }
                        else{
                            Toast.makeText(getApplicationContext(), "   Для создания приглашения необходимо \n    войти в учетную запись.", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                }
            }
        });

        if (houseenabled == true) {
            startRecognize();
        }

    }

    /**
     * Handles the final transcript: scenario names are tried first, then the keyword blocks below
     * in their written order; the first block whose test passes handles the command, so a phrase
     * fitting two blocks always goes to the earlier one.
     */
    private void showResults(Bundle results) {
        // Only the first, most likely hypothesis is used for matching.
        ArrayList<String> matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        // Команды выполняются в активном доме
        HouseManager houseManager = HouseManager.getInstance();
        House activeDom = houseManager.getActiveHouse();
        boolean wifirele = false;
        Log.e(TAG, "Распознанная команда: " + matches.get(0));
        // A trailing space is appended because the trim helpers strip endings only before a space
        // and device and room names get the same trailing space, so a name spoken as the last word
        // can still match.
        String command = matches.get(0) + " ";
        command = command.toLowerCase();

        // Controller scenarios are checked first: a macros scenario whose lowercased name occurs
        // anywhere in the command is run, and the loop condition stops at the first hit.
        Iterator itSm = ValsavoManager.getInstance().getScenariosManager().getScenarios().iterator();
        while (itSm.hasNext() & wifirele == false) {
            Scenario scenario = (Scenario) itSm.next();
            String s = scenario.getDeviceName().toLowerCase();

            if (scenario.isMacros() & command.contains(s)) {
                responseRubi("Сценарий " + s + " запущен");
                wifirele = true;
                // The run request is a one-entry boolean property list sent to the scenario's
                // device ID through ValsavoManager.
                PropertyControllerBoolean v1v3 = new PropertyControllerBoolean(18, true);
                PropertyControllerBoolean[] pset = {v1v3};
                PropertyControllerList propl = new PropertyControllerList(pset);
                ValsavoManager.getInstance().sendProperty(scenario.getDeviceID(), propl);

            }
        }
        // Only when no controller scenario matched are the Wi-Fi scenarios of the active house
        // tried, in the same first-match way.
        if (wifirele == false) {
            Iterator itScenario = WifiScenarioManager.scenarios(activeDom).iterator();
            while (itScenario.hasNext() & wifirele == false) {
                WifiScenarioModel wifiScenarioModel = (WifiScenarioModel) itScenario.next();
                String name = wifiScenarioModel.getName().toLowerCase();
                if (command.contains(name)) {
                    responseRubi("Сценарий " + wifiScenarioModel.getName() + " запущен");
                    ScenarioHelperKt.executeWiFiScript(wifiScenarioModel);
                    wifirele = true;
                }
            }
        }
        // A started scenario ends the handling; no keyword block runs after it.
        if (wifirele) {
            return;
        }

        //блок температуры
        if (command.contains("температур")) {
            // Every thermometer whose trimmed room name occurs in the trimmed command is reported;
            // because responseRubi flushes the speech queue, when several rooms match the later
            // reply replaces the earlier one.
            boolean tempToggle = false;
            Iterator it = ValsavoManager.getInstance().getProject().getDevicesMap().values().iterator();
            while (it.hasNext()) {
                RealDevice realDevice = (RealDevice) it.next();
                String string = realDevice.getRoom().toString().toLowerCase().trim();
                Boolean DeviceCheck;
                string += " ";
                DeviceCheck = realDevice.getDeviceType().equals(DeviceType.Thermometer);
                if ((trimRecognized(command).contains(trimRoom(string))) & DeviceCheck) {
                    tempToggle = true;
                    Thermometer thermometer = (Thermometer) ValsavoManager.getInstance().getProject().getDeviceFromID(realDevice.getDeviceID());
                    // Picks the Russian plural for degrees from the rounded absolute value mod
                    // 100, with 11–14 mapped to 0 so they take the many-form. E.g. 21 → last digit
                    // 1 → "градус"; 23 → 3 → "градуса"; 12 → 0 → "градусов"; -4 → 4 → "градуса".
                    int temperature = Math.abs(Math.round(thermometer.getTemperature())) % 100;
                    temperature = temperature >= 11 && temperature <= 14 ? 0 : temperature % 10;
                    String s;
                    if (temperature == 1) {
                        s = ". градус";
                    } else if (temperature == 2) {
                        s = ". градуса";
                    } else if (temperature == 3) {
                        s = ". градуса";
                    } else if (temperature == 4) {
                        s = ". градуса";
                    } else
                        s = ". градусов";
                    // The spoken number is the rounded signed temperature, not the reduced value
                    // used to choose the ending.
                    responseRubi("Температура в комнате " + realDevice.getRoom().getName() + " равна " + Math.round(thermometer.getTemperature()) + s);
                }


            }
            // This reply is also spoken when no room name in the command matched at all, not only
            // when the named room lacks a thermometer.
            if (tempToggle == false) {
                responseRubi("В этой комнате нет датчика температуры");
            }

        }
        //блок освещенности
        else if (command.contains("освещен")) {
            // Same room matching and reply rules as the temperature block, applied to light
            // sensors.
            boolean luminanceToggler = false;
            Iterator it = ValsavoManager.getInstance().getProject().getDevicesMap().values().iterator();
            while (it.hasNext()) {
                RealDevice realDevice = (RealDevice) it.next();
                String string = realDevice.getRoom().toString().toLowerCase();
                string += " ";
                Boolean DeviceCheck = realDevice.getDeviceType().equals(DeviceType.LightSensor);

                if ((trimRecognized(command).contains(trimRoom(string))) & DeviceCheck) {
                    luminanceToggler = true;

                    LightSensor lightSensor = (LightSensor) ValsavoManager.getInstance().getProject().getDeviceFromID(realDevice.getDeviceID());
                    String s;
                    // Same plural rule as for temperature but without abs: 13 → 0 → "процентов",
                    // 52 → 2 → "процента", 41 → 1 → "процент".
                    int luminance = lightSensor.getLuminance() % 100;
                    luminance = luminance >= 11 && luminance <= 14 ? 0 : luminance % 10;
                    if (luminance == 1) {
                        s = ". процент";
                    } else if (luminance == 2) {
                        s = ". процента";
                    } else if (luminance == 3) {
                        s = ". процента";
                    } else if (luminance == 4) {
                        s = ". процента";
                    } else
                        s = ". процентов";
                    // Below 25 the room is called dark, above 70 bright, otherwise lit; the values
                    // 25 and 70 themselves count as lit.
                    if (lightSensor.getLuminance() < 25) {
                        responseRubi("В комнате " + realDevice.getRoom().getName() + " темно .. . Освещенность " + lightSensor.getLuminance() + s);
                    } else if (lightSensor.getLuminance() > 70) {
                        responseRubi("В комнате " + realDevice.getRoom().getName() + " ярко .. . Освещенность " + lightSensor.getLuminance() + s);
                    } else {
                        responseRubi("В комнате " + realDevice.getRoom().getName() + " светло .. . Освещенность " + lightSensor.getLuminance() + s);
                    }
                }
            }
            if (luminanceToggler == false) {
                responseRubi("В этой комнате нету датчика освещенности");
            }

        }

        //блок просмотра открытия окон и дверей
        else if ((command.contains("провер") | command.contains("посмотри")) & command.contains("закрыт")) {
            // Each binary sensor whose status is true is listed with its room as open; an empty
            // builder means every sensor is reported as closed.
            StringBuilder stringZir = new StringBuilder();
            Iterator it = ValsavoManager.getInstance().getProject().getDevicesMap().values().iterator();
            while (it.hasNext()) {
                RealDevice realDevice = (RealDevice) it.next();
                if (realDevice.getDeviceType() == DeviceType.BinarySensor) {
                    BinarySensor binarySensor = (BinarySensor) ValsavoManager.getInstance().getProject().getDeviceFromID(realDevice.getDeviceID());
                    if (binarySensor.isStatus()) {
                        String room = realDevice.getRoom().toString();
                        // The default room's internal name is replaced with the localized default
                        // room label before it is spoken.
                        if (Room.isDefaultRoom(room))
                            room = getString(R.string.default_room_name);

                        stringZir.append(realDevice.getDeviceName() + " " + "в комнате" + " " + room + " " + ". . . ");
                    }
                }
            }
            if (stringZir.toString().isEmpty()) {
                responseRubi("Все окна и двери закрыты");
            } else {
                responseRubi("В данный момент открыто " + stringZir.toString());
            }

        }
        //блок перевода в режим ночника
        else if (command.contains("режим") && command.contains("ноч")) {
            // Only Wi-Fi devices whose type starts with wifi_rps_1 are considered, and both their
            // trimmed room and trimmed name must occur in the trimmed command.
            boolean nightFound = false;
            for (WifiDevicesEntity w : activeDom.getWifiDevices()) {
                String string = null;
                if (w.getType().startsWith("wifi_rps_1")) {
                    string = w.getRoom().toString().toLowerCase();
                    string += " ";
                    String string1;
                    string1 = w.getName().toLowerCase();
                    string1 += " ";
                    boolean deviceMatch = trimRecognized(command).contains(trimDevice(string1));
                    boolean roomMatch = trimRecognized(command).contains(trimRoom(string));

                    if (roomMatch & deviceMatch) {

                        // Night mode sends relay:on[0] with false and then rgb:level[0] with 1 to
                        // the same device.
                        RequestManager.getInstance().sendRequest(w.getWifiDeviceId(), "relay:on[0]", false);

                        RequestManager.getInstance().sendRequest(w.getWifiDeviceId(), "rgb:level[0]", 1);

                        responseRubi("Устройство " + w.getName().toLowerCase() + " переведено в режим ночника. Приятного сна.");
                        // After a match, later non-matching devices no longer queue the not-found
                        // reply, and not-found replies queued before the match are flushed by the
                        // success reply.
                        nightFound = true;
                    } else if (!nightFound) responseRubi("Я не нашла такого устройства или комнаты");
                }
            }

        }
        //блок включения сигнализации
        else if (command.contains("постав") && (command.contains("защит") || command.contains("охрану"))) {

            // Arming switches on every controller device named exactly "Охрана", then flags the
            // active house as alarmed, sends it through HouseUploader.sendAlarm and saves it with
            // HouseManager.update.
            for (RealDevice realDevice : ValsavoManager.getInstance().getProject().getDevicesMap().values()) {
                if (realDevice.getDeviceName().equals("Охрана")) {
                    turnOffOnDevice(realDevice.getDeviceID(), true);
                }
            }
            activeDom.isAlarmed=true;
            HouseUploader.sendAlarm(false,activeDom);
            HouseManager.getInstance().update(activeDom);
            responseRubi("Ваш дом поставлен на охрану");

        }
        //блок снятия сигнализации
        else if (command.contains("сними") && command.contains("защит") | command.contains("охран")) {

            // Disarming mirrors arming with false for both the devices and the house flag.
            for (RealDevice realDevice : ValsavoManager.getInstance().getProject().getDevicesMap().values()) {
                if (realDevice.getDeviceName().equals("Охрана")) {
                    turnOffOnDevice(realDevice.getDeviceID(), false);
                }
            }
            activeDom.isAlarmed=false;
            HouseUploader.sendAlarm(false,activeDom);
            HouseManager.getInstance().update(activeDom);
            responseRubi("Ваш дом снят с охраны.");
        }
        //блок выключения устройств
        else if (command.contains("выключи") & !command.contains("устройство") & (trimRecognized(command).contains(" н ") | command.contains(" в "))) {
            Log.d(TAG, "showResults: Здесь что ли?");
            // Controller devices are checked first; a device matches when both its trimmed room
            // and trimmed name occur in the trimmed command, and the first match is switched off
            // and ends the handling.
            for (RealDevice realDevice : ValsavoManager.getInstance().getProject().getDevicesMap().values()) {
                String string;
                string = realDevice.getRoom().toString().toLowerCase();
                string += " ";
                String string1;
                string1 = realDevice.getDeviceName().toLowerCase();
                string1 += " ";
                // E.g. "выключи свет в спальне " trims to "выключи свет в спальн "; room "Спальня"
                // becomes "спальн " through the "я " rule and device "Свет" stays "свет ", so both
                // tests pass.
                boolean deviceMatch = trimRecognized(command).contains(trimDevice(string1));
                boolean roomMatch = trimRecognized(command).contains(trimRoom(string));
                if (roomMatch & deviceMatch) {
                    turnOffOnDevice(realDevice.getDeviceID(), false);
                    responseRubi("Выключаю.");
                    return;
                } else responseRubi("Я не нашла такого устройства или комнаты");

            }
            // Then the Wi-Fi devices of the active house are tried with the same room-and-name
            // test; turnOffWiFiDevice picks the request from the device type.
            for (WifiDevicesEntity w : activeDom.getWifiDevices()) {
                String string = null;
                string = w.getRoom().toLowerCase();
                string += " ";
                String string1 = w.getName().toLowerCase();
                string1 += " ";
                boolean deviceMatch = trimRecognized(command).contains(trimDevice(string1));
                boolean roomMatch = trimRecognized(command).contains(trimRoom(string));
                if (roomMatch & deviceMatch) {
                    turnOffWiFiDevice(w);
                    responseRubi("Выключаю.");
                    return;
                } else if (w instanceof Relay2) {
                    Relay2 relay2 = (Relay2) w;

                    String s = relay2.getRoom1().toLowerCase() + " ";
                    String s1 = relay2.getName1().toLowerCase() + " ";
                    if (trimRecognized(command).contains(trimDevice(s1)) & trimRecognized(command).contains(trimRoom(s))) {
                        RequestManager.getInstance().sendRequest(w.getWifiDeviceId(), "relay:on[0]", false);
                        responseRubi("Выключаю.");
                        return;
                    }

                }
            }
            // Reached only when no device in either list matched, since every match returns early.
            responseRubi("Я не нашла такого устройства или комнаты");
        }
        //блок включения устройств
        else if (command.contains("включи") & !command.contains("устройство") & (trimRecognized(command).contains(" н ") | command.contains(" в "))) {
            Log.d(TAG, "showResults: Здесь что ли?");
            for (RealDevice realDevice : ValsavoManager.getInstance().getProject().getDevicesMap().values()) {
                String string;
                string = realDevice.getRoom().toString().toLowerCase();
                string += " ";
                String string1;
                string1 = realDevice.getDeviceName().toLowerCase();
                string1 += " ";
                boolean deviceMatch = trimRecognized(command).contains(trimDevice(string1));
                boolean roomMatch = trimRecognized(command).contains(trimRoom(string));
                if (deviceMatch & roomMatch) {
                    turnOffOnDevice(realDevice.getDeviceID(), true);
                    responseRubi("Включаю.");
                    return;
                } else if (command.contains(trimDevice(string1))) {
                    responseRubi("Устройства с таким названием нету в этой комнате. Или такой комнаты не существует.");
                } else if (trimRecognized(command).contains(trimRoom(string))) {
                    responseRubi("Я не нашла устройства с таким названием в этой комнате.");
                } else
                    responseRubi("Я не поняла. Повторите команду еще раз");
            }
            // Wi-Fi pass as in the off block, using turnOnWiFiDevice and, for the second Relay2
            // pair, relay:on[0] with true.
            for (WifiDevicesEntity w : activeDom.getWifiDevices()) {
                String string = null;
                string = w.getRoom().toLowerCase();
                string += " ";
                String string1 = w.getName().toLowerCase();
                string1 += " ";
                boolean deviceMatch = trimRecognized(command).contains(trimDevice(string1));
                boolean roomMatch = trimRecognized(command).contains(trimRoom(string));
                if (roomMatch & deviceMatch) {
                    turnOnWiFiDevice(w);
                    responseRubi("Включаю.");
                    return;
                } else if (w instanceof Relay2) {
                    Relay2 relay2 = (Relay2) w;

                    String s = relay2.getRoom1().toLowerCase() + " ";
                    String s1 = relay2.getName1().toLowerCase() + " ";
                    if (trimRecognized(command).contains(trimDevice(s1)) & trimRecognized(command).contains(trimRoom(s))) {
                        RequestManager.getInstance().sendRequest(w.getWifiDeviceId(), "relay:on[0]", true);
                        responseRubi("Включаю.");
                        return;
                    }

                }
            }
            responseRubi("Я не нашла такого устройства или комнаты");
        }
        //блок универсального выключения
        else if (command.contains("выключи") & !command.contains("устройство") & !command.contains("конд")) {
            boolean toggler = false;
            // Every controller device whose trimmed name occurs in the command is switched off,
            // without stopping at the first; toggler records that at least one matched.
            for (RealDevice realDevice : ValsavoManager.getInstance().getProject().getDevicesMap().values()) {
                String string1;
                string1 = realDevice.getDeviceName().toLowerCase();
                string1 += " ";
                boolean deviceMatch = trimRecognized(command).contains(trimDevice(string1));
                if (deviceMatch) {
                    turnOffOnDevice(realDevice.getDeviceID(), false);
                    responseRubi("Выключаю.");
                    toggler = true;
                }
            }
            // Wi-Fi devices are still checked after controller matches; the first Wi-Fi name or
            // Relay2 second name that matches is switched off and ends the handling.
            for (WifiDevicesEntity w : activeDom.getWifiDevices()) {
                String string1;
                string1 = w.getName().toLowerCase();
                string1 += " ";
                boolean deviceMatch = trimRecognized(command).contains(trimDevice(string1));
                if (deviceMatch) {
                    turnOffWiFiDevice(w);
                    responseRubi("Выключаю.");
                    return;
                } else if (w instanceof Relay2) {
                    Relay2 relay2 = (Relay2) w;
                    String s1 = relay2.getName1().toLowerCase() + " ";
                    if (trimRecognized(command).contains(trimDevice(s1))) {
                        RequestManager.getInstance().sendRequest(w.getWifiDeviceId(), "relay:on[0]", false);
                        responseRubi("Выключаю.");
                        return;
                    }
                }
            }
            // Any controller match ends the handling here, before the switch-everything and alarm
            // fallbacks.
            if (toggler) {
                return;
            }
            if (command.contains("выключи") && command.contains("все") || command.contains("всё")) {
                // Switch-everything sends off to every controller device, then to every Wi-Fi
                // device of the active house, with Relay2 entries also getting relay:on[0] false.
                Iterator<RealDevice> it = ValsavoManager.getInstance().getProject().getDevicesMap().values().iterator();
                while (it.hasNext()) {
                    RealDevice realDevice = it.next();

                    turnOffOnDevice(realDevice.getDeviceID(), false);
                }
                for (WifiDevicesEntity w : activeDom.getWifiDevices()) {
                    turnOffWiFiDevice(w);
                    if (w instanceof Relay2) {
                        RequestManager.getInstance().sendRequest(w.getWifiDeviceId(), "relay:on[0]", false);
                    }
                }
                responseRubi("Все устройства в доме выключены");
            } else if ((command.contains("выключи") &&command.contains("охрану") ||command.contains("охрана") || command.contains("защиту"))) {

                // Turns the alarm off by device name, with the same house update steps as the
                // disarm block.
                for (RealDevice realDevice : ValsavoManager.getInstance().getProject().getDevicesMap().values()) {
                    if (realDevice.getDeviceName().equals("Охрана")) {
                        turnOffOnDevice(realDevice.getDeviceID(), false);
                    }
                }
                activeDom.isAlarmed=false;
                HouseUploader.sendAlarm(false,activeDom);
                HouseManager.getInstance().update(activeDom);
                responseRubi("Ваш дом снят с охраны.");
                toggler = true;
            } else
                responseRubi("Я не поняла. Повторите команду еще раз");
        }
        //блок универсального включения
        else if (command.contains("включи") & !command.contains("устройство") & !command.contains("выключи")) {

            // Universal on mirrors universal off, except that "конд" is not excluded here and the
            // fallback arms the house instead of switching everything.
            boolean toggler = false;
            for (RealDevice realDevice : ValsavoManager.getInstance().getProject().getDevicesMap().values()) {
                String string1;
                string1 = realDevice.getDeviceName().toLowerCase();
                string1 += " ";
                boolean deviceMatch = trimRecognized(command).contains(trimDevice(string1));
                if (deviceMatch) {
                    turnOffOnDevice(realDevice.getDeviceID(), true);
                    responseRubi("Включаю.");
                    toggler = true;
                }
            }

            for (WifiDevicesEntity w : activeDom.getWifiDevices()) {
                String string1;

                string1 = w.getName().toLowerCase();
                string1 += " ";
                boolean deviceMatch = trimRecognized(command).contains(trimDevice(string1));
                if (deviceMatch) {
                    turnOnWiFiDevice(w);
                    responseRubi("Включаю.");
                    return;
                } else if (w instanceof Relay2) {
                    Relay2 relay2 = (Relay2) w;
                    String s1 = relay2.getName1().toLowerCase() + " ";
                    if (trimRecognized(command).contains(trimDevice(s1))) {
                        RequestManager.getInstance().sendRequest(w.getWifiDeviceId(), "relay:on[0]", true);
                        responseRubi("Включаю.");
                        return;
                    }

                }
            }
            // Without any controller match the phrase is tried as an arming command, otherwise it
            // is reported as not understood.
            if (toggler == false) {
                if (command.contains("включи") && command.contains("охрану") || command.contains("охрана") || command.contains("защиту")) {

                    for (RealDevice realDevice : ValsavoManager.getInstance().getProject().getDevicesMap().values()) {
                        if (realDevice.getDeviceName().equals("Охрана")) {
                            turnOffOnDevice(realDevice.getDeviceID(), true);
                            toggler = true;
                        }
                    }
                    activeDom.isAlarmed=true;
                    HouseUploader.sendAlarm(false,activeDom);
                    HouseManager.getInstance().update(activeDom);
                    responseRubi("Ваш дом поставлен на охрану");

                } else {
                    responseRubi("Я не поняла. Повторите команду еще раз");
                }
            }
        }
        //Блок кондиционера
        else if (command.contains("выключи") & command.contains("конд")) {

            // Every wifi_dongle_1_v1 device known to WifiDeviceManager is looked up as a WifiStick
            // and powered off with the request for its stick type; other stick types get no
            // request, but the reply is spoken regardless.
            for (WifiDevice device : WifiDeviceManager.getInstance().getDevices()) {
                if (device.getDeviceType().equals("wifi_dongle_1_v1")) {
                    Log.d(TAG, "showResults: wifiDevice.getDeviceId() " + device.getDeviceId());
                    WifiStick wifiStick = (WifiStick) WifiDeviceManager.getInstance().getDeviceById(device.getDeviceId());

                    if (wifiStick.getStickType().equals("rusklimat")) {
                        RequestManager.getInstance().sendRequest(device.getDeviceId(), "rusKlimat:Power", false);
                    }

                    else if (wifiStick.getStickType().equals("midea")) {
                        RequestManager.getInstance().sendRequest(device.getDeviceId(), "midea:powerStatus", false);
                    }


                }
            }
            responseRubi("Кондиционер выключен");
        }
        //Команда показать список комнат
        else if (command.contains("список комнат")) {
            // Lists controller rooms, skipping the one named default_room_name; zero rooms is
            // reported as the controller being unreachable.
            int count = 0;
            StringBuilder stringBuilder = new StringBuilder();
            for (Room r : ValsavoManager.getInstance().getProject().getRooms()) {
                String roomName = r.getName();
                if(!r.getName().equals("default_room_name")) {
                    stringBuilder.append(" ...  " + roomName + " ... ");
                    count++;
                }
            }
            // The Russian plural is chosen from the raw count: 1 takes "комната", 2 to 4 take
            // "комнаты", and any other count takes "комнат".
            if (count == 0) {
                responseRubi("Не удаётся подключиться к центру управления");
            } else if (count == 1) {
                responseRubi("У вас есть " + count + " комната с названием  " + stringBuilder.toString());
            } else if (count == 2 || count == 3 || count == 4) {
                responseRubi("У вас есть " + count + " комнаты с названиями ., " + stringBuilder.toString());
            } else {
                responseRubi("У вас есть " + count + " комнат с названиями ., " + stringBuilder.toString());
            }
        }
        //команда чтение всех устройств
        else if (command.contains("список всех устройств")) {
            // Counts all controller devices except the one named "Охрана", with the same zero case
            // and plural rule as the room list.
            int count = 0;
            StringBuilder stringBuilder = new StringBuilder();
            for (RealDevice r : ValsavoManager.getInstance().getProject().getDevicesMap().values()) {
                if (!r.getDeviceName().equals("Охрана")) {
                    count++;
                    stringBuilder.append(" ... " + r.getDeviceName() + " ... ");
                }
            }
            if (count == 0) {
                responseRubi("Не удаётся подключиться к центру управления");
            } else if (count == 1) {
                responseRubi("У вас есть " + count + " устройство с названием  " + stringBuilder.toString());
            } else if (count == 2 || count == 3 || count == 4) {
                responseRubi("У вас есть " + count + " устройства с названиями ., " + stringBuilder.toString());
            } else {
                responseRubi("У вас есть " + count + " устройств с названиями ., " + stringBuilder.toString());
            }
        }
        //Команда, которая показывает устройства в комнате
        else if (command.contains("устройств") & command.contains("в комнате")) {
            // For each room whose lowercased name occurs in the command, devices with exactly that
            // room name are counted; nameRoom keeps the last matching room and stays "комната"
            // when none matched.
            int count = 0;
            StringBuilder stringBuilder = new StringBuilder();
            String nameRoom = "комната";
            for (Room r : ValsavoManager.getInstance().getProject().getRooms()) {
                if (command.contains(r.getName().toLowerCase())) {
                    for (RealDevice realDevice : ValsavoManager.getInstance().getProject().getDevicesMap().values()) {
                        if (realDevice.getRoom().getName().equals(r.getName())) {
                            nameRoom = r.getName();
                            count++;
                            stringBuilder.append(" ... " + realDevice.getDeviceName() + " ... ");
                        }
                    }
                }
            }
            if (count == 1) {
                responseRubi("В комнате " + nameRoom + " одно устройство " + stringBuilder.toString());
            } else if (count == 2 || count == 3 || count == 4) {
                responseRubi("В комнате " + nameRoom + "" + count + " устройства ., " + stringBuilder.toString());
            } else if (count == 0) {
                responseRubi("В комнате с таким названием нету устройств");
            } else {
                responseRubi("В комнате " + nameRoom + "" + count + " устройств ., " + stringBuilder.toString());
            }
        }
        //текущий дом
        else if (command.contains("текущий дом") || command.contains("активный дом")) {

            // Speaks the active house's name as stored, with nothing added.
            responseRubi(activeDom.getName());

        }
        //вывести все дома
        else if (command.contains("список дом")) {
            // Counts every house held by HouseManager; a count of zero falls to the last branch
            // with the many-form plural.
            int count = 0;
            StringBuilder stringBuilder = new StringBuilder();
            for (House h : HouseManager.getInstance().getHouses()) {
                String houseName = h.getName();
                stringBuilder.append(" ... " + houseName + " ... ");
                count++;

            }
            if (count == 1) {
                responseRubi("У вас есть " + count + " дом с названием" + stringBuilder.toString());
            } else if (count == 2 || count == 3 || count == 4) {
                responseRubi("У вас есть " + count + " дома с названиями" + stringBuilder.toString());
            } else {
                responseRubi("У вас есть " + count + " домов с названиями" + stringBuilder.toString());
            }

        }
        //устанавливает дом с которым работает
        else if (command.contains("выполнять команды в ") | command.contains("выполняй команды в ")) {
            // The first house whose lowercased name occurs in the command becomes the active house
            // for all later commands, and the loop stops there.
            boolean toggler = false;
            for (House h : HouseManager.getInstance().getHouses()) {
                String houseName = h.getName().toLowerCase();

                if (command.contains(houseName)) {
                    HouseManager.getInstance().setActiveHouse(h);
                    responseRubi("Последующие команды будут выполняться в доме " + h.getName());
                    toggler = true;
                    break;
                }
            }

            if (toggler == false) {
                responseRubi("У вас нет дома с таким названием ");
            }

        } else if (command.contains("установи") & (!command.matches("^\\D*$"))) {
            // The regex finds the first signed integer in the command and group(1) becomes the
            // set-point. E.g. "установи 22 градуса " gives "22" and so 22; "установи -5 " gives
            // -5. The outer test already required at least one digit in the command.
            Pattern pattern = Pattern.compile("([-]?[0-9]+)(.[0-9]+)?");
            // The set-point goes to every wifi_dongle_1_v1 device, using the rusKlimat or midea
            // request by stick type, and the reply is spoken once per device.
            for (WifiDevice device : WifiDeviceManager.getInstance().getDevices()) {
                if (device.getDeviceType().equals("wifi_dongle_1_v1")) {

                    Matcher matcher = pattern.matcher(command);

                    if (matcher.find()) {
                        WifiStick wifiStick = (WifiStick) WifiDeviceManager.getInstance().getDeviceById(device.getDeviceId());
                        if (wifiStick.getStickType().equals("rusklimat")) {
                            RequestManager.getInstance().sendRequest(device.getDeviceId(), "rusKlimat:SetTemp", Integer.valueOf(matcher.group(1)));
                        } else if (wifiStick.getStickType().equals("midea")) {
                            RequestManager.getInstance().sendRequest(device.getDeviceId(), "midea:setTemperature", Integer.valueOf(matcher.group(1)));
                        }
                        responseRubi("Температура установлена");
                    } else {
                        responseRubi("У вас нету кондиционера в выбранном доме");
                        Log.d(TAG, "showResults: НЕ НАШЕЛ");
                    }
                }
            }

        }
        //блок управления кондиционером
        else if (command.contains("конд") & (command.contains("turbo") | command.contains("турбо"))) {
            // Turbo and the mode commands below use midea keys for every wifi_dongle_1_v1 device,
            // whatever its stick type, and speak the reply once per device.
            for (WifiDevice device : WifiDeviceManager.getInstance().getDevices()) {
                if (device.getDeviceType().equals("wifi_dongle_1_v1")) {
                    RequestManager.getInstance().sendRequest(device.getDeviceId(), "midea:turbo", true);
                    responseRubi("Кондиционер переведен в турбо режим");
                }
            }
        } else if (command.contains("конд") & command.contains("авто")) {
            for (WifiDevice device : WifiDeviceManager.getInstance().getDevices()) {
                if (device.getDeviceType().equals("wifi_dongle_1_v1")) {
                    // Mode values follow the replies and the status switch below: 1 auto, 2
                    // cooling, 3 drying, 4 heating, 5 fan.
                    RequestManager.getInstance().sendRequest(device.getDeviceId(), "midea:mode", 1);
                    responseRubi("Кондиционер переведен в автоматический режим");
                }
            }
        } else if (command.contains("конд") & command.contains("охлажд")) {
            for (WifiDevice device : WifiDeviceManager.getInstance().getDevices()) {
                if (device.getDeviceType().equals("wifi_dongle_1_v1")) {
                    RequestManager.getInstance().sendRequest(device.getDeviceId(), "midea:mode", 2);
                    responseRubi("Кондиционер переведен в режим охлаждения");
                }
            }
        } else if (command.contains("конд") & command.contains("осуш")) {
            for (WifiDevice device : WifiDeviceManager.getInstance().getDevices()) {
                if (device.getDeviceType().equals("wifi_dongle_1_v1")) {
                    RequestManager.getInstance().sendRequest(device.getDeviceId(), "midea:mode", 3);
                    responseRubi("Кондиционер переведен в режим осушения");
                }
            }
        } else if (command.contains("конд") & command.contains("нагрев")) {

            for (WifiDevice device : WifiDeviceManager.getInstance().getDevices()) {
                if (device.getDeviceType().equals("wifi_dongle_1_v1")) {

                    RequestManager.getInstance().sendRequest(device.getDeviceId(), "midea:mode", 4);
                    responseRubi("Кондиционер переведен в режим нагрева");

                }
            }
        } else if (command.contains("конд") & command.contains("обдув") | command.contains("конд") & command.contains("вентил") | command.contains("конд") & command.contains("ветр")) {
            for (WifiDevice device : WifiDeviceManager.getInstance().getDevices()) {
                if (device.getDeviceType().equals("wifi_dongle_1_v1")) {

                    RequestManager.getInstance().sendRequest(device.getDeviceId(), "midea:mode", 5);
                    responseRubi("Кондиционер переведен в режим вентиляции");

                }
            }

        } else if (command.contains("текущ") & command.contains("режим") & command.contains("конд")) {

            // The mode is reported only for a stick that DeviceManager returns, that is online and
            // has midea power on; a mode outside 1 to 5 gives no reply at all.
            for (WifiDevice device : WifiDeviceManager.getInstance().getDevices()) {
                if (device.getDeviceType().equals("wifi_dongle_1_v1")) {
                    WifiStick wifiStick = (WifiStick) DeviceManager.getDevice(device.getDeviceId());
                    if (wifiStick != null && wifiStick.isOnline() && wifiStick.isMideaPower()) {
                        switch (wifiStick.getMideaMode()) {
                            case 2:
                                responseRubi("Кондиционер в режиме охлаждения");
                                break;
                            case 3:
                                responseRubi("Кондиционер в режиме осушения");
                                break;
                            case 4:
                                responseRubi("Кондиционер в режиме нагрева");
                                break;
                            case 5:
                                responseRubi("Кондиционер в режиме вентиляции");
                                break;
                            case 1:
                                responseRubi("Кондиционер в автоматическом режиме");
                                break;
                        }
                    } else {
                        responseRubi("Кондиционер выключен или не доступен");
                    }
                }
            }
        } else if (command.contains("конд") & command.contains("режим сна")) {

            // Sleep mode is sent as midea:sleepFunc true in the same per-device loop as the other
            // air-conditioner commands.
            for (WifiDevice device : WifiDeviceManager.getInstance().getDevices()) {
                if (device.getDeviceType().equals("wifi_dongle_1_v1")) {

                    RequestManager.getInstance().sendRequest(device.getDeviceId(), "midea:sleepFunc", true);
                    responseRubi("Кондиционер переведен в режим сна");

                }
            }
        } else {
            // Commands that match nothing stay silent while the notification feed or the help
            // screen is open.
            if (!feed) {

                responseRubi("Команда не распознона");
            }
        }
    }

    /**
     * Maps a Wi-Fi device type string to the request or requests that switch it; a type not listed
     * here sends nothing.
     */
    private void turnDevice(WifiDevicesEntity w, boolean enable) {
        switch (w.getType()) {
            // Двухклавишные
            case "wifi_wallswitch_2_v1":
            case "wifi_wallswitch_2_v2":
            case "wifi_powerstrip_3_v1": {

                // There is no break here: two-key switches and the three-socket strip fall through
                // to the next group, so they get relay:on[1] and then relay:on[0].
                RequestManager.getInstance().sendRequest(w.getWifiDeviceId(), "relay:on[1]", enable);
                // Однокнопочные
            }
            case "wifi_wallswitch_1_v1":
            case "wifi_wallswitch_1_v2":
            case "wifi_rps_1_v1":
            case "wifi_rps_1_v2":
            case "wifi_relay_1_v3": {
                RequestManager.getInstance().sendRequest(w.getWifiDeviceId(), "relay:on[0]", enable);
                break;
            }
            // Терморегулятор или вентилятор
            case "wifi_dongle_1_v1": {
                // The stick type is not checked here, so all three power requests (breezer,
                // rusKlimat and midea) are sent to the same device.
                RequestManager.getInstance().sendRequest(w.getWifiDeviceId(), "breezer:on", enable);
                RequestManager.getInstance().sendRequest(w.getWifiDeviceId(), "rusKlimat:Power", enable);
                RequestManager.getInstance().sendRequest(w.getWifiDeviceId(), "midea:powerStatus", enable);
                break;
            }
            case "wifi_striprgb_1_v1":
            case "wifi_lamprgb_1_v1": {
                RequestManager.getInstance().sendRequest(w.getWifiDeviceId(), "lamp:on[0]", enable);
                break;
            }
            // This two-relay type switches only relay index 1.
            case "wifi_relay_2_v2": {
                RequestManager.getInstance().sendRequest(w.getWifiDeviceId(), "relay:on[1]", enable);
                break;
            }
        }
    }

    /**
     * Thin wrappers that fix the enable flag for turnDevice.
     */
    private void turnOnWiFiDevice(WifiDevicesEntity w) {
        turnDevice(w, true);
    }

    private void turnOffWiFiDevice(WifiDevicesEntity w) {
        turnDevice(w, false);
    }

    /**
     * Mutes STREAM_MUSIC, through ADJUST_MUTE from API 23 and setStreamMute on older versions;
     * onSound reverses it.
     */
    public void offSound() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //чтобы перестал звук
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_MUTE, 0);
        } else {
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true); //звук off
        }
    }

    /**
     * Unmutes STREAM_MUSIC; it is called from partial results, engine init, utterance callbacks
     * and several lifecycle methods, so a mute set by offSound does not outlive the panel.
     */
    public void onSound() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23 both ADJUST_UNMUTE and the older setStreamMute(false) are applied.
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0);
            //unmute the speaker
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        } else {
            //unmute the speaker
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false); //звук ON
        }
    }

    /**
     * Restarts the bar animation and begins listening 50 ms later; without the microphone
     * permission it asks for it first and leaves the start to a callback.
     */
    public void startRecognize() {
        Log.e(TAG, "startRecognize: ");
        recognitionProgressView.stop();
        recognitionProgressView.play();

        if (ContextCompat
                .checkSelfPermission(VoiceRecognizeRU.this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {

            // When permission is not granted by user, show them message why this permission is needed.
            requestPermission();
            // The registered callback starts recognition after the same 50 ms delay once invoked.
            setCallBackPemissionOk(new OnPermissionOk() {
                @Override
                public void callbackPermissionOk() {
                    recognitionProgressView.postDelayed(() -> startRecognition(), 50);
                }
            });
            Log.e(TAG, "startRecognize: requestPermission()");
        } else {
            recognitionProgressView.postDelayed(() -> startRecognition(), 50);
        }
    }

    /**
     * Sizes the window as a full-width strip at the top of the screen with a transparent status
     * bar, then fills the rotating tips.
     */
    private void initMainView() {
        final int windowWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        final int windowHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setLayout(windowWidth, windowHeight);
        getWindow().setGravity(Gravity.TOP);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            // allow drawing the status bar background:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // finally change the color
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        FadingTextView fadingTextView = findViewById(R.id.fadingTextView);
        raspoznovanie = findViewById(R.id.raspoznovanie);
        // Placeholder scenario name used in the tip when the controller has no macros scenario.
        String nameScenario = "Название сценария";
        List<Scenario> macroses = new ArrayList<>();
        Iterator itSm = ValsavoManager.getInstance().getScenariosManager().getScenarios().iterator();
        while (itSm.hasNext()) {

            Scenario scenario = (Scenario) itSm.next();

            String s = scenario.getDeviceName().toLowerCase();

            if (scenario.isMacros()) {
                macroses.add(scenario);
            }
        }
        // A random macros scenario supplies a real example name for the second tip.
        Random rand = new Random();
        if (macroses.size() != 0) {
            nameScenario = macroses.get(rand.nextInt(macroses.size())).getDeviceName();
        }

        fadingTextView.setTexts(new String[]{getString(R.string.ruby_tips1), "Хотите запустить сценарий? Просто скажите название сценария, например " + '"'+nameScenario+'"' ,
                getString(R.string.ruby_tips3), getString(R.string.ruby_tips4), getString(R.string.ruby_tips5)});
        fadingTextView.setTimeout(5.0, 2);

    }

    /**
     * SWITCH_SHOW_HELP defaults to true, so the help view is shown until the user turns it off.
     */
    private void checkShowHelp() {
        if (voiceSharedPreferences.getBoolean("SWITCH_SHOW_HELP", true)) {
            show_help.setVisibility(View.VISIBLE);
        } else {
            show_help.setVisibility(View.GONE);
        }

    }


    private void checkEnableCC() {

        connectionManager = ValsavoManager.getInstance().getControllerConnectionManager();
        if (!connectionManager.isReady()) {
            House house = HouseManager.getInstance().getActiveHouse();
            if (house != null && house.isControllerAttached()) {
                final String controllerId = house.getController().getControllerId();
                final String controllerIdWithoutPrefix = controllerId.startsWith("CC_")
                        ? controllerId.substring(3) : controllerId;
                ValsavoManager.getInstance().getConnector().connectImmediately(controllerIdWithoutPrefix);
            } else {
                Intent intentWake = new Intent(this, WakeUpWordListner.class);
                stopService(intentWake);
                Toast.makeText(this, "    Центр управления не подключен или \n    недоступен    ", Toast.LENGTH_SHORT).show();
                Log.e(TAG, "Центр управления не подключен или не доступен");
                houseenabled = false;
                finish();
            }
        }
    }

    /**
     * Creates the recognizer and binds it to the animated bar view; returns false, after pointing
     * the user to a store listing, when the device has no recognition service.
     */
    private boolean initRecognitionView() {
        int[] colors = {
                ContextCompat.getColor(this, R.color.colorPrimary),
                ContextCompat.getColor(this, R.color.valsavo_voice2),
                ContextCompat.getColor(this, R.color.valsavo_voice3),
                ContextCompat.getColor(this, R.color.valsavo_voice4),
                ContextCompat.getColor(this, R.color.valsavo_voice5)
        };

        // Maximum bar heights in dp, one per color above and in the same order.
        int[] heights = {60, 76, 58, 80, 55};
        // The named service component is used only if the package manager resolves it; otherwise
        // null lets SpeechRecognizer use the system default service.
        ComponentName componentName = ComponentName.unflattenFromString("com.google.android.googlequicksearchbox/com.google.android.voicesearch.serviceapi.GoogleRecognitionService");
        if (getPackageManager().queryIntentServices(new Intent(RecognitionService.SERVICE_INTERFACE).setComponent(componentName), 0).isEmpty()) componentName = null;
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this, componentName);
        // isRecognitionAvailable checks for any recognition service on the device, not just the
        // component chosen above.
        if (SpeechRecognizer.isRecognitionAvailable(this)) {
            recognitionProgressView = findViewById(R.id.recognition_view);
            recognitionProgressView.setSpeechRecognizer(speechRecognizer);
            recognitionProgressView.setColors(colors);
            recognitionProgressView.setBarMaxHeightsInDp(heights);
            recognitionProgressView.play();
            Log.e(TAG, "initRecognitionView: SpeechRecognizer.isRecognitionAvailable(this)");

        } else {
            Toast.makeText(this, "Приложение для распознования речи не найдено", Toast.LENGTH_SHORT).show();
            // The store app link is tried first and the web link only when no activity handles it;
            // a failure there is logged and false is still returned.
            try {
                startActivity(
                        new Intent("android.intent.action.VIEW",
                                Uri.parse("market://details?id=com.google.android.googlequicksearchbox")));
            } catch (android.content.ActivityNotFoundException ignored) {
                try {
                    startActivity(
                            new Intent("android.intent.action.VIEW",
                                    Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.googlequicksearchbox")));
                } catch (Exception ex) {
                    AndroidUtils.log(ex);
                }

            }
            return false;
        }
        return true;
    }

    /**
     * Releases what the session holds: re-enables the keyguard if it was disabled, unmutes music,
     * destroys the recognizer and stops and shuts down the speech engine.
     */
    @Override
    protected void onDestroy() {
        Log.e(TAG, "onDestroy: ");
        super.onDestroy();
        if (keyguardLock != null) keyguardLock.reenableKeyguard();
        onSound();
        if (speechRecognizer != null) {
            speechRecognizer.destroy();
            if (tts != null) {
                tts.stop();
                tts.shutdown();
            }
        }
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        finish();
        overridePendingTransition(0, 0);

    }

    @Override
    protected void onResume() {
        // The WakeUpWordListner service is stopped while the panel is in front; the controller
        // listener registered below and the event flag are undone in onPause.
        Intent intentWake = new Intent(VoiceRecognizeRU.this, WakeUpWordListner.class);
        stopService(intentWake);// the stop service method is called usig a intent argument pointing on the WakeUpWordListener class
        super.onResume();
        onSound();
        overridePendingTransition(0, 0);
        try {
            // Registration failures are only printed, leaving connectionManager possibly unset,
            // which onPause checks for.
            connectionManager = ValsavoManager.getInstance().getControllerConnectionManager();
            connectionManager.registerOnReadyListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ValsavoManager.getInstance().setProcessEvent(true);

        stopService(new Intent(VoiceRecognizeRU.this, WakeUpWordListner.class));// the stop service method is called usig a intent argument pointing on the WakeUpWordListener class

    }

    /**
     * Unregisters the readiness listener added in onResume and turns ValsavoManager event
     * processing off again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (connectionManager != null)
                connectionManager.unregisterOnReadyListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ValsavoManager.getInstance().setProcessEvent(false);
        overridePendingTransition(0, 0);

    }

    /**
     * Unmutes again when the panel leaves the screen.
     */
    @Override
    protected void onStop() {
        Log.e(TAG, "onStop: ");
        super.onStop();
        onSound();

    }

    /**
     * Returns whether the package can be resolved, by catching NameNotFoundException; here it only
     * feeds a log line.
     */
    public static boolean isPackageInstalled(Context context, String packagename) {
        try {
            context.getApplicationContext().getPackageManager().getApplicationInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Builds the recognition request: free-form Russian, partial results on so onPartialResults
     * can catch navigation phrases early, and 1000 ms of silence counted as a possibly complete
     * utterance.
     */
    private void startRecognition() {
        Log.e(TAG, "startRecognition: is Package installed " + isPackageInstalled(this, "com.google.android.googlequicksearchbox"));
        final Intent speech_intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        // "calling_package" is the raw key of RecognizerIntent.EXTRA_CALLING_PACKAGE.
        speech_intent.putExtra("calling_package", getPackageName());
        speech_intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        speech_intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ru");
        speech_intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
        speech_intent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_POSSIBLY_COMPLETE_SILENCE_LENGTH_MILLIS, 1000);
        speechRecognizer.startListening(speech_intent);
        Log.e(TAG, "startRecognition: ");
    }

    /**
     * When the system says a rationale should be shown, only a toast appears and no request is
     * made this time; otherwise the permission dialog is requested with code 1.
     */
    private void requestPermission() {

        if (ActivityCompat.shouldShowRequestPermissionRationale(VoiceRecognizeRU.this, Manifest.permission.RECORD_AUDIO)) {
            Toast.makeText(VoiceRecognizeRU.this, "Requires RECORD_AUDIO permission", Toast.LENGTH_SHORT).show();
        } else {
            ActivityCompat.requestPermissions(VoiceRecognizeRU.this, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO_PERMISSION_CODE);
        }
    }

    /**
     * Speaks a reply on the alarm stream, which stays audible while offSound has STREAM_MUSIC
     * muted. QUEUE_FLUSH drops whatever is queued or playing, so after several quick calls only
     * the latest reply is heard; every reply shares one utterance ID, and the listener set in
     * onInit reacts when it finishes.
     */
    public void responseRubi(String responseValue) {


        if (Build.VERSION.SDK_INT >= 21) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put(TextToSpeech.Engine.KEY_PARAM_STREAM, String.valueOf(AudioManager.STREAM_ALARM)); //поток воспроизведения
            params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "SOME MESSAGE");//обязательный параметр
            Bundle speakParams = new Bundle();
            speakParams.putInt(TextToSpeech.Engine.KEY_PARAM_STREAM, AudioManager.STREAM_ALARM);
            tts.speak(responseValue, TextToSpeech.QUEUE_FLUSH, speakParams, "SOME MESSAGE");//отправка команды

        } else {
            HashMap<String, String> tts = new HashMap<>();
            tts.put(TextToSpeech.Engine.KEY_PARAM_STREAM, String.valueOf(AudioManager.STREAM_ALARM));
            tts.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "SOME MESSAGE");
            this.tts.speak(responseValue, TextToSpeech.QUEUE_FLUSH, tts);
        }
    }

    /**
     * Normalizes a room name by replacing common Russian endings that stand before a space with a
     * single space, and "комната" with its stem. Callers append a space first, so the last word is
     * trimmed too. E.g. "спальня " becomes "спальн "; "комната 2 " becomes "комнат 2 ", which
     * matches "в комнате 2 " after trimRecognized.
     */
    public String trimRoom(String command) {
        command = command.replaceAll("а ", " ");
        command = command.replaceAll("ая ", " ");
        command = command.replaceAll("яя ", " ");
        command = command.replaceAll("я ", " ");
        command = command.replaceAll("у ", " ");
        command = command.replaceAll("ee ", " ");
        command = command.replaceAll("комната", "комнат");
        command = command.replaceAll("ий ", " ");

        return command;
    }

    /**
     * Same idea for device names, adding rules for "е " and "ый " and leaving out "у ". E.g.
     * "верхний свет " becomes "верхн свет ", matching the transcript "включи верхний свет " after
     * trimRecognized.
     */
    public String trimDevice(String command) {
        command = command.replaceAll("а ", " ");
        command = command.replaceAll("ая ", " ");
        command = command.replaceAll("яя ", " ");
        command = command.replaceAll("я ", " ");
        command = command.replaceAll("ee ", " ");
        command = command.replaceAll("комната", "комнат");
        command = command.replaceAll("е ", " ");
        command = command.replaceAll("ий ", " ");
        command = command.replaceAll("ый ", " ");

        return command;
    }

    /**
     * Applied to the whole transcript so its case endings line up with the trimmed names. E.g. "на
     * кухне " becomes " н кухн ", which matches room "Кухня" trimmed to "кухн " and also yields
     * the " н " preposition test in showResults.
     */
    public String trimRecognized(String command) {
        command = command.replaceAll("а ", " ");
        command = command.replaceAll("ую ", " ");
        command = command.replaceAll("у ", " ");
        command = command.replaceAll("ой ", " ");
        command = command.replaceAll("е ", " ");
        command = command.replaceAll("ем ", " ");
        command = command.replaceAll("ей ", " ");
        command = command.replaceAll("комнате", "комнат");
        command = command.replaceAll("ей ", " ");
        command = command.replaceAll("ый ", " ");
        command = command.replaceAll("ом ", " ");
        command = command.replaceAll("я ", " ");
        command = command.replaceAll("ий ", " ");

        return command;
    }

    /**
     * Sends a single boolean property to a controller device by ID through ValsavoManager; every
     * caller here passes true to switch on and false to switch off.
     */
    public void turnOffOnDevice(String id1, Boolean value) {
        PropertyControllerBoolean v1v3 = new PropertyControllerBoolean(1, value);
        PropertyControllerBoolean[] pset = {v1v3};
        PropertyControllerList propl = new PropertyControllerList(pset);
        ValsavoManager.getInstance().sendProperty(id1, propl);
    }

    /**
     * Called by the engine created in onCreate. On success it sets the default locale and installs
     * the utterance listener that decides what happens after each reply; if the language is
     * unusable and the named engine package is absent, it opens that package's store listing. On
     * failure it opens the listing as well.
     */
    @Override
    public void onInit(int i) {
        onSound();
        if (i == TextToSpeech.SUCCESS) {
            onSound();
            Log.e(TAG, "onInit: " + "get engines" + tts.getEngines().toString());
            Log.e(TAG, "onInit: " + "get default" + tts.getDefaultEngine());
            // The language result is checked only after the utterance listener has been installed.
            int result = tts.setLanguage(Locale.getDefault());
            tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String s) {
                    onSound();
                }

                @Override
                public void onDone(String s) {
                    // UtteranceProgressListener callbacks are not called on the main thread, which
                    // is why the UI and engine calls below go through runOnUiThread.
                    if (!feed) {
                        if (getIntent().getBooleanExtra("BLOCK_SCREEN_AFTER", false)) {
                            keyguardLock.reenableKeyguard();
                            Log.e(TAG, "responseRubi: ДОЛЖНО ЗАБЛОКИРОВАТЬСЯ");
                        }

                        // With SWITCH_CLOSE_RUBI (default true) the panel closes once the reply
                        // ends; otherwise it listens for the next command and resets the status
                        // text.
                        if (voiceSharedPreferences.getBoolean("SWITCH_CLOSE_RUBI", true)) {
                            VoiceRecognizeRU.this.runOnUiThread(() -> {
                                finish();
                            });
                            VoiceRecognizeRU.this.runOnUiThread(() -> {
                                tts.stop();
                            });
                            VoiceRecognizeRU.this.runOnUiThread(() -> {
                                tts.shutdown();
                            });
                        } else {
                            VoiceRecognizeRU.this.runOnUiThread(() -> {
                                startRecognize();
                                raspoznovanie.setText("Распознование...");
                            });
                        }

                    }
                }

                @Override
                public void onError(String s) {
                    onSound();
                }
            });
            // LANG_MISSING_DATA or LANG_NOT_SUPPORTED leads to the store only when the engine
            // package itself cannot be found; with the package present nothing more happens.
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                PackageManager pm = this.getPackageManager();
                PackageInfo info = null;
                try {
                    info = pm.getPackageInfo("com.google.android.tts", 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                if (info == null) {
                    Toast.makeText(this, "Язык не поддерживается или не установлен", Toast.LENGTH_SHORT).show();
                    try {
                        startActivity(
                                new Intent("android.intent.action.VIEW",
                                        Uri.parse("market://details?id=com.google.android.tts")));
                    } catch (ActivityNotFoundException ignored) {
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.tts")));
                    }
                }
            }
        } else {
            Toast.makeText(this, "Не установлены пакеты воспроизведения речи", Toast.LENGTH_SHORT).show();
            // missing data, install it
            try {
                startActivity(
                        new Intent("android.intent.action.VIEW",
                                Uri.parse("market://details?id=com.google.android.tts")));
            } catch (ActivityNotFoundException ignored) {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.tts")));
            }
        }
    }

    /**
     * Only logs when the controller connection reports readiness.
     */
    @Override
    public void onReady(boolean b) {
        Log.e(TAG, "Экстраполирование голосовых акустических моделей произошло с огромным успехом");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1234 is handled as a voice-data check: on pass the engine is created again
        // for the same package, otherwise the install-data screen opens.
        if (requestCode == 1234) {
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                //Create an instance of TextToSpeech Engine
                tts = new TextToSpeech(this, this, "com.google.android.tts");
                tts.setLanguage(Locale.getDefault());
            } else {
                Intent installIntent = new Intent();
                installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                startActivity(installIntent);
            }
        }
    }

}

/*
 * Runs a voice assistant screen that listens for one spoken command, carries it out against the
 * smart-home project and answers aloud through text-to-speech. onCreate sets up the recognition
 * view, the speech recognizer and the TextToSpeech engine. Partial results are checked for
 * commands that open another screen. The final result goes to showResults, which matches the text
 * against scenarios, rooms, device names, houses and Wi-Fi air-conditioner sticks and speaks a
 * reply through responseRubi. When a reply finishes, the utterance listener either closes the
 * screen or listens again, depending on a stored preference and on the feed and rubiWaitForAsk
 * flags; the music stream is muted when nothing was heard and unmuted at most other lifecycle and
 * speech points.
 */
package com.valsavo.client.ui.voice;

import android.Manifest;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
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
import com.valsavo.client.house.model.House;
import com.valsavo.client.modules.connector.IConnector;
import com.valsavo.client.modules.controllerConnectionManager.ControllerConnectionManager;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceType;
import com.valsavo.client.onModuleCommand.deviceNative.Room;
import com.valsavo.client.repositories.AuthRepository;
import com.valsavo.client.scenarios.Scenario;
import com.valsavo.client.ui.main_screens.notifications.NotificationFragment;
import com.valsavo.client.wifiDevices.localModels.devices.WifiDevice;
import com.valsavo.client.wifiDevices.localModels.devices.WifiStick;
import com.valsavo.client.wifiDevices.services.RequestManager;
import com.valsavo.client.wifiDevices.services.WifiDeviceManager;
import com.valsavo.client.wifiDevices.utils.DeviceManager;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerBoolean;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerList;
import com.tomer.fadingtextview.FadingTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The TextToSpeech engine created in onCreate reports back to onInit through OnInitListener.
 * IOnReady lets the activity be registered with the controller connection manager in onResume and
 * removed in onPause.
 */
public class VoiceRecognizeEN extends VoiceRecognizeActivity implements TextToSpeech.OnInitListener, ControllerConnectionManager.IOnReady {
    private static final String TAG = "Miron VoiceRecognizeActivity";
    /**
     * Created in onCreate and again in onActivityResult. Language and the utterance listener are
     * set only after onInit reports success. It is shut down by onDone, by the no-speech error
     * path and by onDestroy.
     */
    private TextToSpeech tts;
    private static final int REQUEST_RECORD_AUDIO_PERMISSION_CODE = 1;
    /**
     * Bound to a named recognition service when that service resolves, otherwise to the system
     * default. It is shared with recognitionProgressView, which forwards its callbacks to the
     * listener attached in onCreate.
     */
    private SpeechRecognizer speechRecognizer;
    /**
     * Used only to mute and unmute STREAM_MUSIC in offSound and onSound.
     */
    private AudioManager amanager;
    private TextView tv_changedtext;
    private RecognitionProgressView recognitionProgressView;
    /**
     * Shows the live partial text, the "Listening..." prompt or the message that nothing was said.
     */
    private TextView raspoznovanie;
    /**
     * Holds SWITCH_SHOW_HELP and SWITCH_CLOSE_RUBI, both read with a default of true, so a missing
     * preference shows help and closes the screen after a reply.
     */
    private SharedPreferences voiceSharedPreferences;
    /**
     * Assigned only in checkEnableCC. onResume and onPause wrap every call on it in try blocks
     * that print and swallow any exception.
     */
    private ControllerConnectionManager connectionManager;
    /**
     * Becomes true once a partial result has triggered a command. Later partial results for the
     * same speech are then ignored, so the same screen cannot be started a second time.
     */
    boolean oneCommand = false;
    /**
     * Cleared only by checkEnableCC when there is no controller to connect to. onCreate starts
     * listening only while it is true.
     */
    private boolean houseenabled = true;
    private RelativeLayout show_help;
    /**
     * Resized to fill the screen before NotificationFragment is placed into it.
     */
    private LinearLayout container;
    /**
     * Set when a partial-result command has already taken over the screen. It suppresses the
     * unrecognised-command reply in showResults and the whole close-or-restart logic in onDone.
     */
    private boolean feed = false;
    /**
     * Set after the greeting reply so that onDone restarts listening once for the follow-up
     * question. onDone clears it again, so the next reply follows the normal close-or-restart
     * rule.
     */
    private boolean rubiWaitForAsk = false;
    // Set when the caller asks for the lock screen back after speech: only the lock that disabled the keyguard can re-enable it.
    private KeyguardManager.KeyguardLock keyguardLock;

    /**
     * The order of steps matters here. Preferences and show_help must be in place before
     * checkShowHelp runs. initRecognitionView must succeed before the listener is attached,
     * because it is what assigns recognitionProgressView. If recognition is unavailable, the
     * activity finishes before TTS is created or listening starts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Zero animation ids suppress the enter transition. onResume, onPause and onDestroy repeat
        // the same call, so the panel appears and disappears without animation.
        overridePendingTransition(0, 0);
        setContentView(R.layout.activity_voice_recognize);
        //Включем возможность включения экрана через активити при блокировки экрана
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        // Dismisses a non-secure keyguard and lets the window show over the lock screen, so the
        // assistant can be used while the device is locked.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        // When the caller passes BLOCK_SCREEN_AFTER, a KeyguardLock disables the keyguard for this
        // session. onDone and onDestroy re-enable it through the same lock object.
        if (getIntent().getBooleanExtra("BLOCK_SCREEN_AFTER", false)) {
            keyguardLock = ((KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE)).newKeyguardLock("keyguard");
            keyguardLock.disableKeyguard();
        }

        /** Достаём настройки Речи (Голосового помощника). */
        voiceSharedPreferences = getSharedPreferences("VoiceSettings", MODE_PRIVATE);
        amanager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // Must be found before checkShowHelp, which changes this view's visibility.
        show_help = findViewById(R.id.help_view);

        /** Проверяем включена ли фича в настройках. Если нет то помощник скрываем экран с помощником. Всё также работает но без отображения окна. */
        container = findViewById(com.google.android.material.R.id.container);

        // Runs after voiceSharedPreferences and show_help are assigned, because it reads the first
        // and changes the second.
        checkShowHelp();
        /** Подготавливаем view для отображения во время разпознования речи */
        initMainView();
        /** Создаём объект речи, для разпознования. */
        if (!initRecognitionView()) {
            // Returning right after finish keeps the rest of onCreate from touching
            // recognitionProgressView, which stays unassigned when recognition is unavailable.
            finish();
            return;
        }

        /** Запускаем движок для воспроизведения текста */
        if (tts == null) {
            // The engine is requested by package name. Initialisation is asynchronous and ends in
            // onInit, where the language and the utterance progress listener are set.
            tts = new TextToSpeech(this, this, "com.google.android.tts");
        }

        // The adapter receives the recognizer callbacks through the progress view. Final results
        // go to showResults. Partial results are matched here for commands that leave or replace
        // this screen.
        recognitionProgressView.setRecognitionListener(new RecognitionListenerAdapter() {
            @Override
            public void onResults(Bundle results) {
                showResults(results);
            }

            @Override
            public void onError(int error) {
                Log.e(TAG, "onError: "+error);
                // Code 7 is handled as nothing having been said. The music stream is muted and the
                // message shown. The screen then either closes after one second or starts
                // listening again, depending on SWITCH_CLOSE_RUBI.
                if(error == 7){
                    offSound();
                    raspoznovanie.setText("You did not say anything..");
                    final boolean finalClosefalse = voiceSharedPreferences.getBoolean("SWITCH_CLOSE_RUBI", true); // проверяем не включена ли фича закрытие окна помощника
                    if (finalClosefalse) {
                        // finish is delayed by 1000 ms so the message stays visible. The
                        // recognizer is destroyed at once, and TTS is stopped and shut down on the
                        // UI thread.
                        new Handler().postDelayed(() -> finish(),1000);
                        speechRecognizer.destroy();

                        runOnUiThread(() -> tts.stop());
                        runOnUiThread(() -> tts.shutdown());
                    }else{ // если фича выключена помощник не закрывается, запускаем распознавание заново
                        startRecognize();
                    }

                }
                if(error == 6) { // если ошибка таймаут сразу приложение закрывается
                    speechRecognizer.destroy();
                    finish();
                }
                // A network error is only logged; nothing else is done for it here.
                if (error == SpeechRecognizer.ERROR_NETWORK){
                    Log.e(TAG, "onError: ERROR_NETWORK");
                }
                if(error == 8) { // если распознаватель занят
                    Log.e(TAG, "onError: ERROR_RECOGNIZER_BUSY ");
                    Toast.makeText(VoiceRecognizeEN.this, "The microphone in use with another application", Toast.LENGTH_SHORT).show();
                    speechRecognizer.destroy();

                    new Handler().postDelayed(() -> finish(),1000); // через 1 секунду закрываем приожение
                }

                // The adapter's own onError runs after this class's handling, for every error
                // code.
                super.onError(error);
            }

            @Override
            public void onPartialResults(Bundle results) {
                // Any partial result unmutes the music stream, undoing a mute left by an earlier
                // no-speech error.
                onSound();
                ArrayList<String> arr = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                // The unstable-text key carries the recognizer's not-yet-final tail. When it is
                // missing, the label only shows "Listening..." and no command is checked.
                ArrayList<String> str = results.getStringArrayList("android.speech.extra.UNSTABLE_TEXT");

                if(str==null) {
                    raspoznovanie.setText("Listening...");
                }
                if(str!=null && !oneCommand) { // если результат не пустой и обработка не закончена
                    String recognized;
                    // The stable first hypothesis and the unstable tail are joined without a
                    // separator and lower-cased. For example, "Open" plus " cameras" gives "open
                    // cameras".
                    recognized = arr.get(0)+str.get(0);
                    recognized = recognized.toLowerCase();
                    raspoznovanie.setText(recognized);
                    // Only an exact match counts: "close" ends the session, but "close it" falls
                    // through to the checks below.
                    if (recognized.equals("close") || recognized.equals("quit")) {
                        speechRecognizer.destroy();
                        finish(); // закрываем приложение
                    } else if (recognized.contains("open") | recognized.contains("show") && recognized.contains("cameras list") | recognized.contains("camer")) {

                        // oneCommand is set before the activity starts, so later partial results
                        // for the same speech cannot start it again.
                        oneCommand = true;
                        final Intent intent = new Intent(getApplicationContext(), CamerasActivity.class);
                        startActivity(intent);
                        finish();
                    } else if (recognized.equals("create scenario")) {

                        // Only the exact phrase "create scenario" matches. ScenarioActivity
                        // receives the macros extra set to true.
                        oneCommand = true;
                        final Intent intent = new Intent(getApplicationContext(), ScenarioActivity.class);
                        intent.putExtra("macros", true);
                        startActivity(intent);
                        finish();
                    } else if ((recognized.contains("open") | recognized.contains("show") | recognized.contains("list")) & recognized.contains("command")) {
                        feed = true;
                        oneCommand = true;
                        final Intent intent = new Intent(getApplicationContext(), VoiceSettings.class);
                        intent.putExtra("isFAQ", true);
                        startActivity(intent);
                        finish();
                    } else if ((recognized.contains("open") | recognized.contains("show")) & recognized.contains("notification") | recognized.contains("event")) {
                        oneCommand = true;
                        feed = true;
                        // Unlike the other commands, the activity stays open here. The container
                        // is stretched to full screen and NotificationFragment replaces its
                        // content, while feed stops onDone from closing the screen.
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        container.setLayoutParams(layoutParams);
                        getSupportFragmentManager().beginTransaction()
                            .replace(com.google.android.material.R.id.container, new NotificationFragment())
                            .commit();
                    } else if (recognized.contains("create") & recognized.contains("invite")) {

                        oneCommand = true;
                        // Creating an invitation needs a signed-in account. Without one, a toast
                        // explains this and the screen closes.
                        if (AuthRepository.INSTANCE.isAuthorized()) {
                            final Intent intent = new Intent(getApplicationContext(), SharingActivity.class);
                            intent.setAction("inviteList");
                            startActivity(intent);
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(), "   Для создания приглашения необходимо \n    войти в учетную запись.", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                }
            }
        });
        // houseenabled stays true at this point unless checkEnableCC has run and found no
        // controller.
        if (houseenabled){
            startRecognize();
        }
    }

    /**
     * После распознавания речи этот метод сравнивает сказанное со сценариями, комнатами и устройствами проекта и выполняет какоето действие.
     * Например показывает температуру в нужной комнате.
     */
    private void showResults(Bundle results) {
        // Only the first hypothesis in RESULTS_RECOGNITION is used; the other alternatives are
        // ignored.
        ArrayList<String> arr = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        boolean scenario = false;
        Log.e(TAG, "Распознанная команда: " + arr.get(0));
        // A trailing space is added so the last word also ends in a space. The suffix stripping in
        // trimRoom, trimDevice and trimRecognized relies on this. For example, "включи свет на
        // кухне" becomes "...кухне ", which trims to "...кухн ".
        String message = arr.get(0).toLowerCase() + " ";

        // Records whether any sensor matched the named room, so the no-sensor reply is spoken only
        // when the loop found none.
        Boolean foundRoom = false;
        // Every macro scenario whose lower-cased name appears in the message is started by sending
        // property 18 set to true. When one or more match, all the other command checks below are
        // skipped.
        for (Scenario scenarios : ValsavoManager.getInstance().getScenariosManager().getScenarios()) {
            String string = scenarios.getDeviceName().toLowerCase();
            // сверяем, если говорим ruby включи сценарий
            if (scenarios.isMacros()& (message.contains(string))) {
                scenario = true;
                // responseRubi flushes the speech queue. If several scenarios match, each new
                // phrase cuts off the one before it.
                responseRubi("Сценарий " + string + " запущен");
                PropertyControllerBoolean propertyControllerBoolean = new PropertyControllerBoolean(18, true);
                PropertyControllerBoolean[] propertyControllerBooleans = new PropertyControllerBoolean[]{propertyControllerBoolean};
                ValsavoManager.getInstance().sendProperty(scenarios.getDeviceID(), new PropertyControllerList(propertyControllerBooleans));
            }
        }
        if (!scenario) {
            // Branches are tested in order and the first match wins, so a phrase that fits two
            // branches is handled by the earlier one.
            if (message.contains("температур")) {

                // Each thermometer whose trimmed room name appears in the trimmed message has its
                // temperature read and spoken, so several matching thermometers each give a reply.
                for (RealDevice object : ValsavoManager.getInstance().getProject().getDevicesMap().values()) {
                    String nameRoom = object.getRoom().toString().toLowerCase().trim() + " ";
                    boolean isTemperatureSensor = object.getDeviceType().equals(DeviceType.Thermometer);
                    // Both sides are normalised: the room name loses common endings through
                    // trimRoom and the message through trimRecognized. Different inflections of
                    // one room name can then meet on a shared stem.
                    if ((trimRecognized(message).contains(trimRoom(nameRoom))) & (isTemperatureSensor)) {
                        foundRoom = true;
                        Thermometer thermometer = (Thermometer) ValsavoManager.getInstance().getProject().getDeviceFromID(object.getDeviceID());
                        // Chooses the Russian noun form. The absolute rounded value mod 100 gives
                        // the last two digits; 11 to 14 take the many form, otherwise the last
                        // digit decides. Examples: 21.4 rounds to 21, num 1, singular form; 23
                        // gives 3, few form; 12 gives 0, many form; -2.6 rounds to -3, whose
                        // absolute value 3 gives the few form.
                        int tempInt = Math.abs(Math.round(thermometer.getTemperature())) % 100;
                        int num = tempInt >= 11 && tempInt <= 14 ? 0 : tempInt % 10;
                        String grad = "";
                        if (num == 1) grad = ". градус";
                        else if (num == 2) grad = ". градуса";
                        else if (num == 3) grad = ". градуса";
                        else if (num == 4) grad = ". градуса";
                        else {
                            grad = ". градусов";
                        }
                        // The spoken value is rounded again here and keeps its sign, so 21.6 is
                        // spoken as 22 and -2.6 as -3.
                        responseRubi("Температура в комнате " + object.getRoom().getName() + " равна " + Math.round(thermometer.getTemperature()) + grad);

                    }
                }
                if (!foundRoom){
                    responseRubi("В этой комнате нет датчика температуры");
                }
            } else if (message.contains("brightness")) {

                for (RealDevice object : ValsavoManager.getInstance().getProject().getDevicesMap().values()) {
                    // Unlike the temperature branch, surrounding spaces are not trimmed from the
                    // room string before the space is appended.
                    String nameRoom = object.getRoom().toString().toLowerCase() + " ";
                    boolean isluminanceSensor = object.getDeviceType().equals(DeviceType.LightSensor);
                    if (trimRecognized(message).contains(trimRoom(nameRoom)) & isluminanceSensor) {
                        foundRoom = true;
                        LightSensor lightSensors = (LightSensor) ValsavoManager.getInstance().getProject().getDeviceFromID(object.getDeviceID());
                        // Applies the same noun-form rule as for temperature, but to the luminance
                        // percentage and without taking its absolute value. Examples: 61 gives num
                        // 1, 13 gives 0, 44 gives 4.
                        int num = lightSensors.getLuminance() % 100 >= 11 && lightSensors.getLuminance() % 100 <= 14 ? 0 : lightSensors.getLuminance() % 10;
                        String percent = "";
                        if (num == 1) percent = ". процент";
                        else if (num == 2) percent = ". процента";
                        else if (num == 3) percent = ". процента";
                        else if (num == 4) percent = ". процента";
                        else {
                            percent = ". процентов";
                        }
                        // Below 25 the room is described as dark, above 70 as bright, and from 25
                        // to 70 inclusive as light.
                        if (lightSensors.getLuminance() < 25)
                            responseRubi("В комнате " + object.getRoom().getName() + " темно .. . Освещенность " + lightSensors.getLuminance() + percent);
                        else if (lightSensors.getLuminance() > 70)
                            responseRubi("В комнате " + object.getRoom().getName() + " ярко .. . Освещенность " + lightSensors.getLuminance() + percent);
                        else
                            responseRubi("В комнате " + object.getRoom().getName() + " светло .. . Освещенность " + lightSensors.getLuminance() + percent);

                    }
                }
                if (!foundRoom){
                    responseRubi("В этой комнате нету датчика освещенности");
                }
            } else if (message.contains("hello")) {
                // Setting rubiWaitForAsk makes onDone listen again after this greeting instead of
                // closing the screen.
                responseRubi("Hello. What can i do fo you?");
                rubiWaitForAsk = true;

            } else if ((message.contains("check") | message.contains("look")) & message.contains("close")) {
                // Collects every binary sensor whose status is true, together with its room name.
                // The default room is replaced by its localised string resource.
                StringBuilder responseText = new StringBuilder();
                for (RealDevice object : ValsavoManager.getInstance().getProject().getDevicesMap().values()) {
                    DeviceType type = object.getDeviceType();
                    if (type == DeviceType.BinarySensor){
                        BinarySensor binarySensor = (BinarySensor)ValsavoManager.getInstance().getProject().getDeviceFromID(object.getDeviceID());
                        boolean status = binarySensor.isStatus();
                        if (status){
                            String room = object.getRoom().toString();
                            if (Room.isDefaultRoom(room)){
                                room = getString(R.string.default_room_name);
                            }
                            responseText.append(object.getDeviceName() + " в комнате " + room + " . . . ");
                        }
                    }
                }
                // An empty builder means no binary sensor reported true, so everything is reported
                // as closed.
                if (responseText.toString().isEmpty()){
                    responseRubi("All windows and doors are closed");
                }else{
                    responseRubi(responseText.toString() + " is open now");
                }

            } else if (message.contains("on") && message.contains("alarm")) {
                for (RealDevice object : ValsavoManager.getInstance().getProject().getDevicesMap().values()) {
                    if (object.getDeviceName().equals("Охрана")) {
                        // Property 1 set to true goes to every device with that exact name, and
                        // each match speaks the reply again.
                        turnOffOnDevice(object.getDeviceID(), true);
                        responseRubi("Your house is armed");
                    }
                }
            } else if (message.contains("off") && message.contains("alarm")) {
                for (RealDevice object : ValsavoManager.getInstance().getProject().getDevicesMap().values()) {
                    if (object.getDeviceName().equals("Охрана")) {
                        turnOffOnDevice(object.getDeviceID(), false);
                        responseRubi("Your house now disarmed.");
                    }
                }
            } else if (message.contains("off") && message.contains(" in ") && !message.contains("устройство") ) { // напспознаное - выкл свет на кухне
                Log.d(TAG, "showResults: Здесь что ли?");
                // The loop returns at the first device whose trimmed name and trimmed room both
                // occur in the trimmed message, so only one device is switched off. Reaching the
                // end of the loop means nothing matched, and the retry phrase is spoken.
                for (RealDevice object : ValsavoManager.getInstance().getProject().getDevicesMap().values()) {
                    String nameRoom = object.getRoom().toString().toLowerCase() + " ";
                    String nameDevice = object.getDeviceName().toLowerCase() + " ";
                    boolean containsName = trimRecognized(message).contains(trimDevice(nameDevice));
                    if (trimRecognized(message).contains(trimRoom(nameRoom)) & containsName) {
                        turnOffOnDevice(object.getDeviceID(), false);
                        responseRubi("Выключаю.");
                        return;
                    }
                }
                responseRubi("Я не поняла. Повторите команду еще раз");
            }
            else if (message.contains("включи") & !message.contains("устройство") & (trimRecognized(message).contains(" н ") | message.contains(" в ")) ){ // напспознаное - включи свет на кухне
                Log.d(TAG, "showResults: Здесь что ли?");
                // missReply is decided inside the loop. A device name found in the raw message
                // overwrites it on every such device. A room-only match sets it only if nothing
                // was set yet. With neither, the generic retry phrase is spoken.
                String missReply = null;
                for (RealDevice object : ValsavoManager.getInstance().getProject().getDevicesMap().values()) {
                    String nameRoom = object.getRoom().toString().toLowerCase() + " ";
                    String nameDevice = object.getDeviceName().toLowerCase() + " ";
                    boolean containsDevice =  trimRecognized(message).contains(trimDevice(nameDevice));
                    boolean containsRoom = trimRecognized(message).contains(trimRoom(nameRoom));
                    if (containsDevice & containsRoom) {
                        turnOffOnDevice(object.getDeviceID(), true);
                        responseRubi("Включаю.");
                        return;
                    }else if (message.contains(trimDevice(nameDevice))){
                        missReply = "Устройства с таким названием нету в этой комнате. Или такой комнаты не существует.";
                    } else if (trimRecognized(message).contains(trimRoom(nameRoom)) && missReply == null) {
                        missReply = "Я не нашла устройства с таким названием в этой комнате.";
                    }
                }
                responseRubi(missReply != null ? missReply : "Я не поняла. Повторите команду еще раз");
            } else if (message.contains("выключи") & !message.contains("устройство") & !message.contains("конд") ){ // напспознаное - "выключи" свет
                // Every device whose trimmed name occurs in the message is switched off, not only
                // the first, and each match repeats the spoken reply.
                boolean containsSomeDevice = false;
                for (RealDevice object : ValsavoManager.getInstance().getProject().getDevicesMap().values()) {
                    String nameDevice = object.getDeviceName().toLowerCase() + " ";
                    if (trimRecognized(message).contains(trimDevice(nameDevice))) {
                        containsSomeDevice=true;
                        turnOffOnDevice(object.getDeviceID(), false);
                        responseRubi("Выключаю.");
                    }
                }
                if(!containsSomeDevice) {
                    // Because && binds tighter than ||, this is (выключи and все) or any message
                    // containing всё. In either case every device in the project is switched off.
                    if (message.contains("выключи") && message.contains("все") || message.contains("всё")) {
                        for (RealDevice object : ValsavoManager.getInstance().getProject().getDevicesMap().values()) {
                            turnOffOnDevice(object.getDeviceID(), false);
                        }
                        responseRubi("Все устройства в доме выключены");
                    } else if (message.contains("выключи") && message.contains("охрану") || message.contains("охрана") || message.contains("защиту")) {
                        for (RealDevice object : ValsavoManager.getInstance().getProject().getDevicesMap().values()) {
                            if (object.getDeviceName().equals("Охрана")) {
                                turnOffOnDevice(object.getDeviceID(), false);
                                responseRubi("Ваш дом снят с охраны.");
                                Boolean foundDevices = true;
                            }
                        }
                    } else {
                        responseRubi("I dont undrestand you. Please repeat your command correctl");
                    }
                }
            } else if (message.contains("включи") & !message.contains("устройство") & !message.contains("выключи")){
                boolean containsSomeDevice = false;
                for (RealDevice object : ValsavoManager.getInstance().getProject().getDevicesMap().values()) {
                    String nameDevice = object.getDeviceName().toLowerCase() + " ";
                    if (trimRecognized(message).contains(trimDevice(nameDevice))) {
                        containsSomeDevice=true;
                        turnOffOnDevice(object.getDeviceID(), true);
                        responseRubi("Включаю.");
                    }
                }

                if(!containsSomeDevice){
                    // Same precedence as in the off-branch: (включи and охрану), or охрана, or
                    // защиту alone, arms the device with the fixed alarm name.
                    if (message.contains("включи") && message.contains("охрану") || message.contains("охрана") || message.contains("защиту")) {
                        for (RealDevice object : ValsavoManager.getInstance().getProject().getDevicesMap().values()) {
                            if (object.getDeviceName().equals("Охрана")) {
                                turnOffOnDevice(object.getDeviceID(), true);
                                responseRubi("Ваш дом поставлен на охрану");
                                Boolean foundDevices = true;
                            }
                        }
                    } else {
                        responseRubi("I dont undrestand you. Please repeat your command correctly");
                    }
                }

            } else if (message.contains("выключи") &  message.contains("конд")) {
                // Each dongle of type wifi_dongle_1_v1 gets a power-off request whose key depends
                // on the stick type; sticks of any other type get no request. The reply is spoken
                // after the loop whatever the loop found.
                for (WifiDevice object : WifiDeviceManager.getInstance().getDevices()) {
                    if (object.getDeviceType().equals("wifi_dongle_1_v1")) {
                        Log.d(TAG, "showResults: wifiDevice.getDeviceId() " + object.getDeviceId());
                        WifiStick stick = (WifiStick) WifiDeviceManager.getInstance().getDeviceById(object.getDeviceId());
                        if (stick.getStickType().equals("rusklimat")) {
                            RequestManager.getInstance().sendRequest(object.getDeviceId(), "rusKlimat:Power", false);
                        }else if (stick.getStickType().equals("midea")){
                            RequestManager.getInstance().sendRequest(object.getDeviceId(), "midea:powerStatus", false);
                        }
                    }
                }
                responseRubi("Кондиционер выключен");
            } else if (message.contains("list") & message.contains("room")) {
                StringBuilder responseText = new StringBuilder();
                int count = 0;
                // Room names are read aloud with pauses between them. The internal default room
                // key is spoken as "Without room".
                for (Room room : ValsavoManager.getInstance().getProject().getRooms()) {
                    String roompEN = room.getName();
                    if(room.getName().equals("default_room_name")) {
                        roompEN = "Without room";
                    }
                    responseText.append(" ...  " + roompEN + " ... ");
                    count++;
                }
                // An empty room list is reported as having no connection to the controller.
                if (count == 0){
                    responseRubi("Не удаётся подключиться к центру управления");
                }else {
                    // The noun form depends only on count: 1 singular, 2 to 4 few, anything else
                    // many. So 21 uses the many form here, unlike the mod-100 rule used for
                    // temperature.
                    if (count == 1) {
                        responseRubi("У вас есть " + count + " комната с названием  " + responseText.toString());
                    } else if (count == 2 | count == 3 | count == 4) {
                        responseRubi("У вас есть " + count + " комнаты с названиями ., " + responseText.toString());
                    } else
                        responseRubi("У вас есть " + count + " комнат с названиями ., " + responseText.toString());
                }

            }else  if (message.contains("list") & message.contains("all")) {
                StringBuilder responseText = new StringBuilder();
                int count = 0;

                // Every device except the one with the fixed alarm name is counted and listed.
                // Zero and plural handling are the same as for the room list.
                for (RealDevice realDevice : ValsavoManager.getInstance().getProject().getDevicesMap().values()){
                    String name = realDevice.getDeviceName();
                    if(!realDevice.getDeviceName().equals("Охрана")) {
                        count++;
                        responseText.append(" ... " + name + " ... ");
                    }
                }
                if (count == 0){
                    responseRubi("Не удаётся подключиться к центру управления");
                }else {
                    if (count == 1) {
                        responseRubi("У вас есть " + count + " устройство с названием  " + responseText.toString());
                    } else if (count == 2 | count == 3 | count == 4) {
                        responseRubi("У вас есть " + count + " устройства с названиями ., " + responseText.toString());
                    } else
                        responseRubi("У вас есть " + count + " устройств с названиями ., " + responseText.toString());
                }

            } else if (message.contains("устройств") & message.contains("в комнате")) {

                StringBuilder responseText = new StringBuilder();
                String roomKeyword = "комната";
                int count = 0;
                // Every room whose lower-cased name appears in the message contributes all its
                // devices, matched by exact room name. roomKeyword ends as the last such room that
                // had a device, and keeps its default when none did.
                for (Room room1 : ValsavoManager.getInstance().getProject().getRooms()) {
                    if (message.contains(room1.getName().toLowerCase())) {

                        for (RealDevice realDevice : ValsavoManager.getInstance().getProject().getDevicesMap().values()){
                            if (realDevice.getRoom().getName().equals(room1.getName())) {
                                roomKeyword = room1.getName();
                                count++;
                                responseText.append(" ... " + realDevice.getDeviceName() + " ... ");
                            }
                        }
                    }
                }
                if (count == 1) {
                    responseRubi("В комнате " + roomKeyword + " одно устройство "+ responseText.toString());
                } else if (count == 2 | count == 3 | count == 4) {
                    responseRubi("В комнате " + roomKeyword+ count+ " устройства ., " + responseText.toString());
                } else if (count==0){
                    responseRubi("В комнате с таким названием нету устройств");
                }else
                    responseRubi("В комнате " + roomKeyword+ count + " устройств ., " + responseText.toString());
            }else if (message.contains("current house") || message.contains("current home")) {
                // Speaks the active house name as the whole reply.
                responseRubi(HouseManager.getInstance().getActiveHouse().getName());
            } else if (message.contains("список дом")){
                StringBuilder responseText = new StringBuilder();
                int count = 0;
                   // Each house name is appended with pauses. A count of zero falls to the last
                   // branch, which gives the many form with an empty list.
                   for (House house : HouseManager.getInstance().getHouses()) {
                        String house1 = house.getName();
                        responseText.append(" ... " + house1 + " ... ");
                        count++;
                }
                if (count == 1) {
                    responseRubi("У вас есть " + count + " дом с названием"+responseText.toString());
                } else if (count == 2 | count == 3 | count == 4) {
                    responseRubi("У вас есть " + count + " дома с названиями"+responseText.toString());
                } else
                    responseRubi("У вас есть " + count + " домов с названиями"+responseText.toString());
            }else if (message.contains("выполнять команды в ") || message.contains("выполняй команды в ")) {
                // The first house whose lower-cased name appears becomes active. The connector is
                // disconnected and, if the house has a controller, reconnected to its id with any
                // leading CC_ removed, so CC_A1 becomes A1. A house without a controller is left
                // disconnected.
                for (House house : HouseManager.getInstance().getHouses()) {
                    if (message.contains(house.getName().toLowerCase())) {
                        HouseManager.getInstance().setActiveHouse(house);
                        IConnector connector = ValsavoManager.getInstance().getConnector();
                        connector.disconnect();
                        if (house.isControllerAttached()) {
                            String id = house.getController().getControllerId();
                            if (id.startsWith("CC_")) {
                                id = id.substring(3);
                            }
                            connector.connectImmediately(id);
                        }
                        responseRubi("Последующие команды будут выполняться в доме "+house.getName());
                        return;
                    }
                }
                responseRubi("У вас нету дома с таким названием ");
            }else if(message.contains("turn") & message.contains("condit")) {
                for (WifiDevice object : WifiDeviceManager.getInstance().getDevices()) {
                    // Both turn on and turn off reach this branch. For the stick type checked
                    // first, the power value is whether "turn on" occurs, and no reply is spoken.
                    // Only the second stick type gets a spoken reply.
                    if (object.getDeviceType().equals("wifi_dongle_1_v1")) {
                        Log.d(TAG, "showResults: wifiDevice.getDeviceId() " + object.getDeviceId());
                        WifiStick stick = (WifiStick) WifiDeviceManager.getInstance().getDeviceById(object.getDeviceId());
                        if (stick.getStickType().equals("rusklimat")) {
                            RequestManager.getInstance().sendRequest(object.getDeviceId(), "rusKlimat:Power", message.contains("turn on"));
                        }else if (stick.getStickType().equals("midea")){
                            if(message.contains("turn on")){
                                RequestManager.getInstance().sendRequest(object.getDeviceId(), "midea:powerStatus", true);
                                responseRubi("Air conditioning on");
                            } else {
                                RequestManager.getInstance().sendRequest(object.getDeviceId(), "midea:powerStatus", false);
                                responseRubi("Air conditioning off");
                            }
                        }
                    }
                }
            } else if(message.contains("set") & message.contains("temperature") & (!message.matches("^\\D*$"))){
                Log.d(TAG, "showResults: содержит 2 цифры");
                for (WifiDevice object : WifiDeviceManager.getInstance().getDevices()) {
                    if (object.getDeviceType().equals("wifi_dongle_1_v1")) {
                        // Only the first number is used. Group 1 holds an optional minus sign and
                        // the integer digits, and any fraction after one more character is
                        // dropped. So "set temperature to 22.5 " sends 22, and "-3" sends -3.
                        Pattern pattern = Pattern.compile("([-]?[0-9]+)(.[0-9]+)?");
                        Matcher matcher = pattern.matcher(message);
                        if (matcher.find()) {
                            WifiStick stick = (WifiStick) WifiDeviceManager.getInstance().getDeviceById(object.getDeviceId());
                            if (stick.getStickType().equals("rusklimat")) {
                                RequestManager.getInstance().sendRequest(object.getDeviceId(), "rusKlimat:SetTemp", Integer.valueOf(matcher.group(1)).intValue());
                            }else if (stick.getStickType().equals("midea")){
                                RequestManager.getInstance().sendRequest(object.getDeviceId(), "midea:setTemperature", Integer.valueOf(matcher.group(1)).intValue());
                            }
                            responseRubi("Temperature is set to "+Integer.valueOf(matcher.group(1))+ "degrees");
                        }else {
                            responseRubi("You do not have air conditioning in the selected house");
                            Log.d(TAG, "showResults: НЕ НАШЕЛ");
                        }
                    }
                }
            }else if(message.contains("set") & message.contains("turbo")){
                // This branch and the mode branches that follow send to every wifi_dongle_1_v1
                // device without checking the stick type. The mode numbers match the replies: 1
                // automatic, 2 cooling, 3 drying, 4 heating, 5 fan.
                for (WifiDevice object : WifiDeviceManager.getInstance().getDevices()) {
                    if (object.getDeviceType().equals("wifi_dongle_1_v1")) {
                        RequestManager.getInstance().sendRequest(object.getDeviceId(), "midea:turbo", true);
                        responseRubi("Air conditioning switched to turbo mode");
                    }
                }
            }else if(message.contains("set") & message.contains("auto")){
                // The set-branches are checked in this order, so a message with "set" and two mode
                // words is handled by the first one listed.
                for (WifiDevice object : WifiDeviceManager.getInstance().getDevices()) {
                    if (object.getDeviceType().equals("wifi_dongle_1_v1")) {
                        RequestManager.getInstance().sendRequest(object.getDeviceId(), "midea:mode", 1);
                        responseRubi("The air conditioner is in automatic mode now");
                    }
                }
            } else if(message.contains("set") & message.contains("cool")){
                for (WifiDevice object : WifiDeviceManager.getInstance().getDevices()) {
                    if (object.getDeviceType().equals("wifi_dongle_1_v1")) {
                        RequestManager.getInstance().sendRequest(object.getDeviceId(), "midea:mode", 2);
                        responseRubi("Air conditioning switched to cooling mode");
                    }
                }
            } else if(message.contains("set") & message.contains("dry")){
                for (WifiDevice object : WifiDeviceManager.getInstance().getDevices()) {
                    if (object.getDeviceType().equals("wifi_dongle_1_v1")) {
                        RequestManager.getInstance().sendRequest(object.getDeviceId(), "midea:mode", 3);
                        responseRubi("The air conditioner is in the drying mode now");
                    }
                }
            } else if(message.contains("set") & message.contains("heat")){
                for (WifiDevice object : WifiDeviceManager.getInstance().getDevices()) {
                    if (object.getDeviceType().equals("wifi_dongle_1_v1")) {
                        RequestManager.getInstance().sendRequest(object.getDeviceId(), "midea:mode", 4);
                        responseRubi("The air conditioner is in the heating mode now");
                    }
                }
            } else if(message.contains("set") & message.contains("fan")){
                for (WifiDevice object : WifiDeviceManager.getInstance().getDevices()) {
                    if (object.getDeviceType().equals("wifi_dongle_1_v1")) {
                        RequestManager.getInstance().sendRequest(object.getDeviceId(), "midea:mode", 5);
                        responseRubi("Air conditioning switched to ventilation mode");
                    }
                }
            }else if(message.contains("curr") & message.contains("condit") & message.contains("mode")){
                for (WifiDevice object : WifiDeviceManager.getInstance().getDevices()) {
                    if (object.getDeviceType().equals("wifi_dongle_1_v1")) {
                        // Reads the cached stick from DeviceManager. The mode is spoken only when
                        // the stick exists, is online and reports power on. A mode outside 1 to 5
                        // produces no reply at all.
                        WifiStick stick = (WifiStick) DeviceManager.getDevice(object.getDeviceId());
                        if (stick != null && stick.isOnline() && stick.isMideaPower()) {
                            switch (stick.getMideaMode()) {
                                case 1:
                                    responseRubi("Air conditioning in automatic mode");
                                    break;
                                case 2:
                                    responseRubi("Air conditioning in cooling mode");
                                    break;
                                case 3:
                                    responseRubi("Air conditioning in dry mode");
                                    break;
                                case 4:
                                    responseRubi("Air conditioning in heat mode");
                                    break;
                                case 5:
                                    responseRubi("Air conditioning in fan mode");
                                    break;
                            }
                        }else {
                            responseRubi("Air conditioning off or not connected");
                        }
                    }
                }
            } else if(message.contains("set") & message.contains("sleep")){
                for (WifiDevice object : WifiDeviceManager.getInstance().getDevices()) {
                    if (object.getDeviceType().equals("wifi_dongle_1_v1")) {
                        RequestManager.getInstance().sendRequest(object.getDeviceId(), "midea:sleepFunc", true);
                        responseRubi("Air conditioning switched to sleep mode");
                    }
                }
            }
            else if (!feed) {
                responseRubi("Команда не распознона");
            }
        }
    }

    /**
     * From API 23 the stream is muted with ADJUST_MUTE, before that with setStreamMute. Within
     * this class it is called only for the no-speech error.
     */
    public void offSound(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            amanager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0);
        } else {
            amanager.setStreamMute(AudioManager.STREAM_MUSIC, true);
        }
    }

    /**
     * Reverses offSound. On API 23 and later both the unmute adjustment and setStreamMute(false)
     * are applied. It is called from many lifecycle and speech callbacks so the music stream is
     * not left muted.
     */
    public void onSound(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            amanager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0);
            amanager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        } else {
            amanager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        }
    }

    public void startRecognize(){
        Log.e(TAG, "startRecognize: ");
        // Stopping and then playing restarts the bar animation from its idle state before a new
        // listening round.
        recognitionProgressView.stop();
        recognitionProgressView.play();
        // Without RECORD_AUDIO permission this only requests it and does not start listening.
        if (ContextCompat.checkSelfPermission(this,Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) { // проверяем перимишены на запись с микрофона
            // when permission is not granted
            requestPermission(); // запрашиваем доступ к микрофону
            Log.e(TAG, "startRecognize: requestPermission()");
        } else {
            // Posting through the view delays the start by 50 ms and runs startRecognition on the
            // main thread.
            recognitionProgressView.postDelayed(this::startRecognition, 50); // запускаем запись
        }
        
    }

    private void initMainView() {
        // The window spans the full width but is only as tall as its content, and sits at the top,
        // so the assistant shows as a top panel.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.TOP);


        // On API 21 and later the window draws the status bar background itself, set here to
        // transparent.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(android.R.color.transparent));
        }
        // находим TextView для отображения теескта
        final FadingTextView fadingTextView = findViewById(R.id.fadingTextView);
        raspoznovanie = findViewById(R.id.raspoznovanie);

        // Собираем сценарии-макросы
        ArrayList<Scenario> scenarios = new ArrayList<Scenario>();
        for (Scenario scenario : ValsavoManager.getInstance().getScenariosManager().getScenarios()) {
            String string = scenario.getDeviceName().toLowerCase();
            if (scenario.isMacros()) {
                scenarios.add(scenario);
            }
        }
        // Если сценария нету берём тект по дефолту (изначальный)
        String nameScenario = "Название сценария";
        if (scenarios.size() != 0){
            Random random = new Random();
            // nextInt(size) gives an index from 0 to size-1; three scenarios give 0, 1 or 2.
            int randomInt = random.nextInt(scenarios.size());
            String name = scenarios.get(randomInt).getDeviceName();
            nameScenario = name;
        }
        // устанавливаем текст
        fadingTextView.setTexts(new String[]{getString(R.string.ruby_tips1), "Хотите запустить сценарий? Просто скажите название сценария, например \""+nameScenario+"\"", getString(R.string.ruby_tips3),   getString(R.string.ruby_tips4),  getString(R.string.ruby_tips5)});
        fadingTextView.setTimeout(5.0, 2); // 5 секунд
    }

    private void checkShowHelp() {
        // SWITCH_SHOW_HELP defaults to true, so the help view is visible unless the preference was
        // saved as false.
        boolean hide = voiceSharedPreferences.getBoolean("SWITCH_SHOW_HELP", true); // проверяем не включена ли фича отображение всплывающего окна
        if (hide){
            show_help.setVisibility(View.VISIBLE); // выводим на экран
        }else {
            show_help.setVisibility(View.GONE); // убираем с глаз
        }
    }

    /**
     * If the manager is not ready and the active house has a controller, it starts a connection
     * with any leading CC_ removed from the controller id. Otherwise it stops the wake-word
     * service, shows a toast, clears houseenabled and finishes. When the manager is already ready
     * it does nothing.
     */
    private void checkEnableCC() {
        connectionManager = ValsavoManager.getInstance().getControllerConnectionManager();
        if (!connectionManager.isReady()) {
            House activeHouse = HouseManager.getInstance().getActiveHouse();
            if (activeHouse != null && activeHouse.isControllerAttached()) {
                String controllerId = activeHouse.getController().getControllerId();
                if (controllerId.startsWith("CC_")) {
                    controllerId = controllerId.substring(3);
                }
                IConnector connector = ValsavoManager.getInstance().getConnector();
                connector.connectImmediately(controllerId);
            } else {
                stopService(new Intent(VoiceRecognizeEN.this,WakeUpWordListner.class));
                Toast.makeText(this, "    Центр управления не подключен или \n    недоступен    ", Toast.LENGTH_SHORT).show();
                Log.e(TAG, "Центр управления не подключен или не доступен");
                houseenabled = false;
                finish();
            }

        }
    }
    private boolean initRecognitionView(){
        // Five bar colours and five maximum bar heights in dp, one pair per bar of the progress
        // view.
        int[] barAmplitudes = {
                ContextCompat.getColor(this, R.color.colorPrimary),
                ContextCompat.getColor(this, R.color.valsavo_voice2),
                ContextCompat.getColor(this, R.color.valsavo_voice3),
                ContextCompat.getColor(this, R.color.valsavo_voice4),
                ContextCompat.getColor(this, R.color.valsavo_voice5)

        };
        int[] sirheights = {60, 76, 58, 80, 55};
        ComponentName componentName = ComponentName.unflattenFromString("com.google.android.googlequicksearchbox/com.google.android.voicesearch.serviceapi.GoogleRecognitionService");
        // If the named recognition service does not resolve, the component becomes null and
        // createSpeechRecognizer uses the system default service.
        if (getPackageManager().queryIntentServices(new Intent(RecognitionService.SERVICE_INTERFACE).setComponent(componentName), 0).isEmpty()) componentName = null;
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this, componentName);

        // Returns true after configuring the progress view with the shared recognizer and starting
        // its animation. On false, onCreate finishes.
        if (SpeechRecognizer.isRecognitionAvailable(this)) {
            recognitionProgressView = findViewById(R.id.recognition_view);
            recognitionProgressView.setSpeechRecognizer(speechRecognizer);
            recognitionProgressView.setColors(barAmplitudes);
            recognitionProgressView.setBarMaxHeightsInDp(sirheights);
            recognitionProgressView.play();
            Log.e(TAG, "initRecognitionView: SpeechRecognizer.isRecognitionAvailable(this)");
            return true;
        } else {
            Toast.makeText(this, "Приложение для распознования речи не найдено", Toast.LENGTH_SHORT).show();
            // Opens the store page for the search app, falling back to the web URL when no app
            // handles market links.
            try{
                startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("market://details?id=com.google.android.googlequicksearchbox")));
            }catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.googlequicksearchbox")));
            }
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        Log.e(TAG, "onDestroy: ");
        super.onDestroy();
        // Re-enables the keyguard only if this session disabled it through BLOCK_SCREEN_AFTER.
        if (keyguardLock != null) keyguardLock.reenableKeyguard();
        onSound();
        // Destroys the recognizer and stops and shuts down TTS. The later block repeats the TTS
        // shutdown whether or not a recognizer exists.
        if (speechRecognizer != null){
            speechRecognizer.destroy();
            if (tts != null) {
                tts.stop();
                tts.shutdown();
            }
        }
        if (tts!=null){
            tts.stop();
            tts.shutdown();
        }
        // finish and the zero-animation override are repeated here, as in the other lifecycle
        // methods.
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onResume() {
        // The wake-word service is stopped both before and after the resume work, so it is not
        // running while this screen is in front.
        stopService(new Intent(VoiceRecognizeEN.this,WakeUpWordListner.class));
        super.onResume();
        onSound();
        overridePendingTransition(0, 0);
        try {
            // Any exception from registering is printed and ignored.
            connectionManager.registerOnReadyListener(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Event processing in ValsavoManager is on while this screen is resumed and is switched
        // off again in onPause.
        ValsavoManager.getInstance().setProcessEvent(true);
        stopService(new Intent(VoiceRecognizeEN.this,WakeUpWordListner.class));
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Unregisters the listener added in onResume; failures are printed and ignored.
            connectionManager.unregisterOnReadyListener(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        ValsavoManager.getInstance().setProcessEvent(false);
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onStop() {
        Log.e(TAG, "onStop: ");
        // Unmutes whenever the screen stops being visible.
        super.onStop();
        onSound();
    }

    /**
     * getApplicationInfo throws NameNotFoundException for a package that is not installed, and
     * that becomes false. Within this class the result is used only for logging.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {

        try {
            // получаем экземпляр PackageManager с контекста
            PackageManager manger = context.getApplicationContext().getPackageManager();
            // проверяем существование пакета
            manger.getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // если пакет отсутствует
            return false;
        }
        return true;
    }

    private void startRecognition() {
        Log.e(TAG, "startRecognition: is Package installed "+isPackageInstalled(this, "com.google.android.googlequicksearchbox"));
        // Asks for free-form recognition with English as an additional language.
        final Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, this.getPackageName());
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra("android.speech.extra.EXTRA_ADDITIONAL_LANGUAGES",new String[]{"en"});
        // Partial results must stay enabled, because the navigation commands in onCreate are
        // matched only on partial results.
        intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS,true);

        // Asks the recognizer to treat 1000 ms of silence as possibly the end of the speech.
        intent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_POSSIBLY_COMPLETE_SILENCE_LENGTH_MILLIS, 1000);

        // startRecognize reaches this through a post on the main thread.
        speechRecognizer.startListening(intent);

        Log.e(TAG, "startRecognition: ");
    }

    /**
     * When the system says a rationale should be shown, only a toast appears and no request is
     * made. Otherwise RECORD_AUDIO is requested under code 1.
     */
    private void requestPermission() {
        // When permission is denied
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
            // When we should display a UI with rationale for requesting the permission.
            Toast.makeText(this, "Requires RECORD_AUDIO permission", Toast.LENGTH_SHORT).show();
        } else {
            // When we can request the permission directly.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO_PERMISSION_CODE);
        }
    }

    /**
     * Метод воспроизведения текста.
     * @param string string query
     * */
    public void responseRubi(String string) {
        // Replies use the alarm stream, so muting STREAM_MUSIC does not silence them. QUEUE_FLUSH
        // drops any queued or playing phrase. The fixed utterance id lets the progress listener
        // set in onInit receive onStart and onDone for every reply.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            HashMap<String, String> map = new HashMap<>();
            map.put(TextToSpeech.Engine.KEY_PARAM_STREAM, String.valueOf(AudioManager.STREAM_ALARM));
            map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "SOME MESSAGE");
            Bundle speakParams = new Bundle();
            speakParams.putInt(TextToSpeech.Engine.KEY_PARAM_STREAM, AudioManager.STREAM_ALARM);
            tts.speak(string, TextToSpeech.QUEUE_FLUSH, speakParams, "SOME MESSAGE");
        } else {
            // Before API 21 the stream and utterance id are passed in the string map of the older
            // speak overload.
            HashMap<String, String> map = new HashMap<>();
            map.put(TextToSpeech.Engine.KEY_PARAM_STREAM, String.valueOf(AudioManager.STREAM_ALARM));
            map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "SOME MESSAGE");
            tts.speak(string, TextToSpeech.QUEUE_FLUSH, map);
        }
    }

    /**
     * Strips common endings that stand before a space so a room name can be compared by stem.
     * replaceAll takes regexes, but these patterns contain only letters and a space. For example,
     * "кухня " becomes "кухн ".
     */
    public String trimRoom(String nameRoom){
        nameRoom = nameRoom.replaceAll("а ", " ");
        nameRoom = nameRoom.replaceAll("ая ", " ");
        nameRoom = nameRoom.replaceAll("яя ", " ");
        nameRoom = nameRoom.replaceAll("я ", " ");
        nameRoom = nameRoom.replaceAll("у ", " ");
        nameRoom = nameRoom.replaceAll("ee ", " ");
        nameRoom = nameRoom.replaceAll("комната", "комнат");
        nameRoom = nameRoom.replaceAll("ий ", " ");
        return nameRoom;
    }

    /**
     * Strips endings from device names the same way, with extra endings such as е and ый. "лампа "
     * becomes "ламп ", and "свет " stays unchanged.
     */
    public String trimDevice(String nameDevice){
        nameDevice = nameDevice.replaceAll("а ", " ");
        nameDevice = nameDevice.replaceAll("ая ", " ");
        nameDevice = nameDevice.replaceAll("яя ", " ");
        nameDevice = nameDevice.replaceAll("я ", " ");
        nameDevice = nameDevice.replaceAll("ee ", " ");
        nameDevice = nameDevice.replaceAll("комната", "комнат");
        nameDevice = nameDevice.replaceAll("е ", " ");
        nameDevice = nameDevice.replaceAll("ий ", " ");
        nameDevice = nameDevice.replaceAll("ый ", " ");
        return nameDevice;
    }

    /**
     * Strips case endings from every word of the spoken message, including the last one thanks to
     * the space added in showResults. "на кухне " becomes "н кухн ", so a room trimmed to "кухн "
     * is found.
     */
    public String trimRecognized(String recognized){
        recognized = recognized.replaceAll("а ", " ");
        recognized = recognized.replaceAll("ую ", " ");
        recognized = recognized.replaceAll("у ", " ");
        recognized = recognized.replaceAll("ой ", " ");
        recognized = recognized.replaceAll("е ", " ");
        recognized = recognized.replaceAll("ем ", " ");
        recognized = recognized.replaceAll("ей ", " ");
        recognized = recognized.replaceAll("комнате", "комнат");
        recognized = recognized.replaceAll("ей ", " ");
        recognized = recognized.replaceAll("ый ", " ");
        recognized = recognized.replaceAll("ом ", " ");
        recognized = recognized.replaceAll("ий ", " ");
        return recognized;
    }

    /**
     * Метод для устройств логического типа.
     * @param deviseId ID устройства.
     * @param onOff Включить true/false выключить.
     * */
    public void turnOffOnDevice(String deviseId, Boolean onOff){
        // The device receives one boolean property, id 1, carrying onOff, wrapped in a
        // single-element list for sendProperty.
        PropertyControllerBoolean propertyControllerBoolean = new PropertyControllerBoolean(1, onOff);
        PropertyControllerBoolean[] propertyControllerBooleans = new PropertyControllerBoolean[]{propertyControllerBoolean};
        ValsavoManager.getInstance().sendProperty(deviseId, new PropertyControllerList(propertyControllerBooleans));
    }

    /**
     * Метод для выполнения при инцициализации текст ту спич.
     * @param status статус инициализации (TextToSpeech.SUCCESS при успехе)
     * */
    @Override
    public void onInit(int status) {
        // onSound runs before the status check, so even a failed initialisation leaves the music
        // stream unmuted.
        onSound();
        if (status == TextToSpeech.SUCCESS) {
            onSound();

            // Инициализация Language.
            Log.e(TAG, "onInit: get engines"+tts.getEngines().toString() );
            Log.e(TAG, "onInit: get default"+tts.getDefaultEngine() );
            // The locale is built from the code "eng". The result is checked further down for
            // missing or unsupported language data.
            int result = tts.setLanguage(new Locale("eng"));
            Log.e(TAG, "responseRubi " + tts.getLanguage());
            // The listener is registered only when initialisation succeeds. Without it, replies
            // never reach the close-or-restart logic in onDone.
            tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String utteranceId) {
                    onSound();
                }

                @Override
                public void onDone(String utteranceId) {
                    // onDone runs on a TTS thread, so every UI step is posted with runOnUiThread.
                    // Nothing happens while feed is set. After a greeting, listening restarts
                    // once; otherwise the keyguard is re-enabled if requested, and the screen
                    // closes or listens again according to SWITCH_CLOSE_RUBI.
                    if (!feed) {
                        if (rubiWaitForAsk) {
                            rubiWaitForAsk = false;
                            runOnUiThread(() -> {
                                startRecognize();
                                raspoznovanie.setText("Listening...");
                            });
                        } else {
                            if (getIntent().getBooleanExtra("BLOCK_SCREEN_AFTER",false)){
                                // keyguardLock was created in onCreate under the same extra, so it
                                // is present here.
                                keyguardLock.reenableKeyguard();
                                Log.e(TAG, "responseRubi: ДОЛЖНО ЗАБЛОКИРОВАТЬСЯ");
                            }
                            // проверяем не включена ли фича закрытие окна помощника после ответа
                            boolean finalClosefalse = voiceSharedPreferences.getBoolean("SWITCH_CLOSE_RUBI", true);
                            // отлавливаем обратно в UI потоке
                            if (finalClosefalse) {
                                // finish, stop and shutdown are posted as separate tasks and run
                                // in that order on the UI thread.
                                runOnUiThread(() -> finish());

                                // отлавливаем обратно в UI потоке
                                runOnUiThread(() -> tts.stop());

                                // отлавливаем обратно в UI потоке
                                runOnUiThread(() -> tts.shutdown());
                            }else { // если фича выключена помощник не закрывается, запускаем распознавание заново
                                // Listening restarts and the label is reset in one UI task, so the
                                // prompt appears as soon as the recognizer is started again.
                                runOnUiThread(() -> {
                                    startRecognize();
                                    raspoznovanie.setText("Listening...");
                                });
                            }
                        }
                    }
                }

                @Override
                public void onError(String utteranceId) {
                    onSound();
                }
            });
            // On missing or unsupported language data, the engine's store page is opened only when
            // the engine package is not installed. If the package is present, only the log entry
            // remains.
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e(TAG, "TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED");
                PackageManager packageManager = getPackageManager();
                PackageInfo packageInfo = null;
                try {
                    packageInfo = packageManager.getPackageInfo("com.google.android.tts", 0); // com.google.android.tts
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                if (packageInfo == null) {
                    Toast.makeText(this, "Язык не поддерживается или не установлен", Toast.LENGTH_SHORT).show();
                    try{
                        startActivity(new Intent("android.intent.action.VIEW",
                                Uri.parse("market://details?id=com.google.android.tts")));
                    }catch (android.content.ActivityNotFoundException anfe) {
                        startActivity(new Intent("android.intent.action.VIEW",
                                Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.tts")));
                    }
                }
            }else {
                Log.e(TAG, "onInit: " + result);
            }

        } else {
            // A failed initialisation shows a toast and opens the engine's store page, falling
            // back to the web URL when no app handles market links.
            Toast.makeText(VoiceRecognizeEN.this,"Не установлены пакеты воспроизведения речи",Toast.LENGTH_SHORT).show();
            try{
                startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("market://details?id=com.google.android.tts")))                     ;
            }catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.tts")));
            }
        }

    }

    @Override
    public void onReady(boolean controllerReady) {
        // Only logs a fixed message; the controllerReady value is not used.
        String message = "Экстраполирование голосовых акустических моделей произошло с огромным успехом";
        Log.e(TAG, message);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A passing voice-data check under request code 1234 creates a new engine and sets it to
        // the default locale. Any other result starts the TTS data installer.
        if (requestCode == 1234) {
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                Log.e(TAG, "1133");
                tts = new TextToSpeech(this, this, "com.google.android.tts");
                tts.setLanguage(Locale.getDefault());
            } else {
                Intent install = new Intent();
                install.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                startActivity(install);
            }
        }
    }

}

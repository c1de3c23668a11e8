/*
 * Runs a Russian-language voice command panel. On creation it lays out a window anchored to the
 * top that can show over the lock screen, ties a speech recognizer to a bar animation, and starts
 * listening once RECORD_AUDIO is granted. Partial results are lowercased and matched against fixed
 * phrases that close the panel or open scenario creation, the command list, the notification feed
 * or invite creation; final results go to showResultsCoroutine in the base activity. When a spoken
 * reply ends, the panel closes or listens again based on the SWITCH_CLOSE_RUBI preference, unless
 * navigatingAway was set.
 */
package com.valsavo.client.modules.app_settings.assistant.voice

import android.Manifest
import android.app.KeyguardManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.speech.RecognitionService
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.github.zagum.speechrecognitionview.RecognitionProgressView
import com.github.zagum.speechrecognitionview.adapters.RecognitionListenerAdapter
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.modules.app_settings.assistant.VoiceSettings
import com.valsavo.client.modules.authorization.AuthRepository
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.control_center.controllerConnectionManager.ControllerConnectionManager
import com.valsavo.client.modules.devices.wifi.services.WifiDeviceManager
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.modules.house.house.model.WifiDevicesEntity
import com.valsavo.client.modules.house.house_settings_flow.invite_screens.SharingActivity
import com.valsavo.client.modules.scenarios.ScenarioActivity
import com.valsavo.client.modules.scenarios.scenarios.Scenario
import com.valsavo.client.ui.main.notifications.NotificationFragment
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.appScope
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerBoolean
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerList
import com.tomer.fadingtextview.FadingTextView
import kotlinx.coroutines.launch
import org.koin.core.component.get
import org.koin.core.component.inject
import timber.log.Timber
import java.util.Locale
import java.util.Random

class VoiceRecognizeRU : VoiceRecognizeActivity(), TextToSpeech.OnInitListener, ControllerConnectionManager.IOnReady {


    /**
     * Shows the help panel unless SWITCH_SHOW_HELP is stored as false; a missing key counts as
     * true. helpView must already be assigned, which onCreate does just before calling this.
     */
    private fun updateHelpVisibility() {
        if (voiceSharedPreferences.getBoolean("SWITCH_SHOW_HELP", true)) {
            helpView!!.visibility = View.VISIBLE
        } else {
            helpView!!.visibility = View.GONE
        }
    }

    /**
     * Set by the command branches that leave for another screen, so the TTS onDone callback
     * neither finishes the activity nor starts listening again.
     */
    private var navigatingAway = false
    /**
     * Assigned in onCreate; muteVolume and restoreVolume dereference it with !!, so they must not
     * run before that.
     */
    private var audioManager: AudioManager? = null

    /**
     * Only logs; the activity is registered as a listener in onResume and removed in onPause, so
     * this fires only while it is in the foreground.
     */
    override fun onReady(messenger: Boolean) {
        Timber.w("Экстраполирование голосовых акустических моделей произошло с огромным успехом")
    }

    private var recognitionView: RecognitionProgressView? = null
    private var speechRecognizer: SpeechRecognizer? = null
    private var textToSpeech: TextToSpeech? = null
    private var statusText: TextView? = null
    /**
     * Private and only set here, so onCreate always calls beginListening.
     */
    private var autoStart: Boolean = true
    private var helpView: RelativeLayout? = null

    /**
     * Once true, onPartialResults returns early, so later partial results for the same utterance
     * cannot trigger a second command.
     */
    private var handled: Boolean = false

    /**
     * Opened lazily on first use. Both keys read here, SWITCH_SHOW_HELP and SWITCH_CLOSE_RUBI,
     * default to true when absent.
     */
    private val voiceSharedPreferences: SharedPreferences by lazy {
        getSharedPreferences("VoiceSettings", Context.MODE_PRIVATE)
    }

    private val controllerConnectionManager: ControllerConnectionManager by Di.inject()
    private val controlCenterManager: ControlCenterManager by Di.inject()
    private val houseManager: HouseManager by Di.inject()
    private val wifiDeviceManager: WifiDeviceManager by Di.inject()
    // Set when the caller asks for the lock screen back after speech: only the lock that disabled
    // the keyguard can re-enable it.
    @Suppress("DEPRECATION")
    private var keyguardLock: KeyguardManager.KeyguardLock? = null
    fun isHandled() = handled
    private var containerLayout: LinearLayout? = null
    /**
     * Strips common Russian adjective and noun endings by replacing an ending plus trailing space
     * with a space, so only words followed by a space change. The order matters: "большая комната
     * свет" becomes "большая комнат свет" after the first step, then "больш комнат свет". By then
     * "комната " has already lost its "а", so the "комната" step only affects the word when it
     * ends the string.
     */
    fun normalizeEndingsA(string: String): String {
        val easy = string.replace("а ", " ")
        val easyb = easy.replace("ая ", " ")
        val easyc = easyb.replace("яя ", " ")
        val easyd = easyc.replace("я ", " ")


        val easye = easyd.replace("ee ", " ")
        val easyf = easye.replace("комната", "комнат")
        val easyg = easyf.replace("е ", " ")
        val easyh = easyg.replace("ий ", " ")
        val easyi = easyh.replace("ый ", " ")



        return easyi
    }

    /**
     * Same chained replacement as normalizeEndingsA, but for the endings of other grammatical
     * cases. Example: "включи свет в комнате" has no ending followed by a space, so only the
     * "комнате" step applies, giving "включи свет в комнат".
     */
    fun normalizeEndingsB(string: String): String {
        val easy = string.replace("а ", " ")
        val easyb = easy.replace("ую ", " ")
        val easyc = easyb.replace("у ", " ")
        val easyd = easyc.replace("ой ", " ")


        val easye = easyd.replace("е ", " ")
        val easyf = easye.replace("ем ", " ")
        val easyg = easyf.replace("ей ", " ")
        val easyh = easyg.replace("комнате", "комнат")
        val easyi = easyh.replace("ей ", " ")
        val easyj = easyi.replace("ый ", " ")
        val easyk = easyj.replace("ом ", " ")
        val easyl = easyk.replace("я ", " ")
        val easym = easyl.replace("ий ", " ")



        return easym
    }

    /**
     * Variant of normalizeEndingsA that also strips "у " and leaves out the "е ", "ый " and the
     * other endings normalizeEndingsA handles after the "комната" step.
     */
    fun normalizeEndingsC(string: String): String {
        val easy = string.replace("а ", " ")
        val easyb = easy.replace("ая ", " ")
        val easyd = easyb.replace("яя ", " ")


        val easye = easyd.replace("я ", " ")
        val easyf = easye.replace("у ", " ")

        val easyg = easyf.replace("ee ", " ")
        val easyj = easyg.replace("комната", "комнат")
        val easyo = easyj.replace("ий ", " ")



        return easyo
    }

    private fun initMainView() {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so together with TOP gravity the window
        // becomes a full-width panel along the top of the screen.
        window.setLayout(-1, -2)
        window.setGravity(Gravity.TOP)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // This flag is required for the status bar colour set on the next line to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            window.statusBarColor = Color.TRANSPARENT

        }


        // Runs in lifecycleScope, so loading scenarios does not block onCreate, and the work is
        // cancelled if the activity is destroyed first.
        lifecycleScope.launch {
            val tipsView = findViewById<View>(R.id.fadingTextView) as FadingTextView
            statusText = findViewById<View>(R.id.raspoznovanie) as TextView

            // Only scenarios flagged isMacros are collected; they supply a real name for the
            // scenario tip.
            val scenarios = arrayListOf<Scenario>()
            controlCenterManager.scenariosManager().loadScenarios()
                .forEach {
                    @Suppress("LocalVariableName", "UNUSED_VARIABLE") var nameL = it.deviceName.toLowerCase(Locale.getDefault())
                    if (it.isMacros) {
                        scenarios.add(it)
                    }
                }

            // Picks one macro at random for the tip, for example index 0, 1 or 2 when there are
            // three. With none, a generic placeholder phrase is shown instead.
            val random = Random()
            val value = if (scenarios.size != 0) {
                scenarios[random.nextInt(scenarios.size)].deviceName
            } else {
                "Название сценария"
            }

            // The second tip is built at runtime around the chosen name; the other four come from
            // string resources.
            tipsView.setTexts(
                    arrayOf(
                            getString(R.string.ruby_tips1),
                            "Хотите запустить сценарий? Просто скажите название сценария, например \"$value\"",
                            getString(R.string.ruby_tips3),
                            getString(R.string.ruby_tips4),
                            getString(R.string.ruby_tips5)
                    )
            )
            tipsView.setTimeout(5.0, 2)
        }
    }

    /**
     * Returns true only when a recognition service exists and the animation is bound to the
     * recognizer. On false, the user has been sent to the store listing, and onCreate finishes the
     * activity.
     */
    private fun initRecognitionView(): Boolean {
        // Colours and heights are paired by index, one entry for each of the five animated bars;
        // heights are maximum bar heights in dp.
        val colors = IntArray(5)
        colors[0] = ContextCompat.getColor(this, R.color.colorPrimary)
        colors[1] = ContextCompat.getColor(this, R.color.valsavo_voice2)
        colors[2] = ContextCompat.getColor(this, R.color.valsavo_voice3)
        colors[3] = ContextCompat.getColor(this, R.color.valsavo_voice4)
        colors[4] = ContextCompat.getColor(this, R.color.valsavo_voice5)

        val heights = IntArray(5)
        heights[0] = 60
        heights[1] = 76
        heights[2] = 58
        heights[3] = 80
        heights[4] = 55

        // If the listed service cannot be resolved, queryIntentServices returns an empty list,
        // takeIf yields null, and createSpeechRecognizer uses the default service.
        val componentString = "com.google.android.googlequicksearchbox/com.google.android.voicesearch.serviceapi.GoogleRecognitionService"
        // Explicitly set recognition service.
        val component = ComponentName.unflattenFromString(componentString)?.takeIf {
            packageManager.queryIntentServices(Intent(RecognitionService.SERVICE_INTERFACE).setComponent(it), 0).isNotEmpty()
        }
        // The recognizer is bound to the Google recognition service component when it is present,
        // otherwise to the system default. The availability check below only asks whether any
        // recognition service exists.
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this, component)

        if (SpeechRecognizer.isRecognitionAvailable(this)) {
            recognitionView = findViewById<View>(R.id.recognition_view) as RecognitionProgressView
            recognitionView!!.setSpeechRecognizer(speechRecognizer)
            recognitionView!!.setColors(colors)
            recognitionView!!.setBarMaxHeightsInDp(heights)
            recognitionView!!.play()
            Timber.w("initRecognitionView: SpeechRecognizer.isRecognitionAvailable(this)")
            return true
        } else {
            Toast.makeText(this, "Приложение для распознования речи не найдено", Toast.LENGTH_SHORT).show()
            // The market: scheme needs a store app; when none handles it,
            // ActivityNotFoundException falls through to the web listing, and any failure there is
            // only logged.
            try {
                startActivity(Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.google.android.googlequicksearchbox")))
            } catch (anfe: ActivityNotFoundException) {
                try {
                    startActivity(Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.googlequicksearchbox")))
                } catch (e: Exception) {
                    AndroidUtils.logError(e)
                }
            }
        }
        return false
    }

    private fun requestRecordPermission() {
        // When a rationale should be shown, a toast appears and the permission is requested.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
            Toast.makeText(this, "Requires RECORD_AUDIO permission", Toast.LENGTH_SHORT).show()
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.RECORD_AUDIO),
                    REQUEST_RECORD_AUDIO_PERMISSION_CODE)
        } else {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.RECORD_AUDIO),
                    REQUEST_RECORD_AUDIO_PERMISSION_CODE)
        }
    }

    /**
     * With request code 1234, a passing voice-data check creates the TTS engine for the listed
     * package with the device locale. Any other result opens the system's TTS data installer.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1234) {
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                textToSpeech = TextToSpeech(this, this, "com.google.android.tts")
                textToSpeech!!.language = Locale.getDefault()
            } else {
                val installIntent = Intent()
                installIntent.action = TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA
                startActivity(installIntent)
            }
        }
    }

    /**
     * Runs showResultsCoroutine from the base activity in lifecycleScope, so the work is cancelled
     * if the activity is destroyed.
     */
    private fun showResults(results: Bundle) {
        lifecycleScope.launch {
            showResultsCoroutine(results, this@VoiceRecognizeRU)
        }
    }

    /**
     * The installed check only feeds the log line and does not affect which recognizer is used.
     */
    private fun startRecognition() {
        Timber.w("startRecognition: is Package installed ${isPackageInstalled(this, "com.google.android.googlequicksearchbox")}")
        val recognitionIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        val callingPackage = this.packageName
        recognitionIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, callingPackage)
        recognitionIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        // Russian is fixed regardless of the device locale, which matches the Russian phrases
        // matched in onPartialResults.
        recognitionIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ru")
        // Partial results must be on; every command match happens in onPartialResults, not
        // onResults.
        recognitionIntent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
        // Asks the recognizer to treat one second of silence as possibly the end of speech.
        recognitionIntent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_POSSIBLY_COMPLETE_SILENCE_LENGTH_MILLIS, 1000)
        // Assumes initRecognitionView has already created the recognizer; onCreate finishes before
        // reaching any listening call when it has not.
        val mSpeechRecognizer: SpeechRecognizer = speechRecognizer!!
        mSpeechRecognizer.startListening(recognitionIntent)
        Timber.w("startRecognition: ")
    }

    // Switches the device's channels on or off depending on its type.
    private fun turnDevice(entity: WifiDevicesEntity, turnOn: Boolean) {
        // The device type string decides which channel indexes are set, from one channel (0) up to
        // three (0, 1, 2). Types not listed are ignored without any call.
        when (entity.type) {
            "wifi_lamprgb_1_v1", "wifi_striprgb_1_v1" -> {
                appScope().launch { Di.get<WifiDeviceManager>().setChannelState(entity, 0, turnOn) }
            }
            "wifi_rps_1_v1", "wifi_rps_1_v2", "wifi_relay_1_v3", "wifi_wallswitch_1_v1", "wifi_wallswitch_1_v2" -> {
                appScope().launch { Di.get<WifiDeviceManager>().setChannelState(entity, 0, turnOn) }
            }
            "wifi_relay_2_v2" -> {
                // Both channels are set one after the other in a single coroutine, whereas the
                // two- and three-channel types below launch one coroutine per channel.
                appScope().launch {
                    Di.get<WifiDeviceManager>().setChannelState(entity, 0, turnOn)
                    Di.get<WifiDeviceManager>().setChannelState(entity, 1, turnOn)
                }
            }
            "wifi_wallswitch_2_v1", "wifi_wallswitch_2_v2", "wifi_powerstrip_3_v1" -> {
                appScope().launch { Di.get<WifiDeviceManager>().setChannelState(entity, 0, turnOn) }
                appScope().launch { Di.get<WifiDeviceManager>().setChannelState(entity, 1, turnOn) }
            }
            "wifi_dongle_1_v1" -> {
                appScope().launch { Di.get<WifiDeviceManager>().setChannelState(entity, 0, turnOn) }
                appScope().launch { Di.get<WifiDeviceManager>().setChannelState(entity, 1, turnOn) }
                appScope().launch { Di.get<WifiDeviceManager>().setChannelState(entity, 2, turnOn) }
            }
        }
    }

    private fun turnOffDevice(entity: WifiDevicesEntity) {
        turnDevice(entity, false)
    }

    private fun turnOnDevice(entity: WifiDevicesEntity) {
        turnDevice(entity, true)
    }

    /**
     * The window is set up before the recognizer so that findViewById finds the inflated views.
     * The recognizer is checked before the listener is attached, because recognitionView!! needs a
     * successful initRecognitionView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(0, 0)
        setContentView(R.layout.activity_voice_recognize)
        // These flags let the panel appear over the lock screen and wake the display when started
        // from a locked device.
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        // The lock is kept in keyguardLock so the same instance can re-enable the keyguard after
        // speech or in onDestroy.
        if (intent.getBooleanExtra("BLOCK_SCREEN_AFTER", false)) {
            @Suppress("DEPRECATION")
            keyguardLock = (getSystemService(KEYGUARD_SERVICE) as KeyguardManager).newKeyguardLock("keyguard")
                .apply { disableKeyguard() }
        }

        audioManager = getSystemService(AUDIO_SERVICE) as AudioManager

        helpView = findViewById<View>(R.id.help_view) as RelativeLayout
        containerLayout = findViewById<View>(R.id.container) as LinearLayout
        updateHelpVisibility()
        initMainView()
        // On failure, return stops the rest of onCreate, which would otherwise dereference a null
        // recognitionView.
        if (!initRecognitionView()) {
            finish()
            return
        }

        // The engine reports readiness through onInit on this activity; speak needs that before it
        // can be used.
        if (textToSpeech == null) {
            textToSpeech = TextToSpeech(this, this, "com.google.android.tts")
        }

        recognitionView!!.setRecognitionListener(object : RecognitionListenerAdapter() {
            // Unmutes first, undoing the mute that the no-match error path applies before
            // listening resumes.
            override fun onPartialResults(results: Bundle) {
                restoreVolume()
                val result = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
                val unstableData = results.getStringArrayList("android.speech.extra.UNSTABLE_TEXT")

                // A missing unstable-text list is treated as speech still in progress, and only
                // the status line is updated.
                if (unstableData == null) {
                    statusText!!.text = "Распознование..."
                } else {
                    if (isHandled()) {
                        return
                    }
                    // вот здесь мы получаем наши итоговые стринги с фразой
                    @Suppress("LocalVariableName") var resultR = result!![0] + unstableData[0]

                    // The stable and unstable parts are joined without a separator. For example,
                    // "открой список" with " команд" gives "открой список команд", which contains
                    // "открой" and "команд" and opens the command list. The branches are checked
                    // in order, so the first match wins.
                    resultR = resultR.toLowerCase(Locale.getDefault())
                    statusText!!.text = resultR
                    // Only the exact single word closes the panel; the recognizer is destroyed
                    // before finish so it stops listening.
                    if (resultR == "закройся") {
                        val mSpeechRecognizer = speechRecognizer!!
                        mSpeechRecognizer.destroy()
                        finish()
                    } else if ((resultR == "создай сценарий") || (resultR == "создать сценарий")) {
                        setHandled(true)
                        val rubiMacrosIntent = Intent(applicationContext, ScenarioActivity::class.java)
                        rubiMacrosIntent.putExtra("macros", true)
                        startActivity(rubiMacrosIntent)
                        finish()

                    } else if ((resultR.contains("открой") || resultR.contains("покажи") || resultR.contains("список")) && resultR.contains("команд")) {

                        // navigatingAway is set before finish so a pending TTS onDone does nothing
                        // further.
                        navigatingAway = true

                        setHandled(true)

                        val intent = Intent(applicationContext, VoiceSettings::class.java)
                        intent.putExtra("isFAQ", true)
                        startActivity(intent)
                        finish()

                    } else if ((resultR.contains("открой") || resultR.contains("покажи")) && (resultR.contains("фид") || resultR.contains("уведомлен") || resultR.contains("событи"))) {

                        setHandled(true)
                        navigatingAway = true
                        // The container expands to fill the panel and the notification feed
                        // replaces its contents, so the activity stays open with the feed instead
                        // of finishing.
                        val params1 = FrameLayout.LayoutParams(-1, -1)

                        containerLayout!!.layoutParams = params1
                        supportFragmentManager.beginTransaction()
                                .replace(R.id.container, NotificationFragment())
                                .commit()

                    } else {
                        // An invite needs both a verb stem (create or make) and either invite
                        // word; a phrase with only one of them does nothing here.
                        val hasSozdai = (resultR.contains("созда") || resultR.contains("сделай"))
                        val hasDelega = resultR.contains("приглашени")
                        val hasPrigl = resultR.contains("инвайт")
                        if (((hasPrigl || hasDelega) && hasSozdai)) {
                            setHandled(true)

                            // Invite creation needs a signed-in account; without one the user gets
                            // a toast and the panel still closes.
                            if (AuthRepository.isAuthorized()) {
                                val intent = Intent(applicationContext, SharingActivity::class.java)
                                intent.action = "inviteList"
                                startActivity(intent)
                                finish()
                            } else {
                                Toast.makeText(applicationContext, "   Для создания приглашения необходимо \n    войти в учетную запись.", Toast.LENGTH_SHORT).show()
                                finish()
                            }
                        }

                    }
                }

            }

            // Final results are handed on unmatched; command matching only happens in
            // onPartialResults.
            override fun onResults(results: Bundle) {
                showResults(results)
            }

            override fun onError(errorCode: Int) {
                Timber.w("onError: $errorCode")
                // 7: no match, 6: speech timeout, 2: network error, 8: recognizer busy
                if (errorCode == 7) {
                    // The music stream is muted here and unmuted by restoreVolume on the next
                    // partial result, resume, stop or destroy.
                    muteVolume()
                    statusText!!.text = "Вы ничего не произнесли.."
                    // With the default true, the panel closes after a one-second delay so the
                    // "nothing said" message stays visible. Otherwise it listens again right away.
                    if (voiceSharedPreferences.getBoolean("SWITCH_CLOSE_RUBI", true)) {
                        val handler = Handler()
                        handler.postDelayed({
                            finish()
                        }, 1000)
                        // The recognizer is destroyed and TTS shut down straight away, while
                        // finish waits for the delayed post.
                        val mSpeechRecognizer = speechRecognizer!!
                        mSpeechRecognizer.destroy()
                        runOnUiThread { textToSpeech!!.stop() }
                        runOnUiThread { textToSpeech!!.shutdown() }
                    } else {
                        beginListening()
                    }
                }

                // A speech timeout closes the panel immediately, with no message and no preference
                // check.
                if (errorCode == 6) {
                    val mSpeechRecognizer = speechRecognizer!!
                    mSpeechRecognizer.destroy()
                    finish()
                }

                if (errorCode == 2) {
                    Timber.w("onError: ERROR_NETWORK")
                }
                // Busy recognizer: the user is told the microphone is in use, and the panel closes
                // after one second.
                if (errorCode == 8) {
                    Timber.w("onError: ERROR_RECOGNIZER_BUSY ")
                    Toast.makeText(this@VoiceRecognizeRU, "Микрофон занят другим приложением", Toast.LENGTH_SHORT).show()
                    val mSpeechRecognizer = speechRecognizer!!
                    mSpeechRecognizer.destroy()
                    val handler = Handler()
                    handler.postDelayed({
                        finish()
                    }, 1000)
                }
                // Passed on to the adapter after the codes above are handled.
                super.onError(errorCode)
            }
        })
        if (autoStart) {
            beginListening()
        }
    }

    /**
     * Uses ADJUST_MUTE on API 23 and above, and setStreamMute on older versions.
     */
    fun muteVolume() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            audioManager!!.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0)
        } else {
            audioManager!!.setStreamMute(AudioManager.STREAM_MUSIC, true)
        }
    }

    /**
     * On API 23 and above, both the adjust call and setStreamMute are used to unmute; older
     * versions use setStreamMute alone.
     */
    fun restoreVolume() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            audioManager!!.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0)
            audioManager!!.setStreamMute(AudioManager.STREAM_MUSIC, false)
        } else {
            audioManager!!.setStreamMute(AudioManager.STREAM_MUSIC, false)
        }
    }

    /**
     * Releases the keyguard lock if one was taken and unmutes music, then tears down the
     * recognizer and TTS engine.
     */
    override fun onDestroy() {
        Timber.w("onDestroy: ")
        super.onDestroy()
        @Suppress("DEPRECATION")
        keyguardLock?.reenableKeyguard()
        restoreVolume()
        if (speechRecognizer != null) {
            speechRecognizer!!.destroy()

            if (textToSpeech != null) {
                (textToSpeech as TextToSpeech).stop()
                (textToSpeech as TextToSpeech).shutdown()
            }
        }
        if (textToSpeech != null) {
            (textToSpeech as TextToSpeech).stop()
            (textToSpeech as TextToSpeech).shutdown()
        }
        finish()
        overridePendingTransition(0, 0)
    }

    /**
     * Called once the engine started in onCreate or onActivityResult is ready. On success it sets
     * the device locale and registers the utterance listener; on failure it sends the user to the
     * TTS store listing.
     */
    override fun onInit(status: Int) {
        restoreVolume()
        if (status == TextToSpeech.SUCCESS) {
            restoreVolume()
            Timber.w("onInit: get engines" + textToSpeech!!.engines)
            Timber.w("onInit: get default" + textToSpeech!!.defaultEngine)
            // The return code is checked after the listener is registered; missing or unsupported
            // language data only leads to the store when the TTS package is absent.
            val result = textToSpeech!!.setLanguage(Locale.getDefault())

            // These callbacks are not guaranteed to run on the main thread, which is why onDone
            // posts UI work through runOnUiThread.
            textToSpeech!!.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                override fun onStart(utteranceId: String) {
                    restoreVolume()
                }

                override fun onDone(utteranceId: String) {
                    // Skipped entirely after a navigating command, so leaving for another screen
                    // is not followed by finish or relistening.
                    if (!navigatingAway) {
                        if (intent.getBooleanExtra("BLOCK_SCREEN_AFTER", false)) {

                            @Suppress("DEPRECATION")
                            keyguardLock?.reenableKeyguard()
                            Timber.w("responseRubi: ДОЛЖНО ЗАБЛОКИРОВАТЬСЯ")
                        }
                        // Same preference as in the no-match path: true closes the panel after
                        // speaking, false restarts listening and resets the status line.
                        if (voiceSharedPreferences.getBoolean("SWITCH_CLOSE_RUBI", true)) {
                            runOnUiThread { finish() }
                            runOnUiThread { textToSpeech!!.stop() }
                            runOnUiThread { textToSpeech!!.shutdown() }
                        } else {
                            runOnUiThread {
                                beginListening()
                                statusText!!.text = "Распознование..."
                            }
                        }
                    }
                }

                override fun onError(utteranceId: String) {
                    restoreVolume()
                }
            })

            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                val pm = packageManager
                var packageInfo: PackageInfo? = null
                try {
                    packageInfo = pm.getPackageInfo("com.google.android.tts", 0)
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }

                // A null packageInfo means getPackageInfo threw NameNotFoundException, so the TTS
                // package is not installed.
                if (packageInfo == null) {
                    Toast.makeText(this@VoiceRecognizeRU, "Язык не поддерживается или не установлен", Toast.LENGTH_SHORT).show()
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=com.google.android.tts")))
                    } catch (anfe: ActivityNotFoundException) {
                        startActivity(Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.tts")))
                    }
                }
            }
        } else {
            // Non-SUCCESS status: the engine could not start, and the user is sent to the store
            // listing, web first if no market handler exists.
            Toast.makeText(this@VoiceRecognizeRU, "Не установлены пакеты воспроизведения речи", Toast.LENGTH_SHORT).show()
            try {
                startActivity(Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.google.android.tts")))
            } catch (anfe: ActivityNotFoundException) {
                startActivity(Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.tts")))
            }

        }
    }

    /**
     * Paired with addListener in onResume; the exception is only logged, so pausing continues
     * either way.
     */
    override fun onPause() {
        super.onPause()
        try {
            controllerConnectionManager?.removeListener(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        overridePendingTransition(0, 0)

    }

    /**
     * Unmutes on every return to the foreground, so music does not stay muted after the no-match
     * path.
     */
    override fun onResume() {
        super.onResume()
        restoreVolume()

        overridePendingTransition(0, 0)
        try {
            controllerConnectionManager.addListener(this)

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onStop() {
        Timber.w("onStop: ")
        super.onStop()
        restoreVolume()
    }

    /**
     * QUEUE_FLUSH drops anything still queued, so each call replaces the previous utterance.
     */
    fun speak(msg: String?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val ttsParams = HashMap<String, String>()
            ttsParams["streamType"] = "4"
            ttsParams["utteranceId"] = "SOME MESSAGE"
            // On API 21 and above, only the Bundle with the alarm stream and the utterance id
            // reaches the engine. The id lets the progress listener report onStart and onDone.
            textToSpeech!!.speak(msg, TextToSpeech.QUEUE_FLUSH, Bundle().apply { putInt(TextToSpeech.Engine.KEY_PARAM_STREAM, AudioManager.STREAM_ALARM) }, "SOME MESSAGE")
        } else {
            val ttsParams = HashMap<String, String>()
            ttsParams["streamType"] = "4"
            ttsParams["utteranceId"] = "SOME MESSAGE"
            textToSpeech!!.speak(msg, TextToSpeech.QUEUE_FLUSH, ttsParams)

        }
    }

    /**
     * Public setter used by the command branches before they navigate, so later partial results
     * are ignored.
     */
    fun setHandled(handled: Boolean) {
        this.handled = handled
    }

    /**
     * Restarts the bar animation, then starts recognition once microphone permission is present.
     */
    fun beginListening() {
        Timber.w("startRecognize: ")
        recognitionView!!.stop()
        recognitionView!!.play()
        // Without permission, recognition waits for the base activity's OnPermissionOk callback
        // instead of starting now.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            requestRecordPermission()
            setPermissionOkCallback(object : VoiceRecognizeActivity.OnPermissionOk {
                override fun onPermissionGranted() {
                    // The 50 ms post defers startRecognition to a later main-thread pass, after
                    // the stop and play calls above.
                    recognitionView!!.postDelayed({ startRecognition() }, 50)
                }
            })
            Timber.w("startRecognize: requestPermission()")
        } else {
            recognitionView!!.postDelayed({ startRecognition() }, 50)
        }
    }

    /**
     * Sends one boolean property with id 1 to the device given by uuid; send!! throws if send is
     * null.
     */
    fun setPropertyBoolean(uuid: String?, send: Boolean?) {
        controlCenterManager.setProperties(uuid, PropertyControllerList(arrayOf(PropertyControllerBoolean(1, send!!))))
    }

    companion object {

        private const val TAG = "Dev VoiceRecognizeActivity"
        /**
         * Passed to requestPermissions in requestRecordPermission.
         */
        private const val REQUEST_RECORD_AUDIO_PERMISSION_CODE = 1

        /**
         * getApplicationInfo throws NameNotFoundException for an absent package, which is mapped
         * to false; any other exception propagates to the caller.
         */
        fun isPackageInstalled(ctx: Context, packageName: String): Boolean {
            var flag: Boolean
            try {
                ctx.applicationContext.packageManager.getApplicationInfo(packageName, 0)
                flag = true
            } catch (e: PackageManager.NameNotFoundException) {
                flag = false
            }

            return flag
        }
    }


}

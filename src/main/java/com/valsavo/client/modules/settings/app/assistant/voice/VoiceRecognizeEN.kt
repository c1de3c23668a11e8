/*
 * Runs a voice-command screen that listens through a SpeechRecognizer, acts on what it hears and
 * answers aloud through TextToSpeech. onCreate builds the recognizer in initRecognitionView and
 * the speech engine, then calls startRecognize, which checks the RECORD_AUDIO permission and
 * starts listening 50 ms later. Partial transcripts can open other screens and set oneCommand and
 * commandHandled. Final transcripts go to showResults, which switches matching control-center
 * devices and speaks a reply. When a reply has been spoken, the listener set up in onInit uses
 * commandHandled, restartAfterSpeech and the SWITCH_CLOSE_RUBI preference to choose between
 * listening again and closing.
 */
package com.valsavo.client.modules.settings.app.assistant.voice

import android.Manifest
import android.app.KeyguardManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.speech.RecognitionService
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.valsavo.client.Di
import com.valsavo.client.api.AuthApiRepository
import com.valsavo.client.base.devices.cc.scenario.Scenario
import com.valsavo.client.databinding.ActivityVoiceRecognizeBinding
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.control_center.controllerConnectionManager.ControllerConnectionManager
import com.valsavo.client.modules.devices.wifi.services.WifiDeviceManager
import com.valsavo.client.modules.house.house_settings_flow.invite_screens.SharingActivity
import com.valsavo.client.modules.main_screens.notifications.NotificationsFragment
import com.valsavo.client.modules.scenarios.ui.scenario_configuration.main_screen.ScenarioActivity
import com.valsavo.client.modules.settings.app.assistant.VoiceSettings
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.base.devices.base.views.LIGHT_SWITCH
import com.valsavo.client.base.devices.types.DeviceType
import valsavo.tag.homebuilder.Device
import com.valsavo.client.theme.ThemeColorsRepository
import com.valsavo.client.ui.view.speechrecognitionview.adapters.RecognitionListenerAdapter
import com.valsavo.client.utils.hasPermission
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerBoolean
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerList

import java.util.Locale
import java.util.Random

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

import org.koin.core.component.inject

import timber.log.Timber

/**
 * Activity that is its own TTS init listener and its own controller-ready listener. The ready
 * listener is registered in onResume and removed in onPause.
 */
class VoiceRecognizeEN : VoiceRecognizeActivity(), TextToSpeech.OnInitListener,
    ControllerConnectionManager.IOnReady {
    private val audioManager: AudioManager by Di.inject()
    private val authApiRepository: AuthApiRepository by Di.inject()
    private val controlCenterManager: ControlCenterManager by Di.inject()
    private val controllerConnectionManager: ControllerConnectionManager by Di.inject()
    val houseManager: HouseManager by Di.inject()
    private val wifiDeviceManager: WifiDeviceManager by Di.inject()

    /**
     * Inflated from the layout; onCreate passes binding.root to setContentView before any view
     * field is touched.
     */
    private val binding: ActivityVoiceRecognizeBinding by viewBinding(CreateMethod.INFLATE)
    /**
     * Set when a partial result opened settings or the notifications fragment. While it is true,
     * the end of an utterance neither closes the screen nor restarts listening.
     */
    var commandHandled = false
    /**
     * Read once and then cleared by the utterance-done callback, so it causes a single restart of
     * listening after the next reply finishes.
     */
    var restartAfterSpeech = false
    /**
     * Set as soon as a partial transcript triggers a navigation command. Later partial results
     * then skip matching, which stops the same phrase from opening a second screen as the
     * transcript grows.
     */
    var oneCommand = false
    /**
     * Only its initial value is set in this class, so onCreate starts listening right after the
     * listener is attached.
     */
    private var shouldStartRecognition = true
    /**
     * Created in initRecognitionView and destroyed on close phrases, no-match, speech timeout and
     * onDestroy. Calls made with ?. after those points do nothing because the reference stays set.
     */
    private var speechRecognizer: SpeechRecognizer? = null
    /**
     * Created in onCreate, or in onActivityResult when the voice-data check passes. speakResponse
     * and onInit dereference it with !!, so both need it to be non-null.
     */
    private var tts: TextToSpeech? = null
    // Set when the caller asks for the lock screen back after speech: only the lock that disabled
    // the keyguard can re-enable it.
    @Suppress("DEPRECATION")
    private var keyguardLock: KeyguardManager.KeyguardLock? = null

    // The permission result is not handled here
    private val recordAudioLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { }

    companion object {
        /**
         * Looks up application info for the package. A NameNotFoundException means the package is
         * not installed and gives false. In this class the result is only written to the log.
         */
        fun isPackageInstalled(ctx: Context, packageName: String): Boolean {
            return try {
                ctx.applicationContext.packageManager.getApplicationInfo(packageName, 0)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }
    }

    /**
     * Speaks on the alarm stream with utterance id "SOME MESSAGE". QUEUE_FLUSH drops any reply
     * still queued. The id reaches the progress listener set in onInit, whose onDone decides what
     * happens next.
     */
    fun speakResponse(response: String) {
        val myHashAlarm = HashMap<String, String>()
        myHashAlarm[TextToSpeech.Engine.KEY_PARAM_STREAM] = AudioManager.STREAM_ALARM.toString()
        myHashAlarm[TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID] = "SOME MESSAGE"
        val text = response
        // Throws if tts has not been created yet.
        tts!!.speak(text, TextToSpeech.QUEUE_FLUSH, Bundle().apply { putInt(TextToSpeech.Engine.KEY_PARAM_STREAM, AudioManager.STREAM_ALARM) }, "SOME MESSAGE")
    }

    /**
     * Builds a free-form recognition request with partial results turned on and hands it to
     * speechRecognizer. The listener that onCreate gave to recognitionView receives the partial
     * results, errors and final results.
     */
    private fun startRecognition() {
        Timber.w(
            "startRecognition: is Package installed " + isPackageInstalled(
                this,
                "com.google.android.googlequicksearchbox"
            )
        )

        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
            putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, packageName)
            putExtra(
                RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
            )
            // Adds English as an extra recognition language through a raw extra key, not through a
            // RecognizerIntent constant.
            putExtra("android.speech.extra.EXTRA_ADDITIONAL_LANGUAGES", arrayOf("en"))
            // Turns on the partial results that drive the navigation commands in onPartialResults.
            putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
            // Asks the recognizer to treat about 1000 ms of silence as possibly the end of input,
            // which keeps short commands responsive.
            putExtra(
                RecognizerIntent.EXTRA_SPEECH_INPUT_POSSIBLY_COMPLETE_SILENCE_LENGTH_MILLIS,
                1000
            )
        }
        // Does nothing if initRecognitionView has not created the recognizer.
        speechRecognizer?.startListening(intent)

        Timber.w("startRecognition: ")
    }

    /**
     * Handles a final transcript. Only the first, best-ranked match is used, and it must equal one
     * of the light phrases exactly after lowercasing. For example, "Turn on room lights" matches,
     * but "please turn on room lights" gives "command not found".
     */
    private fun showResults(results: Bundle) {
        lifecycleScope.launch {
            // The match and the replies run once, for the first house emitted by the flow.
            houseManager.activeHouseFlow.take(1).collectLatest { house ->

                val matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)

                // If the bundle has no recognition list, nothing is shown or spoken.
                matches?.let {
                    binding.raspoznovanie.text = matches[0].lowercase()
                    val response = when (matches[0].lowercase()) {

                        "turn on room light" -> {
                            // A device is selected when it is a light switch whose name contains
                            // "room", or when it is any colour lamp, whatever its name. So "turn
                            // on room light" also switches an RGB lamp named "Kitchen", but it
                            // skips a light switch named "Hall lamp".
                            val controllers = controlCenterManager.project.devicesList.value.filter {
                                (it.isDeviceLight && it.getName().lowercase().contains("room")) || it.isDeviceLightColor
                            }
                            // The on and off branches differ only in the boolean they send.
                            // Singular and plural phrases run the same filter, except for the
                            // hall-lights branch further down.
                            if (controllers != null) {
                                for (controller in controllers) {
                                    sendBooleanProperty(controller.controllerId, true)
                                }
                            }
                            "okay"
                        }

                        "turn off room light" -> {
                            val controllers = controlCenterManager.project.devicesList.value.filter {
                                (it.isDeviceLight && it.getName().lowercase().contains("room")) || it.isDeviceLightColor
                            }
                            if (controllers != null) {
                                for (controller in controllers) {
                                    sendBooleanProperty(controller.controllerId, false)
                                }
                            }
                            "okay"
                        }

                        "turn on room lights" -> {
                            val controllers = controlCenterManager.project.devicesList.value.filter {
                                (it.isDeviceLight && it.getName().lowercase().contains("room")) || it.isDeviceLightColor
                            }
                            if (controllers != null) {
                                for (controller in controllers) {
                                    sendBooleanProperty(controller.controllerId, true)
                                }
                            }
                            "okay"
                        }

                        "turn off room lights" -> {
                            val controllers = controlCenterManager.project.devicesList.value.filter {
                                (it.isDeviceLight && it.getName().lowercase().contains("room")) || it.isDeviceLightColor
                            }
                            if (controllers != null) {
                                for (controller in controllers) {
                                    sendBooleanProperty(controller.controllerId, false)
                                }
                            }
                            "okay"
                        }

                        "turn on hall light" -> {
                            val controllers = controlCenterManager.project.devicesList.value.filter {
                                (it.isDeviceLight && it.getName().lowercase().contains("hall")) || it.isDeviceLightColor
                            }
                            if (controllers != null) {
                                for (controller in controllers) {
                                    sendBooleanProperty(controller.controllerId, true)
                                }
                            }
                            "okay"
                        }

                        "turn off hall light" -> {
                            val controllers = controlCenterManager.project.devicesList.value.filter {
                                (it.isDeviceLight && it.getName().lowercase().contains("hall")) || it.isDeviceLightColor
                            }
                            if (controllers != null) {
                                for (controller in controllers) {
                                    sendBooleanProperty(controller.controllerId, false)
                                }
                            }
                            "okay"
                        }

                        "turn on hall lights" -> {
                            // This branch selects only light switches whose name contains
                            // "hallway". The other hall phrases accept any name containing "hall",
                            // so a switch named "Hall lamp" is turned off by "turn off hall
                            // lights" but is not turned on by this phrase.
                            val controllers = controlCenterManager.project.devicesList.value.filter {
                                (it.isDeviceLight && it.getName().lowercase().contains("hallway")) || it.isDeviceLightColor
                            }
                            if (controllers != null) {
                                for (controller in controllers) {
                                    sendBooleanProperty(controller.controllerId, true)
                                }
                            }
                            "okay"
                        }

                        "turn off hall lights" -> {
                            val controllers = controlCenterManager.project.devicesList.value.filter {
                                (it.isDeviceLight && it.getName().lowercase().contains("hall")) || it.isDeviceLightColor
                            }
                            if (controllers != null) {
                                for (controller in controllers) {
                                    sendBooleanProperty(controller.controllerId, false)
                                }
                            }
                            "okay"
                        }

                        else -> "command not found"
                    }
                    // The reply is spoken on the main thread. Its completion is handled by the
                    // utterance listener, which then closes the screen or restarts listening.
                    runOnUiThread { speakResponse(response) }
                    runOnUiThread { speakResponse(response) }
                }

            }
        }
    }

    // Strips common Russian word endings before matching a phrase
    fun normalizeEn(word: String): String {
        // The regex replacements run in the order written, and each pattern ends in a space. An
        // ending is removed only when a space follows it, so the last word keeps its ending.
        // Longer endings are listed before the shorter endings they contain, which lets the whole
        // ending be removed in one step.
        return word.replace(Regex("а "), " ")
            .replace(Regex("ая "), " ")
            .replace(Regex("яя "), " ")
            .replace(Regex("я "), " ")
            .replace(Regex("ee "), " ")
            .replace(Regex("комната"), "комнат")
            .replace(Regex("е "), " ")
            .replace(Regex("ий "), " ")
            .replace(Regex("ый "), " ")

    }

    /**
     * Uses the same technique as normalizeEn with its own list of endings: each suffix that is
     * followed by a space becomes a bare space, and one stem is rewritten without needing a
     * trailing space.
     */
    fun normalizeRu(word: String): String {
        return word.replace(Regex("а "), " ")
            .replace(Regex("ую "), " ")
            .replace(Regex("у "), " ")
            .replace(Regex("ой "), " ")
            .replace(Regex("е "), " ")
            .replace(Regex("ем "), " ")
            .replace(Regex("ей "), " ")
            .replace(Regex("комнате"), "комнат")
            .replace(Regex("ей "), " ")
            .replace(Regex("ый "), " ")
            .replace(Regex("ом "), " ")
            .replace(Regex("ий "), " ")

    }

    /**
     * Another ordered list of suffix-plus-space replacements plus one stem rewrite, built the same
     * way as the two functions above.
     */
    fun normalizeGe(word: String): String {
        return word.replace(Regex("а "), " ")
            .replace(Regex("ая "), " ")
            .replace(Regex("яя "), " ")
            .replace(Regex("я "), " ")
            .replace(Regex("у "), " ")
            .replace(Regex("ee "), " ")
            .replace(Regex("комната"), "комнат")
            .replace(Regex("ий "), " ")
    }

    /**
     * Wraps the state as a boolean property with index 1 inside a single-entry list and sends it
     * to the device with the given id. A null state throws at the !! before anything is sent.
     */
    fun sendBooleanProperty(id: String, state: Boolean?) {
        val pcbl = PropertyControllerList(
            arrayOf(PropertyControllerBoolean(1, state!!))
        )
        controlCenterManager.sendProperty(
            id,
            pcbl
        )
    }

    /**
     * When the system says a rationale should be shown, the code only shows a toast and does not
     * request the permission. Otherwise it launches the permission prompt, whose result callback
     * is empty, so granting the permission does not start listening by itself.
     */
    private fun requestRecordAudioPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                Manifest.permission.RECORD_AUDIO
            )
        ) {
            Toast.makeText(this, "Requires RECORD_AUDIO permission", Toast.LENGTH_SHORT).show()
        } else {
            recordAudioLauncher.launch(Manifest.permission.RECORD_AUDIO)
        }
    }

    /**
     * Silences the music stream: on API 23 and above through adjustStreamVolume with no flags, on
     * older versions through setStreamMute. The next onSound call reverses this, and onSound runs
     * on partial results, utterance start, onResume, onStop and onDestroy.
     */
    fun offSound() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, -100, 0)
        } else {
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true)
        }
    }

    private fun updateHelpView() {
        // Reads the private VoiceSettings preferences. SWITCH_SHOW_HELP defaults to true, so the
        // help view is shown until the setting is turned off.
        val prefs = getSharedPreferences("VoiceSettings", 0)
        val changeButtonStatus = prefs.getBoolean("SWITCH_SHOW_HELP", true)
        if (changeButtonStatus) {
            binding.helpView.visibility = View.VISIBLE
        } else {
            binding.helpView.visibility = View.GONE
        }
    }

    /**
     * Shapes the window as a full-width, content-height panel fixed to the top of the screen with
     * a transparent status bar. It then loads the tip texts in a coroutine.
     */
    private fun initMainView() {
        // layout
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.TOP)

        //status bar
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT

        lifecycleScope.launch {
            var macrosName = ""
            val Macroses = ArrayList<Scenario>()
            // Only scenarios flagged as macros are collected. One of them is picked at random to
            // fill the example in the second tip.
            val macroses = controlCenterManager.scenariosManager.getScenarios()
            for (scenario in macroses) {
                val scriptName = scenario.getScriptName().lowercase(Locale.getDefault())
                if (scenario.isMacros)
                    Macroses.add(scenario)
            }
            val random = Random()
            // With no macros, a fixed placeholder name is used, so the tip never contains an empty
            // name.
            macrosName = if (Macroses.size != 0)
                Macroses[random.nextInt(Macroses.size)].getScriptName()
            else
                "Название сценария"
            val texts = arrayOf(
                getString(com.valsavo.client.strings.R.string.ruby_tips1),
                "Хотите запустить сценарий? Просто скажите название сценария, например \"$macrosName\"",
                getString(com.valsavo.client.strings.R.string.ruby_tips3),
                getString(com.valsavo.client.strings.R.string.ruby_tips4),
                getString(com.valsavo.client.strings.R.string.ruby_tips5)
            )

            // Passes all five tips to fadingTextView. The tips are set after the scenarios load,
            // so the view gets its texts some time after onCreate returns.
            binding.fadingTextView.setTexts(texts)
            binding.fadingTextView.setTimeout(5.0, 2)
        }
    }

    /**
     * Returns true only when some recognition service is available, after attaching the recognizer
     * to recognitionView and starting its animation. Otherwise it shows a toast and opens the
     * store page for the recognizer app, and onCreate then finishes the activity.
     */
    private fun initRecognitionView(): Boolean {
        var ruby_isInLanguage = false
        val colors = intArrayOf(
            ThemeColorsRepository.primaryColor(this),
            ContextCompat.getColor(this, com.valsavo.client.theme.R.color.valsavo_voice2),
            ContextCompat.getColor(this, com.valsavo.client.theme.R.color.md_theme_light_secondary),
            ThemeColorsRepository.primaryColor(this),
            ContextCompat.getColor(this, com.valsavo.client.theme.R.color.md_theme_light_inversePrimary)
        )

        // Five bar heights in dp, the same count as the colors array above.
        val heightsDp = intArrayOf(60, 76, 58, 80, 55)

        // The recognizer is bound to the named service component when it is present, otherwise
        // to the system default. isRecognitionAvailable below checks for any recognition service.
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(
            this,
            ComponentName.unflattenFromString("com.google.android.googlequicksearchbox/com.google.android.voicesearch.serviceapi.GoogleRecognitionService")
                ?.takeIf {
                    packageManager.queryIntentServices(
                        Intent(RecognitionService.SERVICE_INTERFACE).setComponent(it), 0
                    ).isNotEmpty()
                }
        );

        // Checks that any recognition service exists on the device, not just the named component.
        if (SpeechRecognizer.isRecognitionAvailable(this)) {
            binding.recognitionView.setSpeechRecognizer(speechRecognizer)
            binding.recognitionView.setColors(colors)
            binding.recognitionView.setBarMaxHeightsInDp(heightsDp)
            binding.recognitionView.play()
            ruby_isInLanguage = true
            Timber.w("initRecognitionView: SpeechRecognizer.isRecognitionAvailable(this)")
        } else {
            Toast.makeText(this, "Приложение для распознования речи не найдено", Toast.LENGTH_SHORT)
                .show()
            // The market: URI needs a store app to handle it. An ActivityNotFoundException falls
            // back to the web address of the same store page.
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.google.android.googlequicksearchbox")
                    )
                )
            } catch (anfe: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.googlequicksearchbox")
                    )
                )
            }
        }
        return ruby_isInLanguage
    }

    /**
     * For request code 1234, a passing voice-data check creates the TTS engine on the named engine
     * package and the default locale. Any other result opens the system screen for installing TTS
     * data.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1234) {
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                Timber.w("1133")
                tts =
                    TextToSpeech(this, this@VoiceRecognizeEN, "com.google.android.tts")
                tts!!.setLanguage(Locale.getDefault())
            } else {
                val installTTSIntent = Intent()
                installTTSIntent.action = TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA
                startActivity(installTTSIntent)
            }
        }
    }

    /**
     * The order here matters. The window flags and keyguard handling run first, then the views and
     * the recognizer. Only when recognition is available are TTS and the listener set up and
     * listening started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Zero animations make the screen appear without a transition. onPause, onResume and
        // onDestroy do the same.
        overridePendingTransition(0, 0)
        setContentView(binding.root)

        // These three flags let the screen appear over the lock screen and wake the display.
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        // When the caller asks for the lock screen to return afterwards, the keyguard is turned
        // off through a lock object kept in keyguardLock. Later reenableKeyguard calls use that
        // object.
        if (intent.getBooleanExtra("BLOCK_SCREEN_AFTER", false)) {
            val keyguardManager: KeyguardManager by Di.inject()
            @Suppress("DEPRECATION")
            keyguardLock = keyguardManager.newKeyguardLock("keyguard").apply { disableKeyguard() }
        }

        updateHelpView()
        initMainView()
        val ruby_isInLanguage = initRecognitionView()
        // Finishing and returning here means no TTS engine or recognition listener is created and
        // listening never starts.
        if (!ruby_isInLanguage) {
            finish()
            return
        }

        // A TTS engine created earlier in onActivityResult is kept and not replaced.
        if (tts == null) {
            tts = TextToSpeech(this, this@VoiceRecognizeEN, "com.google.android.tts")
        }


        binding.recognitionView.setRecognitionListener(object : RecognitionListenerAdapter() {

            // Partial results drive the navigation commands. The transcript is the stable best
            // match followed by the unstable tail, lowercased. For example, "clo" plus "se" gives
            // "close", which closes the screen. Branches are tried in order and only the first
            // match acts.
            override fun onPartialResults(partialResults: Bundle) {
                onSound()

                val matches = partialResults.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
                val unstableText = partialResults.getStringArrayList("android.speech.extra.UNSTABLE_TEXT")

                // With no unstable part there is nothing new to match, so the label just shows
                // that listening continues.
                if (unstableText == null) {
                    binding.raspoznovanie.text = "Listening..."
                }

                if (unstableText != null && !oneCommand) {
                    // Uses !! on matches, so this line expects a recognition list whenever an
                    // unstable part is present.
                    val utext = "${matches!![0]}${unstableText[0]}"
                    val text = utext.lowercase(Locale.getDefault())
                    binding.raspoznovanie.text = text

                    if (text == "close" || text == "quit") {
                        speechRecognizer?.destroy()
                        finish()
                    } else if (text == "create scenario") {
                        oneCommand = true
                        startActivity(
                            Intent(
                                applicationContext,
                                ScenarioActivity::class.java
                            ).apply {
                                putExtra("macros", true)
                            })
                        finish()

                    } else if ((text.contains("open") or text.contains("show") or text.contains("list")) and text.contains(
                            "command"
                        )
                    ) {
                        commandHandled = true
                        oneCommand = true
                        val intent = Intent(applicationContext, VoiceSettings::class.java)
                        intent.putExtra("isFAQ", true)
                        startActivity(intent)
                        finish()

                    } else if ((text.contains("open") or text.contains("show")) and text.contains(
                            "notification"
                        ) or text.contains("event")
                    ) {
                        oneCommand = true
                        commandHandled = true
                        val params = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT
                        )
                        // Expands the container to fill the window and puts the notifications
                        // fragment in it. The activity stays open, and commandHandled stops the
                        // utterance listener from closing it.
                        binding.container.layoutParams = params
                        supportFragmentManager
                            .beginTransaction().replace(
                                com.valsavo.client.R.id.container,
                                NotificationsFragment.newInstance()
                            ).commit()

                    } else if ((text.contains("create") and text.contains("invite"))) {
                        oneCommand = true
                        // Invites need a cloud login. Without one, a toast explains this and the
                        // screen closes.
                        if (authApiRepository.isCloudAuthorized()) {
                            val intent = Intent(applicationContext, SharingActivity::class.java)
                            intent.action = "inviteList"
                            startActivity(intent)
                            finish()
                        } else {
                            Toast.makeText(
                                applicationContext,
                                "   Для создания приглашения необходимо \n    войти в учетную запись.",
                                Toast.LENGTH_SHORT
                            )
                                .show()
                            finish()
                        }
                    }
                }
            }

            // Each error code is checked on its own. Codes other than those four only reach the
            // log and super.onError.
            override fun onError(error: Int) {
                Timber.w("onError: $error")
                // With SWITCH_CLOSE_RUBI on (default true), a no-match is announced, the
                // recognizer is released and the screen closes after the reply. With it off,
                // listening restarts instead.
                if (error == SpeechRecognizer.ERROR_NO_MATCH) {
                    offSound()
                    binding.raspoznovanie.text = "You did not say anything.."
                    val prefs = getSharedPreferences("VoiceSettings", 0)
                    val changeButtonStatus = prefs.getBoolean("SWITCH_CLOSE_RUBI", true)

                    if (changeButtonStatus) {
                        lifecycleScope.launch {
                            runOnUiThread { speakResponse("Wrong command") }
                        }
                        speechRecognizer!!.destroy()
                    } else {
                        startRecognize()
                    }
                }

                // A speech timeout releases the recognizer and closes the screen at once, without
                // a spoken reply.
                if (error == SpeechRecognizer.ERROR_SPEECH_TIMEOUT) {
                    speechRecognizer?.destroy()
                    finish()
                }

                if (error == SpeechRecognizer.ERROR_NETWORK) {
                    Timber.w("onError: ERROR_NETWORK")
                }

                // When the microphone is busy, the code cancels the current attempt and tells the
                // user aloud. After that reply, the utterance listener closes the screen or
                // restarts listening according to SWITCH_CLOSE_RUBI.
                if (error == SpeechRecognizer.ERROR_RECOGNIZER_BUSY) {
                    Timber.w("onError: ERROR_RECOGNIZER_BUSY ")
                    Toast.makeText(
                        this@VoiceRecognizeEN,
                        "The microphone in use with another application",
                        Toast.LENGTH_SHORT
                    ).show()
                    speechRecognizer?.cancel()
                    lifecycleScope.launch {
                        runOnUiThread { speakResponse("Disable other applications using the microphone") }
                    }
                }


                super.onError(error)
            }

            // Final results are handed to showResults, which matches the light phrases.
            override fun onResults(results: Bundle) {
                showResults(results)
            }
        })

        // Listening starts only after the listener is attached, so the first results cannot be
        // missed.
        if (shouldStartRecognition)
            startRecognize()
    }

    /**
     * Restores sound and releases the keyguard, recognizer and TTS engine when the screen goes away.
     */
    override fun onDestroy() {
        Timber.w("onDestroy: ")
        super.onDestroy()
        // Gives back the lock screen that onCreate turned off, if there was one.
        @Suppress("DEPRECATION")
        keyguardLock?.reenableKeyguard()
        onSound()
        speechRecognizer?.destroy()
        tts?.stop()
        tts?.shutdown()
        finish()
        overridePendingTransition(0, 0)
    }

    /**
     * Once the engine has started, sets the language and attaches the utterance listener that
     * decides what happens after each reply. If the language is missing or unsupported, the store
     * page is offered only when the TTS package itself is absent. If the engine failed to start,
     * the store page is offered in every case.
     */
    override fun onInit(status: Int) {
        onSound()
        val result: Int
        if (status == TextToSpeech.SUCCESS) {
            onSound()
            Timber.w("onInit: get engines" + tts!!.engines)
            Timber.w("onInit: get default" + tts!!.defaultEngine)
            result = tts!!.setLanguage(Locale("eng"))
            Timber.w("responseRubi " + tts!!.language)

            // The callbacks can run off the main thread, so every view or recognizer call inside
            // them is posted with runOnUiThread.
            tts?.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                override fun onStart(utteranceId: String) {
                    onSound()
                }

                override fun onDone(utteranceId: String) {

                    // A reply is handled by the first condition that applies. If commandHandled is
                    // set, nothing happens. If restartAfterSpeech is set, it is cleared and
                    // listening restarts once. Otherwise the keyguard is restored if requested,
                    // and then SWITCH_CLOSE_RUBI (default true) either closes the screen and shuts
                    // TTS down, or restarts listening.
                    if (!commandHandled) {
                        if (restartAfterSpeech) {
                            restartAfterSpeech = false
                            runOnUiThread {
                                startRecognize()

                                binding.raspoznovanie.text = "Listening..."
                            }
                        } else {

                            // Reenables the lock only when the launching intent asked for it,
                            // using the same lock that onCreate created.
                            if (intent.getBooleanExtra("BLOCK_SCREEN_AFTER", false)) {
                                @Suppress("DEPRECATION")
                                keyguardLock?.reenableKeyguard()
                                Timber.w("responseRubi: ДОЛЖНО ЗАБЛОКИРОВАТЬСЯ")
                            }
                            val prefs = getSharedPreferences("VoiceSettings", 0)
                            val changeButtonStatus = prefs.getBoolean("SWITCH_CLOSE_RUBI", true)
                            if (changeButtonStatus) {
                                runOnUiThread { finish() }
                                runOnUiThread { tts?.stop() }
                                runOnUiThread { tts?.shutdown() }
                            } else {
                                runOnUiThread {
                                    startRecognize()
                                    binding.raspoznovanie.text = "Listening..."
                                }
                            }
                        }
                    }
                }
                override fun onError(utteranceId: String) {
                    onSound()
                }
            })


            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Timber.w("TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED")
                val ttsPackageName = "com.google.android.tts"
                // A NameNotFoundException leaves isInstalled null, which the next check treats as
                // the package not being installed.
                val isInstalled = try {
                    packageManager.getPackageInfo(ttsPackageName, 0)
                } catch (e: PackageManager.NameNotFoundException) {
                    Timber.e(e)
                    null
                }
                // If the engine package is installed but the language is not, the code only writes
                // the log entry above.
                if (isInstalled == null) {
                    Toast.makeText(
                        this@VoiceRecognizeEN,
                        "Язык не поддерживается или не установлен",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    // Если пакет не установлен
                    try {
                        // Пытаемся открыть страницу приложения в Play Store
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=com.google.android.tts")
                            )
                        )
                    } catch (anfe: ActivityNotFoundException) {
                        // Если Play Store не установлен, открываем веб-страницу
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.tts")
                            )
                        )
                    }
                }
            } else {
                Timber.w("onInit: $result")
            }
        } else {
            Toast.makeText(this@VoiceRecognizeEN, "Не установлены пакеты воспроизведения речи", Toast.LENGTH_SHORT).show()

            try {
                // Пытаемся открыть страницу приложения в Play Store
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.google.android.tts")
                    )
                )
            } catch (anfe: ActivityNotFoundException) {
                // Если Play Store не установлен, открываем веб-страницу
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.tts")
                    )
                )
            }
        }

    }

    /**
     * Unregisters the controller-ready listener; any exception from the manager is logged and not
     * rethrown.
     */
    override fun onPause() {
        super.onPause()
        try {
            controllerConnectionManager.unregisterOnReadyListener(this)
        } catch (e: Exception) {
            Timber.e(e)
        }
        overridePendingTransition(0, 0)
    }

    /**
     * Only writes a log entry; readiness of the controller connection changes nothing on this
     * screen.
     */
    override fun onReady(first: Boolean) {
        Timber.w("Экстраполирование голосовых акустических моделей произошло с огромным успехом")
    }

    /**
     * Unmutes first so a stream muted by offSound does not stay silent, then registers for
     * controller readiness; exceptions are logged.
     */
    override fun onResume() {
        super.onResume()
        onSound()
        overridePendingTransition(0, 0)
        try {
            controllerConnectionManager.registerOnReadyListener(this)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Reverses offSound. On API 23 and above it sends ADJUST_UNMUTE and also clears the older mute
     * flag. On earlier versions it only clears the mute flag.
     */
    fun onSound() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            audioManager.adjustStreamVolume(
                AudioManager.STREAM_MUSIC,
                AudioManager.ADJUST_UNMUTE, 0
            )
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false)
        } else {
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false)
        }
    }

    /**
     * Unmutes the music stream when the screen stops, so a no-match mute does not outlast the
     * screen.
     */
    override fun onStop() {
        Timber.w("onStop: ")
        super.onStop()
        onSound()
    }

    /**
     * Restarts the recognition animation before each attempt. Without RECORD_AUDIO it only
     * requests the permission. With it, startRecognition runs 50 ms later on the view's handler,
     * after the animation restart has been posted.
     */
    fun startRecognize() {
        Timber.w("startRecognize: ")

        binding.recognitionView.stop()
        binding.recognitionView.play()

        if (!hasPermission(Manifest.permission.RECORD_AUDIO)) {
            requestRecordAudioPermission()
            Timber.w("startRecognize: requestPermission()")
        } else {
            binding.recognitionView.postDelayed({ startRecognition() }, 50L)
        }
    }

}

/**
 * Waits one second and then finishes the activity. It must be called from a coroutine, such as one
 * launched in lifecycleScope.
 */
suspend fun VoiceRecognizeEN.finishAfterDelay1() {
    delay(1000)
    this.finish()
}

/**
 * Also waits 1000 ms before finishing, from a coroutine in the same way.
 */
suspend fun VoiceRecognizeEN.finishAfterDelay4() {
    delay(1000)
    this.finish()
}

// The light phrases switch the control center's devices (on/off is property 1, sent by device id):
// a device whose type shows as a light switch by default, or a colour lamp.
private val Device.isDeviceLight get() = DeviceType.fromString(device_type).viewList.firstOrNull() == LIGHT_SWITCH
/**
 * True for any device whose type DeviceType.isTypeOf reports as RGBLamp. The light filters accept
 * such a device whatever its name.
 */
private val Device.isDeviceLightColor get() = DeviceType.isTypeOf(DeviceType.fromString(device_type), DeviceType.RGBLamp)
/**
 * A null name becomes an empty string, so an unnamed light switch never matches a "room" or "hall"
 * name filter.
 */
private fun Device.getName(): String = device_name.orEmpty()
/**
 * The device id is the target id that sendBooleanProperty passes to the control center.
 */
private val Device.controllerId: String get() = device_id

/*
 * Runs a Russian-language voice assistant screen that listens with the platform SpeechRecognizer,
 * reacts to a few fixed phrases as soon as partial results arrive, and passes the final result to
 * the top-level processResults, which runs macro scenarios, answers sensor questions or switches
 * devices by name. onCreate sets up the window, the recognizer and TextToSpeech, then
 * startRecognize starts listening once RECORD_AUDIO is granted. Spoken replies go through speak,
 * and the TTS onDone callback either closes the screen or listens again, depending on the
 * SWITCH_CLOSE_RUBI preference. The flags oneCommand and commandExecuted are shared by the
 * partial-result handler and that callback, so a screen-opening command stops further matching and
 * skips the close-or-restart step. Names and rooms are compared after crude suffix stripping by
 * the three normalizeCommandWords functions.
 */
package com.valsavo.client.modules.settings.app.assistant.voice

import android.Manifest
import android.app.KeyguardManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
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
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.api.AuthApiRepository
import com.valsavo.client.base.devices.base.devices.helper.isOutletDevicesTypes
import com.valsavo.client.base.devices.base.devices.helper.isRgbLamp
import com.valsavo.client.base.devices.base.devices.helper.isStick
import com.valsavo.client.base.devices.base.devices.helper.isWifiRelay1k
import com.valsavo.client.base.devices.base.devices.helper.isWifiRelay2k
import com.valsavo.client.base.devices.cc.scenario.Scenario
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.types.Types
import com.valsavo.client.base.devices.wifi.WifiDeviceEntity
import com.valsavo.client.base.devices.helper.getDeviceType
import com.valsavo.client.base.devices.helper.getLocalCCId
import com.valsavo.client.base.devices.helper.getRoomName
import com.valsavo.client.repositories.devices.DeviceEntityRepository
import com.valsavo.client.repositories.devices.WiFiEntityRepository
import kotlin.jvm.internal.Ref
import com.valsavo.client.databinding.ActivityVoiceRecognizeBinding
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.control_center.controllerConnectionManager.ControllerConnectionManager
import com.valsavo.client.modules.devices.wifi.services.RequestManager
import com.valsavo.client.modules.devices.wifi.services.WifiDeviceManager
import com.valsavo.client.modules.house.house_settings_flow.invite_screens.SharingActivity
import com.valsavo.client.modules.main_screens.notifications.NotificationsFragment
import com.valsavo.client.modules.scenarios.ui.scenario_configuration.main_screen.ScenarioActivity
import com.valsavo.client.modules.settings.app.assistant.VoiceSettings
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.theme.ThemeColorsRepository
import com.valsavo.client.ui.view.speechrecognitionview.adapters.RecognitionListenerAdapter
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.hasPermission
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerBoolean
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerList
import java.util.HashMap
import java.util.Locale
import java.util.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import timber.log.Timber

class VoiceRecognizeRU: VoiceRecognizeActivity(), TextToSpeech.OnInitListener,
    ControllerConnectionManager.IOnReady {
    /**
     * Registered in a field initializer, so it is in place before the activity is created, which
     * registerForActivityResult requires; each launch asks for a single permission and delivers
     * one Boolean.
     */
    private val permissionLauncher4: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { b -> onPermissionResult(b) }
    /**
     * Created in onCreate, or earlier in onActivityResult; it is usable only after onInit reports
     * SUCCESS, and it is stopped and shut down on close.
     */
    private var tts: TextToSpeech? = null
    /**
     * Built in initRecognitionView and shared with the recognition view; it stays null if that
     * method never ran, and then startListening does nothing.
     */
    private var speechRecognizer: SpeechRecognizer? = null
    /**
     * Set once a partial result has been taken as a screen-opening command; while it is true,
     * onPartialResults ignores all later partial text.
     */
    var oneCommand: Boolean = false
    /**
     * Never changed in the shown code, so onCreate always ends by calling startRecognize.
     */
    private var autoStart: Boolean = true

    private val audioManager: AudioManager by Di.inject()
    /**
     * Set when the caller asks for the lock screen back after speech: only the lock that disabled
     * the keyguard can re-enable it.
     */
    @Suppress("DEPRECATION")
    private var keyguardLock: KeyguardManager.KeyguardLock? = null
    /**
     * Set by the command-list and notifications commands; while it is true, the TTS onDone
     * callback neither closes the screen nor restarts listening.
     */
    private var commandExecuted: Boolean = false


    private fun onPermissionResult(b: Boolean) {
    }

    companion object {
        /**
         * Answers whether a package is installed: getApplicationInfo returns normally for an
         * installed package, and only NameNotFoundException turns the answer into false.
         */
        fun isPackageInstalled(
            ctx: Context,
            packageName: String
        ): Boolean {
            return try {
                ctx.applicationContext.packageManager.getApplicationInfo(packageName, 0)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }

    }


    /**
     * The delegate inflates the binding itself, and onCreate must pass binding.root to
     * setContentView before any view in it is used.
     */
    private val binding by viewBinding<ActivityVoiceRecognizeBinding>(CreateMethod.INFLATE)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only results for request code 1234 are handled; every other result is left to the
        // superclass.
        if (requestCode == 1234) {
            if (resultCode == 1) {
                // Rebinds speech to the engine package named here and sets the device locale; on
                // any other result code, the platform screen that installs TTS data is opened
                // instead.
                tts = TextToSpeech(this, this, "com.google.android.tts")

                tts?.let {
                    it.setLanguage(Locale.getDefault())
                }

            } else {

                val installTTS = Intent()
                installTTS.action =
                    TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA
                startActivity(installTTS)

            }
        }
    }

    /**
     * Speaks one reply and drops whatever is still queued or playing (QUEUE_FLUSH). The bundle
     * puts speech on STREAM_ALARM, so muting STREAM_MUSIC in offSound does not silence it. Every
     * utterance carries the same id, so onDone in onInit runs after each reply.
     */
    fun speak(response: String) {
        val myHashRender: HashMap<String, String> = HashMap()

        val TTS_STREAM = TextToSpeech.Engine.KEY_PARAM_STREAM

        myHashRender[TTS_STREAM] = AudioManager.STREAM_ALARM.toString()
        myHashRender[TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID] = "SOME MESSAGE"

        tts?.speak(
            response, TextToSpeech.QUEUE_FLUSH, Bundle().apply { putInt(TTS_STREAM, AudioManager.STREAM_ALARM) }, "SOME MESSAGE"
        )

    }

    /**
     * Runs processResults in lifecycleScope, so its suspend work is cancelled if the activity is
     * destroyed before it finishes.
     */
    private fun showResults(results: Bundle) {

        lifecycleScope.launch {

            processResults(results, this@VoiceRecognizeRU)

        }
    }

    /**
     * Builds a free-form Russian recognition request. Partial results must stay enabled because
     * the shortcut commands in onPartialResults depend on them, and a 1000 ms silence marks the
     * input as possibly complete. The installed-package check is only logged.
     */
    private fun startListening() {
        Timber.w(
            "startRecognition: is Package installed ${
                isPackageInstalled(
                    this, "com.google.android.googlequicksearchbox"
                )
            }"
        )

        val i = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)

        i.putExtra(
            RecognizerIntent.EXTRA_CALLING_PACKAGE, this@VoiceRecognizeRU.packageName
        )

        i.putExtra(
            RecognizerIntent.EXTRA_LANGUAGE_MODEL, "free_form"
        )
        i.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ru")
        i.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
        i.putExtra(
            RecognizerIntent.EXTRA_SPEECH_INPUT_POSSIBLY_COMPLETE_SILENCE_LENGTH_MILLIS, 1000
        )

        speechRecognizer?.startListening(i)

        Timber.w("startRecognition: ")
    }

    // Заменяет окончания слов пробелом, а «комната» на «комнат»
    fun normalizeCommandWordsA(word: String): String {
        // The patterns are applied in order, and each one needs a trailing space, so only word
        // endings match. For example, "настольная лампа " becomes "настольн ламп ": the first rule
        // cuts "лампа " to "ламп ", and "ая " then strips "настольная ". Callers append a space so
        // that the last word also matches.
        return word.replace("а ".toRegex(), " ").replace("ая ".toRegex(), " ")
            .replace("яя ".toRegex(), " ").replace("я ".toRegex(), " ").replace("ee ".toRegex(), " ")
            .replace("комната".toRegex(), "комнат").replace("е ".toRegex(), " ")
            .replace("ий ".toRegex(), " ").replace("ый ".toRegex(), " ")
    }

    // Заменяет окончания слов пробелом, а «комнате» на «комнат»
    fun normalizeCommandWordsB(word: String): String {
        // Used on the spoken phrase: "включи лампу в спальне " becomes "включи ламп в спальн ",
        // because "у " and "е " are stripped. That output contains the "ламп " that
        // normalizeCommandWordsA makes from a device named "лампа", so the phrase and the name
        // match after both are normalized.
        return word.replace("а ".toRegex(), " ").replace("ую ".toRegex(), " ")
            .replace("у ".toRegex(), " ").replace("ой ".toRegex(), " ")
            .replace("е ".toRegex(), " ").replace("ем ".toRegex(), " ")
            .replace("ей ".toRegex(), " ").replace("комнате".toRegex(), "комнат")
            .replace("ей ".toRegex(), " ").replace("ый ".toRegex(), " ")
            .replace("ом ".toRegex(), " ").replace("я ".toRegex(), " ")
            .replace("ий ".toRegex(), " ")
    }

    // Заменяет окончания слов пробелом, а «комната» на «комнат»
    fun normalizeCommandWordsC(word: String): String {
        // Used on room names. "спальня " becomes "спальн " through the "я " rule, which lines up
        // with the phrase form "спальне " after normalizeCommandWordsB.
        return word.replace("а ".toRegex(), " ").replace("ая ".toRegex(), " ")
            .replace("яя ".toRegex(), " ").replace("я ".toRegex(), " ").replace("у ".toRegex(), " ")
            .replace("ee ".toRegex(), " ").replace("комната".toRegex(), "комнат")
            .replace("ий ".toRegex(), " ")
    }


    /**
     * Sends the state as a single boolean property with index 1 to the control-center device with
     * the given id; a null state throws on the !!.
     */
    fun sendBooleanProperty(id: String, state: Boolean?) {
        controlCenterManager.sendProperty(
            id, PropertyControllerList(
                arrayOf(PropertyControllerBoolean(
                    1, state!!
                ))
            )
        )
    }

    /**
     * Chooses the command by device type, and the first matching branch wins. Two-channel
     * switches, power strips and 2k relays get two coroutines, one per channel helper. One-channel
     * switches, 1k relays and outlets get a single "relay:on[0]" request. Sticks launch three
     * climate helpers side by side, and RGB lamps get "lamp:on[0]". Any other type is silently
     * ignored.
     */
    private fun turnDevice(
        wifiDevice: WifiDeviceEntity, state: Boolean
    ) {

        if (DeviceType.isTypeOfList(
                DeviceType.deviceTypeFromString(wifiDevice.type), listOf<Types>(
                    Types.TYPE_WALL_SWITCH_2, Types.TYPE_WALL_SWITCH_2_V1, Types.TYPE_POWER_STRIP
                )
            ) || wifiDevice.type?.let { it.isWifiRelay2k() } == true

        ) {
            // Each launch runs on its own in RequestManager's scope, so neither channel waits for
            // the other, and neither completes before turnDevice returns.
            RequestManager.requestManagerScope.launch {
                sendRelayChannelZeroState(wifiDevice, state)
            }

            RequestManager.requestManagerScope.launch {
                sendRelayChannelOneState(wifiDevice, state)
            }


        } else if (DeviceType.isTypeOf(
                DeviceType.deviceTypeFromString(wifiDevice.type), Types.TYPE_WALL_SWITCH_1
            ) || DeviceType.isTypeOf(
                DeviceType.deviceTypeFromString(wifiDevice.type), Types.TYPE_WALL_SWITCH_1_V1
            ) || wifiDevice.type.isWifiRelay1k() || wifiDevice.type.isOutletDevicesTypes()

        ) {
            RequestManager.sendRequest(
                wifiDevice.naturalId, "relay:on[0]", state
            )
        } else if (wifiDevice.type?.let { it.isStick() } == true) {
            RequestManager.requestManagerScope.launch {
                turnDeviceBreezer(wifiDevice, state)
            }

            RequestManager.requestManagerScope.launch {
                turnDeviceRusKlimat(wifiDevice, state)
            }

            RequestManager.requestManagerScope.launch {
                turnDeviceMidea(wifiDevice, state)
            }


        } else if (wifiDevice.type.isRgbLamp()) {
            RequestManager.sendRequest(
                wifiDevice.naturalId, "lamp:on[0]", state
            )
        }
    }

    fun turnOffDevice(wifiDevice: WifiDeviceEntity) {
        turnDevice(wifiDevice, false)
    }

    fun turnOnDevice(wifiDevice: WifiDeviceEntity) {
        turnDevice(wifiDevice, true)
    }

    /**
     * The help panel shows unless SWITCH_SHOW_HELP was saved as false; the default is true.
     */
    private fun updateHelpView() {
        if (voicePreferences().getBoolean(
                "SWITCH_SHOW_HELP", true
            )
        ) {
            binding.helpView.visibility = View.VISIBLE

        } else binding.helpView.visibility = View.GONE


    }

    /**
     * Both the help and the close-after-reply switches are read from this private preferences
     * file, and a missing key falls back to the default given at each call.
     */
    private fun voicePreferences(): SharedPreferences {
        return getSharedPreferences(
            "VoiceSettings", MODE_PRIVATE
        )

    }


    /**
     * Pins the window to the top at full width and content height. It then fills the rotating tips
     * with one example built from a random macro scenario, or from a fixed placeholder when there
     * are no macros.
     */
    private fun initMainView() {
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        window.setGravity(Gravity.TOP)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        lifecycleScope.launch {
            val items = ArrayList<Scenario>()
            // Loading scenarios is a suspend call, which is why the tip texts are set inside a
            // lifecycleScope coroutine rather than directly in onCreate.
            val macros = controlCenterManager.scenariosManager.getScenarios()

            for (macr in macros) if (macr.isMacros) items.add(macr)
            val rand = Random()
            val exampleScenario = if (items.size == 0) "Название сценария"
            else
                items[rand.nextInt(items.size)].getScriptName()

            val texts: Array<String> = arrayOf(
                getString(com.valsavo.client.strings.R.string.ruby_tips1),

                "Хотите запустить сценарий? Просто скажите название сценария, например \"$exampleScenario\"",

                getString(com.valsavo.client.strings.R.string.ruby_tips3),

                getString(com.valsavo.client.strings.R.string.ruby_tips4),

                getString(com.valsavo.client.strings.R.string.ruby_tips5)

            )
            binding.fadingTextView.setTexts(texts)
            binding.fadingTextView.setTimeout(5.0, 2)

        }


    }

    // Создаёт распознаватель речи Google и настраивает его анимацию; если распознавание недоступно, открывает страницу приложения Google в магазине
    private fun initRecognitionView(
    ): Boolean {
        // Five bar colors and five maximum bar heights in dp are passed to the recognition view.
        val colors = intArrayOf(
            ThemeColorsRepository.primaryColor(this),

            ContextCompat.getColor(this, com.valsavo.client.theme.R.color.valsavo_voice2),

            ContextCompat.getColor(this, com.valsavo.client.theme.R.color.md_theme_light_secondary),

            ThemeColorsRepository.primaryColor(this),

            ContextCompat.getColor(this, com.valsavo.client.theme.R.color.md_theme_light_inversePrimary)
        )


        val heights = intArrayOf(
            60, 76, 58, 80, 55
        )

        // The recognizer is bound to the Google recognition service component when it is
        // present, otherwise to the system default. isRecognitionAvailable below checks whether
        // any recognition service exists on the device.
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(
            this, ComponentName.unflattenFromString(
                "com.google.android.googlequicksearchbox/com.google.android.voicesearch.serviceapi.GoogleRecognitionService"
            )?.takeIf {
                packageManager.queryIntentServices(
                    Intent(RecognitionService.SERVICE_INTERFACE).setComponent(it), 0
                ).isNotEmpty()
            }
        )

        // The platform check decides the outcome. True wires the recognizer into the animated view
        // and returns true. False shows a toast, tries a store link and then a web link, and
        // returns false, so onCreate finishes the activity.
        if (SpeechRecognizer.isRecognitionAvailable(this)) {

            binding.recognitionView.setSpeechRecognizer(speechRecognizer)

            binding.recognitionView.setColors(colors)

            binding.recognitionView.setBarMaxHeightsInDp(heights)

            binding.recognitionView.play()

            Timber.w("initRecognitionView: SpeechRecognizer.isRecognitionAvailable(this)")


            return true
        } else {
            Toast.makeText(
                this, "Приложение для распознования речи не найдено", Toast.LENGTH_SHORT
            ).show()

            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.google.android.googlequicksearchbox"),
                    )
                )
            } catch (anfe: ActivityNotFoundException) {
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW, Uri.parse(
                                "https://play.google.com/store/apps/details?id=com.google.android.googlequicksearchbox"
                            )
                        )

                    )
                } catch (e: Exception) {
                    AndroidUtils.log(e)
                }
            }


            return false
        }


    }

    /**
     * When the platform says a rationale should be shown, only a toast appears and no request is
     * made, so the permission callback never fires on that path.
     */
    private fun requestRecordPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                this, Manifest.permission.RECORD_AUDIO
            )
        ) {
            Toast.makeText(
                this, "Requires RECORD_AUDIO permission", Toast.LENGTH_SHORT
            ).show()
        } else {
            permissionLauncher4.launch(Manifest.permission.RECORD_AUDIO)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity opens and closes with no transition animation; onPause, onResume and
        // onDestroy repeat the same override.
        overridePendingTransition(0, 0)
        setContentView(binding.root)

        // These flags let the screen turn on and appear over the lock screen.
        window.addFlags(
            WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
        )
        window.addFlags(
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
        )
        window.addFlags(
            WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        )
        // Only with BLOCK_SCREEN_AFTER set is the keyguard disabled through a stored lock, which
        // the TTS onDone callback and onDestroy later re-enable.
        if (intent.getBooleanExtra("BLOCK_SCREEN_AFTER", false)) {
            val keyguardManager: KeyguardManager by Di.inject()
            @Suppress("DEPRECATION")
            keyguardLock = keyguardManager.newKeyguardLock("keyguard").apply { disableKeyguard() }
        }

        updateHelpView()
        initMainView()
        // If no recognition service exists, the activity finishes before TTS or listeners are
        // created, and the user has already been sent to the store.
        if (!initRecognitionView()) {
            finish()

            return
        }
        // Creates TTS only when none exists yet; onInit, the listener this activity implements,
        // receives the engine's status.
        if (tts == null) tts = TextToSpeech(this, this, "com.google.android.tts")

        binding.recognitionView.setRecognitionListener(object : RecognitionListenerAdapter() {
            // error holds a single code, so at most one of the independent checks below applies.
            // No-match mutes music, shows a message, and either closes after one second (with the
            // recognizer and TTS released) or listens again. Speech timeout closes at once, a
            // network error is only logged, and a busy recognizer shows a toast and closes after
            // one second.
            override fun onError(error: Int) {

                Timber.w("onError: $error")
                if (error == SpeechRecognizer.ERROR_NO_MATCH) {
                    offSound()
                    binding.raspoznovanie.setText("Вы ничего не произнесли..")
                    if (voicePreferences().getBoolean(
                            "SWITCH_CLOSE_RUBI", true
                        )
                    ) {
                        lifecycleScope.launch {
                            closeAfterNoMatch(this@VoiceRecognizeRU)
                        }

                        speechRecognizer?.destroy()
                        runOnUiThread { tts?.stop() }
                        runOnUiThread { tts?.shutdown() }
                    } else startRecognize()
                }
                if (error == SpeechRecognizer.ERROR_SPEECH_TIMEOUT) {
                    speechRecognizer?.destroy()
                    finish()
                }
                if (error == SpeechRecognizer.ERROR_NETWORK) {
                    Timber.w("onError: ERROR_NETWORK")

                }
                if (error == SpeechRecognizer.ERROR_RECOGNIZER_BUSY) {
                    Timber.w("onError: ERROR_RECOGNIZER_BUSY ")
                    Toast.makeText(
                        this@VoiceRecognizeRU, "Микрофон занят другим приложением", Toast.LENGTH_SHORT
                    ).show()
                    speechRecognizer!!.destroy()
                    lifecycleScope.launch {
                        closeAfterBusy(this@VoiceRecognizeRU)
                    }
                }
                super.onError(error)
            }

            // Each partial result first unmutes music. The stable first hypothesis is joined with
            // the first not-yet-stable fragment and lowercased, then compared with fixed commands.
            // Exact phrases close the screen or open the macro scenario editor. Keyword pairs open
            // the command list (for example "покажи список команд"), the notification feed or the
            // invite screen.
            override fun onPartialResults(partialResults: Bundle) {
                onSound()
                val heard = partialResults.getStringArrayList(
                    SpeechRecognizer.RESULTS_RECOGNITION
                )
                val unstableText = partialResults.getStringArrayList(
                    "android.speech.extra.UNSTABLE_TEXT"
                )

                // Without the unstable-text extra, the partial is treated as still in progress and
                // only the placeholder text is shown.
                if (unstableText == null) {
                    binding.raspoznovanie.setText("Распознование...")

                    return
                }

                if (!oneCommand) {

                    var words: String?
                    words = "" + heard!![0] + unstableText[0]


                    words = words.lowercase(Locale.getDefault())

                    binding.raspoznovanie.text = words

                    // "закройся" does not set oneCommand; it destroys the recognizer and finishes
                    // straight away.
                    if (words == "закройся") {

                        speechRecognizer?.destroy()
                        finish()

                    } else if (words == "создай сценарий" || words == "создать сценарий") {
                        oneCommand = true
                        val intent = Intent(
                            applicationContext, ScenarioActivity::class.java
                        )
                        intent.putExtra("macros", true)
                        startActivity(intent)
                        finish()
                    }

                    else if ((words.contains("открой") or words.contains("покажи") or words.contains(
                            "список"
                        )) and words.contains("команд")
                    ) {
                        commandExecuted = true
                        oneCommand = true
                        val commandActivity = Intent(
                            applicationContext, VoiceSettings::class.java
                        )
                        commandActivity.putExtra("isFAQ", true)
                        startActivity(commandActivity)
                        finish()
                    } else if ((words.contains("открой") or words.contains("покажи")) and (words.contains(
                            "фид"
                        ) or words.contains("уведомлен") or words.contains(
                            "событи"
                        ))
                    ) {
                        oneCommand = true
                        commandExecuted = true

                        // The notifications command keeps the activity open: the container is
                        // stretched to fill the window and the feed fragment replaces its content.
                        val params = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
                        )
                        binding.container.layoutParams = params

                        supportFragmentManager.beginTransaction()
                            .replace(R.id.container, NotificationsFragment.newInstance())
                            .commit()


                    } else if ((words.contains("инвайт") or words.contains("приглашени")) and (words.contains(
                            "созда"
                        ) or words.contains("сделай"))
                    ) {
                        oneCommand = true

                        // Invites need a cloud-authorized account. Without one, a toast explains
                        // this and the screen closes either way.
                        if (authApiRepository.isCloudAuthorized()) {
                            val inviteScreen = Intent(
                                applicationContext, SharingActivity::class.java
                            )
                            inviteScreen.action = "inviteList"
                            startActivity(inviteScreen)
                            finish()
                        } else {
                            Toast.makeText(
                                applicationContext,
                                "   Для создания приглашения необходимо \n    войти в учетную запись.",
                                Toast.LENGTH_SHORT
                            ).show()
                            finish()
                        }
                    }
                }
            }

            // Final results go to processResults through showResults.
            override fun onResults(results: Bundle) {
                showResults(results)
            }
        })

        // autoStart is always true here, so listening begins as soon as setup is done.
        if (autoStart) {
            startRecognize()
        }

    }

    /**
     * Mutes the music stream, with ADJUST_MUTE on API 23 and newer and the deprecated
     * setStreamMute before that. onSound undoes this.
     */
    fun offSound() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            audioManager.adjustStreamVolume(
                AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0
            )
        } else {
            @Suppress("DEPRECATION")
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true)
        }
    }

    /**
     * Restores sound so a mute set by offSound does not outlast the activity, then releases the
     * keyguard, recognizer and TTS.
     */
    override fun onDestroy() {
        Timber.w("onDestroy: ")
        super.onDestroy()
        @Suppress("DEPRECATION")
        keyguardLock?.reenableKeyguard()
        onSound()
        speechRecognizer?.destroy()
        tts?.stop()

        tts?.shutdown()
        finish()

        this.overridePendingTransition(0, 0)
    }

    /**
     * Restarts the bar animation, then starts listening 50 ms later through the view's message
     * queue. Without RECORD_AUDIO, the permission is requested first, and listening starts from
     * the callback passed to setCallBackPemissionOk.
     */
    fun startRecognize() {
        Timber.w("startRecognize: ")
        binding.recognitionView.stop()
        binding.recognitionView.play()

        if (!hasPermission(Manifest.permission.RECORD_AUDIO)) {
            requestRecordPermission()
            setCallBackPemissionOk(object : VoiceRecognizeActivity.OnPermissionOk {
                override fun callbackPermissionOk() {
                    binding.recognitionView.postDelayed(Runnable { startListening() }, 50)

                }
            })
            Timber.w("startRecognize: requestPermission()")
        } else binding.recognitionView.postDelayed(Runnable { startListening() }, 50)

    }

    /**
     * On success, logs the engines, sets the device locale and installs the utterance listener.
     * Missing or unsupported language data leads to the store only when the TTS package is absent.
     * Any other init status shows a toast and opens the store page, with a web link as fallback.
     */
    override fun onInit(i: Int) {
        onSound()
        if (i == TextToSpeech.SUCCESS) {
            onSound()
            val listEng = tts!!.engines
            val defaultEng: String = tts!!.defaultEngine
            Timber.w("onInit: get engines$listEng")
            Timber.w("onInit: get default$defaultEng")


            val result = tts?.setLanguage(Locale.getDefault())
            tts?.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                override fun onStart(id: String) {
                    onSound()

                }

                // Runs when any reply finishes, unless a screen-opening command ran. The keyguard
                // is re-enabled when BLOCK_SCREEN_AFTER is set, and then the screen closes or
                // listening restarts. UI and TTS calls are posted with runOnUiThread because this
                // callback is not guaranteed to run on the main thread.
                override fun onDone(id: String) {
                    if (!commandExecuted) {

                        val dontBlockScreenAfter = intent.getBooleanExtra("BLOCK_SCREEN_AFTER", false)


                        if (dontBlockScreenAfter) {

                            @Suppress("DEPRECATION")
                            keyguardLock?.reenableKeyguard()


                            Timber.w("responseRubi: ДОЛЖНО ЗАБЛОКИРОВАТЬСЯ"

                            )
                        }
                        if (voicePreferences().getBoolean(
                                "SWITCH_CLOSE_RUBI", true
                            )
                        ) {
                            this@VoiceRecognizeRU.runOnUiThread { finish() }

                            runOnUiThread { tts?.stop() }
                            runOnUiThread { tts?.shutdown() }

                        } else {
                            runOnUiThread {
                                startRecognize()
                                binding.raspoznovanie.text = "Распознование..."
                            }
                        }
                    }
                }

                override fun onError(id: String) {

                    onSound()
                }
            })


            // A failed setLanguage counts as a missing engine only when getPackageInfo throws. If
            // the package is installed, the failure is ignored and no toast appears.
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                var errorLang = false
                try {
                    packageManager.getPackageInfo("com.google.android.tts", 0)

                } catch (e: PackageManager.NameNotFoundException) {
                    Timber.e(e)
                    errorLang = true
                }

                if (errorLang) {
                    Toast.makeText(
                        this, "Язык не поддерживается или не установлен", Toast.LENGTH_SHORT
                    ).show()
                    try {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=com.google.android.tts"),
                            ),
                        )
                    } catch (anfe: ActivityNotFoundException) {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW, Uri.parse(
                                    "https://play.google.com/store/apps/details?id=com.google.android.tts"
                                )
                            )
                        )
                    }
                }
            }
        } else {
            Toast.makeText(
                this, "Не установлены пакеты воспроизведения речи", Toast.LENGTH_SHORT
            ).show()
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.google.android.tts"),
                    )
                )
            } catch (anfe: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW, Uri.parse(
                            "https://play.google.com/store/apps/details?id=com.google.android.tts"
                        )
                    )
                )
            }
        }
    }

    /**
     * Stops ready notifications while the activity is hidden, balancing the registration in
     * onResume; a failure is logged and does not stop the pause.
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
     * The ready callback only logs, whatever first is.
     */
    override fun onReady(first: Boolean) {
        Timber.w("Экстраполирование голосовых акустических моделей произошло с огромным успехом")
    }



    /**
     * Unmutes music each time the screen returns, then registers for ready notifications again.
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
     * Unmutes the music stream. On API 23 and newer, the volume adjustment is followed by the
     * deprecated unmute call as well.
     */
    fun onSound() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            audioManager.adjustStreamVolume(
                AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0
            )
            @Suppress("DEPRECATION") audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false)
        } else {
            @Suppress("DEPRECATION") audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false)
        }
    }

    /**
     * Unmutes when the screen is no longer visible, so a mute from a no-match cannot outlast it.
     */
    override fun onStop() {
        Timber.w("onStop: ")
        super.onStop()
        onSound()

    }

    /**
     * All are resolved lazily on first use. The internal ones are read by the top-level
     * processResults, and controlCenterManager is also used by sendBooleanProperty and
     * initMainView.
     */
    private val authApiRepository: AuthApiRepository by Di.inject()
    private val controllerConnectionManager: ControllerConnectionManager by Di.inject()
    internal val controlCenterManager: ControlCenterManager by Di.inject()
    internal val wifiDeviceManager: WifiDeviceManager by Di.inject()
    internal val houseManager: HouseManager by Di.inject()

}

/**
 * Waits one second so the no-match message stays visible, then finishes. It runs in
 * lifecycleScope, so it is cancelled if the activity is already destroyed.
 */
suspend fun closeAfterNoMatch(voice: VoiceRecognizeRU) {
    delay(1000)
    voice.finish()
}

/**
 * Same one-second delay before closing, used after the busy-microphone toast.
 */
suspend fun closeAfterBusy(voice: VoiceRecognizeRU) {
    delay(1000)
    voice.finish()
}

/**
 * Handles one final recognition result: macro scenarios named in the phrase run first, then sensor
 * questions and switching devices by name. Only the top hypothesis is used, with a trailing space so
 * that names, which are matched with a trailing space, also match at the end of the phrase.
 */
suspend fun processResults(results: Bundle, voice: VoiceRecognizeRU) {
    val matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
    // Without an active house, the function returns silently and nothing is spoken.
    val house = voice.houseManager.getActiveHouse() ?: return
    Timber.w("Распознанная команда: ${matches!![0]}")
    val text = matches[0].lowercase(Locale.getDefault()) + " "

    // The first macro scenario whose lowercased name appears anywhere in the phrase is started,
    // and the function returns. For example, "запусти вечер " runs a macro named "Вечер". Here the
    // name is matched without a trailing space.
    for (scenario in voice.controlCenterManager.scenariosManager.getScenarios()) {
        val name = scenario.getScriptName().lowercase(Locale.getDefault())
        if (scenario.isMacros && text.contains(name)) {
            voice.speak("Сценарий $name запущен")
            voice.controlCenterManager.sendProperty(
                scenario.getScriptId(), PropertyControllerList(arrayOf(PropertyControllerBoolean(18, true)))
            )
            return
        }
    }

    // Only devices attached to a control center take part; these are searched for sensors and for
    // names.
    val devices = DeviceEntityRepository.getDevices(house.id).filter { it.ccIdDeviceAttachedTo != null }
    // Sensor questions name the room: the phrase and the room pass through different normalizers.
    fun inRoom(device: com.valsavo.client.database.entities.Device) =
        voice.normalizeCommandWordsB(text).contains(voice.normalizeCommandWordsC(device.getRoomName().lowercase(Locale.getDefault()) + " "))
    // For example, "какая температура в спальне " becomes "кака температур в спальн " after
    // normalizeCommandWordsB. A thermometer in room "Спальня" gives "спальн " and so passes
    // inRoom. The keyword itself is checked on the raw text.
    if (text.contains("температур")) {
        val found = Ref.BooleanRef()
        devices.filter { DeviceType.isTypeOf(getDeviceType(it), DeviceType.Thermometer) && inRoom(it) }
            .forEach { announceTemperature(it, voice, found) }
        // found is handed to each announce call; if none of them sets it, the no-sensor reply is
        // spoken.
        if (!found.element) voice.speak("В этой комнате нет датчика температуры")
    } else if (text.contains("освещен")) {
        val found = Ref.BooleanRef()
        devices.filter { DeviceType.isTypeOf(getDeviceType(it), DeviceType.LightSensor) && inRoom(it) }
            .forEach { announceLight(it, found, voice) }
        if (!found.element) voice.speak("В этой комнате нету датчика освещенности")
    } else if ((text.contains("провер") || text.contains("посмотри")) && text.contains("закрыт")) {
        // Binary sensors are not filtered by room. Every open one is appended to the builder, and
        // an empty builder means the all-closed reply.
        val open = StringBuilder()
        devices.filter { DeviceType.isTypeOf(getDeviceType(it), DeviceType.BinarySensor) }
            .forEach { announceOpenDevice(it, voice, open) }
        voice.speak(if (open.isEmpty()) "Все окна и двери закрыты" else "Сейчас открыты: $open")
    } else if ((text.contains("включи") || text.contains("выключи")) && !text.contains("устройство")) {
        // "выключи" does not contain "включи": either word switches, and the word picks the state.
        val on = !text.contains("выключи")
        val phrase = voice.normalizeCommandWordsB(text)
        // Each device name is lowercased, given a trailing space and normalized with
        // normalizeCommandWordsA before it is searched for in the phrase normalized with
        // normalizeCommandWordsB. Every device that matches is switched, not just the first.
        fun named(name: String?) = name != null && phrase.contains(voice.normalizeCommandWordsA(name.lowercase(Locale.getDefault()) + " "))
        var found = false
        devices.filter { named(it.name) }.forEach { device ->
            found = true
            // A matched device without a local control-center id is skipped, but it still counts
            // as found.
            voice.sendBooleanProperty(device.getLocalCCId() ?: return@forEach, on)
        }
        // Wi-Fi devices of the house are matched by the same rule and switched through turnDevice,
        // so one phrase can switch devices from both repositories.
        WiFiEntityRepository.getAllHouseDevicesList(house.id).filter { named(it.name) }.forEach {
            found = true
            if (on) voice.turnOnDevice(it) else voice.turnOffDevice(it)
        }
        voice.speak(if (!found) "Я не нашла такого устройства или комнаты" else if (on) "Включаю." else "Выключаю.")
    } else {
        // Reached when no macro name matched and no known keyword pattern applies.
        voice.speak("Команда не распознана")
    }
}

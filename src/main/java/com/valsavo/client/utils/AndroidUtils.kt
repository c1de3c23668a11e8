/*
 * Collects Android helpers used across the app: view, dialog, keyboard, margin and dimension
 * extensions, many paired further down with @JvmName static wrappers for Java callers, plus
 * phone-number formatting from a country-code table read from the countries.txt asset, font spans,
 * Crashlytics and Timber logging, and file helpers. The object holds the shared state: a lazily
 * built code map, a reused path StringBuilder, a typeface cache, a single progress dialog
 * reference, a SecureRandom seeded in init, and a single UTC date formatter.
 */
package com.valsavo.client.utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Process
import android.provider.Settings
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.TypefaceSpan
import android.util.Patterns
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import androidx.annotation.FontRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentActivity

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.WhiteLabelConfig
import com.valsavo.client.modules.cameras.new_control.controls.ControlFragment
import com.valsavo.client.theme.ThemeColorsRepository
import com.valsavo.client.utils.coroutines.applicationScope

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.Serializable
import java.nio.channels.FileChannel
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Hashtable
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CancellationException
import java.util.regex.Pattern

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * As a Kotlin object, its properties and init block are set up once, on first access to any
 * member, in the order they are written.
 */
object AndroidUtils {

	/**
	 * Replaces the paint's typeface with a font resource both when drawing and when measuring, so
	 * text is measured in the same font it is drawn in. The empty family name given to
	 * TypefaceSpan is unused because applyFont always overwrites the typeface, loading the font
	 * through the application context on each call.
	 */
	class FontTypefaceSpan(@FontRes private val fontRes: Int) : TypefaceSpan("") {
		private fun applyFont(paint: Paint) {
			paint.typeface = ResourcesCompat.getFont(ValsavoApplication.context, fontRes)
		}

		override fun updateDrawState(ds: TextPaint) = applyFont(ds)

		override fun updateMeasureState(paint: TextPaint) = applyFont(paint)
	}

	/**
	 * Appends text pieces to a single SpannableStringBuilder and gives each piece its own font
	 * span. build returns that same mutable instance, not a copy.
	 */
	class DifferentTypefaceTextBuilder {
		private val spannable = SpannableStringBuilder()

		fun addBold(text: String) {
			spannable.append(text)
			// The new piece is the last text.length characters. For example, appending "ab" after
			// "Hi " gives start 3 and end 5. EXCLUSIVE_EXCLUSIVE keeps text appended later from
			// taking on this font.
			val textStartIndex = spannable.length - text.length
			val textEndIndex = spannable.length
			spannable.setSpan(
				FontTypefaceSpan(com.valsavo.client.theme.R.font.circe_bold_family),
				textStartIndex,
				textEndIndex,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
			)
		}

		fun addLight(text: String) {
			spannable.append(text)
			val textStartIndex = spannable.length - text.length
			val textEndIndex = spannable.length

			spannable.setSpan(
				FontTypefaceSpan(com.valsavo.client.theme.R.font.circe_light_family),
				textStartIndex,
				textEndIndex,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
			)
		}

		fun build() = spannable
	}

	/**
	 * Looks up the framework's navigation_bar_height dimen by name. getIdentifier returns 0 when
	 * the dimen does not exist, and the result is then 0. This is the resource size, not a check
	 * that a bar is actually shown.
	 */
	fun Context.getNavigationBarHeight(): Int {
		val resources = applicationContext.resources
		val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
		return if (id > 0) resources.getDimensionPixelSize(id) else 0
	}

	/**
	 * One row of the country-code table: the dialing code with a leading '+', the country name in
	 * the current locale, and a mask in which 'X' marks a digit and any other character is
	 * inserted as is.
	 */
	class CodeData(val code: String, val country: String, val format: String) :
		Serializable

	/**
	 * Lets content draw behind the system bars and then hides both the status and navigation bars.
	 * An edge swipe shows them only temporarily.
	 */
	fun Window.hideSystemBars() {
		WindowCompat.setDecorFitsSystemWindows(this, false)
		WindowInsetsControllerCompat(this, decorView).let { controller ->
			controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
			controller.hide(WindowInsetsCompat.Type.systemBars())
		}
	}

	/**
	 * Hex MD5 of the string's bytes in the platform default charset. Each byte is masked to 0..255
	 * and left-padded, so 0x0A becomes "0a" and the result is 32 lowercase characters. An empty
	 * string is returned only when MD5 is unavailable.
	 */
	fun md5(s: String): String {
		try {
			val digest = MessageDigest.getInstance("MD5")
			digest.update(s.toByteArray())
			val messageDigest = digest.digest()
			val hexString = StringBuilder()
			for (messageDigestByte in messageDigest) {
				var h = Integer.toHexString(0xFF and messageDigestByte.toInt())
				while (h.length < 2) h = "0$h"
				hexString.append(h)
			}
			return hexString.toString()

		} catch (e: NoSuchAlgorithmException) {
			Timber.e(e)
		}
		return ""
	}

	val appVersion: String
		get() = "2023.12.1_H6"

	/**
	 * True only when ccServer equals the host part of develServer. For example, "hostA" matches
	 * "hostA:8080". ccServer is compared as given, so a ccServer that carries a port never
	 * matches. A null in either argument gives false.
	 */
	fun isDevelCC(ccServer: String?, develServer: String?): Boolean {
		if (ccServer == null || develServer == null) return false
		val develHost: String = extractHost(develServer) ?: return false

		return ccServer == develHost
	}

	/**
	 * Passed to requestPermissions so the activity's result callback can tell this request apart
	 * from others.
	 */
	private const val PERMISSIONS_REQUEST_CODE = 10001
	private val permissions = arrayOf(
		Manifest.permission.INTERNET,
		Manifest.permission.ACCESS_NETWORK_STATE,
		Manifest.permission.RECORD_AUDIO,
		Manifest.permission.VIBRATE,
		Manifest.permission.MODIFY_AUDIO_SETTINGS,
		Manifest.permission.READ_EXTERNAL_STORAGE
	)

	// Reports to Crashlytics when Firebase is initialized, then logs the throwable
	private fun reportThrowable(e: Throwable, crashlytics: Boolean) {
		// runCatching keeps a failure inside Crashlytics from replacing the original error, and
		// the Timber line still runs afterwards.
		runCatching {
			if (crashlytics) {
				val apps = FirebaseApp.getApps(ValsavoApplication.context)
				// An empty app list means Firebase was never initialized, and
				// FirebaseCrashlytics.getInstance would fail in that state.
				if (apps.isNotEmpty()) {
					FirebaseCrashlytics.getInstance().recordException(e)
				}
			}
		}
		Timber.e(e)
	}

	/**
	 * Coroutine cancellation is normal control flow and is dropped here. kotlinx's
	 * CancellationException is an alias of this java.util.concurrent class on the JVM. The
	 * Throwable overload below reports everything, cancellations included.
	 */
	fun log(e: Exception) {
		if (e is CancellationException) return
		reportThrowable(e, true)
	}

	fun log(msg: String) {
	}

	/**
	 * Joins the two parts as "tag: msg" and passes the result to the String overload.
	 */
	fun log(tag: String, msg: String) = log("$tag: $msg")

	fun log(e: Throwable) {
		reportThrowable(e, true)
	}

	/**
	 * Uses the application context when the receiver is null. toInt truncates, so 10.7 px becomes
	 * 10, whereas getDimensionPixelSize would round.
	 */
	fun Context?.px(@DimenRes dimen: Int): Int {
		return (this ?: ValsavoApplication.context).resources.getDimension(dimen).toInt()
	}

	fun Context?.pxf(@DimenRes dimen: Int): Float {
		return (this ?: ValsavoApplication.context).resources.getDimension(dimen)
	}

	fun Context.showKeyboard(view: View) {
		val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
		inputMethodManager.showSoftInput(view, 0)
	}

	@ColorInt
	fun Context.resolveColorAttr(@AttrRes colorAttr: Int): Int {
		val typedValue = resolveTypedValue(this, colorAttr)
		val colorRes = if (typedValue.resourceId != 0) typedValue.resourceId else typedValue.data
		return if (typedValue.resourceId != 0) ContextCompat.getColor(this, colorRes) else typedValue.data
	}

	private fun resolveTypedValue(context: Context, @AttrRes attrRes: Int): TypedValue {
		val typedValue = TypedValue()
		// resolveRefs=true follows references to the final value. For an attribute the theme
		// lacks, the TypedValue keeps its defaults of resourceId 0 and data 0, which
		// resolveColorAttr returns as color 0.
		context.theme.resolveAttribute(attrRes, typedValue, true)
		return typedValue
	}

	/**
	 * Only one dialog reference is kept. A second show call overwrites it, so a later hide
	 * dismisses only the newest dialog.
	 */
	var progressDialog: AlertDialog? = null
	fun AppCompatActivity.showLoadingRoundedProgressDialog(show: Boolean) {
		if (show) {
			progressDialog = MaterialAlertDialogBuilder(
				this,
				com.valsavo.client.theme.R.style.AppTheme_MaterialDialogTheme_NoBackground
			).setView(com.valsavo.client.R.layout.progress_bar_layout).create()
			progressDialog?.show()

			// The dialog's views exist only after show has run its creation, which is why the card
			// is tinted after show and not before.
			progressDialog?.findViewById<CardView>(com.valsavo.client.R.id.card)?.setBackgroundColor(
				ThemeColorsRepository.surfaceColor(
					this
				)
			)

			// Cancelling by back press or an outside touch finishes the hosting activity. A
			// dismiss from showLoadingRoundedProgressDialog(false) does not fire this listener.
			progressDialog?.setOnCancelListener { finish() }
		} else {
			progressDialog?.dismiss()
		}

	}

	val isProgressDialogVisible: Boolean get() = progressDialog?.isShowing == true

	/**
	 * Tapping an item reports its index through onChoose, and setItems then closes the dialog.
	 * Each button runs its own callback and then dismisses.
	 */
	fun Context.showListDialog(
		data: List<String>,
		title: String,
		positiveButton: String,
		negativeButton: String = this.getString(2132018399),
		onNegative: () -> Unit = {},
		onChoose: Function1<Int, Unit> = {},
		onPositive: Function0<Unit> = {},
	) {
		MaterialAlertDialogBuilder(
			this,
			2132082708
		).apply {
			setTitle(title)
			setItems(data.toTypedArray()) { _, which -> onChoose(which) }
			setPositiveButton(positiveButton) { dialog, _ ->
				onPositive()
				dialog.dismiss()
			}
			setNegativeButton(negativeButton) { dialog, _ ->
				onNegative()
				dialog.dismiss()
			}
			create()
			show()
		}
	}

	/**
	 * Item 0 appears checked at first, but onChoose fires only on a tap. If the user never taps,
	 * no index is reported. The positive button only closes the dialog; the choice is reported at
	 * tap time, not on confirmation.
	 */
	fun Context.showSingleChoiceDialog(
		data: List<String>,
		title: String = this.getString(com.valsavo.client.strings.R.string.scripts_select_action_title),
		positiveButton: String = this.getString(com.valsavo.client.strings.R.string.common_ok),
		negativeButton: String = this.getString(2132018399),
		onNegative: () -> Unit = {},
		onChoose: Function1<Int, Unit> = {},
	) {
		MaterialAlertDialogBuilder(
			this,
			2132082708
		).apply {
			setTitle(title)
			setSingleChoiceItems(data.toTypedArray(), 0) { _, which -> onChoose(which) }
			setPositiveButton(positiveButton) { dialog, _ -> dialog.dismiss() }
			setNegativeButton(negativeButton) { dialog, _ ->
				onNegative()
				dialog.dismiss()
			}
			create()
			show()
		}
	}

	val isRTL: Boolean
		get() = ValsavoApplication.context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

	/**
	 * Returns the raw ANDROID_ID, which can be null. Unlike HardwareRepository, it has no fallback
	 * and stores nothing.
	 */
	@SuppressLint("HardwareIds")
	fun getUUID(): String? {
		return Settings.Secure.getString(
			ValsavoApplication.context.contentResolver,
			Settings.Secure.ANDROID_ID
		)
	}

	// The device's ANDROID_ID, or a random UUID when it is unavailable (as uid/HardwareRepository does).
	@SuppressLint("HardwareIds")
	fun generateHardwareId(context: Context): String =
		runCatching { Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) }.getOrNull()
			?: java.util.UUID.randomUUID().toString()

	/**
	 * Both paths are the app's internal files directory, which is private to the app and needs no
	 * storage permission.
	 */
	fun getDebugWritablePath(context: Context): String {
		return getWritablePath(context)
	}

	fun getWritablePath(context: Context): String {
		return context.filesDir.path
	}

	@Deprecated("выпилить")
	val externalStoragePath: String?
		get() {
			// Gives the external storage root only when it is mounted and writable, and null
			// otherwise.
			return if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() && Environment.getExternalStorageDirectory()
					.canWrite()
			) {
				Environment.getExternalStorageDirectory().path
			} else {
				null
			}
		}

	@Deprecated("выпилить")
	fun getThumbnailPath(strAppFolder: String, name: String, isFolder: Boolean): String {
		// Reuses the object's pathBuilder after clearing it, and toString copies the result out.
		// For example, folder "app", name "cam1" and isFolder false give
		// "<root>/app/cam1/thumbnail.jpg".
		pathBuilder.setLength(0)
		pathBuilder.append(externalStoragePath)
		pathBuilder.append("/$strAppFolder/")
		pathBuilder.append(name)
		if (isFolder) {
			pathBuilder.append("/")
		} else {
			pathBuilder.append("/thumbnail.jpg")
		}
		return pathBuilder.toString()
	}

	/** Thumbnail of an SVIP camera, one folder per device id and address. */
	@JvmStatic
	fun getThumbnailPathSvip(deviceId: String, ipAddress: String): String =
		getThumbnailPath(WhiteLabelConfig.getThumbnailPath(), "svip_${deviceId}_$ipAddress", false)

	/** Puts a ".nomedia" file beside the given file, so that galleries skip its folder. */
	@JvmStatic
	fun createNoMediaIfNotExist(filePath: String) {
		// The .nomedia file goes in filePath's parent folder, so ".../svip_7_hostA/thumbnail.jpg"
		// gives ".../svip_7_hostA/.nomedia". createNewFile throws IOException when that folder
		// does not exist.
		val noMedia = File(File(filePath).parentFile, ".nomedia")
		if (!noMedia.exists()) noMedia.createNewFile()
	}

	private val pathBuilder = StringBuilder(256)

	/**
	 * Keyed by asset path. Entries are never removed, so each font is created once per process. A
	 * failed load is not cached and is retried on the next call.
	 */
	private val typefaceCache = Hashtable<String, Typeface>()

	fun getTypeface(context: Context, assetPath: String): Typeface? {
		// The check and the insert share one lock, so two threads cannot both create the same
		// typeface.
		synchronized(typefaceCache) {
			if (!typefaceCache.containsKey(assetPath)) {
				try {
					typefaceCache[assetPath] = Typeface.createFromAsset(context.assets, assetPath)
				} catch (e: Exception) {
					Timber.w("Could not get typeface '$assetPath' because " + e.message)
					return null
				}
			}
			return typefaceCache[assetPath]
		}
	}

	/**
	 * Reads countries.txt line by line and skips lines the pattern does not find. A line "7;RU;XXX
	 * XXX" yields code "+7", the localized name for region RU, and the mask with spaces turned
	 * into no-break spaces so a number does not wrap mid-way. The list is sorted by lowercased
	 * name, and any IOException gives an empty list.
	 */
	fun loadCodes(context: Context): List<CodeData> {
		return try {
			val out = ArrayList<CodeData>()
			val inp = context.assets.open("countries.txt")
			BufferedReader(InputStreamReader(inp)).use { br ->
				var line = br.readLine()
				while (line != null) {
					val m = countryLinePattern.matcher(line)
					if (m.find()) {
						val code = "+" + m.group(1)
						val c = Locale("", m.group(2)).displayCountry
						val format = m.group(3).replace(" ".toRegex(), "\u00A0")
						out.add(CodeData(code, c, format))
					}
					line = br.readLine()
				}
			}
			out.sortBy { it.country.lowercase(Locale.getDefault()) }
			out
		} catch (e: IOException) {
			ArrayList()
		}
	}

	/**
	 * Group 1 holds the digits, group 2 the text up to the next ';' (lazy match), and group 3 the
	 * rest of the line. find is used rather than matches, so text before the digits is tolerated.
	 */
	private val countryLinePattern = Pattern.compile("([0-9]+);(.*?);(.*)")

	/**
	 * Built from the application context on first use and kept for the process. Keys include the
	 * '+', as in "+7". When two lines share a code, the later line wins.
	 */
	private val codes: HashMap<String, CodeData> by lazy { buildCodeMap() }

	internal fun buildCodeMap(): HashMap<String, CodeData> {
		val out = HashMap<String, CodeData>()
		loadCodes(ValsavoApplication.context).forEach { data ->
			out[data.code] = data
		}
		return out
	}

	fun format(number: String): String {
		if (number.isEmpty()) return number

		for (i in 1..4) {
			// Prefixes of length 2 to 5 are probed, shortest first, so the shortest matching code
			// wins. A number shorter than a probed prefix stops the probing, and a number shorter than
			// its format gets the format characters that fall within it.
			if (number.length < i + 1) break
			val substring = number.substring(0, i + 1)
			if (codes.containsKey(substring)) {
				val code = codes[substring]!!
				val format = code.format
				// Worked example with code "+7" and mask "(XXX) XXX-XX-XX": for "+70001112233", i
				// is 1, a space goes after "+7", and each non-X mask character at index j is
				// inserted at i+2+j. The result is "+7 (000) 111-22-33".
				val res = StringBuilder(number)
				res.insert(i + 1, ' ')
				for (j in format.indices) {
					val c = format[j]
					if (c != 'X' && i + 2 + j <= res.length)
						res.insert(i + 2 + j, c)
				}
				return res.toString()
			}
		}

		return number
	}

	/**
	 * Asks AppOpsManager whether the named op is allowed for this app's uid, using
	 * unsafeCheckOpNoThrow from Q onward and checkOpNoThrow before that. Any mode other than
	 * MODE_ALLOWED, MODE_DEFAULT included, gives false.
	 */
	fun AppCompatActivity.hasPipPermission(permissionName: String): Boolean {
		val appOpsManager: AppOpsManager = getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager

		return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			appOpsManager.unsafeCheckOpNoThrow(
				permissionName,
				Process.myUid(),
				packageName
			)
		} else {
			appOpsManager.checkOpNoThrow(
				permissionName,
				Process.myUid(),
				packageName
			)
		} == AppOpsManager.MODE_ALLOWED
	}

	/**
	 * Needs API 26 or later and the device's picture-in-picture feature.
	 */
	fun Activity.hasPipSupport(): Boolean {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
	}

	/**
	 * Declared without an initializer. The init block below assigns it when the object is created.
	 */
	var random: SecureRandom

	/**
	 * The pattern writes a literal 'Z', so the text is correct only in UTC, which
	 * getMillisAsISO8601 sets on every call. For example, 0L gives "1970-01-01T00:00:00Z".
	 */
	private val isoDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)

	fun getMillisAsISO8601(time: Long): String {
		isoDateFormat.timeZone = TimeZone.getTimeZone("UTC")
		return isoDateFormat.format(time)
	}

	/**
	 * Exposes the same shared formatter. Its time zone becomes UTC the first time
	 * getMillisAsISO8601 runs.
	 */
	val df: SimpleDateFormat
		get() = isoDateFormat


	fun getDeviceLanguage(): String {
		return Locale.getDefault().language
	}

	/**
	 * Avoids repeating the maker when the model name already starts with it, ignoring case. Maker
	 * "acme" with model "X100" gives "Acme X100", and model "acme X100" gives "Acme X100".
	 */
	fun getDeviceModel(): String {
		val manufacturer = Build.MANUFACTURER
		val model = Build.MODEL
		return if (model.lowercase(Locale.getDefault()).startsWith(manufacturer.lowercase(Locale.getDefault()))) {
			model.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
		} else {
			manufacturer.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() } + " " + model
		}
	}

	/**
	 * For an AppCompatActivity receiver, Kotlin picks this more specific overload over the
	 * Activity one. Both give the same result.
	 */
	fun AppCompatActivity.hasPipSupport(): Boolean {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
	}

	// Seed the random generator with bytes from /dev/urandom
	init {
		val r = SecureRandom()

		try {
			val stat = File("/dev/urandom")
			val urandom = FileInputStream(stat)
			val buf = ByteArray(1024)
			// A single read can return fewer than 1024 bytes. SecureRandom.setSeed adds to the
			// generator's seed rather than replacing it, so r is usable even if this read fails
			// and only the warning is logged.
			urandom.read(buf)
			urandom.close()
			r.setSeed(buf)
		} catch (e: Exception) {
			Timber.w(e)
		}

		random = r
	}

	fun getStatusBarHeight(context: Context): Int {
        var result = 0
        val res = context.resources
        // Same name lookup as getNavigationBarHeight. The result is 0 when the dimen is missing.
        val resourceId = res.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = res.getDimensionPixelSize(resourceId)
        }
        return result
    }


	/**
	 * Runs the block on a fresh builder and sets the result. For example, setDifferentTypefaceText
	 * { addBold("Room "); addLight("12") } shows "Room" in bold and "12" in light.
	 */
	fun TextView.setDifferentTypefaceText(builder: DifferentTypefaceTextBuilder.() -> Unit) {
		text = DifferentTypefaceTextBuilder().also(builder).build()
	}

	/**
	 * The parameter order is end, top, start, bottom. A null leaves that margin unchanged. A view
	 * whose layout params carry no margins is left alone. Start and end are relative and swap
	 * sides in RTL.
	 */
	fun View.setMargins(
		endMarginInPx: Int? = null,
		topMarginInPx: Int? = null,
		startMarginInPx: Int? = null,
		bottomMarginInPx: Int? = null,
	) {
		if (layoutParams is MarginLayoutParams) {
			val p = layoutParams as MarginLayoutParams
			topMarginInPx?.let { p.topMargin = it }
			bottomMarginInPx?.let { p.bottomMargin = it }
			startMarginInPx?.let { p.setMarginStart(it) }
			endMarginInPx?.let { p.setMarginEnd(it) }
			requestLayout()
		}
	}

	var View.visibilityIfNeed: Int
		get() = this.visibility
		set(value) {
			if (visibility != value) visibility = value
		}

	/**
	 * Fires `times` pulses on the main dispatcher, 80 ms apart, so times = 3 spans about 160 ms
	 * from first to last. Each pulse comes from settingPerformHapticLongFeedback, called within
	 * ControlFragment's scope.
	 */
	fun View.hapticFeedback(times: Int = 1) {
		isHapticFeedbackEnabled = true
		applicationScope.launch(Dispatchers.Main) {
			kotlin.repeat(times) {
				with(ControlFragment) {
					settingPerformHapticLongFeedback()
				}
				delay(80)
			}
		}
	}

	/**
	 * FEATURE_CAMERA_ANY counts a camera facing any direction, external cameras included.
	 */
	fun Context.hasHardwareCamera(): Boolean {
		return packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
	}

	/**
	 * send broadcast to notify all user android apps about new media file (photo, video)
	 */
	fun addMediaToGallery(uri: Uri?) {
		// A null URI is ignored, and a failed broadcast is only logged.
		if (uri == null) return
		try {
			val mediaScanIntent =
				Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
			mediaScanIntent.data = uri
			ValsavoApplication.context.sendBroadcast(mediaScanIntent)
		} catch (e: Exception) {
			Timber.w(e)
		}
	}

	/**
	 * Finishes the activity that ValsavoApplication has recorded as the current picture-in-picture
	 * one. Nothing happens when none is recorded.
	 */
	fun finishCameraTask() {
		ValsavoApplication.currentPIPActivity?.finish()
	}

	/**
	 * Opens this app's page in system settings, where the user can grant permissions denied
	 * earlier. The "package:" URI selects this package.
	 */
	fun AppCompatActivity.redirectToAppSettings() {
		val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
		val uri = Uri.fromParts("package", packageName, null)
		intent.data = uri
		startActivity(intent)
	}

	/**
	 * Because AppCompatActivity is a FragmentActivity, Kotlin picks the overload above for those,
	 * and this one serves other FragmentActivity types.
	 */
	fun FragmentActivity.redirectToAppSettings() {
		val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
		val uri = Uri.fromParts("package", packageName, null)
		intent.data = uri
		startActivity(intent)
	}

	/**
	 * The first value becomes the start padding and the third the end padding, so in right-to-left
	 * layouts they land on the right and the left.
	 */
	fun View.setPaddingRTL(left: Int, top: Int, right: Int, bottom: Int) {
		setPaddingRelative(left, top, right, bottom)
	}

	/**
	 * Decodes the first `size` bytes. When decoding fails, a 1x1 ARGB_8888 bitmap is returned
	 * instead of null. The list is copied to an array on every call.
	 */
	@JvmOverloads
	fun bytesToBitmap(bytes: List<Byte>, size: Int = bytes.size): Bitmap {
		return BitmapFactory.decodeByteArray(bytes.toByteArray(), 0, size)
			?: Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
	}

	fun setupPermissions(activity: Activity) {
		for (permission in permissions) {
			if (activity.hasPermission(permission)) {
				ActivityCompat.requestPermissions(activity, permissions, PERMISSIONS_REQUEST_CODE)
				return
			}
		}
	}

	/**
	 * From API 22, cookies are removed through CookieManager and flushed to storage, with no
	 * completion callback. Older releases wrap the removal in a CookieSyncManager session and sync
	 * it.
	 */
	fun clearCookies(context: Context) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
			CookieManager.getInstance().removeAllCookies(null)
			CookieManager.getInstance().flush()
		} else {
			val cookieSyncManager = CookieSyncManager.createInstance(context)
			cookieSyncManager.startSync()
			val cookieManager = CookieManager.getInstance()
			cookieManager.removeAllCookie()
			cookieManager.removeSessionCookie()
			cookieSyncManager.stopSync()
			cookieSyncManager.sync()
		}
	}

	/**
	 * An empty input gives false before matching. Patterns.EMAIL_ADDRESS checks only the shape of
	 * the address.
	 */
	fun isValidEmail(target: CharSequence): Boolean {
		return if (TextUtils.isEmpty(target)) {
			false
		} else {
			Patterns.EMAIL_ADDRESS.matcher(target).matches()
		}
	}

	/**
	 * The key must include the '+', as in "+7". The first call loads the asset.
	 */
	fun getCode(code: String): CodeData? {
		return codes[code]
	}

	/**
	 * Masks all but the last four digits after the code and applies the mask without parentheses.
	 * Then the first '-' becomes a space. With "+7" and "(XXX) XXX-XX-XX", "+70001112233" gives
	 * "+7 *** *** 22-33". A number too short for its prefix or mask makes the index exception stop
	 * the probing, and the number comes back unchanged.
	 */
	fun hideAndFormat(number: String): String {
		for (i in 1..4) {
			try {
				val substring = number.substring(0, i + 1)
				if (codes.containsKey(substring)) {
					val code = codes[substring]!!
					val format = code.format
					val res = StringBuilder(number)
					for (j in res.indices.drop(i + 1).dropLast(4)) {
						res.setCharAt(j, '*')
					}
					res.insert(i + 1, ' ')
					var position = i + 2
					for (j in format.indices) {
						val c = format[j]
						if (c == '(' || c == ')') continue
						if (c != 'X') res.insert(position, c)
						position++
					}
					return res.toString().replaceFirst("-".toRegex(), " ")
				}
			} catch (e: StringIndexOutOfBoundsException) {
				break
			}
		}
		return number
	}

	/**
	 * The link runs from the first delimiter to the last, and every delimiter is removed from the
	 * text. With "#", "Read #terms# now" becomes "Read terms now" with the link on indices 5 to 10
	 * (end exclusive), covering "terms". The minus one accounts for the removed opening
	 * one-character delimiter. With fewer than two delimiters, no span is set.
	 */
	fun getTextWithLink(spannableLink: ClickableSpan, text: String, delimeter: String): SpannableString {
		val linkStartIndex = text.indexOf(delimeter)
		val linkEndIndex = text.lastIndexOf(delimeter)

		val result = SpannableString(text.replace(delimeter, ""))
		if (linkEndIndex <= linkStartIndex) {
			return result
		}
		result.setSpan(spannableLink, linkStartIndex, linkEndIndex - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
		return result
	}

	/**
	 * Searches depth-first and adds a group's matching descendants before the group itself. The
	 * tag is compared with equals, so only a String tag equal to `tag` matches.
	 */
	fun getViewsByTag(root: ViewGroup, tag: String): ArrayList<View> {
		val views = ArrayList<View>()
		val childCount = root.childCount
		for (i in 0 until childCount) {
			val child = root.getChildAt(i)
			if (child is ViewGroup) {
				views.addAll(getViewsByTag(child, tag))
			}

			val tagObj = child.tag
			if (tagObj != null && tagObj == tag) {
				views.add(child)
			}
		}
		return views
	}

	/**
	 * Turns a dimen back into dp by dividing the truncated pixel value by the density. For
	 * example, 10.3 dp at density 2.0 gives 20.6 px, which truncates to 20 and returns 10.0.
	 */
	fun Context?.dp(@DimenRes dimen: Int): Float {
		val res = px(dimen)
		val scale = (this ?: ValsavoApplication.context).resources.displayMetrics.density
		return res / scale
	}

	/**
	 * Integer division truncates, so 255 becomes 204 and 1 becomes 0. Alpha is kept.
	 */
	fun getStatusBarColor(color: Int): Int {
		// Darken each channel to 80%
		return Color.argb(
			Color.alpha(color),
			Color.red(color) * 8 / 10,
			Color.green(color) * 8 / 10,
			Color.blue(color) * 8 / 10
		)
	}

	// Returns the part before the first ':' (drops the port)
	private fun extractHost(server: String?): String? {
		// "hostA:8080" gives "hostA", a string without ':' comes back whole, ":8080" gives an
		// empty host, and a lone ":" is returned as is because splitting it leaves no parts.
		if (server == null) return null
		var out = server

		if (server.contains(":")) {
			val host = server.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
			if (host.isNotEmpty()) {
				out = host[0]
			}
		}

		return out

	}

	fun Activity.hideInputMethod() {
		// The root of the content view provides the window token. The function returns quietly
		// when there is no content view.
		val view = findViewById<View>(android.R.id.content)?.rootView ?: return

		val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
		inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
	}

	fun Context.hideKeyboard(view: View? = null) {
		val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

		// If no view is given, use the activity's focused view or window, else a new detached view
		val targetView = view ?: (this as? Activity)?.let { it.currentFocus ?: it.window.decorView } ?: View(this)
		inputMethodManager.hideSoftInputFromWindow(targetView.windowToken, 0)
	}

	/**
	 * Scales each axis on its own, so the aspect ratio is not kept. For example, 200x100 to
	 * 100x100 uses scales 0.5 and 1.0. filter=false samples without smoothing. The source bitmap
	 * is not changed.
	 */
	fun getResizedBitmap(bm: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
		val width = bm.width
		val height = bm.height
		val scaleWidth = newWidth.toFloat() / width
		val scaleHeight = newHeight.toFloat() / height

		val matrix = Matrix()
		matrix.postScale(scaleWidth, scaleHeight)

		return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false)
	}

	/**
	 * The defaults read the current margins, so sides left out are kept. These are absolute left
	 * and right margins, unlike setMargins above. The body requires MarginLayoutParams, or the
	 * cast throws. Assigning layoutParams back requests a new layout.
	 */
	fun View.updateMargin(
		left: Int = (layoutParams as? MarginLayoutParams)?.leftMargin ?: 0,
		top: Int = (layoutParams as? MarginLayoutParams)?.topMargin ?: 0,
		right: Int = (layoutParams as? MarginLayoutParams)?.rightMargin ?: 0,
		bottom: Int = (layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0
	) {
		val params = layoutParams as MarginLayoutParams
		params.setMargins(left, top, right, bottom)
		layoutParams = params
	}

	fun setRippleBackground(view: View) {
		val typedValue = TypedValue()
		view.context.theme.resolveAttribute(
			com.fenrofen.sdk.R.attr.selectableItemBackground,
			typedValue,
			true
		)
		// Uses the theme's selectableItemBackground drawable as the background, which gives the
		// standard touch feedback.
		view.background = AppCompatResources.getDrawable(view.context, typedValue.resourceId)
	}

	fun setRippleForeground(view: View) {
		// View.setForeground exists only from API 23, so on older releases nothing is set.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			val typedValue = TypedValue()
			view.context.theme.resolveAttribute(
				com.fenrofen.sdk.R.attr.selectableItemBackground,
				typedValue,
				true
			)
			view.foreground = AppCompatResources.getDrawable(view.context, typedValue.resourceId)
		}
	}

	/**
	 * Only builds the toast. The caller must call show().
	 */
	fun toastDemoStand(context: Context): Toast {
		return Toast.makeText(context, "Demo", Toast.LENGTH_LONG)
	}

	fun toastFunctionUnavailable(context: Context): Toast {
		return Toast.makeText(
			context,
			context.getString(com.valsavo.client.strings.R.string.common_error_key) + ". " +
				context.getString(com.valsavo.client.strings.R.string.should_connect_to_project_description),
			Toast.LENGTH_SHORT
		)
	}

	fun hookWebView() {
	}

	// The same helpers in the static call form (AndroidUtils.px(context, dimen)) that most callers use.
	@JvmName("pxOf")
	fun px(context: Context?, @DimenRes dimen: Int): Int = context.px(dimen)

	@JvmName("pxfOf")
	fun pxf(context: Context?, @DimenRes dimen: Int): Float = context.pxf(dimen)

	@JvmName("redirectToAppSettingsOf")
	fun redirectToAppSettings(activity: FragmentActivity) = activity.redirectToAppSettings()

	@JvmName("hasPipPermissionOf")
	fun hasPipPermission(activity: AppCompatActivity, permissionName: String): Boolean = activity.hasPipPermission(permissionName)

	@JvmName("hasPipSupportOf")
	fun hasPipSupport(activity: Activity): Boolean = activity.hasPipSupport()

	@JvmName("hasHardwareCameraOf")
	fun hasHardwareCamera(context: Context): Boolean = context.hasHardwareCamera()

	@JvmName("showLoadingRoundedProgressDialogOf")
	fun showLoadingRoundedProgressDialog(activity: AppCompatActivity, show: Boolean) = activity.showLoadingRoundedProgressDialog(show)

	/**
	 * Uses the default title, OK and cancel strings, and offers no negative callback.
	 */
	@JvmName("showSingleChoiceDialogOf")
	fun showSingleChoiceDialog(context: Context, data: List<String>, onChoose: Function1<Int, Unit>) = context.showSingleChoiceDialog(data, onChoose = onChoose)

	@JvmName("hideInputMethodOf")
	fun hideInputMethod(activity: Activity) = activity.hideInputMethod()

	@JvmName("setDifferentTypefaceTextOf")
	fun setDifferentTypefaceText(textView: TextView, builder: DifferentTypefaceTextBuilder.() -> Unit) = textView.setDifferentTypefaceText(builder)

	/**
	 * Maps to updateMargin with absolute left, top, right and bottom, not to the start/end-ordered
	 * setMargins extension above.
	 */
	@JvmName("setMarginsOf")
	fun setMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) = view.updateMargin(left, top, right, bottom)

	// Whether location (any provider) is switched on in the system settings.
	fun isLocationEnabled(context: Context): Boolean {
		// A missing location service gives false.
		val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? android.location.LocationManager ?: return false
		return androidx.core.location.LocationManagerCompat.isLocationEnabled(locationManager)
	}

	// Changes the visibility only when it differs from the current one.
	@JvmName("setVisibilityIfNeedNullable")
	fun View?.setVisibilityIfNeed(visibility: Int) {
		if (this != null && this.visibility != visibility) this.visibility = visibility
	}

	@JvmName("setVisibilityIfNeedOf")
	fun setVisibilityIfNeed(view: View?, visibility: Int) = view.setVisibilityIfNeed(visibility)

	@JvmName("setPaddingRTLOf")
	fun setPaddingRTL(view: View, left: Int, top: Int, right: Int, bottom: Int) = view.setPaddingRTL(left, top, right, bottom)

	// Density-independent pixels to pixels, by the screen's density.
	fun dpToPx(dp: Int): Int = (dp * android.content.res.Resources.getSystem().displayMetrics.density).toInt()

	/**
	 * Truncates the product, so 3 dp at density 2.75 gives 8 px. Density comes from the system
	 * resources, not from a context.
	 */
	fun dp(dp: Int): Int = dpToPx(dp)

	/**
	 * Uses the context's density and returns the exact Float without rounding.
	 */
	fun dpToPx(context: Context, dp: Int): Float = dp * context.resources.displayMetrics.density
}

/**
 * True when the path already exists or mkdirs succeeds. A plain file at that path also counts as
 * existing. False when mkdirs fails or throws.
 */
fun createDirIfNotExists(f: File): Boolean {
    var ret = true

    try {
        if (!f.exists()) {
            if (!f.mkdirs()) {
                Timber.d("Problem creating Image folder")
                ret = false
            }
        }
    } catch (e: Exception) {
        Timber.d("file not exist: ${f.path}")
        ret = false
    }

    return ret
}

fun createDirIfNotExists(path: String): Boolean =
    createDirIfNotExists(File(path))

/**
 * Copies through file channels and then deletes the source. The destination is truncated if it
 * already exists. A failure mid-copy leaves a partial destination and the source in place.
 */
@Throws(IOException::class)
fun moveFile(file: File, dir: File) {
    val newFile = File(dir, file.name)
    var outputChannel: FileChannel? = null
    var inputChannel: FileChannel? = null
    try {
        outputChannel = FileOutputStream(newFile).channel
        inputChannel = FileInputStream(file).channel
        val size = inputChannel.size()
        var position = 0L
        // transferTo may copy fewer bytes than asked, so it loops on position. A count of zero
        // throws, so the loop cannot spin forever.
        while (position < size) {
            val count = inputChannel.transferTo(position, size - position, outputChannel)
            if (count <= 0) throw IOException("Could not copy ${file.path}")
            position += count
        }
        // Closing before delete releases the source. The repeated close in finally has no effect
        // on an already closed channel.
        inputChannel.close()
        file.delete()
    } finally {
        inputChannel?.close()
        outputChannel?.close()
    }
}

/**
 * Shows a long toast right away with the given text.
 */
fun Context.showToastWithMessage(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
}

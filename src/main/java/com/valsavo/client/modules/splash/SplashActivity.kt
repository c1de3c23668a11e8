/*
 * Splash screen that may hand off to a URL from its extras and runs application post-init, then
 * shows a full-screen layout and checks runtime permissions unless an active Fenrofen call is
 * found. The permission paths shown here end in presenter.onPermissionsReady(): nothing missing,
 * the multi-permission launcher, the legacy onRequestPermissionsResult and the home-role launcher.
 * The presenter is set in attachPresenter, bound in onResume unless a playground extra is present,
 * and unbound in onPause. Through SplashView it calls startActivity, which opens the next screen
 * in a fresh task.
 */
package com.valsavo.client.modules.splash

import android.Manifest.permission
import android.annotation.SuppressLint
import android.app.role.RoleManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valsavo.client.PlaygroundFragment
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.mvp.BaseActivityMvp
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.databinding.ActivitySplashBinding
import com.valsavo.client.modules.cameras.fenrofen.call.callmanager.FenrofenCallManager
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.modules.notification.push.util.PushUtils
import com.valsavo.client.utils.coroutines.applicationScope
import com.valsavo.client.utils.hasPermission
import kotlinx.coroutines.launch
import timber.log.Timber

@SuppressLint("CustomSplashScreen")
class SplashActivity: BaseActivityMvp(), SplashView {

    /**
     * Set only by attachPresenter; the resume, pause and permission callbacks read it, so touching
     * it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var presenter: SplashPresenter
    private val binding: ActivitySplashBinding by viewBinding(CreateMethod.INFLATE)

    override fun getPresenter(): SplashPresenter = presenter

    override fun getContext() = this

    /**
     * Read once from the launching intent; it is null when the intent has no extras or no
     * TAB_TO_OPEN key.
     */
    private val intentTabToOpen: Int? by lazy { intent?.extras?.get("TAB_TO_OPEN") as Int? }

    /**
     * Created enabled, so every back press on this screen is consumed; getOnBackPressedCallback
     * also exposes it.
     */
    private val backPressedCallback = object: OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Intentionally empty: back presses are consumed on this screen.
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Runs before super.onCreate and logs any exception, so a bad URL extra or post-init
        // failure never stops creation. finish() in openUrlFromIntent does not return here, so
        // onCreate still runs to its end.
        try {

            openUrlFromIntent()
            ValsavoApplication.postInitApplication()

        } catch (e: Exception) { Timber.e(e) }

        super.onCreate(savedInstanceState)

        // With an active Fenrofen call, onCreate returns early and skips the layout, the permission
        // checks and the back handler.
        if(FenrofenCallManager.instance().checkFenrofenActiveCall(this@SplashActivity)){
            return
        }

        setContentView(binding.root)

        // checkPermissions comes after setContentView, so a permission dialog opens over the
        // splash layout.
        checkPermissions()

        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        // Enable layout displays without padding for status and command bars
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Create instance of InsetsController
        val windowInsetsController = WindowInsetsControllerCompat(window, binding.rootView)
        // Hide the system bars.
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
        // Configure the behavior of the hidden system bars
        windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

        // Cutout modes exist only from API 28; SHORT_EDGES lets the full-screen layout extend into
        // a cutout on the short screen edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
    }

    override fun startActivity(clazz: Class<*>, tabToOpen: Int?) {

        val intent = Intent(this, clazz)

        // Extras are added only for MainActivity. SHOW_STORIES is true only for a launcher-icon
        // start, meaning ACTION_MAIN with CATEGORY_LAUNCHER; any other launch sends false.
        if (clazz == MainActivity::class.java) {
            intent.putExtra("SHOW_STORIES", getIntent().action == Intent.ACTION_MAIN && getIntent().categories?.contains(Intent.CATEGORY_LAUNCHER) == true)

            // An explicit tabToOpen wins. With tabToOpen = null and an incoming TAB_TO_OPEN of 2,
            // MainActivity receives 2.
            if (tabToOpen != null)
                intent.putExtra("TAB_TO_OPEN", tabToOpen)
            else intentTabToOpen?.let { intent.putExtra("TAB_TO_OPEN", it) }
        }

        // CLEAR_TASK with NEW_TASK removes this splash from the back stack, so back from the next
        // screen cannot return here.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION

        startActivity(intent)
    }

    override fun attachPresenter() {
        // Reuses the presenter stored under viewId, which keeps its state across recreation, or
        // creates a new one. viewId!! throws if it is null.
        presenter = (PresentersStorage.getPresenter(viewId!!) as? SplashPresenter) ?: SplashPresenter()
    }

    override fun onResume() {
        super.onResume()

        // With the playground extra, the dialog is shown and the presenter is not bound for this
        // resume.
        if (!showPlaygroundIfRequested()) {
            presenter.bind(this)
        }
    }

    override fun onPause() {
        super.onPause()

        presenter.unbind()
    }

    override fun onStop() {
        super.onStop()

        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
    }

    private fun showPlaygroundIfRequested(): Boolean {

        if (intent.hasExtra("playground")) {

            PlaygroundFragment.newInstance().show(supportFragmentManager, "PlaygroundFragment")

            return true
        }

        return false
    }

    private fun openUrlFromIntent() {

        // Passes only when the extra holds a non-empty String. An Int value fails the `is String`
        // check, and "" or null fail isNullOrEmpty, so no URL opens in those cases.
        if (intent.hasExtra("urlToOpen") && (intent.extras!!.get("urlToOpen") == null || intent.extras!!.get("urlToOpen") is String) && !(intent.extras!!.get("urlToOpen") as String?).isNullOrEmpty()) {

            PushUtils.openUrl(this, intent.extras!!.get("urlToOpen")!! as String)
            finish()
        }
    }

    /**
     * The legacy callback path also reports readiness, whatever the grant results.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        presenter.onPermissionsReady()
    }

    override fun getOnBackPressedCallback(): OnBackPressedCallback = backPressedCallback

    /**
     * The grant map is ignored, so the presenter continues even when permissions are denied.
     */
    private val permissionsLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { _ ->
        presenter.onPermissionsReady()
    }

    private val homeRoleLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Надо ли как-то обработать результат?
        presenter.onPermissionsReady()
    }

    private fun checkPermissions() {
        // Runs on applicationScope rather than an activity scope. Only missing permissions are
        // collected, so if only RECORD_AUDIO is missing, the launcher gets a one-element array.
        applicationScope.launch {
            val neededPermissions = mutableListOf<String>()

            if (!this@SplashActivity.hasPermission(permission.WRITE_EXTERNAL_STORAGE))
                neededPermissions.add(permission.WRITE_EXTERNAL_STORAGE)

            if (!this@SplashActivity.hasPermission(permission.ACCESS_COARSE_LOCATION))
                neededPermissions.add(permission.ACCESS_COARSE_LOCATION)

            if (!this@SplashActivity.hasPermission(permission.ACCESS_FINE_LOCATION))
                neededPermissions.add(permission.ACCESS_FINE_LOCATION)

            if (!this@SplashActivity.hasPermission(permission.RECORD_AUDIO))
                neededPermissions.add(permission.RECORD_AUDIO)

            // POST_NOTIFICATIONS exists only on API 33+, so older devices never request it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !this@SplashActivity.hasPermission(permission.POST_NOTIFICATIONS))
                neededPermissions.add(permission.POST_NOTIFICATIONS)

            if (neededPermissions.isEmpty()) {
                presenter.onPermissionsReady()
            } else {
                permissionsLauncher.launch(neededPermissions.toTypedArray())
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun showLauncherSelection() {
        val roleManager = getSystemService(Context.ROLE_SERVICE) as RoleManager

        val isRoleAvailable = roleManager.isRoleAvailable(RoleManager.ROLE_HOME)

        // Requests the home role only when the role is available and not yet held; otherwise
        // readiness is reported at once.
        if (isRoleAvailable) {

            if (!roleManager.isRoleHeld(RoleManager.ROLE_HOME)) {
                val intent = roleManager.createRequestRoleIntent(RoleManager.ROLE_HOME)

                homeRoleLauncher.launch(intent)

            } else {

                presenter.onPermissionsReady()
            }
        } else {

            presenter.onPermissionsReady()
        }
    }

    companion object {
        private const val REQUEST_PERMISSIONS = 0
    }
}

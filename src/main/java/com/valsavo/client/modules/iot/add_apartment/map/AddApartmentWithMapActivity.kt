/*
 * Runs the add-apartment screen as the view side of AddApartmentWithMapPresenter. The presenter is
 * bound on resume and unbound on pause. While bound, it is fed the apartment field's text changes
 * and debounced add-button clicks, and it calls back into the view methods here to show progress,
 * errors and toasts, enable the button, or open SetKeyActivity. On creation, a coroutine keeps the
 * last known location with the smallest accuracy radius when fine-location permission is granted.
 */
package com.valsavo.client.modules.iot.add_apartment.map

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valsavo.client.base.mvp.BaseActivity
import com.valsavo.client.databinding.ActivityAddApartmentBinding
import com.valsavo.client.modules.iot.add_apartment.search.SearchFragment
import com.valsavo.client.modules.iot.add_apartment.setkey.SetKeyActivity
import com.valsavo.client.utils.clickWithDebounce
import com.valsavo.client.utils.hasPermission
import com.valsavo.client.utils.showLongTimeSnackbar
import com.valsavo.client.utils.textChanges
import kotlinx.coroutines.launch
import java.util.UUID

class AddApartmentWithMapActivity : BaseActivity(), IAddApartmentWithMapView {

    private val binding: ActivityAddApartmentBinding by viewBinding(CreateMethod.INFLATE)

    /**
     * Created in onCreate; lateinit, so any lifecycle callback reaching it before onCreate would
     * throw.
     */
    private lateinit var presenter: AddApartmentWithMapPresenter

    private val inputMethodManager by lazy {
        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    /**
     * The safe cast yields null instead of throwing, which is why every use goes through a null
     * check.
     */
    private val locationManager by lazy {
        getSystemService(Context.LOCATION_SERVICE) as? LocationManager
    }

    /**
     * Stays null when permission is missing or no provider has a last known fix.
     */
    private var bestLocation: Location? = null

    override fun getContext(): AddApartmentWithMapActivity = this

    override fun getOnBackPressedCallback(): OnBackPressedCallback = onBackPressedCallback
    /**
     * Constructed enabled, so it intercepts every back press once registered in onCreate.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val fragmentManager = supportFragmentManager
            // Pops a pending fragment transaction first; the activity finishes only when the back
            // stack is empty.
            if (fragmentManager.backStackEntryCount > 0) {
                fragmentManager.popBackStack()
            } else {
                finish()
            }
        }
    }

    /**
     * The permission check happens inside the coroutine through hasPermission, which lint cannot
     * see.
     */
    @SuppressLint("MissingPermission")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        presenter = AddApartmentWithMapPresenter()

        setupInitialState()

        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(onBackPressedCallback)

        // Keeps the keyboard hidden when the screen opens, even if a text field takes focus.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)

        setupToolbar()
        setupLocationUpdates()
        setupMapFragment()
        setupClickListeners()
        setupPlaceholder()

        // Pick the most accurate last known location among all providers
        lifecycleScope.launch {
            if (this@AddApartmentWithMapActivity.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                val providers = locationManager?.allProviders
                val locations = ArrayList<Location>()
                providers?.forEach {
                    locationManager!!.getLastKnownLocation(it)?.let { location -> locations.add(location) }
                }
                // Accuracy is a radius in metres, so smaller is better: fixes of 5 and 30 metres
                // keep the 5-metre one. If the list is empty, the previous value is left
                // unchanged.
                locations.minByOrNull { it.accuracy }?.let { bestLocation = it }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with bind in onResume, so the presenter only drives the view while it is in the
        // foreground.
        presenter.unbind()
    }

    override fun onResume() {
        super.onResume()
        presenter.bind(this)

        // Runs on every resume, handing the rebound presenter a fresh text source and replacing
        // the previous click listener.
        presenter.setApartmentChangesObservable(binding.suggestRoom.textChanges())
        binding.addButton.clickWithDebounce { presenter.addClick() }
    }

    override fun onStart() {
        super.onStart()
        refreshOnStart()
    }

    override fun setAddressEmpty(isEmpty: Boolean) {
        binding.suggestClear.isVisible = !isEmpty
    }

    override fun showErrorSnack(errorRes: Int) {
        binding.addButton.showLongTimeSnackbar(getString(errorRes))
    }

    override fun showProgress(show: Boolean) {
        // GONE rather than INVISIBLE, so the progress view gives up its layout space when hidden.
        if (show) binding.mapProgress.visibility = View.VISIBLE else binding.mapProgress.visibility = View.GONE
    }

    override fun showToast(messageRes: Int) {
        Toast.makeText(this, getString(messageRes), Toast.LENGTH_SHORT).show()
    }

    override fun enableAddButton(enable: Boolean) {
        binding.addButton.isEnabled = enable
    }

    /**
     * Returns a new random UUID string on every call.
     */
    override fun generateViewId(): String = UUID.randomUUID().toString()

    /**
     * buildingUid may be null, and then the extra is put as null under "building_uid".
     */
    override fun toSetKey(buildingUid: String?, apartment: String) {
        startActivity(Intent(this, SetKeyActivity::class.java)
            .putExtra("building_uid", buildingUid)
            .putExtra("room", apartment)
        )
    }

    private fun setupInitialState() {
    }

    private fun setupToolbar() {
        binding.toolbar.setTitle(com.valsavo.client.strings.R.string.add_apartment_with_map_header)
        // Routing through the dispatcher makes the toolbar arrow behave exactly like a system back
        // press.
        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }

    private fun setupPlaceholder() {
    }

    private fun setupLocationUpdates() {
    }

    private fun setupMapFragment() {
    }

    private fun setupClickListeners() {
        binding.myLocation.setOnClickListener { onMyLocationClick(it) }
        binding.mySearch.setOnClickListener { onSearchClick(it) }
        binding.suggestClear.setOnClickListener { onSuggestClearClick(it) }
    }

    private fun refreshOnStart() {
    }

    // region ================= Click listeners =================
    private fun onMyLocationClick(view: View) {
    }

    private fun onSearchClick(view: View) {
        view.startAnimation(AnimationUtils.loadAnimation(applicationContext, android.R.anim.fade_in))
        // The dialog starts from the presenter's current address and is shown under a fixed tag.
        SearchFragment(presenter.getAddress())
            .show(supportFragmentManager, "SearchFragment")
    }

    private fun onSuggestClearClick(view: View) {
        view.startAnimation(AnimationUtils.loadAnimation(applicationContext, android.R.anim.fade_in))
        binding.suggestRoom.setText("")
    }
    // endregion ================= Click listeners =================

    // region ================= Utils =================

    fun Context.getBitmapFromVectorDrawable(drawableId: Int): Bitmap? {
        // Returns null when the resource cannot be resolved to a drawable.
        val drawable = ContextCompat.getDrawable(this, drawableId) ?: return null

        // The drawable must report positive intrinsic width and height, or createBitmap throws.
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Bounds cover the whole canvas, so the drawable is rendered at its full intrinsic size.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)

        return bitmap
    }

    // endregion ================= Utils =================

    companion object {
        /**
         * Tuning values kept private to this class; the zoom is a Float, the time a Long, and the
         * rest are Doubles.
         */
        private const val COMFORTABLE_ZOOM_LEVEL = 17.0f
        private const val USE_IN_BACKGROUND = false
        private const val MINIMAL_TIME: Long = 100
        private const val MINIMAL_DISTANCE = 1.0
        private const val DESIRED_ACCURACY = 20.0
        private const val BOUNDING_BOX_MARGIN = 0.001
        private const val EPSILON = 0.0001
    }

}

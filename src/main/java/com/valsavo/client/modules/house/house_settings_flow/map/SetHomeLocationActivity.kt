/*
 * Lets the user pick a home position on a Yandex map and hands it to SetHomeLocationPresenter.
 * When a drag ends, or an app-driven move ends while no saved location is known, the camera centre
 * is reverse-geocoded through cameraSearchListener, which fills homeLocation.address and the
 * header. Typed text goes through searchQueryFlow, is debounced, and runs a text search that fills
 * the dropdown adapter; picking an entry moves the camera and fills the address the same way. The
 * save button copies the camera target into homeLocation. Both searches share one searchSession
 * field, and the presenter is bound only between onResume and onPause.
 */
package com.valsavo.client.modules.house.house_settings_flow.map

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.PointF
import android.location.LocationManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewAnimationUtils
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valsavo.client.R
import com.valsavo.client.base.mvp.BaseActivityMvp
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.database.entities.Address
import com.valsavo.client.database.entities.Location
import com.valsavo.client.databinding.ActivityMapHomeLocationBinding
import com.valsavo.client.utils.hasPermission
import com.valsavo.client.utils.fadeScaleVisibility
import com.yandex.mapkit.Animation
import com.yandex.mapkit.GeoObject
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.Geometry
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraListener
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.CameraUpdateReason
import com.yandex.mapkit.map.IconStyle
import com.yandex.mapkit.map.Map
import com.yandex.mapkit.search.Response
import com.yandex.mapkit.search.SearchFactory
import com.yandex.mapkit.search.SearchManager
import com.yandex.mapkit.search.SearchManagerType
import com.yandex.mapkit.search.SearchOptions
import com.yandex.mapkit.search.SearchType
import com.yandex.mapkit.search.Session
import com.yandex.mapkit.search.ToponymObjectMetadata
import com.yandex.runtime.image.ImageProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

class SetHomeLocationActivity : BaseActivityMvp(), SetHomeLocationView, CameraListener {

    private val binding by viewBinding<ActivityMapHomeLocationBinding>(CreateMethod.INFLATE)

    /**
     * Uses a safe cast, so this is null when the service is not a LocationManager, and
     * showUserLocation then does nothing.
     */
    private val locationManagerLazy by lazy { getSystemService(Context.LOCATION_SERVICE) as? LocationManager }

    private val inputMethodManagerLazy by lazy { getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager }

    /**
     * Registered while the activity is constructed, because launchers must be registered before
     * the activity reaches STARTED; the result is routed to onLocationPermissionResult.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        onLocationPermissionResult(granted)
    }

    private lateinit var searchManager: SearchManager

    /**
     * Holds only the latest session from either the camera search or the text search; onStop and
     * the next camera search cancel whichever one is stored.
     */
    private lateinit var searchSession: Session
    /**
     * Centre and radius for the search icon's circular animation, set in a pre-draw listener in
     * onCreate; they stay 0 until the icon is first laid out.
     */
    private var searchIconCenterX = 0
    private var searchIconCenterY = 0
    private var searchIconRevealRadius = 0f
    /**
     * Centre and radius for the search field's circular animation, measured in onCreate before the
     * field is first hidden.
     */
    private var revealCenterX = 0
    private var revealCenterY = 0
    private var revealRadius = 0f
    /**
     * A StateFlow skips a value equal to the current one, so retyping the same trimmed text starts
     * no new search; the initial empty value is also collected, after the debounce delay, each
     * time collection starts.
     */
    val searchQueryFlow = MutableStateFlow("")

    /**
     * Null until the presenter supplies a location or the permission is refused; while it is null,
     * camera moves made by the app also trigger reverse geocoding.
     */
    private var savedLocation: Location? = null
    /**
     * The search results and the save button edit this object in place, and the same instance is
     * passed to updateHouseLocation.
     */
    private var homeLocation = Location()

    private lateinit var presenter: SetHomeLocationPresenter

    /**
     * Reverse-geocoding callback for camera searches; it reads only the formatted address of the
     * first result's toponym metadata.
     */
    private val cameraSearchListener = object : Session.SearchListener {
        override fun onSearchResponse(response: Response) {
            val street =
                response.collection.children.firstOrNull()?.obj?.metadataContainer?.getItem(
                    ToponymObjectMetadata::class.java
                )?.address?.formattedAddress
            street?.run {
                // The first comma-separated part is dropped, so "A, B, C, 5" gives city "B",
                // street "C" and house "5". A field whose part is missing is cleared when there
                // are fewer parts.
                val address = street.split(", ").drop(1)
                homeLocation.address?.city = address.getOrElse(0) { "" }
                homeLocation.address?.street = address.getOrElse(1) { "" }
                homeLocation.address?.house = address.getOrElse(2) { "" }
                // The save button appears only after an address arrives; onCameraPositionChanged
                // hides it while the camera moves.
                binding.saveButton.fadeScaleVisibility(true)
                // Cuts everything up to the first ", ": "A, B, C, 5" becomes ", B, C, 5" and then
                // "B, C, 5"; a string with no ", " is shown unchanged.
                binding.tvHeader.text = street.replaceBefore(", ", "").removePrefix(", ")
                binding.tvHeader.visibility = View.VISIBLE
            } ?: run {
                // Without an address the earlier one is dropped, so it is not saved with this
                // position. The position itself can still be saved.
                homeLocation.address = Address("", "", "")
            }
        }

        override fun onSearchError(error: com.yandex.runtime.Error) {

        }
    }

    /**
     * Text-search callback that feeds the autocomplete dropdown.
     */
    private val textSearchListener = object : Session.SearchListener {
        override fun onSearchResponse(response: Response) {
            val searchResults = mutableListOf<GeoObject>()

            // Results without a geo object are skipped, and the adapter's items are replaced by
            // the rest, not appended to.
            for (searchResult in response.collection.children) {
                val geoObject = searchResult.obj
                geoObject?.let {
                    searchResults.add(it)
                }
            }


            (binding.searchEditText.adapter as? GeoLocationsAdapter)?.setNewItems(ArrayList(searchResults))
        }

        override fun onSearchError(error: com.yandex.runtime.Error) {

        }
    }

    /**
     * Reverses the icon click: the field shrinks to nothing around its right-middle point over 200
     * ms, then it is hidden, the keyboard is closed, and the icon grows back over 30 ms.
     */
    private fun hideSearchField() {
        val circularHideAnimation =
            ViewAnimationUtils.createCircularReveal(
                binding.searchEditLayout,
                revealCenterX,
                revealCenterY,
                revealRadius,
                0f
            )
        circularHideAnimation.duration = 200
        circularHideAnimation.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                binding.searchEditLayout.visibility = View.GONE
                inputMethodManagerLazy.hideSoftInputFromWindow(binding.searchEditText.windowToken, 0)

                val circularRevealAnimation = ViewAnimationUtils.createCircularReveal(
                    binding.searchIcon,
                    searchIconCenterX,
                    searchIconCenterY,
                    0f,
                    searchIconRevealRadius
                )
                circularRevealAnimation.duration = 30
                binding.searchIcon.visibility = View.VISIBLE
                circularRevealAnimation.start()
            }
        })
        circularHideAnimation.start()
    }

    /**
     * Must run before any search is submitted, since both listeners use searchManager; online mode
     * sends every query over the network.
     */
    private fun initMapKitAndSearch() {
        MapKitFactory.initialize(this)
        SearchFactory.initialize(this)
        searchManager = SearchFactory.getInstance().createSearchManager(SearchManagerType.ONLINE)
    }

    /**
     * position indexes the adapter's current items. The target point is the first geometry entry
     * that has a point, or else the toponym's balloon point.
     */
    private fun selectSuggestion(position: Int) {
        val geoObject = binding.searchEditText.adapter.getItem(position) as? GeoObject
        geoObject?.let {
            val selectedPoint: Point = geoObject.geometry.firstNotNullOfOrNull { it.point }
                ?: geoObject.metadataContainer.getItem(ToponymObjectMetadata::class.java).balloonPoint
            binding.mapView.map.move(
                CameraPosition(selectedPoint, 17.0f, 0.0f, 0.0f),
                Animation(Animation.Type.SMOOTH, 0f),
                null
            )
            val formattedAddress: String = geoObject.metadataContainer.getItem(ToponymObjectMetadata::class.java)
                .address.formattedAddress
            // Same split as in cameraSearchListener: "A, B, C, 5" gives city "B", street "C",
            // house "5".
            val street = formattedAddress.split(", ").drop(1)
            homeLocation.address?.city = street.getOrElse(0) { "" }
            homeLocation.address?.street = street.getOrElse(1) { "" }
            homeLocation.address?.house = street.getOrElse(2) { "" }
            binding.tvHeader.text =
                formattedAddress.replaceBefore(", ", "").removePrefix(", ")
            binding.tvHeader.visibility = View.VISIBLE
            binding.centerPointer.fadeScaleVisibility(true)
            binding.saveButton.fadeScaleVisibility(true)
        }
        // Runs even when the item is not a GeoObject; clearing the text also emits an empty query
        // into searchQueryFlow.
        binding.searchEditText.setText("")
        hideSearchField()
    }

    /**
     * With the permission, every provider's last known fix is compared and the one with the
     * smallest accuracy value wins, e.g. 5 over 30. If no provider has a fix, the camera stays
     * where it is. Without the permission, a request is launched and its result comes back through
     * onLocationPermissionResult.
     */
    private fun showUserLocation() {
        lifecycleScope.launch {
            if (hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                locationManagerLazy?.run {
                    allProviders?.mapNotNull { getLastKnownLocation(it) }?.minByOrNull { it.accuracy }
                        ?.let { location ->
                            binding.centerPointer.visibility = View.VISIBLE
                            binding.mapView.map.move(
                                CameraPosition(
                                    Point(
                                        location.latitude,
                                        location.longitude
                                    ), 17.0f, 0.0f, 0.0f
                                ),
                                Animation(Animation.Type.SMOOTH, 0f),
                                null
                            )
                        }
                }
            } else {
                permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            }
        }
    }

    /**
     * The granted flag is not used; the permission is checked again instead. On refusal,
     * savedLocation becomes an empty Location, so app-driven camera moves stop starting reverse
     * geocoding.
     */
    private fun onLocationPermissionResult(granted: Boolean) {
        if (!hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            savedLocation = Location()
        } else {
            showUserLocation()
        }
    }

    /**
     * Reuses a presenter stored under this view's id if there is one, otherwise creates a new one;
     * getViewId() must not return null here.
     */
    override fun attachPresenter() {
        val presenterTemp = PresentersStorage.getPresenter(getViewId()!!)
        presenter = if (presenterTemp == null){
            SetHomeLocationPresenter()
        } else {
            presenterTemp as SetHomeLocationPresenter
        }
    }

    override fun onCameraPositionChanged(
        map: Map,
        camPos: CameraPosition,
        camUpdReason: CameraUpdateReason,
        isFinished: Boolean
    ) {
        // Camera events are ignored unless the activity is resumed, which matches the window in
        // which the presenter is bound.
        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
            // Header and save button stay hidden while the camera is moving; the next
            // reverse-geocoding response shows them again.
            if (!isFinished) {
                binding.tvHeader.visibility = View.GONE
                binding.saveButton.visibility = View.GONE
            }
            if (camUpdReason == CameraUpdateReason.GESTURES) {
                binding.centerPointer.fadeScaleVisibility(true)
            }
            // Moves to the saved location are not geocoded, so its header text stays; a move to
            // the user's own position while savedLocation is null is geocoded. The zoom is
            // truncated, so 16.7 is sent as 16.
            if ((camUpdReason == CameraUpdateReason.GESTURES || (camUpdReason == CameraUpdateReason.APPLICATION && savedLocation == null)) && isFinished) {
                val location = binding.mapView.map.cameraPosition.target
                val zoom = binding.mapView.map.cameraPosition.zoom.toInt()
                val searchOptions = SearchOptions()
                searchOptions.setSearchTypes(SearchType.GEO.value)
                // An earlier session is cancelled before a new one is submitted.
                if (::searchSession.isInitialized) {
                    searchSession.cancel()
                }
                searchSession = searchManager.submit(location, zoom, searchOptions, cameraSearchListener)
            }
        }
    }

    /**
     * The order matters: the presenter and the search manager exist before the camera listener is
     * added and before any search can run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        attachPresenter()
        initMapKitAndSearch()
        // The saved coordinates are the camera centre at the moment of the click, not the point of
        // the last search result.
        binding.saveButton.setOnClickListener {
            homeLocation.lat = binding.mapView.map.cameraPosition.target.latitude
            homeLocation.lng = binding.mapView.map.cameraPosition.target.longitude
            presenter.updateHouseLocation(homeLocation)
        }

        binding.searchEditText.setDropDownBackgroundResource(R.drawable.bottom_rounded_rectangle)
        binding.searchEditText.setOnItemClickListener { _, _, position, _ -> selectSuggestion(position) }
        // Returning false after selecting the first suggestion lets the default handling of DONE
        // run too; every other action is consumed by returning true.
        binding.searchEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (!binding.searchEditText.adapter.isEmpty) {
                    selectSuggestion(0)
                    return@setOnEditorActionListener false
                }
            }
            return@setOnEditorActionListener true
        }
        binding.mapView.map.addCameraListener(this)

        OneShotPreDrawListener.add(binding.searchEditLayout) {
            // Half the height difference between toolbar and field, e.g. (56 − 40) / 2 = 8 px, so
            // the dropdown lines up with the toolbar.
            val offset = (binding.toolbar.height - binding.searchEditLayout.height) / 2
            binding.searchEditText.dropDownVerticalOffset = offset

            // Установка центра и радиуса анимации back
            revealCenterX = binding.searchEditLayout.width
            // The animation circle is centred on the field's right edge, at mid-height. Its radius
            // reaches the far corners, e.g. width 300 and height 40 give hypot(300, 20) ≈ 300.7.
            revealCenterY = binding.searchEditLayout.height / 2
            revealRadius = Math.hypot(revealCenterX.toDouble(), revealCenterY.toDouble()).toFloat()
            // The field is hidden only after it is measured, so its width and height are not 0
            // when they are read.
            binding.searchEditLayout.visibility = View.GONE
        }
        OneShotPreDrawListener.add(binding.searchIcon) {
            // Установка центра и радиуса анимации front
            searchIconCenterX = 0
            // Centred on the icon's left edge, with a radius that reaches the far corners: a 24×24
            // icon gives hypot(24, 12) ≈ 26.8.
            searchIconCenterY = binding.searchIcon.height / 2
            searchIconRevealRadius =
                Math.hypot(binding.searchIcon.width.toDouble(), searchIconCenterY.toDouble())
                    .toFloat()
        }

        // Shrinks the icon over 30 ms, then reveals the field over 200 ms. Focus and the keyboard
        // are requested again after the reveal, because the field is still GONE when the first
        // request is made.
        binding.searchIcon.setOnClickListener {
            binding.searchEditText.requestFocus()
            inputMethodManagerLazy.showSoftInput(binding.searchEditText, InputMethodManager.SHOW_IMPLICIT)

            val circularHideAnimation =
                ViewAnimationUtils.createCircularReveal(
                    binding.searchIcon,
                    searchIconCenterX,
                    searchIconCenterY,
                    searchIconRevealRadius,
                    0f
                )
            circularHideAnimation.duration = 30
            circularHideAnimation.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    binding.searchIcon.visibility = View.GONE

                    val circularRevealAnimation = ViewAnimationUtils.createCircularReveal(
                        binding.searchEditLayout,
                        revealCenterX,
                        revealCenterY,
                        0f,
                        revealRadius
                    )
                    circularRevealAnimation.duration = 200
                    circularRevealAnimation.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            binding.searchEditText.requestFocus()
                            inputMethodManagerLazy.showSoftInput(
                                binding.searchEditText,
                                InputMethodManager.SHOW_IMPLICIT
                            )
                        }
                    })
                    binding.searchEditLayout.visibility = View.VISIBLE
                    circularRevealAnimation.start()
                }
            })
            circularHideAnimation.start()
        }

        // The navigation button closes the search field first and finishes the activity only when
        // the field is not showing.
        binding.toolbar.setNavigationOnClickListener {
            if (binding.searchEditLayout.isVisible) {
                hideSearchField()
            } else finish()
        }

        // Starts empty; textSearchListener replaces the adapter's items with each response.
        binding.searchEditText.setAdapter(GeoLocationsAdapter(this, ArrayList()))
        binding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                lifecycleScope.launch {
                    // Trimming makes "abc " and "abc" equal, so adding a trailing space starts no
                    // new search.
                    searchQueryFlow.emit(s.toString().trim())
                }
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED){
                // Only text that stays unchanged for 500 ms is searched. Collection stops in
                // onStop and starts again in onStart, and each query is centred on the current
                // camera target.
                searchQueryFlow.debounce(500).collect { query ->
                    val center = binding.mapView.map.cameraPosition.target
                    val location = Geometry.fromPoint(center)
                    val searchOptions = SearchOptions()
                    searchOptions.setSearchTypes(SearchType.GEO.value)
                    searchSession = searchManager.submit(query, location, searchOptions, textSearchListener)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // MapKit and the map view must be given each start and stop so the map renders only while
        // the activity is visible.
        MapKitFactory.getInstance().onStart()
        binding.mapView.onStart()
    }

    override fun onStop() {
        MapKitFactory.getInstance().onStop()
        binding.mapView.onStop()
        // No search may have been submitted yet
        if (::searchSession.isInitialized) {
            // Pending responses are dropped once the activity is no longer visible.
            searchSession.cancel()
        }
        super.onStop()
    }

    override fun onPause() {
        super.onPause()
        // Unbinding here pairs with bind in onResume, so presenter calls reach this view only
        // while it is resumed.
        presenter.unbind()
    }

    override fun onResume() {
        super.onResume()
        presenter.bind(this)
    }

    /**
     * A null argument keeps the earlier savedLocation; if there is none, the header is hidden and
     * the user's own position is shown instead.
     */
    override fun showSavedLocation(location: Location?) {
        location?.let { savedLocation = it }
        savedLocation?.let {
            val city = savedLocation?.address?.city?:""
            val street = savedLocation?.address?.street?:""
            val house = savedLocation?.address?.house?:""
            // The pointer and save button are hidden so the saved placemark is what shows; they
            // come back when the user drags the map or picks a suggestion.
            binding.centerPointer.fadeScaleVisibility(false)
            binding.saveButton.fadeScaleVisibility(false)

            // The header appears only when both city and street are non-blank; the house part may
            // be empty.
            if (city.isNotBlank() && street.isNotBlank()) {
                binding.tvHeader.visibility = View.VISIBLE
                binding.tvHeader.text = "$city, $street, $house"
            } else {
                binding.tvHeader.visibility = View.GONE
            }
            // Clearing first leaves exactly one placemark, at the saved point or at the fallback
            // coordinates when lat or lng is null.
            binding.mapView.map.mapObjects.clear()
            binding.mapView.map.mapObjects.addPlacemark(
                Point(it.lat?: 55.751574, savedLocation?.lng ?: 37.573856), ImageProvider.fromResource(
                    this,
                    R.drawable.map_object_selected
                ),
                IconStyle().apply { setAnchor(PointF(0.5f, 0.5f)) }
            )
            // A zoom of exactly 2.0 is replaced by 17; any other zoom is kept as it is.
            val zoom =
                if (binding.mapView.map.cameraPosition.zoom == 2.0f) 17.0f else binding.mapView.map.cameraPosition.zoom
            binding.mapView.map.move(
                CameraPosition(
                    Point(
                        savedLocation?.lat ?: 55.751574,
                        savedLocation?.lng ?: 37.573856
                    ), zoom, 0.0f, 0.0f
                ),
                Animation(Animation.Type.SMOOTH, 0f),
                null
            )
        } ?: run {
            binding.tvHeader.visibility = View.GONE
            showUserLocation()
        }
    }

    override fun getPresenter(): SetHomeLocationPresenter = presenter

    override fun getContext(): Context = this

    override fun showSnackBar(s: String) {
    }
}

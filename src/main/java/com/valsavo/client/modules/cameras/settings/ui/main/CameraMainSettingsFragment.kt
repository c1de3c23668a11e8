/*
 * Builds a camera's main settings screen in code and links it to MainSettingsViewModel. The view
 * model is created through Koin with a set of interactors picked by the CameraType argument.
 * onCreateView builds a toolbar header, three blocks of rows and a row of cube buttons, and keeps
 * the views that change later in lateinit fields. onViewCreated then starts one collector per
 * view-model flow, and each collector writes into those fields, so the views must exist before any
 * collector runs. A tap either calls the view model, opens a dialog or the room picker, or swaps
 * in a sub-settings fragment that animates from a shared view.
 */
package com.valsavo.client.modules.cameras.settings.ui.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.CameraUIConverter.CameraType
import com.valsavo.client.base.mvp.BaseActivity
import com.valsavo.client.databinding.DialogWithTextEditLayoutBinding
import com.valsavo.client.modules.cameras.inewcam.data.settings.main.INewCamFavoriteInteractor
import com.valsavo.client.modules.cameras.inewcam.data.settings.main.INewCamHideInteractor
import com.valsavo.client.modules.cameras.inewcam.data.settings.main.INewCamNameInteractor
import com.valsavo.client.modules.cameras.inewcam.data.settings.main.INewCamRemoveInteractor
import com.valsavo.client.modules.cameras.inewcam.data.settings.main.INewCamRoomInteractor
import com.valsavo.client.modules.cameras.inewcam.data.settings.security.INewCamAutoTrackInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.main.FenrofenFavoriteInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.main.FenrofenHideInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.main.FenrofenNameInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.main.FenrofenRemoveInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.main.FenrofenRoomInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.security.FenrofenAutoTrackInteractor
import com.valsavo.client.modules.cameras.settings.ui.general.GeneralSettingsFragment
import com.valsavo.client.modules.cameras.settings.ui.record.RecordSettingsFragment
import com.valsavo.client.modules.cameras.settings.ui.security.SecuritySettingsFragment
import com.valsavo.client.modules.cameras.settings.ui.video.VideoSettingsFragment
import com.valsavo.client.modules.cameras.yoosee.data.settings.main.YooseeFavoriteInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.main.YooseeHideInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.main.YooseeNameInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.main.YooseeRemoveInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.main.YooseeRoomInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.security.YooseeAutoTrackInteractor
import com.valsavo.client.modules.devices.transition_device.ui.DeviceTransitionFragment
import com.valsavo.client.modules.house.rooms.RoomsActivity
import com.valsavo.client.ui.BottomSheetSharedTransition
import com.valsavo.client.ui.ComplexItem
import com.valsavo.client.ui.CubeViewItem
import com.valsavo.client.ui.DividerCell
import com.valsavo.client.ui.SettingBlockCell
import com.valsavo.client.ui.SettingLayout
import com.valsavo.client.ui.SettingsToolbarHeader
import com.valsavo.client.ui.SingleArrowItem
import com.valsavo.client.ui.SingleRowItem
import com.valsavo.client.ui.addComplexItem
import com.valsavo.client.ui.addCubeViewItem
import com.valsavo.client.ui.addRowWithItems
import com.valsavo.client.ui.addSingleArrowItem
import com.valsavo.client.ui.addSingleColorBackgroundItem
import com.valsavo.client.ui.isBottomSheet
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.argNotNull
import com.valsavo.client.utils.isTablet
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import kotlinx.coroutines.launch
import java.util.Locale
import com.valsavo.client.strings.R as StringR
import com.valsavo.client.theme.R as ThemeR

/**
 * Needs the arguments written by newInstance, because every argument property and the view model
 * read them. Phones are held in portrait from onViewCreated and onStart until onDestroy releases
 * the lock.
 */
class CameraMainSettingsFragment :
    Fragment() {

    companion object {
        /**
         * Given to the first fragment's root view before each transaction and used as the
         * shared-element name, so both sides of the transition use the same string.
         */
        const val TRANSITION_NAME = "settingsCamera"
        private const val CAMERA_TYPE_KEY = "cameraType"
        private const val CAMERA_MODEL_KEY = "cameraModel"
        private const val HOUSE_ID_KEY = "houseId"
        const val TAG = "CameraMainSettingsFragment"

        /**
         * The naturalId key is a literal rather than a constant, so it must stay equal to the key
         * the naturalId property reads. bundleOf throws IllegalArgumentException for a value type
         * it can't store, so CameraType must be a type a Bundle accepts.
         */
        fun newInstance(
            naturalId: String,
            houseId: Int,
            cameraType: CameraType,
            model: String
        ): CameraMainSettingsFragment {
            val fragment = CameraMainSettingsFragment()
            fragment.arguments = bundleOf(
                "naturalId" to naturalId,
                HOUSE_ID_KEY to houseId,
                CAMERA_TYPE_KEY to cameraType,
                CAMERA_MODEL_KEY to model
            )
            return fragment
        }
    }

    /**
     * Each key must match the one newInstance writes. model is only compared against literal model
     * strings in onCreateView to choose row texts and whether the security row exists.
     */
    internal val cameraType: CameraType by argNotNull(CAMERA_TYPE_KEY)
    private val houseId: Int by argNotNull(HOUSE_ID_KEY)
    private val naturalId: String by argNotNull("naturalId")
    private val model: String by argNotNull(CAMERA_MODEL_KEY)
    /**
     * The lambda runs on first access to the view model, which reads the arguments, so it must not
     * be touched before the arguments are set. The order is naturalId, houseId, name, room, hide,
     * favorite, remove, autoTrack, cameraType. It is the same for every vendor and must match the
     * order the view model's definition reads them in. Any type other than Gaozhi, Fenrofen or Yoosee
     * throws IllegalStateException.
     */
    internal val mainSettingsViewModel by viewModel<MainSettingsViewModel> {
        when (cameraType) {
            is CameraType.Gaozhi -> {
                val nameInteractor: INewCamNameInteractor by Di.inject()
                val roomInteractor: INewCamRoomInteractor by Di.inject()
                val hideInteractor: INewCamHideInteractor by Di.inject()
                val favoriteInteractor: INewCamFavoriteInteractor by Di.inject()
                val removeInteractor: INewCamRemoveInteractor by Di.inject()
                val autoTrackInteractor: INewCamAutoTrackInteractor by Di.inject()
                parametersOf(
                    naturalId,
                    houseId,
                    nameInteractor,
                    roomInteractor,
                    hideInteractor,
                    favoriteInteractor,
                    removeInteractor,
                    autoTrackInteractor,
                    cameraType
                )
            }
            is CameraType.Fenrofen -> {
                val nameInteractor: FenrofenNameInteractor by Di.inject()
                val roomInteractor: FenrofenRoomInteractor by Di.inject()
                val hideInteractor: FenrofenHideInteractor by Di.inject()
                val favoriteInteractor: FenrofenFavoriteInteractor by Di.inject()
                val removeInteractor: FenrofenRemoveInteractor by Di.inject()
                val autoTrackInteractor: FenrofenAutoTrackInteractor by Di.inject()
                parametersOf(
                    naturalId,
                    houseId,
                    nameInteractor,
                    roomInteractor,
                    hideInteractor,
                    favoriteInteractor,
                    removeInteractor,
                    autoTrackInteractor,
                    cameraType
                )
            }
            is CameraType.Yoosee -> {
                val nameInteractor: YooseeNameInteractor by Di.inject()
                val roomInteractor: YooseeRoomInteractor by Di.inject()
                val hideInteractor: YooseeHideInteractor by Di.inject()
                val favoriteInteractor: YooseeFavoriteInteractor by Di.inject()
                val removeInteractor: YooseeRemoveInteractor by Di.inject()
                val autoTrackInteractor: YooseeAutoTrackInteractor by Di.inject()
                parametersOf(
                    naturalId,
                    houseId,
                    nameInteractor,
                    roomInteractor,
                    hideInteractor,
                    favoriteInteractor,
                    removeInteractor,
                    autoTrackInteractor,
                    cameraType
                )
            }
            else -> error("Unknown cameraType")
        }
    }

    /**
     * Each field except securityItem is assigned in every onCreateView pass. They must not be read
     * before onCreateView has run, which is why every collector is started from onViewCreated.
     */
    internal lateinit var nameItem: SingleArrowItem
    internal lateinit var roomItem: SingleArrowItem
    internal lateinit var securityItem: ComplexItem
    private lateinit var cubeRow: SingleRowItem
    internal lateinit var hideItem: CubeViewItem
    internal lateinit var favoriteItem: CubeViewItem
    /**
     * Holds the whole last block, not only its remove row, so hiding it removes the block together
     * with its margins.
     */
    internal lateinit var removeCell: SettingBlockCell

    /**
     * Takes the first fragment in the parent manager, whichever it is, and names its root view.
     * requireView throws IllegalStateException if that fragment has no view yet.
     */
    private fun setSharedTransitionName() {
        parentFragmentManager.fragments[0].requireView().transitionName =
            CameraMainSettingsFragment.TRANSITION_NAME
    }

    /**
     * Does nothing on tablets. On a phone, true pins the activity to portrait and false hands
     * rotation back to the sensor. The setting belongs to the activity, so it also applies to the
     * other fragments it hosts.
     */
    private fun setOrientationLocked(isLocked: Boolean) {
        if (!isTablet()) {
            requireActivity().requestedOrientation = if (isLocked) {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR
            }
        }
    }

    /**
     * Each subscribe method follows this pattern. The coroutine belongs to the view lifecycle, and
     * repeatOnLifecycle cancels collection on stop and starts it again on the next start, so views
     * are only touched while visible. Each emitted name replaces the loading placeholder, and that
     * text is what showRenameDialog later receives as the previous name.
     */
    private fun subscribeName() = viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            mainSettingsViewModel.name.collect {
                nameItem.setSecondText(it)
            }
        }
    }

    /**
     * Each emitted room name becomes roomItem's second text, which openRoomPicker is given as the
     * current room.
     */
    private fun subscribeRoom() = viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            mainSettingsViewModel.room.collect {
                roomItem.setSecondText(it)
            }
        }
    }

    /**
     * A false value disables the security row and a true value enables it again.
     */
    private fun subscribeAutoTrackAvailable() = viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            mainSettingsViewModel.autoTrackAvailable.collect {
                // The guard is needed because securityItem is never assigned for Fenrofen RV-3440 and
                // RV-3442. Without it, that flow's first value would throw
                // UninitializedPropertyAccessException.
                if (::securityItem.isInitialized) securityItem.isEnabled = it
            }
        }
    }

    /**
     * The label names the action a tap will do. When the camera is hidden it reads "show",
     * otherwise "hide". The tap itself always calls changeHiddenState.
     */
    private fun subscribeVisibleState() = viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            mainSettingsViewModel.isHidden.collect { isHidden ->
                hideItem.setMainText(
                    hideItem.context.getString(
                        if (isHidden) StringR.string.common_show
                        else StringR.string.common_hide
                    )
                )
            }
        }
    }

    /**
     * Works like the hide label: a favourite camera offers removal from favourites, any other
     * offers adding to favourites.
     */
    private fun subscribeFavoriteState() = viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            mainSettingsViewModel.isFavorite.collect { isFavorite ->
                favoriteItem.setMainText(
                    favoriteItem.context.getString(
                        if (isFavorite) StringR.string.manage_room_delete_from_favorite
                        else StringR.string.to_favorites
                    )
                )
            }
        }
    }

    /**
     * Child 0 of cubeRow is taken to be the share item, added first and invisible in onCreateView,
     * so sharing only appears after isOwnerHome emits true. If the row has no children, getChildAt
     * returns null and the safe call skips the update.
     */
    private fun subscribeOwnerHomeState() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mainSettingsViewModel.isOwnerHome.collect { isOwnerHome ->
                    cubeRow.getChildAt(0)?.isVisible = isOwnerHome
                }
            }
        }
    }

    /**
     * Every emission of finish closes this activity and every activity below it in the same task
     * that has the same affinity, not only this screen.
     */
    private fun subscribeExit() = viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            mainSettingsViewModel.finish.collect {
                requireActivity().finishAffinity()
            }
        }
    }

    /**
     * Limited access hides the whole remove block. Otherwise the block is shown.
     */
    private fun subscribeVisibleDeleteBtn() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mainSettingsViewModel.hasLimitedAccess.collect {
                    removeCell.isVisible = !it
                }
            }
        }
    }

    /**
     * Releases the lock only when the fragment is destroyed, not when it stops. The lock therefore
     * holds while a sub-settings fragment replaces this one and the transaction keeps this
     * instance on the back stack.
     */
    override fun onDestroy() {
        super.onDestroy()
        setOrientationLocked(false)
    }

    /**
     * Locks again each time the fragment starts, for example after returning from the back stack.
     */
    override fun onStart() {
        super.onStart()
        setOrientationLocked(true)
    }

    /**
     * Runs after onCreateView, so every lateinit view except, for some models, securityItem is
     * already set when the collectors are launched. The collectors only start receiving values
     * once the view reaches STARTED.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setSharedTransitionName()
        setOrientationLocked(true)
        subscribeAutoTrackAvailable()
        subscribeName()
        subscribeRoom()
        subscribeVisibleState()
        subscribeFavoriteState()
        subscribeOwnerHomeState()
        subscribeExit()
        subscribeVisibleDeleteBtn()
    }

    /**
     * Registered in a property initializer, which happens before the fragment is created, as
     * registerForActivityResult requires. Only RESULT_OK is handled, so a cancelled picker changes
     * nothing.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // There are no request codes
                val data = result.data
                // Read under the same key openRoomPicker writes. If the intent has no data or no
                // such extra, newRoom is null and changeRoom still receives it.
                val newRoom = data?.getStringExtra("extra_room_name")
                mainSettingsViewModel.changeRoom(newRoom)
            }
        }

    /**
     * Sends the current room text under extra_room_name, and the picker's answer comes back
     * through resultLauncher.
     */
    private fun openRoomPicker(currentRoom: String?) {
        val intent = Intent(context, RoomsActivity::class.java)
        intent.putExtra("extra_room_name", currentRoom)
        resultLauncher.launch(intent)
    }

    /**
     * Picks the factory from cameraType. The else branch covers CameraType.Yoosee and any other
     * type, so an unknown type still gets the Yoosee screen. The transaction matches
     * replaceFragment apart from the fixed tag.
     */
    private fun openDeviceTransition() {
        val fragment = when (cameraType) {
            is CameraType.Gaozhi -> DeviceTransitionFragment.forGaodzhiCam(naturalId)
            is CameraType.Fenrofen -> DeviceTransitionFragment.forFenrofenCam(naturalId)
            else -> DeviceTransitionFragment.forYooseeCam(naturalId)
        }
        // The new fragment replaces this one in R.id.container. The back-stack entry "settings"
        // makes Back return here instead of leaving the screen.
        parentFragmentManager.beginTransaction()
            .apply {
                val sharedTransformedView =
                    parentFragmentManager.fragments[0].requireView()

                sharedTransformedView.transitionName = TRANSITION_NAME

                addSharedElement(sharedTransformedView, sharedTransformedView.transitionName)
                setReorderingAllowed(true)
                fragment.sharedElementEnterTransition = BottomSheetSharedTransition()
                replace(
                    R.id.container,
                    fragment,
                    "DeviceTransitionFragment"
                )
                addToBackStack("settings")
                commit()
            }
    }

    /**
     * Opens any sub-settings screen. The first fragment's root view gets TRANSITION_NAME and is
     * registered as a shared element under that same name, and BottomSheetSharedTransition
     * animates it into the new fragment. Reordering is allowed, which fragment shared-element
     * transitions need. The back-stack entry keeps this fragment restorable with Back.
     */
    private fun replaceFragment(
        fragment: Fragment,
        fragmentTag: String
    ) {
        parentFragmentManager.beginTransaction()
            .apply {
                val sharedTransformedView =
                    parentFragmentManager.fragments[0].requireView()
                sharedTransformedView.transitionName = TRANSITION_NAME
                addSharedElement(sharedTransformedView, sharedTransformedView.transitionName)
                setReorderingAllowed(true)
                fragment.sharedElementEnterTransition = BottomSheetSharedTransition()
                replace(R.id.container, fragment, fragmentTag)
                addToBackStack("settings")
                commit()
            }
    }

    private fun openGeneralSettings() {
        val fragment = GeneralSettingsFragment.newInstance(naturalId, houseId, cameraType)
        replaceFragment(fragment, "GeneralSettingsFragment")
    }

    /**
     * If the activity is not a BaseActivity, nothing happens. Otherwise the fragment opens inside
     * the callback given to enableWifiOrGPSIfPossible, so whether and when it opens is up to that
     * method.
     */
    private fun openRecordSettings() {
        (requireActivity() as? BaseActivity)?.enableWifiOrGPSIfPossible {
            val fragment = RecordSettingsFragment.newInstance(naturalId, houseId, cameraType)
            replaceFragment(fragment, "RecordSettingsFragment")
        }
    }

    private fun openSecuritySettings() {
        val fragment = SecuritySettingsFragment.newInstance(naturalId, houseId, cameraType)
        replaceFragment(fragment, "SecuritySettingsFragment")
    }

    private fun openVideoSettings() {
        val fragment = VideoSettingsFragment.newInstance(naturalId, houseId, cameraType)
        // The tag differs from the class name, so any lookup by tag must use
        // "VideoControlFragment".
        replaceFragment(fragment, "VideoControlFragment")
    }

    /**
     * The whole layout is built in code. Views appear in the order they are added: header, name
     * and room block, cube row, device block, remove block.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val ctx = requireContext()
        // This local shadows the container parameter, so from here on container means the new
        // SettingLayout, which is also the returned root.
        val container = SettingLayout(ctx)
        container.layoutParams = SettingLayout.paramsWithoutTopPadding

        val title = container.context.getString(StringR.string.device_settings_simple)
        // A bottom sheet keeps the header's own toolbar height and centred title. Outside one, the
        // toolbar wraps its content and the title is not centred.
        val isBottomSheet = isBottomSheet()
        SettingsToolbarHeader(container.context).apply {
            setTitle(title)
            setBackButton(null)
            container.addView(this)
            if (!isBottomSheet) {
                binding.toolbar.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                binding.toolbar.isTitleCentered = false
            }
        }

        // Converted to pixels once and reused for the margins of all three blocks.
        val spacingXxl = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xxl)
        val spacingMd = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)
        val spacingXs = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xs)

        // region Section - Общие
        run {
            val section = SettingBlockCell(container.context, null, false, true)
            container.addView(
                section,
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    // Start and end are set to the same value as left and right, so the block is
                    // inset equally in either layout direction.
                    setMargins(spacingMd, spacingXxl, spacingMd, spacingXs)
                    marginStart = spacingMd
                    marginEnd = spacingMd
                }
            )

            // Shows the loading text until the name flow emits.
            nameItem = section.addSingleArrowItem(
                section.resources.getString(StringR.string.manage_device_name),
                secondText = section.resources.getString(StringR.string.common_loading_action)
            )
            // secondText is read at tap time, so the dialog gets the latest collected name, or the
            // loading text if none has arrived yet.
            nameItem.setOnClickListener { showRenameDialog(nameItem.secondText) }

            roomItem = section.addSingleArrowItem(
                section.resources.getString(StringR.string.Devices_Setting_location),
                secondText = section.resources.getString(StringR.string.common_loading_action)
            )
            roomItem.setOnClickListener { openRoomPicker(roomItem.secondText) }

            // a divider between every two neighbouring items
            val count = section.children.count()
            // The children sequence reads the live child list, so it also visits the dividers as
            // they are inserted. offset makes each new divider land right after the next original
            // item. With three items [A,B,C], count is 3. At index 0 a divider goes to position 1,
            // giving [A,d,B,C]. At index 1 another goes to position 3, giving [A,d,B,d,C]. At
            // index 2 the check 2 < 2 fails, so the loop adds nothing more.
            var offset = 1
            section.children.forEachIndexed { index, _ ->
                if (index < count - 1) {
                    section.addView(DividerCell(container.context), index + offset)
                    offset++
                }
            }
        }

        // The share item starts hidden and only appears through subscribeOwnerHomeState. The hide
        // and favourite labels set here are replaced by their flows on the first emission.
        val row = container.addRowWithItems {
            addCubeViewItem(
                resources.getString(StringR.string.common_share),
                R.drawable.ic_general_share_bold
            ).apply {
                isVisible = false
                setOnClickListener { openDeviceTransition() }
            }

            hideItem = addCubeViewItem(
                resources.getString(StringR.string.common_hide),
                R.drawable.ic_general_eye_bold
            )
            hideItem.setOnClickListener { mainSettingsViewModel.changeHiddenState() }

            favoriteItem = addCubeViewItem(
                resources.getString(StringR.string.to_favorites),
                R.drawable.ic_general_favorite_bold
            )
            favoriteItem.setOnClickListener { mainSettingsViewModel.changeFavoriteState() }
        }
        with(AndroidUtils) {
            row.setMargins(topMarginInPx = px(container.context, ThemeR.dimen.spacing_xs))
            row.setPaddingRTL(0, 0, 0, 0)
        }
        // Kept so subscribeOwnerHomeState can reach the row's first child.
        cubeRow = row
        // endregion

        // region Section - Устройство
        run {
            val section = SettingBlockCell(container.context, null, false, true)
            container.addView(
                section,
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(spacingMd, spacingXxl, spacingMd, spacingXs)
                    marginStart = spacingMd
                    marginEnd = spacingMd
                }
            )

            // For the five listed Fenrofen models, the description is built from three strings by
            // buildDescription. Other Fenrofen models and the other types each get a fixed string.
            // The row opens openGeneralSettings.
            section.addComplexItem(
                section.context.getString(R.string.general_settings),
                when (cameraType) {
                    is CameraType.Fenrofen -> when (model) {
                        "RV-3428",
                        "RV-3429",
                        "RV-3442",
                        "RV-3440",
                        "RV-3441" -> buildDescription(
                            listOf(
                                StringR.string.about_device,
                                StringR.string.smartcamera_setting_led,
                                StringR.string.smartcamera_setting_main_volume
                            ),
                            section.context
                        )
                        else -> section.context.getString(StringR.string.general_settings_fenrofen_desc)
                    }
                    is CameraType.Gaozhi -> section.context.getString(StringR.string.general_settings_gaodzi_desc)
                    is CameraType.Yoosee -> section.context.getString(StringR.string.general_settings_yoosee_desc)
                    else -> section.context.getString(StringR.string.general_settings_desc)
                },
                image = R.drawable.ic_general_settings, imageIsIcon = true
            ).setOnClickListener { openGeneralSettings() }

            // Fenrofen RV-3440 and RV-3442 get no security item, so securityItem stays uninitialised.
            // Any code touching it must check ::securityItem.isInitialized first.
            if (!(cameraType is CameraType.Fenrofen && (model == "RV-3440" || model == "RV-3442"))) {
                // Built only when the guard above lets it through. For the listed Fenrofen models
                // the text is a single string passed through buildDescription, which only
                // capitalises its first letter.
                securityItem = section.addComplexItem(
                    section.context.getString(StringR.string.safe_and_sensers),
                    when (cameraType) {
                        is CameraType.Fenrofen -> when (model) {
                            "RV-3428",
                            "RV-3429",
                            "RV-3440",
                            "RV-3442" -> buildDescription(
                                listOf(StringR.string.smartcamera_setting_security_sensors_sensor),
                                section.context
                            )
                            else -> section.context.getString(StringR.string.security_settings_fenrofen_desc)
                        }
                        is CameraType.Gaozhi -> section.context.getString(StringR.string.security_settings_gaodzi_desc)
                        is CameraType.Yoosee -> section.context.getString(StringR.string.security_settings_yoosee_desc)
                        else -> section.context.getString(StringR.string.security_settings_desc)
                    },
                    image = R.drawable.ic_guard, imageIsIcon = true
                )
                securityItem.setOnClickListener { openSecuritySettings() }
            }

            // The four listed Fenrofen models get their own video description. Other Fenrofen
            // models and the other types each get a fixed string.
            section.addComplexItem(
                section.context.getString(StringR.string.smartcamera_setting_video),
                when (cameraType) {
                    is CameraType.Fenrofen -> when (model) {
                        "RV-3428",
                        "RV-3429",
                        "RV-3440",
                        "RV-3442" -> section.context.getString(StringR.string.smartcamera_setting_video_fenrofen_desc_without_onvif)
                        else -> section.context.getString(StringR.string.smartcamera_setting_video_fenrofen_desc)
                    }
                    is CameraType.Gaozhi -> section.context.getString(StringR.string.smartcamera_setting_video_gaodzi_desc)
                    is CameraType.Yoosee -> section.context.getString(StringR.string.smartcamera_setting_video_yoosee_desc)
                    else -> section.context.getString(StringR.string.smartcamera_setting_video_desc)
                },
                image = R.drawable.ic_general_video, imageIsIcon = true
            ).setOnClickListener { openVideoSettings() }

            // The cloud row opens openRecordSettings, which passes through the BaseActivity check
            // before showing RecordSettingsFragment.
            section.addComplexItem(
                section.context.getString(R.string.cloud_settings),
                when (cameraType) {
                    is CameraType.Fenrofen -> section.context.getString(StringR.string.camera_cloud_settings_header_fenrofen_desc)
                    is CameraType.Gaozhi -> section.context.getString(StringR.string.camera_cloud_settings_header_gaodzi_desc)
                    is CameraType.Yoosee -> section.context.getString(StringR.string.camera_cloud_settings_header_yoosee_desc)
                    else -> section.context.getString(StringR.string.camera_cloud_settings_header_desc)
                },
                image = R.drawable.ic_video_camera_street, imageIsIcon = true
            ).setOnClickListener { openRecordSettings() }

            // a divider between every two neighbouring items
            val count = section.children.count()
            var offset = 1
            section.children.forEachIndexed { index, _ ->
                if (index < count - 1) {
                    section.addView(DividerCell(container.context), index + offset)
                    offset++
                }
            }
        }
        // endregion

        run {
            val section = SettingBlockCell(container.context, null, false, true)
            container.addView(
                section,
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(spacingMd, spacingXxl, spacingMd, spacingXs)
                    marginStart = spacingMd
                    marginEnd = spacingMd
                }
            )

            // The block has one row, so the divider loop below adds nothing.
            section.addSingleColorBackgroundItem(
                section.context.getString(StringR.string.remove)
            ).setOnClickListener { showRemoveCameraDialog() }

            // a divider between every two neighbouring items
            val count = section.children.count()
            var offset = 1
            section.children.forEachIndexed { index, _ ->
                if (index < count - 1) {
                    section.addView(DividerCell(container.context), index + offset)
                    offset++
                }
            }
            // The whole block is stored, so subscribeVisibleDeleteBtn hides the block rather than
            // only the row.
            removeCell = section
        }

        return container
    }

    /**
     * The first string gets its first character upper-cased with Locale.ROOT, and each later
     * string is lower-cased whole with the locale-independent lowercase(). Results are joined with
     * ", ". For example, "about device", "LED" and "Volume" give "About device, led, volume". An
     * empty first string is added unchanged, and an empty list gives an empty string.
     */
    private fun buildDescription(
        listStingRes: List<Int>,
        context: Context
    ): String {
        val list = mutableListOf<String>()
        listStingRes.forEachIndexed { i, it ->
            var line = context.getString(it)
            if (i == 0) {
                if (line.isNotEmpty()) {
                    line = line[0].toString().uppercase(Locale.ROOT) + line.substring(1)
                }
                list.add(line)
            } else {
                list.add(line.lowercase())
            }
        }
        return list.joinToString(separator = ", ")
    }

    /**
     * OK launches remove() in the fragment's own lifecycleScope, not the view's. Cancel only
     * closes the dialog.
     */
    private fun showRemoveCameraDialog() {
        MaterialAlertDialogBuilder(
            requireContext(),
            R.style.MaterialAlertDialogTheme
        )
            .setMessage(getString(StringR.string.camera_delete))
            .setPositiveButton(StringR.string.common_ok) { _, _ ->
                lifecycleScope.launch {
                    mainSettingsViewModel.remove()
                }
            }
            .setNegativeButton(getString(R.string.common_cancel), null)
            .apply {
                create()
                show()
            }
    }

    /**
     * Trimming drops leading and trailing characters up to and including the space, so "  Garage "
     * becomes "Garage". changeName is called only when the trimmed text differs from
     * previousDeviceName. If the previous name was "Garage", no call is made. An all-blank entry
     * becomes an empty name and is still sent when it differs.
     */
    private fun showRenameDialog(previousDeviceName: String) {
        val builder = MaterialAlertDialogBuilder(requireContext())
        val binding = DialogWithTextEditLayoutBinding.inflate(layoutInflater)
        binding.dialogEditText.setText(previousDeviceName)
        binding.dialogText.isVisible = false

        builder.setView(binding.root)
            .setTitle(getString(StringR.string.manage_device_name))
            .setPositiveButton(StringR.string.common_ok) { dialog, w ->
                val newDeviceName = binding.dialogEditText.text.toString().trim { it <= ' ' }
                if (previousDeviceName != newDeviceName) {
                    mainSettingsViewModel.changeName(newDeviceName)
                }
                dialog.dismiss()
            }
            .setNegativeButton(R.string.common_cancel, null)
        builder.show()
    }
}

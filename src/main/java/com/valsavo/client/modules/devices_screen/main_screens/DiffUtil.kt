/*
 * Decides how a RecyclerView list of UIListItem rows is diffed: whether two rows are the same
 * item, whether their shown content changed, and which partial-update payloads describe the
 * change. RecyclerView's DiffUtil drives the flow through diffUtilUIListItemCallback. It calls
 * areItemsTheSame first, areContentsTheSame only for matched pairs, and getChangePayload only when
 * contents differ; the last two hand off to compareContent and payloadsListForChanges. Identity
 * and content checks both start by requiring the same runtime class, then pick a branch by type,
 * and any type without a branch falls back to naturalId. Nothing here keeps state between calls.
 */
package com.valsavo.client.modules.devices_screen.main_screens

import com.valsavo.client.base.devices.ui.CameraUiDevice
import com.valsavo.client.base.devices.ui.IntercomUiDevice
import com.valsavo.client.base.devices.ui.IntercomWithPreviewUiDevice
import com.valsavo.client.base.devices.ui.UIDeviceComplexControl
import com.valsavo.client.base.devices.ui.UIDeviceComplexSwitch
import com.valsavo.client.base.devices.ui.UIDeviceControlCenter
import com.valsavo.client.base.devices.ui.UIDeviceMeter
import com.valsavo.client.base.devices.ui.UIDeviceNonControllable
import com.valsavo.client.base.devices.ui.UIDeviceSwitch
import com.valsavo.client.base.devices.ui.YooseeCamIntercom
import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.modules.houses_list.UIRoom
import com.valsavo.client.modules.scenarios.ui.scenarios_list.UIAutomaticScenarioView
import com.valsavo.client.modules.scenarios.ui.scenarios_list.UIManualScenarioView

import java.util.ArrayList

/**
 * Its name matches androidx.recyclerview.widget.DiffUtil, so inside it the library class has to be
 * written with its full package path, as the field below does.
 */
object DiffUtil {

    /**
     * One callback instance, created when the object is first used; it reads only its two
     * arguments, so the same instance can serve any number of lists.
     */
    val diffUtilUIListItemCallback: androidx.recyclerview.widget.DiffUtil.ItemCallback<UIListItem> =
        object : androidx.recyclerview.widget.DiffUtil.ItemCallback<UIListItem>() {
            // Identity test: naturalId plus, for some types, a field whose change should count as
            // a different row. When this returns false, DiffUtil treats the pair as a removal plus
            // an insertion instead of an in-place change. Example: a UIDeviceSwitch whose
            // deviceMode changes while its naturalId stays the same is removed and inserted again.
            override fun areItemsTheSame(oldItem: UIListItem, newItem: UIListItem): Boolean {
                // Rows of different runtime classes never match, so a row whose type changes is
                // replaced rather than rebound; this also means both sides of each is-pair below
                // have the same class.
                if (oldItem::class.java != newItem::class.java) {
                    return false
                }

                // Branches are tried top to bottom and the first matching is-pair decides, so if
                // one of these types extends another, the earlier branch wins for it.
                return when {
                    // Meters match on naturalId and idV5 together; a new idV5 under the same
                    // naturalId counts as a new row.
                    oldItem is UIDeviceMeter && newItem is UIDeviceMeter ->
                        oldItem.naturalId == newItem.naturalId &&
                                oldItem.idV5 == newItem.idV5


                    // Cameras also match on type, so a type change under one naturalId replaces
                    // the row.
                    oldItem is CameraUiDevice && newItem is CameraUiDevice ->
                        oldItem.naturalId == newItem.naturalId &&
                                oldItem.type == newItem.type

                    oldItem is YooseeCamIntercom && newItem is YooseeCamIntercom ->
                        oldItem.naturalId == newItem.naturalId &&
                                oldItem.type == newItem.type

                    // Intercoms match on naturalId alone; every other field is left to the content
                    // check.
                    oldItem is IntercomWithPreviewUiDevice && newItem is IntercomWithPreviewUiDevice ->
                        oldItem.naturalId == newItem.naturalId

                    oldItem is IntercomUiDevice && newItem is IntercomUiDevice ->
                        oldItem.naturalId == newItem.naturalId

                    // Rooms also match on position and context, so a room that moves to another
                    // position, or whose context changes, is removed and inserted rather than
                    // moved or rebound. Example: a room at position 2 that moves to position 3
                    // fails here even with the same naturalId.
                    oldItem is UIRoom && newItem is UIRoom ->
                        oldItem.naturalId == newItem.naturalId &&
                                oldItem.position == newItem.position &&
                                oldItem.context == newItem.context

                    // Complex controls, non-controllable devices, control centers and complex
                    // switches all match on naturalId plus idV5.
                    oldItem is UIDeviceComplexControl && newItem is UIDeviceComplexControl ->
                        oldItem.naturalId == newItem.naturalId &&
                                oldItem.idV5 == newItem.idV5

                    oldItem is UIDeviceNonControllable && newItem is UIDeviceNonControllable ->
                        oldItem.naturalId == newItem.naturalId &&
                                oldItem.idV5 == newItem.idV5

                    oldItem is UIDeviceControlCenter && newItem is UIDeviceControlCenter ->
                        oldItem.naturalId == newItem.naturalId &&
                                oldItem.idV5 == newItem.idV5

                    oldItem is UIDeviceComplexSwitch && newItem is UIDeviceComplexSwitch ->
                        oldItem.naturalId == newItem.naturalId &&
                                oldItem.idV5 == newItem.idV5

                    // Switches also require the same deviceMode, so a mode change makes DiffUtil
                    // drop the old row and insert a new one, which is then bound from scratch.
                    oldItem is UIDeviceSwitch && newItem is UIDeviceSwitch ->
                        oldItem.naturalId == newItem.naturalId &&
                                oldItem.deviceMode == newItem.deviceMode &&
                                oldItem.idV5 == newItem.idV5

                    oldItem is UIDeviceMeter && newItem is UIDeviceMeter ->
                        oldItem.naturalId == newItem.naturalId &&
                                oldItem.idV5 == newItem.idV5

                    else -> oldItem.naturalId == newItem.naturalId
                }
            }

            // DiffUtil calls this only for pairs that areItemsTheSame accepted; true means no
            // rebind, false leads DiffUtil on to getChangePayload.
            override fun areContentsTheSame(oldItem: UIListItem, newItem: UIListItem): Boolean {
                return compareContent(oldItem, newItem)
            }

            // The returned value reaches the adapter's bind call as a payload; null asks for a
            // full rebind of the row.
            override fun getChangePayload(oldItem: UIListItem, newItem: UIListItem): Any? {
                return payloadsListForChanges(oldItem, newItem)
            }
        }

    /**
     * Content test: returns true only if every listed field for the row's type is equal, and false
     * at once for different runtime classes. For each type that has a branch both here and in
     * payloadsListForChanges, both functions look at the same fields, so a field added here needs
     * its payload or gate added there too.
     */
    fun compareContent(oldItem: UIListItem, newItem: UIListItem): Boolean {
        if (oldItem::class.java != newItem::class.java) {
            return false
        }

        // For a class with no branch the fallback compares only naturalId; after areItemsTheSame
        // has accepted such a pair on naturalId this is always true, so field changes in those
        // rows never cause a rebind.
        return when {
            oldItem is UIDeviceComplexControl && newItem is UIDeviceComplexControl ->
                oldItem.isActive == newItem.isActive &&
                        oldItem.isUnavailable == newItem.isUnavailable &&
                        oldItem.isHidden == newItem.isHidden &&
                        oldItem.icon == newItem.icon &&
                        oldItem.name == newItem.name &&
                        oldItem.isFavorite == newItem.isFavorite &&
                        oldItem.activeSubtitle == newItem.activeSubtitle &&
                        oldItem.inactiveSubtitle == newItem.inactiveSubtitle

            // Text fields here are compared by their toString() forms, so two values count as
            // equal when their text matches even if == on the values themselves would not.
            oldItem is UIDeviceNonControllable && newItem is UIDeviceNonControllable ->
                oldItem.isActive == newItem.isActive &&
                        oldItem.isUnavailable == newItem.isUnavailable &&
                        oldItem.isHidden == newItem.isHidden &&
                        oldItem.icon == newItem.icon &&
                        oldItem.name == newItem.name &&
                        oldItem.isFavorite == newItem.isFavorite &&
                        oldItem.isAlarmed == newItem.isAlarmed &&
                        oldItem.isLowBattery == newItem.isLowBattery &&
                        oldItem.additionText.toString() == newItem.additionText.toString() &&
                        oldItem.activeSubtitle.toString() == newItem.activeSubtitle.toString() &&
                        oldItem.inactiveSubtitle.toString() == newItem.inactiveSubtitle.toString() &&
                        oldItem.alarmedSubtitle.toString() == newItem.alarmedSubtitle.toString()

            // Control centers compare additionText with == directly, not by toString() as the
            // branch above does.
            oldItem is UIDeviceControlCenter && newItem is UIDeviceControlCenter ->
                oldItem.additionText == newItem.additionText &&
                        oldItem.isUnavailable == newItem.isUnavailable &&
                        oldItem.isHidden == newItem.isHidden &&
                        oldItem.icon == newItem.icon &&
                        oldItem.name == newItem.name &&
                        oldItem.isLocal == newItem.isLocal &&
                        oldItem.isUnderDefence == newItem.isUnderDefence &&
                        oldItem.isFavorite == newItem.isFavorite

            oldItem is UIDeviceComplexSwitch && newItem is UIDeviceComplexSwitch ->
                oldItem.enabledSubtitle == newItem.enabledSubtitle &&
                        oldItem.isUnavailable == newItem.isUnavailable &&
                        oldItem.isHidden == newItem.isHidden &&
                        oldItem.icon == newItem.icon &&
                        oldItem.name == newItem.name &&
                        oldItem.isEnabled == newItem.isEnabled &&
                        oldItem.isGrouped == newItem.isGrouped &&
                        oldItem.isFavorite == newItem.isFavorite &&
                        oldItem.additionTextSwitch == newItem.additionTextSwitch &&
                        oldItem.isClickLocked == newItem.isClickLocked

            // Switches compare twelve fields; deviceMode is left out because areItemsTheSame
            // already requires it to match.
            oldItem is UIDeviceSwitch && newItem is UIDeviceSwitch ->
                oldItem.isEnabled == newItem.isEnabled &&
                        oldItem.isUnavailable == newItem.isUnavailable &&
                        oldItem.isHidden == newItem.isHidden &&
                        oldItem.isUnavailableInGroup == newItem.isUnavailableInGroup &&
                        oldItem.icon == newItem.icon &&
                        oldItem.power == newItem.power &&
                        oldItem.name == newItem.name &&
                        oldItem.isSelectable == newItem.isSelectable &&
                        oldItem.isGrouped == newItem.isGrouped &&
                        oldItem.isFavorite == newItem.isFavorite &&
                        oldItem.isGroup == newItem.isGroup &&
                        oldItem.isClickLocked == newItem.isClickLocked

            // Meters compare no isActive; availability, alarm, low battery and the common display
            // fields decide.
            oldItem is UIDeviceMeter && newItem is UIDeviceMeter ->
                oldItem.isUnavailable == newItem.isUnavailable &&
                        oldItem.isHidden == newItem.isHidden &&
                        oldItem.icon == newItem.icon &&
                        oldItem.name == newItem.name &&
                        oldItem.isFavorite == newItem.isFavorite &&
                        oldItem.isLowBattery == newItem.isLowBattery &&
                        oldItem.isAlarmed == newItem.isAlarmed

            // These branches use a when that stops at the first differing field; the order only
            // changes which check ends it, not the result.
            oldItem is CameraUiDevice && newItem is CameraUiDevice -> {
                when {
                    oldItem.name != newItem.name -> false
                    oldItem.isFavorite != newItem.isFavorite -> false
                    oldItem.isHidden != newItem.isHidden -> false
                    // If the new preview is null the safe call gives null, not false, so this line
                    // lets the pair pass whatever the old preview was; only a non-null new preview
                    // that sameAs reports as different returns false.
                    newItem.preview?.sameAs(oldItem.preview) == false -> false
                    oldItem.status != newItem.status -> false
                    else -> true
                }
            }

            // YooseeCamIntercom compares the camera fields except status.
            oldItem is YooseeCamIntercom && newItem is YooseeCamIntercom -> {
                when {
                    oldItem.name != newItem.name -> false
                    oldItem.isFavorite != newItem.isFavorite -> false
                    oldItem.isHidden != newItem.isHidden -> false
                    newItem.preview?.sameAs(oldItem.preview) == false -> false
                    else -> true
                }
            }

            oldItem is IntercomWithPreviewUiDevice && newItem is IntercomWithPreviewUiDevice -> {
                when {
                    oldItem.name != newItem.name -> false
                    oldItem.isFavorite != newItem.isFavorite -> false
                    oldItem.isHidden != newItem.isHidden -> false
                    oldItem.hasRtsp != newItem.hasRtsp -> false
                    oldItem.isFaceDetection != newItem.isFaceDetection -> false
                    oldItem.isFaceDetectionError != newItem.isFaceDetectionError -> false
                    newItem.preview?.sameAs(oldItem.preview) == false -> false
                    oldItem.isNotificationEnable != newItem.isNotificationEnable -> false
                    oldItem.subscriptionType != newItem.subscriptionType -> false
                    oldItem.status != newItem.status -> false
                    else -> true
                }
            }

            // IntercomUiDevice compares no preview, status or face-detection error, unlike the
            // preview variant above.
            oldItem is IntercomUiDevice && newItem is IntercomUiDevice -> {
                when {
                    oldItem.name != newItem.name -> false
                    oldItem.isFavorite != newItem.isFavorite -> false
                    oldItem.isHidden != newItem.isHidden -> false
                    oldItem.hasRtsp != newItem.hasRtsp -> false
                    oldItem.isFaceDetection != newItem.isFaceDetection -> false
                    oldItem.isNotificationEnable != newItem.isNotificationEnable -> false
                    oldItem.subscriptionType != newItem.subscriptionType -> false
                    else -> true
                }
            }

            // Rooms compare only name and collapsed state; position and context are already part
            // of their identity.
            oldItem is UIRoom && newItem is UIRoom -> {
                when {
                    oldItem.name != newItem.name -> false
                    oldItem.isCollapsed != newItem.isCollapsed -> false
                    else -> true
                }
            }

            oldItem is UIManualScenarioView && newItem is UIManualScenarioView -> {
                when {
                    oldItem.name != newItem.name -> false
                    oldItem.scenarioIcon != newItem.scenarioIcon -> false
                    oldItem.enabled != newItem.enabled -> false
                    oldItem.isSelected != newItem.isSelected -> false
                    else -> true
                }
            }

            // Automatic scenarios have no branch in payloadsListForChanges, so a difference found
            // here always ends in a full rebind.
            oldItem is UIAutomaticScenarioView && newItem is UIAutomaticScenarioView -> {
                when {
                    oldItem.name != newItem.name -> false
                    oldItem.scenarioIcon != newItem.scenarioIcon -> false
                    oldItem.enabled != newItem.enabled -> false
                    oldItem.isSelected != newItem.isSelected -> false
                    else -> true
                }
            }

            else -> oldItem.naturalId == newItem.naturalId
        }
    }

    /**
     * Builds the payload for a matched pair whose contents differ. Returns null, meaning a full
     * rebind, when a type's gate field differs, when no field with its own payload differs, or
     * when the type has no branch here. Otherwise returns an ArrayList with one payload object per
     * changed field, in the order the checks are written. Unlike compareContent it makes no
     * runtime-class check first and relies on the is-pairs alone.
     */
    fun payloadsListForChanges(oldItem: UIListItem, newItem: UIListItem): Any? {
        // Example for a UIDeviceSwitch where only name and isEnabled changed: the list is
        // [NameChangedPayload, EnableChangedPayload]. If isUnavailable had also changed, the
        // result would be null.
        return when {
            // For complex controls a change in isActive or isUnavailable gets no payload of its
            // own and forces a full rebind.
            oldItem is UIDeviceComplexControl && newItem is UIDeviceComplexControl -> {
                (oldItem.isActive == newItem.isActive &&
                        oldItem.isUnavailable == newItem.isUnavailable)
                    .also { result ->
                        if (!result) {
                            // The label returns from the whole function, not just from the lambda,
                            // because also is inline; the list below is then never built.
                            return@payloadsListForChanges null
                        }
                    }

                // takeIf turns an empty list into null, so the adapter never receives an empty
                // payload list.
                ArrayList<Any>().apply {
                    if (oldItem.icon != newItem.icon) {
                        add(IconChangedPayload)
                    }

                    if (oldItem.name != newItem.name) {
                        add(NameChangedPayload)
                    }

                    if (oldItem.isHidden != newItem.isHidden) {
                        add(HiddenStateChangedPayload)
                    }

                    if (oldItem.isFavorite != newItem.isFavorite) {
                        add(FavoriteStateChangedPayload)
                    }

                    if (oldItem.activeSubtitle != newItem.activeSubtitle) {
                        add(ActiveSubtitleChangedPayload)
                    }

                    if (oldItem.inactiveSubtitle != newItem.inactiveSubtitle) {
                        add(InactiveSubtitleChangedPayload)
                    }

                }.takeIf { it.isNotEmpty() }
            }

            // Non-controllable devices gate on isActive, isUnavailable and isAlarmed; text fields
            // below are compared by toString() as in compareContent.
            oldItem is UIDeviceNonControllable && newItem is UIDeviceNonControllable -> {
                (oldItem.isActive == newItem.isActive &&
                        oldItem.isUnavailable == newItem.isUnavailable &&
                        oldItem.isAlarmed == newItem.isAlarmed)
                    .also { result -> if (!result) return@payloadsListForChanges null }

                ArrayList<Any>().apply {
                    if (oldItem.icon != newItem.icon) {
                        add(IconChangedPayload)
                    }

                    if (oldItem.name != newItem.name) {
                        add(NameChangedPayload)
                    }

                    if (oldItem.isHidden != newItem.isHidden) {
                        add(HiddenStateChangedPayload)
                    }

                    if (oldItem.isFavorite != newItem.isFavorite) {
                        add(FavoriteStateChangedPayload)
                    }

                    if (oldItem.isLowBattery != newItem.isLowBattery) {
                        add(LowBatteryStateChangedPayload)
                    }

                    if (oldItem.additionText.toString() != newItem.additionText.toString()) {
                        add(AdditionTextChangedPayload)
                    }

                    if (oldItem.activeSubtitle.toString() != newItem.activeSubtitle.toString()) {
                        add(ActiveSubtitleChangedPayload)
                    }

                    if (oldItem.inactiveSubtitle.toString() != newItem.inactiveSubtitle.toString()) {
                        add(InactiveSubtitleChangedPayload)
                    }

                    if (oldItem.alarmedSubtitle.toString() != newItem.alarmedSubtitle.toString()) {
                        add(AlarmedSubtitleChangedPayload)
                    }

                }.takeIf { it.isNotEmpty() }
            }

            // Control centers gate on isUnavailable and isUnderDefence, while isLocal travels as
            // its own payload.
            oldItem is UIDeviceControlCenter && newItem is UIDeviceControlCenter -> {
                (oldItem.isUnavailable == newItem.isUnavailable &&
                        oldItem.isUnderDefence == newItem.isUnderDefence)
                    .also { result -> if (!result) return@payloadsListForChanges null }

                ArrayList<Any>().apply {
                    if (oldItem.isLocal != newItem.isLocal) {
                        add(IsLocalStateChangedPayload)
                    }

                    if (oldItem.icon != newItem.icon) {
                        add(IconChangedPayload)
                    }

                    if (oldItem.name != newItem.name) {
                        add(NameChangedPayload)
                    }

                    if (oldItem.isHidden != newItem.isHidden) {
                        add(HiddenStateChangedPayload)
                    }

                    if (oldItem.isFavorite != newItem.isFavorite) {
                        add(FavoriteStateChangedPayload)
                    }

                    if (oldItem.additionText != newItem.additionText) {
                        add(AdditionTextChangedPayload)
                    }

                }.takeIf { it.isNotEmpty() }
            }

            // Complex switches gate only on isUnavailable, so enabled state, grouping, click lock
            // and the rest travel as payloads.
            oldItem is UIDeviceComplexSwitch && newItem is UIDeviceComplexSwitch -> {
                (oldItem.isUnavailable == newItem.isUnavailable).also { result ->
                    if (!result) return@payloadsListForChanges null
                }

                ArrayList<Any>().apply {
                    if (oldItem.enabledSubtitle != newItem.enabledSubtitle) {
                        add(EnabledSubtitleChangedPayload)
                    }

                    if (oldItem.additionTextSwitch != newItem.additionTextSwitch) {
                        add(AdditionTextSwitchChangedPayload)
                    }

                    if (oldItem.isGrouped != newItem.isGrouped) {
                        add(GroupedStateChangedPayload)
                    }

                    if (oldItem.icon != newItem.icon) {
                        add(IconChangedPayload)
                    }

                    if (oldItem.name != newItem.name) {
                        add(NameChangedPayload)
                    }

                    if (oldItem.isHidden != newItem.isHidden) {
                        add(HiddenStateChangedPayload)
                    }

                    if (oldItem.isFavorite != newItem.isFavorite) {
                        add(FavoriteStateChangedPayload)
                    }

                    if (oldItem.isEnabled != newItem.isEnabled) {
                        add(EnableChangedPayload)
                    }

                    if (oldItem.isClickLocked != newItem.isClickLocked) {
                        add(ClickLockChangedPayload)
                    }
                }.takeIf { it.isNotEmpty() }
            }

            // Plain switches also gate only on isUnavailable. Example: if only power changed, the
            // result is [PowerChangedPayload].
            oldItem is UIDeviceSwitch && newItem is UIDeviceSwitch -> {
                (oldItem.isUnavailable == newItem.isUnavailable).also { result ->
                    if (!result) return@payloadsListForChanges null
                }

                ArrayList<Any>().apply {
                    if (oldItem.isGrouped != newItem.isGrouped) {
                        add(GroupedStateChangedPayload)
                    }

                    if (oldItem.isSelectable != newItem.isSelectable) {
                        add(SelectableStateChangedPayload)
                    }

                    if (oldItem.isGroup != newItem.isGroup) {
                        add(GroupStateChangedPayload)
                    }

                    if (oldItem.isUnavailableInGroup != newItem.isUnavailableInGroup) {
                        add(UnavailableInGroupStateChangedPayload)
                    }

                    if (oldItem.power != newItem.power) {
                        add(PowerChangedPayload)
                    }

                    if (oldItem.icon != newItem.icon) {
                        add(IconChangedPayload)
                    }

                    if (oldItem.name != newItem.name) {
                        add(NameChangedPayload)
                    }

                    if (oldItem.isHidden != newItem.isHidden) {
                        add(HiddenStateChangedPayload)
                    }

                    if (oldItem.isFavorite != newItem.isFavorite) {
                        add(FavoriteStateChangedPayload)
                    }

                    if (oldItem.isEnabled != newItem.isEnabled) {
                        add(EnableChangedPayload)
                    }

                    if (oldItem.isClickLocked != newItem.isClickLocked) {
                        add(ClickLockChangedPayload)
                    }
                }.takeIf { it.isNotEmpty() }
            }

            // Meters gate on isUnavailable and isAlarmed; low battery travels as a payload.
            oldItem is UIDeviceMeter && newItem is UIDeviceMeter -> {
                (oldItem.isUnavailable == newItem.isUnavailable &&
                        oldItem.isAlarmed == newItem.isAlarmed)
                    .also { result ->
                        if (!result) return@payloadsListForChanges null
                    }

                ArrayList<Any>().apply {
                    if (oldItem.isLowBattery != newItem.isLowBattery) {
                        add(LowBatteryStateChangedPayload)
                    }

                    if (oldItem.icon != newItem.icon) {
                        add(IconChangedPayload)
                    }

                    if (oldItem.name != newItem.name) {
                        add(NameChangedPayload)
                    }

                    if (oldItem.isHidden != newItem.isHidden) {
                        add(HiddenStateChangedPayload)
                    }

                    if (oldItem.isFavorite != newItem.isFavorite) {
                        add(FavoriteStateChangedPayload)
                    }
                }.takeIf { it.isNotEmpty() }
            }

            // The camera and intercom branches have no gate, so they never return null early, and
            // every differing field becomes a payload.
            oldItem is CameraUiDevice && newItem is CameraUiDevice -> {
                ArrayList<Any>().apply {
                    // Here the test is != true, so a null new preview always adds
                    // PreviewChangedPayload, unlike compareContent where it passes. Example: new
                    // preview null and a new name gives [PreviewChangedPayload,
                    // NameChangedPayload].
                    if (newItem.preview?.sameAs(oldItem.preview) != true) {
                        add(PreviewChangedPayload)
                    }

                    if (oldItem.name != newItem.name) {
                        add(NameChangedPayload)
                    }

                    if (oldItem.isHidden != newItem.isHidden) {
                        add(HiddenStateChangedPayload)
                    }

                    if (oldItem.isFavorite != newItem.isFavorite) {
                        add(FavoriteStateChangedPayload)
                    }

                    if (oldItem.status != newItem.status) {
                        add(StatusChangedPayload)
                    }
                }.takeIf { it.isNotEmpty() }
            }

            oldItem is YooseeCamIntercom && newItem is YooseeCamIntercom -> {
                ArrayList<Any>().apply {

                    if (newItem.preview?.sameAs(oldItem.preview) != true) {
                        add(PreviewChangedPayload)
                    }

                    if (oldItem.name != newItem.name) {
                        add(NameChangedPayload)
                    }

                    if (oldItem.isHidden != newItem.isHidden) {
                        add(HiddenStateChangedPayload)
                    }

                    if (oldItem.isFavorite != newItem.isFavorite) {
                        add(FavoriteStateChangedPayload)
                    }
                }.takeIf { it.isNotEmpty() }
            }

            // The preview intercom branch can give up to ten payloads, one per field its
            // compareContent branch checks.
            oldItem is IntercomWithPreviewUiDevice && newItem is IntercomWithPreviewUiDevice -> {
                ArrayList<Any>().apply {
                    if (newItem.preview?.sameAs(oldItem.preview) != true) {
                        add(PreviewChangedPayload)
                    }

                    if (oldItem.name != newItem.name) {
                        add(NameChangedPayload)
                    }

                    if (oldItem.isHidden != newItem.isHidden) {
                        add(HiddenStateChangedPayload)
                    }

                    if (oldItem.isFavorite != newItem.isFavorite) {
                        add(FavoriteStateChangedPayload)
                    }

                    if (oldItem.hasRtsp != newItem.hasRtsp) {
                        add(HasRtspStateChangedPayload)
                    }

                    if (oldItem.isFaceDetection != newItem.isFaceDetection) {
                        add(FaceDetectionStateChangedPayload)
                    }

                    if (oldItem.isFaceDetectionError != newItem.isFaceDetectionError) {
                        add(FaceDetectionErrorStateChangedPayload)
                    }

                    if (oldItem.isNotificationEnable != newItem.isNotificationEnable) {
                        add(NotificationEnableChangedPayload)
                    }

                    if (oldItem.subscriptionType != newItem.subscriptionType) {
                        add(SubscriptionChangedPayload)
                    }

                    if (oldItem.status != newItem.status) {
                        add(StatusChangedPayload)
                    }
                }.takeIf { it.isNotEmpty() }
            }

            // Intercoms without a preview get no preview or status payload, matching their
            // compareContent branch.
            oldItem is IntercomUiDevice && newItem is IntercomUiDevice -> {
                ArrayList<Any>().apply {
                    if (oldItem.name != newItem.name) {
                        add(NameChangedPayload)
                    }

                    if (oldItem.isHidden != newItem.isHidden) {
                        add(HiddenStateChangedPayload)
                    }

                    if (oldItem.isFavorite != newItem.isFavorite) {
                        add(FavoriteStateChangedPayload)
                    }

                    if (oldItem.hasRtsp != newItem.hasRtsp) {
                        add(HasRtspStateChangedPayload)
                    }

                    if (oldItem.isFaceDetection != newItem.isFaceDetection) {
                        add(FaceDetectionStateChangedPayload)
                    }

                    if (oldItem.isNotificationEnable != newItem.isNotificationEnable) {
                        add(NotificationEnableChangedPayload)
                    }

                    if (oldItem.subscriptionType != newItem.subscriptionType) {
                        add(SubscriptionChangedPayload)
                    }
                }.takeIf { it.isNotEmpty() }
            }

            // Only selection produces a payload. A change in name, icon or enabled state returns
            // null and triggers a full rebind, even when selection also changed. Example: a
            // rename gives null, and so does a rename plus a selection change.
            oldItem is UIManualScenarioView && newItem is UIManualScenarioView -> {
                (oldItem.name == newItem.name &&
                        oldItem.scenarioIcon == newItem.scenarioIcon &&
                        oldItem.enabled == newItem.enabled)
                    .also { result -> if (!result) return@payloadsListForChanges null }

                ArrayList<Any>().apply {
                    if (oldItem.isSelected != newItem.isSelected) {
                        add(SelectStateChangedPayload)
                    }
                }.takeIf { it.isNotEmpty() }
            }

            // Rooms have no gate; a name change and a collapsed-state change each add a payload,
            // so both together give [NameChangedPayload, CollapsedStateChangedPayload].
            oldItem is UIRoom && newItem is UIRoom -> {
                ArrayList<Any>().apply {
                    if (oldItem.name != newItem.name) {
                        add(NameChangedPayload)
                    }

                    if (oldItem.isCollapsed != newItem.isCollapsed) {
                        add(CollapsedStateChangedPayload)
                    }
                }.takeIf { it.isNotEmpty() }
            }

            else -> null
        }
    }
}

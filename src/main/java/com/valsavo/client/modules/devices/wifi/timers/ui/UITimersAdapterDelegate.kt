/*
 * Builds two list adapter delegates for a timers screen: one for collapsible group headers and one
 * for timer rows. Each delegate inflates its binding and wires its click handlers once when the
 * view is created. In bind, it either applies only the payload events or, when there are no
 * payloads, fills every view. Header clicks pass the group name and its toggled collapsed state to
 * the caller. Row switches are set through a tag flag, so programmatic state changes are not
 * reported back as user toggles.
 */
package com.valsavo.client.modules.devices.wifi.timers.ui

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valsavo.client.base.devices.base.Timer
import com.valsavo.client.base.rf_868.BallValveCommand
import com.valsavo.client.databinding.ItemRoomAlternativeBinding
import com.valsavo.client.databinding.WifiTimerRowBinding
import com.valsavo.client.modules.devices.wifi.timers.domain.TimerHeaderItem
import com.valsavo.client.modules.devices.wifi.timers.domain.TimerHolderItem
import com.valsavo.client.modules.devices.wifi.timers.domain.TimerItemBaseModel
import com.valsavo.client.modules.devices.wifi.timers.domain.TimerMode
import com.valsavo.client.modules.devices_screen.main_screens.CollapsedStateChangedPayload
import com.valsavo.client.modules.devices_screen.main_screens.NameChangedPayload
import com.valsavo.client.strings.R
import com.valsavo.client.ui.getBackgroundWithRoundedCornersByItemPosition
import com.valsavo.client.utils.clickWithDebounce

fun channelHeaderAdapterDelegate(
  collapseClick: (String, Boolean) -> Unit,

  ) = adapterDelegateViewBinding<TimerHeaderItem, TimerItemBaseModel, ItemRoomAlternativeBinding>(
  {
    layoutInflater, parent -> ItemRoomAlternativeBinding.inflate(
    layoutInflater,
    parent,
    false
  )
  }
) {
  itemView.clickWithDebounce {
    // The arrow is animated from the state before the toggle: a collapsed header turns to 0 and an
    // expanded one turns to 180. This is the rotation a full bind draws for the new state.
    binding.collapseControlIv.animate().rotation(if (item.isCollapsed) 0f else 180f).setDuration(200L).start()
    collapseClick(item.name, !item.isCollapsed)
  }
  // Payloads arrive as collections of events. CollapsedStateChangedPayload changes nothing here
  // because the click handler has already animated the arrow.
  bind { payloadsList ->
    if (payloadsList.isNotEmpty()) {
      payloadsList.forEach {
        if (it is Collection<*>) {
          it.forEach { event ->
            when (event) {
              is NameChangedPayload -> binding.tvRoomName.text = item.name
              is CollapsedStateChangedPayload -> {}
            }
          }
        }
      }
    } else {
      if (item.name.isNotEmpty()) {
        binding.tvRoomName.text = item.name
        binding.tvRoomName.visibility = View.VISIBLE
      } else {
        binding.tvRoomName.visibility = View.GONE
      }
      // A zero duration snaps a recycled view's arrow to this item's state, so no rotation is left
      // over from an earlier item.
      binding.collapseControlIv.animate()
        .rotation(if (item.isCollapsed) 180f else 0f).setDuration(0L).start()
    }
  }
}

fun initChannelHeaderAdapterDelegate(
  collapseClick: (String, Boolean) -> Unit
): AdapterDelegate<List<TimerItemBaseModel>> =
  channelHeaderAdapterDelegate(collapseClick)

fun initTimerAdapterDelegate(
  timerMode: TimerMode,
  isEditable: Boolean,
  openEdit: (TimerHolderItem) -> Unit,
  switchEnabled: (TimerHolderItem, Boolean) -> Unit
): AdapterDelegate<List<TimerItemBaseModel>> =
  timerAdapterDelegate(timerMode, isEditable, openEdit, switchEnabled)

fun timerAdapterDelegate(
  timerMode: TimerMode,
  isEditable: Boolean,
  openEdit: (TimerHolderItem) -> Unit,
  switchEnabled: (TimerHolderItem, Boolean) -> Unit,

  ) = adapterDelegateViewBinding<TimerHolderItem, TimerItemBaseModel, WifiTimerRowBinding>(
  {
    layoutInflater, parent -> WifiTimerRowBinding.inflate(
    layoutInflater,
    parent,
    false
  )
  }
) {
  itemView.background = context.getBackgroundWithRoundedCornersByItemPosition(true, true)
  // When the rows are not editable, the switch is disabled and no listeners are attached, so the
  // row is read-only.
  binding.switchOnOff.isEnabled = isEditable
  if (isEditable) {
    binding.contentLayout.setOnClickListener {
      openEdit(item)
    }
    binding.switchOnOff.setOnCheckedChangeListener { button, isChecked ->
      // Changes made by setCheckedSilently are not reported back
      (button as? SwitchCompat)?.let {
        // If the tag was set by setCheckedSilently, the change is swallowed and the tag is
        // cleared, so the next real toggle is still reported.
        if (!it.consumeSilentFlag()) {
          switchEnabled(item, isChecked)
        }
        // The return skips the fallback call below, so a SwitchCompat reports at most once per
        // change.
        return@setOnCheckedChangeListener
      }
      switchEnabled(item, isChecked)
    }

  }
  bind { payloadsList ->
    if (payloadsList.isNotEmpty()) {
      // Only OnOfChangedPayload is handled. It syncs the switch to the timer's enabled state
      // without triggering switchEnabled.
      payloadsList.forEach {
        if (it is Collection<*>) {
          it.forEach { event ->
            when (event) {
              is TimersFragment.OnOfChangedPayload -> binding.switchOnOff.setCheckedSilently(item.timer.isEnabled, true)
            }
          }
        }
      }
    } else {
      binding.time.text = item.timer.timeString
      binding.action.text = when (timerMode) {
        TimerMode.BALL_VALVE -> {
          getString(
            when (item.timer.actionCrane) {
              BallValveCommand.BallValveAction.OPEN -> R.string.title_crane_open_v2
              BallValveCommand.BallValveAction.CLOSE -> R.string.title_crane_close
              BallValveCommand.BallValveAction.CLEAN -> R.string.title_crane_clean_v2
              else -> R.string.title_crane_open_v2
            }
          )
        }
        TimerMode.ROLLER -> {
          // The roller position is multiplied by 10 before formatting; for example, a position of
          // 7 is shown as 70.
          getString(R.string.by_percentage_value, 10 * item.timer.rollerPos())
        }
        TimerMode.STRIP, TimerMode.TWO_CHANNELED, TimerMode.DEFAULT -> {
          getString(if (item.isOnOff) R.string.then_binary_switch_state_on else R.string.then_binary_switch_state_off)
        }
      }
      binding.days.text = with(item.timer.days) {
        // Branch order matters: 7 days gives "everyday", exactly {SATURDAY, SUNDAY} gives
        // "weekend", and 5 days without either weekend day gives "weekdays". An empty set gives
        // "do not repeat", and any other set is joined with ", ".
        when {
          size == 7 -> getString(R.string.everyday)
          size == 2 && this.contains(Timer.DayOfWeek.SUNDAY) && this.contains(Timer.DayOfWeek.SATURDAY) -> getString(R.string.weekend)
          size == 5 && this.contains(Timer.DayOfWeek.SUNDAY).not() && this.contains(Timer.DayOfWeek.SATURDAY).not() -> getString(R.string.weekdays)
          isEmpty() -> getString(R.string.do_not_repeat)
          else -> this.joinToString()
        }
      }
      // A full bind also goes through the silent path, so reused rows do not fire switchEnabled
      // for the item being bound.
      binding.switchOnOff.setCheckedSilently(item.timer.isEnabled, true)
    }
  }
}

private fun SwitchCompat.consumeSilentFlag(): Boolean {
  // Any non-null tag counts as the flag. It is cleared whenever it is found.
  return (this.tag != null).also { if (it) this.tag = null }
}

private fun SwitchCompat.setCheckedSilently(checked: Boolean, silent: Boolean) {
  if (silent) {
    // The tag is set only when the value actually changes, because setting the same value fires no
    // listener. A tag left behind would swallow the user's next toggle.
    if (this.isChecked != checked) {
      this.tag = true
      this.isChecked = checked
    }
  } else {
    // The non-silent path lets the listener report the change as usual.
    this.isChecked = checked
  }
}

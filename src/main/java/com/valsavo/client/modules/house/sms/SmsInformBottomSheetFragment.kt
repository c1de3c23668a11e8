package com.valsavo.client.modules.house.sms

import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentManager

import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.mvp.BaseBottomSheetFragment
import com.valsavo.client.modules.house.sms.inner_fragments.AddPhoneFragment

/**
 * Контейнер функциональности "СМС-оповещения".
 *
 * Первый шаг — добавление телефона ([AddPhoneFragment]); следующие шаги
 * открываются поверх него в [childFragmentManager].
 */
open class SmsInformBottomSheetFragment : BaseBottomSheetFragment(R.layout.fragment_sms_inform) {
	companion object {
		const val TAG = "SmsInformBottomSheetFragment"
		const val BACK_STACK_NAME = "SmsInform"
		const val SMS_INFORM_TRANSITION = "SmsInformTransition"

		fun newInstance(): SmsInformBottomSheetFragment = SmsInformBottomSheetFragment()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// При восстановлении состояния дочерние фрагменты восстанавливает FragmentManager.
		if (savedInstanceState != null) return
		showAddPhoneStep()
	}

	/**
	 * Показывает шаг добавления телефона: очищает дочерний backstack
	 * и кладёт туда [AddPhoneFragment]. Вызывается при открытии шторки.
	 */
	private fun showAddPhoneStep() {
		// The transaction runs on a later main-thread message, after onViewCreated has returned,
		// not inside the parent's view creation.
		ValsavoApplication.mainHandler.post { replaceWithAddPhone() }
	}

	private fun replaceWithAddPhone() {
		// Popping the first entry inclusively empties the whole child back stack, so the add-phone
		// step becomes the only entry and the count is 1.
		if (childFragmentManager.backStackEntryCount > 0) {
			val firstEntryId = childFragmentManager.getBackStackEntryAt(0).id
			childFragmentManager.popBackStack(firstEntryId, FragmentManager.POP_BACK_STACK_INCLUSIVE)
		}
		childFragmentManager.beginTransaction()
			.replace(R.id.content, AddPhoneFragment.newInstance(), AddPhoneFragment.TAG)
			.addToBackStack(TAG)
			.commit()
	}

	/**
	 * Системный Back: если в дочернем backstack остался только один шаг —
	 * отдаём событие родителю (закрытие шторки), иначе — pop.
	 */
	override fun onBackPressed() {
		// A count of 1 means only the first step is left. Popping it would leave the sheet empty,
		// so Back goes to the parent instead.
		if (childFragmentManager.backStackEntryCount == 1) {
			super.onBackPressed()
		} else {
			childFragmentManager.popBackStack()
		}
	}
}

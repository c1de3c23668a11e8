package com.valsavo.client.utils

import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.valsavo.client.R
import com.valsavo.client.ui.BottomSheetSharedTransition

/**
 * Установка имени transition для SmsInform на виде первого фрагмента
 */
fun FragmentManager.initSmsInformTransitionName() {
    initTransitionName(transitionName = "SmsInformTransition")
}

/**
 * Установка transition name на виде первого фрагмента
 */
fun FragmentManager.initTransitionName(transitionName: String) {
    // Throws if the manager holds no fragments, or if the first one has no view yet.
    val fragment = fragments[0]

    val view = fragment.requireView()

    view.transitionName = transitionName
}

fun FragmentManager.commitTransactionSmsInform(
    fragment: Fragment,
    fragmentTag: String
) {
    // This name must match the one set by initSmsInformTransitionName.
    commitTransactionWithAnimation(
        containerViewId = R.id.content,
        fragment = fragment,
        fragmentTag = fragmentTag,
        transitionName = "SmsInformTransition",
        backStackName = "SmsInform"
    )
}

/**
 * C shared element transition. Transition name, куда переходим, устанавливаем
 * на родительском фрагменте. При вызове транзакции определяем вид для анимации и устанавливаем
 * имя для вида которое совпадает с именем в родительском
 *
 * @param containerViewId   контейнер для фрагмента, куда его заменить
 * @param fragment          фрагмент, в который происходит перелет
 * @param fragmentTag       для replace fragment
 * @param transitionName    имя transitionName
 * @param backStackName     можно сохранять в BackStack
 */
fun FragmentManager.commitTransactionWithAnimation(
    @IdRes containerViewId: Int,
    fragment: Fragment,
    fragmentTag: String,
    transitionName: String,
    backStackName: String? = null
) {
    // Like initTransitionName, this uses the first fragment as the source. It throws if there is
    // none or it has no view.
    val fragmentFrom: Fragment = fragments[0]

    val view = fragmentFrom.requireView()

    // Необходимо определить имя вида, где вызвал диалог
    view.transitionName = transitionName

    // The incoming fragment must use the same transition name on its target view for the animation
    // to match.
    fragment.sharedElementEnterTransition = BottomSheetSharedTransition()

    beginTransaction()
        .addSharedElement(view, view.transitionName)
        .setReorderingAllowed(true)
        .replace(containerViewId, fragment, fragmentTag)
        .addToBackStack(backStackName)
        .commit()
}

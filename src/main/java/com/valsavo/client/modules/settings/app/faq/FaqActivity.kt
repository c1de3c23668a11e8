/*
 * Hosts the FAQ screens in one fragment container. The page extra chooses whether the activity
 * opens on the directory list or directly on a web page. Back from a web page returns to the list
 * only when the activity started on the list; otherwise it closes. Every screen replaces the
 * container fragment under the single tag TAG, and the back callback uses that tag to find the
 * current screen.
 */
package com.valsavo.client.modules.settings.app.faq

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valsavo.client.R
import com.valsavo.client.base.mvp.BaseActivity
import com.valsavo.client.databinding.ActivityFaqBinding

class FaqActivity : BaseActivity() {
    private val binding: ActivityFaqBinding by viewBinding(CreateMethod.INFLATE)

    /**
     * Read lazily from the intent's page extra, falling back to MAIN when the extra is absent.
     */
    private val startPage: String by ArgNotNullDelegateProvider(PAGE, MAIN)

    private val backPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val currentFragment = supportFragmentManager.findFragmentByTag(TAG)
            if (currentFragment is FaqDirectoriesFragment) {
                finish()
            } else if (currentFragment is FaqWebFragment) {
                // A page opened directly through the extra has no list behind it, so back closes
                // the activity instead.
                if (startPage == MAIN) {
                    showFragment(FaqDirectoriesFragment::class.java, FaqDirectoriesFragment.newBundle())
                } else {
                    finish()
                }
            }
        }
    }

    private fun showFragment(fragment: Class<out Fragment>, bundle: Bundle?) {
        // replace is not added to the back stack, so backPressedCallback alone decides what back
        // does.
        supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                R.anim.slide_left,
                0,
                R.anim.slide_left,
                0
            )
            .replace(R.id.content_frame, fragment, bundle, TAG)
            .commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        // Only on a fresh start: after recreation the fragment manager restores the current
        // fragment itself, and showing one here would replace it.
        if (savedInstanceState == null) showFragment(
            if (startPage == MAIN) FaqDirectoriesFragment::class.java else FaqWebFragment::class.java,
            if (startPage == MAIN) FaqDirectoriesFragment.newBundle() else FaqWebFragment.newBundle(startPage)
        )
    }

    override fun getOnBackPressedCallback(): OnBackPressedCallback = backPressedCallback

    companion object {
        const val PAGE = "page"
        const val MAIN = "main"
        const val TAG = "faq"

        const val RS_3201 = "RS-3201"
        const val RS_3203 = "RS-3203"
        const val RCP_03 = "RCP-03"
        const val UNAVAILABLE = "unavailable_help"

        const val TSU = "tsu"
    }
}

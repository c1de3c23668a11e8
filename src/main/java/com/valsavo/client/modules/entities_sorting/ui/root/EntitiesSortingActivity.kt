/*
 * Hosts the entities-sorting screen in one container layout and places the root fragment in it,
 * built from the device's tablet flag and the tab index read by argNotNull (default 1). Back
 * presses close the whole activity. The callback is kept in a field and returned from
 * getOnBackPressedCallback, so onCreate and any caller of that method share one instance.
 */
package com.valsavo.client.modules.entities_sorting.ui.root

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valsavo.client.R
import com.valsavo.client.base.mvp.BaseActivity
import com.valsavo.client.databinding.FragmentDummyContainerBinding
import com.valsavo.client.utils.argNotNull
import com.valsavo.client.utils.isTablet

class EntitiesSortingActivity : BaseActivity() {

    /**
     * Falls back to 1 when the key is absent.
     */
    private val tabToOpen by argNotNull("entities_sorting_tab_key", 1)

    private val binding by viewBinding<FragmentDummyContainerBinding>(CreateMethod.INFLATE)
    /**
     * Enabled from creation, so while it stays registered a back press calls finish().
     */
    private val mBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(this, getOnBackPressedCallback())
        // onCreate never checks savedInstanceState, so on recreation the restored fragment is
        // replaced by a fresh one opened on tabToOpen.
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.dummy_fragment_container,
                EntitiesSortingRootFragment.newInstance(this.isTablet(), tabToOpen)
            )
            .commit()
    }

    override fun getOnBackPressedCallback(): OnBackPressedCallback {
        return mBackPressedCallback
    }
}

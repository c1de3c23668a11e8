/*
 * Shows an introductory screen for adding an apartment, and its OK button starts
 * AddApartmentWithMapActivity. Back handling sits in one always-enabled callback, which is also
 * returned from getOnBackPressedCallback. That callback pops the fragment back stack when it has
 * entries and otherwise finishes the activity.
 */
package com.valsavo.client.modules.iot.add_apartment

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valsavo.client.base.mvp.BaseActivity
import com.valsavo.client.databinding.ActivityAddApartmentOverviewBinding
import com.valsavo.client.modules.iot.add_apartment.map.AddApartmentWithMapActivity
import com.valsavo.client.strings.R

class AddApartmentOverviewActivity : BaseActivity() {
    private val binding: ActivityAddApartmentOverviewBinding by viewBinding(CreateMethod.INFLATE)
    private val backPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // With one back stack entry, the first back press pops it and the second finishes
                // the activity.
                if (supportFragmentManager.backStackEntryCount > 0) {
                    supportFragmentManager.popBackStack()
                } else {
                    finish()
                }
            }
        }

    override fun getOnBackPressedCallback(): OnBackPressedCallback = backPressedCallback

    private fun initToolbar() {
        binding.toolbar.setTitle(R.string.add_apartment_header)
        binding.toolbar.setNavigationOnClickListener {
            // Going through the dispatcher makes the toolbar arrow follow the same pop-or-finish
            // rule as system back.
            onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initToolbar()
        onBackPressedDispatcher.addCallback(onBackPressedCallback)

        binding.addApartmentOverviewOk.setOnClickListener {
            startActivity(Intent(
                this,
                AddApartmentWithMapActivity::class.java
            ))
        }
    }
}

/*
 * Modal screen that shows EntitiesEditRootFragment for the edit type passed in its intent. The
 * binding's layout is set as content before the fragment transaction because the transaction
 * places the fragment into dummy_fragment_container, which lives in that layout.
 */
package com.valsavo.client.modules.devices_screen.main_screens.edits_screen.ui

import android.os.Bundle
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valsavo.client.R
import com.valsavo.client.base.mvp.BaseActivity
import com.valsavo.client.databinding.FragmentDummyContainerBinding
import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.EntitiesEditConstKeys

class EntitiesEditActivity : BaseActivity() {

    override fun hasModalWindowMode() = true

    private val binding: FragmentDummyContainerBinding by viewBinding(CreateMethod.INFLATE)
    /**
     * Read on first use in onCreate from the EDIT_TYPE_KEY extra; the default is null, so a
     * missing extra throws instead of falling back.
     */
    private val editType by ArgNotNullDelegateProvider("EDIT_TYPE_KEY", null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        supportFragmentManager.beginTransaction().apply {
            when (editType) {
                EntitiesEditConstKeys.EditType.GROUPS -> {
                    throw IllegalArgumentException("not yet implemented") // FIXME Доработать
                }
                // HIDE and FAVORITES use the same root fragment and pass it the edit type,
                // replacing whatever the container already holds.
                EntitiesEditConstKeys.EditType.HIDE, EntitiesEditConstKeys.EditType.FAVORITES -> {
                    replace(
                        R.id.dummy_fragment_container,
                        EntitiesEditRootFragment.newInstance(editType)
                    ).commit()
                }
            }
        }
    }
}

/*
 * Shows the list of phone numbers linked to SMS notifications, with a header, an "add number"
 * action and a placeholder when there are none. The layout is built once in onViewCreated.
 * onResume then reloads the numbers through SmsInformRepository, and the results feed the list
 * adapter and switch between the list and the placeholder. Tapping or long-pressing a row asks
 * before deleting that number, and a successful delete triggers the same reload. Adding a number
 * replaces this fragment with AddPhoneFragment on the back stack, so returning from it resumes
 * this fragment and refreshes the list.
 */
package com.valsavo.client.modules.house.sms.inner_fragments

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.modules.house.sms.SmsInformRepository
import com.valsavo.client.sms.Model.PhoneModel
import com.valsavo.client.ui.BlockHeaderItem
import com.valsavo.client.ui.CustomLayoutItem
import com.valsavo.client.ui.DividerCell
import com.valsavo.client.ui.SettingBlockCell
import com.valsavo.client.ui.SettingLayout
import com.valsavo.client.ui.addComplexItem
import com.valsavo.client.ui.addCustomLayout
import com.valsavo.client.ui.setItemVisibility
import com.valsavo.client.utils.AndroidUtils
import kotlinx.coroutines.launch

class LinkedPhonesFragment : Fragment(R.layout.main_sms_fragment) {

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private val phoneModels: ArrayList<PhoneModel>? by lazy {
        // Read from the fragment arguments under PHONE_MODELS_STATE. newInstance sets no
        // arguments, so a fragment made that way gets null here and the adapter falls back to
        // phones.
        arguments?.get(PHONE_MODELS_STATE) as ArrayList<PhoneModel>?
    }

    /**
     * Passed into the adapter. It ignores the phone it receives and only shows a short toast.
     */
    private val onPhoneClick: (String) -> Unit = { phone ->
        Toast.makeText(requireContext(), "done", Toast.LENGTH_SHORT).show()
    }

    /**
     * Starts empty and backs the adapter whenever phoneModels is null.
     */
    private var phones = ArrayList<String>()

    private var adapter: MainSmsListAdapter? = null
    /**
     * Assigned inside the sms_list block of onViewCreated and used right after it to reach the
     * ListView.
     */
    private lateinit var itemPhonesList: CustomLayoutItem

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the soft input mode on the whole activity window, not only on this fragment's
        // views.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from AddPhoneFragment, so numbers added there
        // appear here. The adapter already exists by now because onViewCreated runs before
        // onResume.
        updateAndRequestPhones()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.ivBack).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            // Leaves this screen by popping the fragment back stack.
            parentFragmentManager.popBackStack()
        }
        requireView().findViewById<MaterialButton>(R.id.add_placeholder_button).setOnClickListener {
            openAddPhone()
        }
        // Prefers the models passed in the arguments and otherwise uses the empty phones list;
        // updatePhones later replaces the contents.
        adapter = phoneModels?.let { MainSmsListAdapter(onPhoneClick, requireContext(), it) } ?: MainSmsListAdapter(onPhoneClick, requireContext(), phones)
        requireView().findViewById<LinearLayout>(R.id.sms_list)?.let { group ->
            val layoutParams = SettingLayout.defaultLayoutParams()
            val sectionedPeriod = SettingLayout(group.context)
            // Index 0 places the settings layout before any existing children of sms_list.
            group.addView(sectionedPeriod, 0, layoutParams)

            val numbersTitle = sectionedPeriod.context.getString(R.string.sms_numbers)
            // dp values are converted to pixels. BlockHeaderItem takes them in the order top,
            // start, end, bottom, which differs from the order they are declared here.
            val phonesHeaderStart = AndroidUtils.dp(16)
            val phonesHeaderTop = AndroidUtils.dp(8)
            val phonesHeaderEnd = AndroidUtils.dp(8)
            val phonesHeaderBottom = AndroidUtils.dp(4)
            val phonesBlock = SettingBlockCell(sectionedPeriod.context)
            if (numbersTitle.isNotEmpty()) {
                val header = BlockHeaderItem(
                    phonesBlock.context,
                    phonesHeaderTop,
                    phonesHeaderStart,
                    phonesHeaderEnd,
                    phonesHeaderBottom
                )
                header.setMainText(numbersTitle)
                sectionedPeriod.addView(header, BlockHeaderItem.headerLayoutParams())
            }
            sectionedPeriod.addView(phonesBlock)
            itemPhonesList = phonesBlock.addCustomLayout(R.layout.include_phones_list)
            // Put a divider between each pair of neighbouring rows of the block
            val phonesRowCount = phonesBlock.children.count()
            // Inserting a divider shifts later rows, so the offset grows with each insert. With
            // three rows, dividers go in at positions 1 and 3, giving row, divider, row, divider,
            // row. A single row gets none.
            var phonesOffset = 1
            phonesBlock.children.forEachIndexed { index, _ ->
                if (index < phonesRowCount - 1) {
                    phonesBlock.addView(DividerCell(sectionedPeriod.context), index + phonesOffset)
                    phonesOffset++
                }
            }

            val actionTitle = ""
            val actionHeaderStart = AndroidUtils.dp(16)
            val actionHeaderTop = AndroidUtils.dp(8)
            val actionHeaderEnd = AndroidUtils.dp(8)
            val actionHeaderBottom = AndroidUtils.dp(4)
            val actionBlock = SettingBlockCell(sectionedPeriod.context)
            if (actionTitle.isNotEmpty()) {
                val header = BlockHeaderItem(
                    actionBlock.context,
                    actionHeaderTop,
                    actionHeaderStart,
                    actionHeaderEnd,
                    actionHeaderBottom
                )
                header.setMainText(actionTitle)
                sectionedPeriod.addView(header, BlockHeaderItem.headerLayoutParams())
            }
            sectionedPeriod.addView(actionBlock)
            // This row does the same thing as the placeholder's add button.
            actionBlock.addComplexItem(
                getString(R.string.add_phone_number_btn),
                image = R.drawable.plus
            ).setOnClickListener {
                openAddPhone()
            }
            // Put a divider between each pair of neighbouring rows of the block
            val actionRowCount = actionBlock.children.count()
            var actionOffset = 1
            actionBlock.children.forEachIndexed { index, _ ->
                if (index < actionRowCount - 1) {
                    actionBlock.addView(DividerCell(sectionedPeriod.context), index + actionOffset)
                    actionOffset++
                }
            }

            // Called for every child of the section layout, headers and blocks alike, with both
            // flags false.
            sectionedPeriod.children.forEachIndexed { index, _ ->
                sectionedPeriod.setItemVisibility(index, false, false)
            }
        }
        itemPhonesList.findViewById<ListView>(R.id.mainSmsList).adapter = adapter
        // The long-click listener returns true, which consumes the event so no plain click follows
        // a long press.
        itemPhonesList.findViewById<ListView>(R.id.mainSmsList).onItemLongClickListener = createItemLongClickListener()
        itemPhonesList.findViewById<ListView>(R.id.mainSmsList).onItemClickListener = createItemClickListener()
        showHeader()
    }

    private fun updateAndRequestPhones() {
        lifecycleScope.launch {
            // The success callback refreshes the adapter and toggles list or placeholder
            // visibility. The error toast uses the application instance, not the fragment's
            // context.
            SmsInformRepository.loadPhones({
                adapter?.updatePhones(it)
                adapter?.notifyDataSetChanged()
                showPhoneList(it)
            }, { message: String, _: Boolean ->
                Toast.makeText(ValsavoApplication.instance(), message, Toast.LENGTH_SHORT).show()
            })
        }
    }

    private fun createItemClickListener(): AdapterView.OnItemClickListener {
        return AdapterView.OnItemClickListener { _, _, position, _ ->
            showRemoveDialog(position)
        }
    }

    private fun createItemLongClickListener(): AdapterView.OnItemLongClickListener {
        return AdapterView.OnItemLongClickListener { _, _, position, _ ->
            showRemoveDialog(position)
            return@OnItemLongClickListener true
        }
    }

    /**
     * The position is only resolved to a phone once the user confirms. The removal is done by the
     * repository, and a successful delete reloads the whole list rather than editing the adapter
     * in place.
     */
    private fun showRemoveDialog(position: Int) {
        val dialog = MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogMaterialThemeNoTitle)
        dialog.setMessage(getString(R.string.sms_delete_number_phone))
        dialog.setNegativeButton(getString(R.string.all_no), null)
        dialog.setPositiveButton(getString(R.string.all_yes)) { _, _ ->
            val phone = adapter!!.getPhone(position)
            adapter!!.notifyDataSetChanged()
            lifecycleScope.launch {
                SmsInformRepository.deletePhone(phone, {
                    updateAndRequestPhones()
                }, {
                    Toast.makeText(requireContext(), R.string.delete_error_fail, Toast.LENGTH_SHORT).show()
                })
            }
        }
        dialog.create().show()
    }

    private fun showHeader() {
        requireView().findViewById<TextView>(R.id.tvHeader).also {
            it.setText(R.string.sms_notifications)
        }
    }

    /**
     * Always hides the loading view first. A null or empty list shows the placeholder and hides
     * the list; any other list does the reverse.
     */
    private fun showPhoneList(list: ArrayList<String>?) {
        requireView().findViewById<LinearLayout>(R.id.sms_loading)?.isVisible = false
        if (list.isNullOrEmpty()) {
            requireView().findViewById<ConstraintLayout>(R.id.main_sms_layout_placeholder).isVisible = true
            requireView().findViewById<LinearLayout>(R.id.sms_list).isVisible = false
        } else {
            requireView().findViewById<LinearLayout>(R.id.sms_list).isVisible = true
            requireView().findViewById<ConstraintLayout>(R.id.main_sms_layout_placeholder).isVisible = false
        }
    }

    private fun openAddPhone() {
        // The back stack entry lets back navigation return here. The pop animations are 0, so only
        // entering and exiting are animated.
        parentFragmentManager.beginTransaction()
            .addToBackStack("HouseSettingsFragment")
            .setCustomAnimations(R.anim.fade_in_center, R.anim.fade_out_center, 0, 0)
            .replace(R.id.houseSettingFragmentContainerId, AddPhoneFragment())
            .commit()
    }

    companion object {
        fun newInstance(): LinkedPhonesFragment {
            return LinkedPhonesFragment()
        }
        /**
         * Argument key that phoneModels is read from.
         */
        private const val PHONE_MODELS_STATE = "PhoneModelsState"
    }
}

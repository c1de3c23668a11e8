package com.valsavo.client.modules.iot.add_apartment.search

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.R
import com.valsavo.client.base.mvp.BaseBottomSheetFragment
import com.valsavo.client.databinding.SlidingUpPanelBinding
import com.valsavo.client.modules.iot.add_apartment.setkey.SetKeyActivity
import com.valsavo.client.utils.clickWithDebounce
import com.valsavo.client.utils.showLongTimeSnackbar
import com.valsavo.client.utils.textChanges
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * currentAddress fills both the query field and the toolbar title, and null is shown as empty
 * text.
 */
class SearchFragment(private val currentAddress: String?) :
    BaseBottomSheetFragment(R.layout.sliding_up_panel) {
    private val viewModel: SearchViewModel by viewModel()
    private lateinit var suggestResultAdapter: ArrayAdapter<String>
    /**
     * Built lazily because the view does not exist when the fragment is constructed.
     */
    private val binding: SlidingUpPanelBinding by lazy {
        // при наличии layout разметка панели лежит первым дочерним элементом контейнера
        val root = if (layout != null) {
            requireView().findViewById<ViewGroup>(R.id.container).getChildAt(0)
        } else {
            requireView()
        }
        // bind is a static method of the generated binding class, so it is invoked with a null
        // receiver. This runs on first access, which must come after the view exists, or
        // requireView throws.
        SlidingUpPanelBinding::class.java.getMethod("bind", View::class.java)
            .invoke(null, root) as SlidingUpPanelBinding
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        // The adapter is lateinit and must be set here, before the addressSuggests collection
        // below can call replaceSuggests.
        setupSuggestList()
        // запуск процессов после создания фрагмента
        setupHook()
        // подписки на view вынесены в extension и вызываются тут
        with(viewModel) {
            // |--- вносим в VM измененное значение адреса
            setAddressChangesObservable(binding.suggestQuery.textChanges())
            // |--- вносим в VM измененное значение квартиры
            setApartmentChangesObservable(binding.apartmentEt.textChanges())
            // обработка клика на подсказку
            binding.suggestResult.setOnItemClickListener { _, _, i, _ ->
                setSuggestItemClickObservable(suggestResultAdapter.getItem(i))
            }
            // обработка клика на кнопку добавления квартиры
            binding.addButton.clickWithDebounce { addClick() }
        }

        // события из VM в реализациях необходимо обернуть в сигнальные методы.
        // Прим.: не делаем в VM директ-переходы с помощью ui-методов (startActivity или другой)
        val toSetKeyFlow = viewModel.toSetKey.receiveAsFlow()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each event from the channel reaches one collector only once. Collection pauses
                // below STARTED, so the screen is never opened while the fragment is stopped.
                toSetKeyFlow.collect { (buildingUid, apartment) -> toSetKey(buildingUid, apartment) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.enableAddButton.collect { enableAddButton(it) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.addressSuggests.collect { showSuggests(it) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.applySuggest.collect {
                    // A null suggestion clears the field. The cursor then goes to the end of the
                    // text, which is position 0 for null.
                    binding.suggestQuery.setText(it ?: "")
                    binding.suggestQuery.setSelection(it?.length ?: 0)
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.visibleClearSuggest.collect { visible ->
                    binding.suggestClear.visibility = if (visible) View.VISIBLE else View.GONE
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A null resource id shows no snackbar.
                viewModel.showErrorSnack.collect { (it?.let { showErrorSnack(it) }) }
            }
        }
        // The flow is created once, outside the loop, so every restart of repeatOnLifecycle reads
        // the same channel.
        val hideErrorMessageFlow = viewModel.hideErrorMessage.receiveAsFlow()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                hideErrorMessageFlow.collect {
                    binding.errorMessageText.visibility = View.GONE
                    binding.apartmentEt.error = null
                }
            }
        }
        // установка стейтов из VM
        // === начальное состояние
        binding.suggestQuery.setText(SpannableStringBuilder(currentAddress ?: ""))
        // === конец начального состояния

        // установку стейтов которые приходят из extras следует проводить исключительно в setupExtras
        // после установки публичных стейтов модели во viewModel
        setupExtras()
    }

    /**
     * Место для дополнительных действий после создания view
     */
    private fun setupHook() {}

    private fun setupToolbar() {
        with(binding.toolbar) {
            // With no address, the title is empty.
            title = currentAddress ?: ""
            binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        }
    }

    private fun setupSuggestList() {
        suggestResultAdapter = ArrayAdapter(
            requireContext(),
            R.layout.suggest_location_item,
            R.id.suggest_location_item_text,
            arrayListOf<String>()
        )
        binding.suggestResult.setAdapter(suggestResultAdapter)
        binding.suggestClear.setOnClickListener { clearInputs() }
    }

    private fun clearInputs() {
        // The text may be null, so clearing is skipped in that case.
        binding.suggestQuery.text?.clear()
        binding.apartmentEt.text?.clear()
    }

    private fun showSuggests(suggests: List<String>) {
        replaceSuggests(suggests)
    }

    private fun replaceSuggests(results: List<String>) {
        // The whole list is replaced, so an empty result leaves no suggestions.
        suggestResultAdapter.clear()
        suggestResultAdapter.addAll(results)
        suggestResultAdapter.notifyDataSetChanged()
    }

    private fun enableAddButton(enable: Boolean) {
        binding.addButton.isEnabled = enable
    }

    private fun showErrorSnack(resId: Int) {
        binding.addButton.showLongTimeSnackbar(getString(resId))
    }

    /**
     * Вызывает переход на активити установки ключа
     * @param buildingUid uid дома
     * @param apartment номер квартиры
     */
    private fun toSetKey(buildingUid: String, apartment: String) {
        // SetKeyActivity has to read the same "building_uid" and "room" keys. The apartment number
        // goes under "room".
        startActivity(
            Intent(requireActivity(), SetKeyActivity::class.java)
                .putExtra("building_uid", buildingUid)
                .putExtra("room", apartment)
        )
    }

    /**
     * Место для установки начальных значений из extras
     * после подключения основных источников VM.
     */
    private fun setupExtras() {}
}

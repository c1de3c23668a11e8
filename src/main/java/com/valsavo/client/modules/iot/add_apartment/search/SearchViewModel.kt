/*
 * Filters the cached buildings by a typed query and publishes the matching addresses as
 * suggestions. Text from the address field arrives as a Flow collected in viewModelScope, is
 * stored in addressQuery and goes through tokenize and findMatchingAddresses into addressSuggests;
 * search runs the same matching directly. Matching ignores case, commas and accents, and every
 * query word must appear inside some word of the address.
 */
package com.valsavo.client.modules.iot.add_apartment.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valsavo.client.modules.iot.add_apartment.map.AddApartmentWithMapPresenter

import java.text.Normalizer
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SearchViewModel : ViewModel() {
    private val addressQuery = MutableStateFlow("")
    private val apartmentQuery = MutableStateFlow("")
    private val buildings = MutableStateFlow(AddApartmentWithMapPresenter.buildingsCache)
    val addressSuggests = MutableStateFlow(emptyList<String>())

    val toSetKey = Channel<Pair<String, String>>(1)
    val applySuggest = MutableStateFlow<String?>(null)
    val enableAddButton = MutableStateFlow(false)
    val showErrorSnack = MutableStateFlow<Int?>(null)
    val hideErrorMessage = Channel<Boolean>(1)
    val visibleClearSuggest = MutableStateFlow(false)

    /**
     * Lowercases with the default locale, splits accented letters into base letter plus mark (NFD)
     * and strips the marks, so "Évora," becomes "evora", then splits on whitespace runs. Leading
     * whitespace yields an empty first token, and an empty token matches any address term.
     */
    private fun tokenize(query: String): List<String> {
        val lowercaseQuery = query.lowercase(Locale.getDefault())

        val normalizedQuery = Normalizer.normalize(lowercaseQuery, Normalizer.Form.NFD)
            .replace(",", "")
            .replace("\\p{M}".toRegex(), "")

        return normalizedQuery.split("\\s+".toRegex())
    }

    /**
     * Keeps a building when each query term is a substring of at least one of its address terms;
     * for example "len 5" matches "Lenina 5a" through "lenina" and "5a". Results follow the order
     * of buildings, and each building's address is re-tokenized on every call.
     */
    private fun findMatchingAddresses(queryTerms: List<String>): List<String> {
        return buildings.value
            .filter { building ->
                val addressTerms = tokenize(building.address)
                queryTerms.all { queryTerm ->
                    addressTerms.any { addressTerm ->
                        addressTerm.contains(queryTerm)
                    }
                }
            }
            .map { it.address }
    }

    private fun searchAddresses(query: String): List<String> {
        // Tokenize the query by words
        val queryTerms = tokenize(query)

        return findMatchingAddresses(queryTerms)
    }

    fun addClick() {
    }

    fun setSuggestItemClickObservable(text: String?) {
    }


    fun search(poisk: String) {
        addressSuggests.value = searchAddresses(poisk)
    }

    /**
     * Null emissions are dropped. Blank text clears the suggestions rather than matching
     * everything, and the clear control is shown exactly when the text is blank.
     */
    fun setAddressChangesObservable(addressChanges: Flow<CharSequence?>) {
        addressChanges
            .filterNotNull()
            .onEach {
                addressQuery.value = it.toString()
                if (it.isNotBlank()) {
                    addressSuggests.value = searchAddresses(it.toString())
                } else {
                    addressSuggests.value = emptyList()
                }
                visibleClearSuggest.value = it.isBlank()
            }
            .flowOn(Dispatchers.Main)
            .launchIn(viewModelScope)
    }

    fun setApartmentChangesObservable(apartmentChanges: Flow<CharSequence?>) {
        apartmentChanges
            .onEach { apartmentQuery.value = it.toString() }
            .flowOn(Dispatchers.Main)
            .launchIn(viewModelScope)
    }
}

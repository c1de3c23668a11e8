/*
 * Builds the RecyclerView pieces for a list of saved payment cards: a DiffUtil callback that
 * matches cards by id, and an adapter delegate that binds each card into a swipeable selector row.
 * The bind block chooses between a generic "other card" row and a branded card row. It then shows
 * the checked state and passes taps on the check group and delete button, plus long presses on
 * branded rows, back to the caller's lambdas.
 */
package com.valsavo.client.modules.settings.app.subscription.ui.payment_method

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import coil.load
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valsavo.android.iot.api.personal.subscriptions.UserCard
import com.valsavo.client.R
import com.valsavo.client.databinding.CheckedSelectorSwipeLayoutBinding
import com.valsavo.client.strings.R.string
import java.util.Locale

private val userCardDiffCallback = object : DiffUtil.ItemCallback<UserCard>() {
    override fun areItemsTheSame(oldItem: UserCard, newItem: UserCard) =
        oldItem.id == newItem.id

    // Only id and isActive are compared, so a change to cardType or cardLastFour alone does not
    // cause that row to be rebound.
    override fun areContentsTheSame(oldItem: UserCard, newItem: UserCard) =
        oldItem.id == newItem.id && oldItem.isActive == newItem.isActive
}

/**
 * Every call returns the same shared callback instance.
 */
fun getDiffUtilHouseCallback(): DiffUtil.ItemCallback<UserCard> = userCardDiffCallback

@SuppressLint("SetTextI18n")
fun initCardsDelegate(
    clickCheckBox: (UserCard) -> Unit,
    clickDeleteCard: (UserCard) -> Unit,
): AdapterDelegate<List<UserCard>> = adapterDelegateViewBinding<UserCard, UserCard, CheckedSelectorSwipeLayoutBinding>(
    viewBinding = { layoutInflater, parent -> CheckedSelectorSwipeLayoutBinding.inflate(layoutInflater, parent, false) },
    on = { item, _, _ -> item is UserCard },
    layoutInflater = { LayoutInflater.from(it.context) },
    block = {
        bind {
            val binding = binding
            // A null or blank cardType marks the "other card" entry, which gets no brand icon,
            // swipe direction 0 where branded cards get 1, and no long-press delete.
            if (item.cardType.isNullOrBlank()){
                binding.mainText.text = getString(string.subscriptions_pay_other_card)
                binding.startIcon.visibility = View.GONE
                binding.swipeRoot.setCurrentDirection(0)
                // Rows are recycled, so a long-press listener left by an earlier branded card must
                // be cleared here.
                binding.containerForSwipe.setOnLongClickListener(null)
            } else {
                binding.containerForSwipe.setOnLongClickListener {
                    clickDeleteCard(item)
                    return@setOnLongClickListener true
                }
                binding.swipeRoot.setCurrentDirection(1)
                // Lowercasing with Locale.US makes the match case-insensitive, so "VISA" and
                // "Visa" both take the visa branch; an unknown brand hides the icon but still
                // shows the text below.
                when (item.cardType?.lowercase(Locale.US)) {
                    "visa" -> {
                        binding.startIcon.visibility = View.VISIBLE
                        binding.startIcon.load(R.drawable.ic_type_card_visa)
                    }
                    "mir" -> {
                        binding.startIcon.visibility = View.VISIBLE
                        binding.startIcon.load(R.drawable.ic_type_card_mir)
                    }
                    "mastercard" -> {
                        binding.startIcon.visibility = View.VISIBLE
                        binding.startIcon.load(R.drawable.ic_type_card_mastercard)
                    }
                    else -> binding.startIcon.visibility = View.GONE
                }
                // For example, cardType "Visa" and cardLastFour 1234 give "Visa **1234".
                binding.mainText.text = "${item.cardType} **${item.cardLastFour}"
            }


            // These two lines keep exactly one of the checked and unchecked icons visible for any
            // card.
            binding.checkedIcon.visibility = if (item.isActive) View.VISIBLE else View.GONE
            binding.uncheckedIcon.visibility = if (!item.isActive) View.VISIBLE else View.GONE

            // Listeners are set again on every bind so that they capture this item rather than one
            // from a recycled row.
            binding.checkGroup.setOnClickListener {
                clickCheckBox(item)
            }
            binding.deleteBtn.setOnClickListener {
                clickDeleteCard(item)
            }
        }
    }
)

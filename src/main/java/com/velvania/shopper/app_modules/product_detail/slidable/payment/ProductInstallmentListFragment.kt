/*
 * Renders the installment list in Compose inside a view-based fragment and reads the product from
 * the shared features view model's state. paymentState turns the product's card installment data
 * into the banks, the chosen bank and that bank's rows. InstallmentList keeps only the chosen bank
 * id as local state and calls paymentState again on each recomposition, so a bank tap or a new
 * product redraws both lists.
 */
package com.velvania.shopper.app_modules.product_detail.slidable.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.velvania.model.ProductItem
import com.velvania.shopper.app_modules.product_detail.slidable.SlidableFeaturesViewModel
import com.velvania.shopper.databinding.FragmentProductInstallmentListBinding

/**
 * The installments page of the product's features: the banks whose cards pay the product in
 * installments and, for the chosen bank, each installment count with its monthly amount and total.
 */
class ProductInstallmentListFragment : Fragment() {

    companion object {
        fun newInstance(): ProductInstallmentListFragment = ProductInstallmentListFragment()
    }

    private val viewModel by activityViewModels<SlidableFeaturesViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentProductInstallmentListBinding.inflate(inflater, container, false)
        binding.installmentComposeView.setContent {
            // This recomposes whenever the view model emits a new state.
            val state by viewModel.state.collectAsState()
            InstallmentList(state.productItem)
        }
        return binding.root
    }
}

/** The banks and the chosen bank's installments of a product (first bank chosen at first). */
internal fun paymentState(product: ProductItem?, selectedBankId: String?): PaymentScreenState {
    val cards = product?.credit_card_installments.orEmpty()
    // A card without bank_id takes its position as its id, so cards with ids null and "7" give ids
    // "0" and "7". A missing card name falls back to empty.
    val banks = cards.mapIndexed { i, card -> BankUiModel(card.bank_id ?: i.toString(), card.card_name ?: "") }
    // With no choice made yet the first bank is selected, and with no cards nothing is selected.
    val selected = selectedBankId ?: banks.firstOrNull()?.id
    // An id that matches no bank gives index -1, and getOrNull turns that into no installments
    // instead of an error.
    val card = cards.getOrNull(banks.indexOfFirst { it.id == selected })
    return PaymentScreenState(
        banks = banks,
        installments = card?.installments.orEmpty().map { InstallmentUiModel(it.count, it.amount ?: "", it.total ?: "") },
        selectedBankId = selected
    )
}

@Composable
private fun InstallmentList(product: ProductItem?) {
    // remember keeps the choice across recompositions; when the composition is left, the choice
    // goes back to the first bank.
    var selectedBank by remember { mutableStateOf<String?>(null) }
    val state = paymentState(product, selectedBank)
    val currency = product?.currency ?: ""
    LazyColumn(modifier = Modifier.padding(16.dp)) {
        items(state.banks) { bank ->
            Text(
                text = bank.name,
                fontWeight = if (bank.id == state.selectedBankId) FontWeight.Bold else FontWeight.Normal,
                modifier = Modifier.fillMaxWidth().clickable { selectedBank = bank.id }.padding(vertical = 8.dp)
            )
        }
        // Installment rows follow the bank names in the same column, under no heading.
        items(state.installments) { installment ->
            Row(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
                // With count 3, amount "120" and currency C this reads "3 x 120 C". A missing
                // currency leaves a trailing space.
                Column(modifier = Modifier.weight(1f)) { Text("${installment.count} x ${installment.amount} $currency") }
                Text("${installment.total} $currency")
            }
        }
    }
}

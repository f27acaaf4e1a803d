/*
 * Renders the price-alarm list in Compose. PriceAlarmScreen reads AlarmVM's state for the list,
 * the error message and the loading flag, and hands each AlarmUIData row to PriceAlarmItem. Taps
 * in a row go back to the VM as AlarmEvents through vm.onEvent. The VM answers with one-off
 * effects, which the LaunchedEffect collector turns into toasts or a product-detail launch. The
 * error dialog and the loader are emitted after the list.
 */
package com.velvania.shopper.app_modules.alarm.price

import android.content.Intent
import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velvania.shopper.R
import com.velvania.shopper.app_modules.alarm.AlarmContract.AlarmEffect
import com.velvania.shopper.app_modules.alarm.AlarmContract.AlarmEvent
import com.velvania.shopper.app_modules.alarm.AlarmUIData
import com.velvania.shopper.app_modules.alarm.AlarmVM
import com.velvania.shopper.app_modules.product_detail.ProductDetailActivity
import com.velvania.shopper.component.DialogStateManager
import com.velvania.shopper.component.VelvaNiaDialog
import com.velvania.shopper.component.VelvaNiaEmptyScreen
import com.velvania.shopper.component.VelvaNiaListDeleteAnimation
import com.velvania.shopper.component.VelvaNiaLoading
import com.velvania.shopper.component.VelvaNiaText
import com.velvania.shopper.component.VelvaniaImageCoil
import com.velvania.shopper.component.extensions.bounceClick
import com.velvania.shopper.component.theme.errorIconColor
import com.velvania.shopper.component.theme.white_1000
import com.velvania.shopper.util.ColorsAndBackgrounds
import es.dmoral.toasty.Toasty
import kotlinx.coroutines.flow.collectLatest

/**
 * One price alarm: the product, the day it was set, its price now and the price waited for (with
 * or without VAT), its days left, and a button that deletes it.
 */
@Composable
fun PriceAlarmItem(
    modifier: Modifier = Modifier,
    item: AlarmUIData,
    onClickListener: (AlarmEvent) -> Unit
) {
    // The whole card is tappable through bounceClick and asks for the product's detail page. The
    // fixed 150dp height bounds the image and text columns inside it.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .height(150.dp)
            .bounceClick { onClickListener.invoke(AlarmEvent.GoToProductDetail(item.productId)) }
            .shadow(elevation = 8.dp),
        shape = RectangleShape,
        colors = CardDefaults.cardColors(containerColor = white_1000)
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp).fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The two columns split the row by weight 0.6 to 1.7. The image column gets about 26%
            // of the width left after the fixed spacer and the 24dp close icon.
            Column(
                modifier = Modifier.padding(top = 8.dp).weight(0.6f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Within this column, the image and the date split the height by weight 0.8 to
                // 0.25.
                Card(modifier = Modifier.align(Alignment.CenterHorizontally).weight(0.8f)) {
                    VelvaniaImageCoil(url = item.imageUrl, contentDescription = "Product Image")
                }
                VelvaNiaText(
                    modifier = Modifier.padding(top = 8.dp).fillMaxSize().weight(0.25f),
                    text = item.recordDateText,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                )
            }

            Spacer(modifier = Modifier.width(8.dp))

            Column(
                modifier = Modifier.weight(1.7f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                VelvaNiaText(
                    modifier = Modifier.padding(top = 16.dp),
                    text = item.productTitle,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Left,
                    maxLines = 2,
                    lineHeight = 18.sp
                )
                // The mapper turns a blank variant name into null, so this line is skipped instead
                // of drawing an empty row.
                item.variantName?.let {
                    VelvaNiaText(text = it, textAlign = TextAlign.Left, fontSize = 12.sp, lineHeight = 18.sp)
                }
                // Resolved once and appended only to the current price text.
                val vat = stringResource(if (item.displayVat) R.string.alarm_vat_included else R.string.alarm_vat_excluded)
                // The current price is struck through, and the awaited price is printed under it
                // in the app's main colour. Anything but View.VISIBLE hides the line.
                if (item.currentPriceIsVisible == View.VISIBLE) {
                    VelvaNiaText(
                        text = "${item.currentPriceText} ($vat)",
                        fontSize = 12.sp,
                        decoration = TextDecoration.LineThrough,
                        lineHeight = 18.sp
                    )
                }
                // The mapper sets this only for price alarms that have an alarmPrice.
                if (item.alarmPriceIsVisible == View.VISIBLE) {
                    VelvaNiaText(
                        text = item.alarmPriceText,
                        fontSize = 12.sp,
                        color = Color(ColorsAndBackgrounds.appMainColor),
                        lineHeight = 18.sp
                    )
                }
                VelvaNiaText(text = item.remainingDay, fontSize = 12.sp, lineHeight = 18.sp)
            }

            // The close icon sends DeleteAlarm with this row's alarmId instead of opening the
            // product.
            Icon(
                painter = painterResource(id = R.drawable.ic_close_png),
                contentDescription = stringResource(id = R.string.close),
                modifier = Modifier
                    .size(24.dp)
                    .clickable { onClickListener.invoke(AlarmEvent.DeleteAlarm(item.alarmId)) }
            )
        }
    }
}

/**
 * The customer's price alarms (AlarmVM with the PRICE type): the list, or the empty screen; a
 * failed load shows a dialog that goes back or tries again.
 */
@Composable
fun PriceAlarmScreen(
    modifier: Modifier = Modifier,
    vm: AlarmVM,
    innerPadding: PaddingValues,
    onBack: () -> Unit
) {
    // The screen recomposes on every new state, and result, messageRes and isSuccess are read from
    // the same snapshot.
    val state by vm.state.collectAsState()
    val context = LocalContext.current

    Column(
        modifier = modifier.padding(innerPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null result draws nothing here, while an empty list shows the empty screen, so the two
        // cases stay apart.
        state.result?.let { items ->
            if (items.isEmpty()) {
                VelvaNiaEmptyScreen(
                    iconRes = R.drawable.ic_stock_alarm_empty,
                    textRes = R.string.no_product_in_your_list
                )
            } else {
                // Each row gets vm::onEvent directly, so taps on a row reach the VM without
                // passing through this screen.
                VelvaNiaListDeleteAnimation(
                    modifier = modifier.fillMaxSize(),
                    items = items,
                    itemContent = { PriceAlarmItem(item = this, onClickListener = vm::onEvent) }
                )
            }
        }
    }

    // Keyed on Unit, so the effect collector starts once when the screen enters composition and is
    // not restarted by recomposition.
    LaunchedEffect(Unit) {
        vm.effect.collectLatest { effect ->
            when (effect) {
                is AlarmEffect.ShowToastError -> Toasty.error(context, effect.message).show()
                is AlarmEffect.GoToProductDetail -> {
                    // The product id is passed under the "product_id" extra key.
                    context.startActivity(Intent(context, ProductDetailActivity::class.java).apply {
                        putExtra("product_id", effect.productId)
                    })
                }
            }
        }
    }

    // Any non-null messageRes shows the dialog. Cancel calls onBack, and try again sends
    // AlarmEvent.Retry to the VM.
    state.messageRes?.let {
        VelvaNiaDialog(
            iconResId = R.drawable.error_dialog,
            title = R.string.error,
            body = it,
            iconColor = errorIconColor,
            negativeButtonText = R.string.cancel,
            positiveButtonText = R.string.try_again,
            onNegativeClick = { onBack() },
            onPositiveClick = { vm.onEvent(AlarmEvent.Retry) }
        )
        // This runs during composition, so it is called again on every recomposition while
        // messageRes stays set.
        DialogStateManager.showDialog()
    }

    // The loader depends only on isSuccess, not on result or messageRes, so it can show together
    // with the list or the dialog.
    if (!state.isSuccess) {
        VelvaNiaLoading()
    }
}

/*
 * Shows the user's stock alarms from the AlarmVM state and reacts to the view model's one-off
 * effects. StockAlarmScreen collects the state and passes the result list to StockAlarmList.
 * StockAlarmList shows either an empty screen or an animated list of StockAlarmItem cards. Every
 * tap in a card becomes an AlarmEvent that goes straight to viewModel.onEvent. The view model
 * answers through its effect flow, which the screen collects to show an error toast or open
 * ProductDetailActivity, while the isSuccess and messageRes flags add a loading view and a retry
 * dialog.
 */
package com.velvania.shopper.app_modules.alarm.stock

import android.content.Intent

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
 * A 150dp card where a tap anywhere on the card sends GoToProductDetail with the item's productId,
 * and the close icon sends DeleteAlarm with its alarmId. Both go through the one onClickListener,
 * so only the caller decides what either tap does.
 */
@Composable
fun StockAlarmItem(
    modifier: Modifier = Modifier,
    item: AlarmUIData,
    onClickListener: (AlarmEvent) -> Unit
) {
    Card(
        modifier = modifier
            .fillMaxWidth()
            .height(150.dp)
            .bounceClick {
                onClickListener.invoke(AlarmEvent.GoToProductDetail(item.productId))
            }
            .shadow(elevation = 8.dp)
            ,
        shape = RectangleShape,
        colors = CardDefaults.cardColors(
            containerColor = white_1000
        )
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Weights split the row after the 8dp spacer and the 24dp icon take their fixed
            // widths: 0.6 of 2.3 goes to this column, about 26%, so 300dp of free width gives it
            // about 78dp. Inside it, the image takes 0.8 of 1.05 of the height, about 76%, and the
            // date takes the rest.
            Column(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .weight(0.6f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Image
                Card(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .weight(0.8f)
                ) {
                    VelvaniaImageCoil(url = item.imageUrl, contentDescription = "Product Image")
                }

                // Record date
                VelvaNiaText(
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .fillMaxSize()
                        .weight(0.25f),
                    text = item.recordDateText,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                )
            }

            Spacer(modifier = Modifier.width(8.dp))

            Column(
                modifier = Modifier
                    .weight(1.7f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                VelvaNiaText(
                    modifier = Modifier.padding(top = 16.dp),
                    text = item.productTitle,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Left,
                    maxLines = 3,
                    lineHeight = 18.sp
                )

                // The variant line is drawn only when variantName is non-null and leaves no blank
                // line otherwise, so the price and remaining-day lines move up.
                item.variantName?.let { variantName ->
                    VelvaNiaText(
                        text = variantName,
                        textAlign = TextAlign.Left,
                        fontSize = 12.sp,
                        lineHeight = 18.sp
                    )
                }

                VelvaNiaText(
                    text = item.priceSellText,
                    fontSize = 12.sp,
                    color = Color(ColorsAndBackgrounds.appMainColor),
                    lineHeight = 18.sp
                )
                VelvaNiaText(
                    text = item.remainingDay,
                    fontSize = 12.sp,
                    lineHeight = 18.sp
                )
            }

            // The icon sits outside the weighted columns, so it keeps its 24dp size at the right
            // edge however long the title is.
            Icon(
                painter = painterResource(id = R.drawable.ic_close_png),
                contentDescription = stringResource(id = R.string.close),
                modifier = Modifier
                    .size(24.dp)
                    .clickable {
                        onClickListener.invoke(AlarmEvent.DeleteAlarm(item.alarmId))
                    }
            )
        }
    }
}

@Composable
fun StockAlarmList(
    modifier: Modifier = Modifier,
    items: List<AlarmUIData>,
    onClickListener: (AlarmEvent) -> Unit
) {
    // An empty list shows the empty screen, but the caller's modifier is used only in the list
    // branch.
    if (items.isEmpty()) {
        VelvaNiaEmptyScreen(
            iconRes = R.drawable.ic_stock_alarm_empty,
            textRes = R.string.no_product_in_your_list
        )
    } else {
        // The item lambda has the AlarmUIData as its receiver, which is why the item is passed as
        // this.
        VelvaNiaListDeleteAnimation(
            modifier = modifier.fillMaxSize(),
            items = items,
            itemContent = {
                StockAlarmItem(
                    item = this,
                    onClickListener = onClickListener
                )
            }
        )
    }
}

@Composable
fun StockAlarmScreen(
    modifier: Modifier = Modifier,
    viewModel: AlarmVM,
    innerPadding: PaddingValues,
    onBackClick: () -> Unit
) {
    // collectAsState recomposes the screen on each new state, which redraws the list, dialog and
    // loading view together.
    val state by viewModel.state.collectAsState()
    val context = LocalContext.current

    // The same caller modifier is applied to this column and passed down to the list, and only the
    // column adds innerPadding.
    Column(
        modifier = modifier
            .padding(innerPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // When result is null nothing is drawn in the column. An empty list is different and
        // shows the empty screen.
        state.result?.let { StockAlarmList(modifier = modifier, items = it, onClickListener = viewModel::onEvent) }
    }

    // Keying on Unit starts the collector once per entry into composition, so recompositions don't
    // restart it. collectLatest cancels the handling of an earlier effect if a newer one arrives
    // first.
    LaunchedEffect(Unit) {
        viewModel.effect.collectLatest { effect ->
            when (effect) {
                is AlarmEffect.ShowToastError -> Toasty.error(context, effect.message).show()
                is AlarmEffect.GoToProductDetail -> {
                    val intent = Intent(context, ProductDetailActivity::class.java).apply {
                        // The product id travels to the detail screen as an extra under the
                        // "product_id" key.
                        putExtra("product_id", effect.productId)
                    }
                    context.startActivity(intent)
                }
            }
        }
    }

    // The dialog stays in the composition while messageRes is non-null. The left button leaves the
    // screen and the right one sends Retry.
    state.messageRes?.let {
        // Only whether messageRes is null matters here: its value is not read, and the body text
        // is always alarm_api_failed_message.
        VelvaNiaDialog(
            iconResId = R.drawable.error_dialog,
            title = R.string.error,
            body = R.string.alarm_api_failed_message,
            iconColor = errorIconColor,
            negativeButtonText = R.string.cancel,
            positiveButtonText = R.string.try_again,
            onNegativeClick = { onBackClick() },
            onPositiveClick = { viewModel.onEvent(AlarmEvent.Retry) }
        )

        // This call runs in the composition body, so it repeats on every recomposition while
        // messageRes stays non-null.
        DialogStateManager.showDialog()
    }

    // The loading view depends only on isSuccess, not on result or messageRes, so it can be drawn
    // after the list or the dialog in the same frame.
    if (!state.isSuccess) {
        VelvaNiaLoading()
    }
}

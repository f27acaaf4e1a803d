/*
 * Renders the coupon list screen with Jetpack Compose: CouponListScreen collects CouponListVM
 * state and turns it into coupon cards, an error dialog and a loading indicator. Tapping an unused
 * coupon's code sends a CouponCopy event to the view model, and the screen listens on the view
 * model's effect flow to copy the returned coupon text to the clipboard. Each card shows dates,
 * area and minimum price on the left and, through GiftCode, a percent label plus either a tappable
 * masked code that briefly flips to a copied message or a greyed, struck-through code for used
 * coupons.
 */
package com.velvania.shopper.app_modules.coupon

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.velvania.shopper.R
import com.velvania.shopper.analytic.AnalyticsFunctions
import com.velvania.shopper.component.DialogStateManager
import com.velvania.shopper.component.VelvaNiaDialog
import com.velvania.shopper.component.VelvaNiaEmptyScreen
import com.velvania.shopper.component.VelvaNiaLoading
import com.velvania.shopper.component.VelvaNiaText
import com.velvania.shopper.component.VelvaniaIconWith
import com.velvania.shopper.component.theme.errorIconColor
import com.velvania.shopper.component.theme.grayHintBorder
import com.velvania.shopper.component.theme.white_1000
import com.velvania.shopper.util.ColorsAndBackgrounds
import com.velvania.shopper.util.copyToClipboard

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

/**
 * Lays out one coupon card as a details column, a divider and a code column; onClick is passed
 * through untouched to GiftCode and later receives the full coupon code.
 */
@Composable
fun CouponItem(
    item: CouponUIData,
    onClick: (String) -> Unit
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(8.dp)
            .background(white_1000),
        colors = CardDefaults.cardColors(containerColor = white_1000)
    ) {
        // IntrinsicSize.Min sizes the row to its tallest child, so the VerticalDivider, which
        // fills the available height, gets a bounded height instead of stretching.
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Weights split the width left after the unweighted divider. Total weight is 0.95, so
            // this column gets 0.6/0.95, about 63%, and the code column gets about 37%.
            Column(
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .weight(0.6f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                VelvaniaIconWith(
                    iconRes = R.drawable.gift_package
                ) { }

                Spacer(modifier = Modifier.height(8.dp))

                VelvaNiaText(
                    text = stringResource(id = R.string.coupon_start_date_label) + " " + item.startDate,
                    fontSize = 12.sp
                )

                Spacer(modifier = Modifier.height(2.dp))

                VelvaNiaText(
                    text = stringResource(id = R.string.coupon_finish_date_label) + " " + item.finishDate,
                    fontSize = 12.sp
                )
                Spacer(modifier = Modifier.height(2.dp))
                VelvaNiaText(
                    text = stringResource(id = R.string.coupon_area_label) + " " + item.applicationArea,
                    fontSize = 12.sp
                )
                Spacer(modifier = Modifier.height(2.dp))
                // Joins label, limit and currency with single spaces: a limit of 50 shows as the
                // label, then 50, then the currency text.
                VelvaNiaText(
                    text = stringResource(id = R.string.coupon_min_price_label) + " " + item.priceMinLimit + " " + item.currency,
                    fontSize = 12.sp
                )
            }
            // The asymmetric padding leaves 8.dp after the details and 16.dp before the code
            // column, and the 16.dp top and bottom keep the line short of the card edges.
            VerticalDivider(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(top = 16.dp, bottom = 16.dp, end = 16.dp, start = 8.dp)
                    .width(1.dp),
                color = grayHintBorder
            )

            Column(
                modifier = Modifier
                    .weight(0.35f)
                    .align(Alignment.CenterVertically),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // GiftCode has no layout of its own and emits its children straight into this
                // column, so the percent text, spacer and code box stack vertically and centered
                // here.
                GiftCode(
                    item.percentValueText,
                    item.code,
                    item.isUsed,
                    onClick
                )
            }
        }
    }
}

/**
 * An empty list shows the empty-state screen; the caller only invokes this when the list is
 * non-null.
 */
@Composable
fun CouponList(
    items: List<CouponUIData>,
    onClick: (String) -> Unit,
) {
    if (items.isNotEmpty()) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Items carry no key, so Compose tracks each card, and the remembered copied flag
            // inside it, by position in the list.
            items(items) { item ->
                CouponItem(
                    item,
                    onClick
                )
            }
        }
    } else {
        VelvaNiaEmptyScreen(
            iconRes = R.drawable.ic_gift_vouchers,
            textRes = R.string.no_coupon_list
        )
    }
}

@Composable
fun CouponListScreen(
    viewModel: CouponListVM,
    innerPadding: PaddingValues,
    onBackClick: () -> Unit
) {
    // SideEffect runs after every successful composition of this screen, so the screen event is
    // sent on each recomposition, not only on first display.
    SideEffect {
        AnalyticsFunctions.screen("hediye_kuponlari_listesi")
    }

    // Lifecycle-aware collection stops reading the state flow while the lifecycle is below
    // STARTED; .value unwraps the current state for this composition.
    val state = viewModel.state.collectAsStateWithLifecycle().value

    val context = LocalContext.current

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(innerPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null couponUIData renders nothing in the column, while a non-null empty list falls
        // through to CouponList's empty screen.
        state.couponUIData?.let {
            // The tap does not touch the clipboard directly. It becomes a CouponCopy event, and
            // the copy happens when the view model answers with a CouponCopy effect below.
            CouponList(it) { couponCode ->
                viewModel.onEvent(CouponContract.CouponListEvent.CouponCopy(couponCode))
            }
        }
    }

    // Keyed on Unit, this collector starts once and lives as long as the screen stays in
    // composition; collectLatest cancels an unfinished handler when a newer effect arrives.
    LaunchedEffect(Unit) {
        viewModel.effect.collectLatest { effect ->
            when (effect) {
                is CouponContract.CouponListEffect.CouponCopy -> {
                    context.copyToClipboard(effect.coupon)
                }
            }
        }
    }

    // The dialog shows whenever errorMessage is non-null, but its body is a fixed resource, so the
    // message text itself is never displayed. The positive button sends Retry to the view model,
    // and the negative button leaves through onBackClick.
    state.errorMessage?.let { message ->
        VelvaNiaDialog(
            iconResId = R.drawable.error_dialog,
            title = R.string.error,
            body = R.string.something_went_wrong_try_again,
            iconColor = errorIconColor,
            negativeButtonText = R.string.cancel,
            positiveButtonText = R.string.try_again,
            onPositiveClick = {
                viewModel.onEvent(CouponContract.CouponListEvent.Retry)
            },
            onNegativeClick = {
                onBackClick()
            }
        )
        // Called during composition, so it runs again on every recomposition while errorMessage
        // stays non-null.
        DialogStateManager.showDialog()
    }

    // The loader is emitted after the column and dialog, so it can appear together with either of
    // them.
    if (state.isLoading) {
        VelvaNiaLoading()
    }
}

/**
 * Chooses the used or unused code presentation from isUsed, and only the unused variant receives
 * onClick.
 */
@Composable
fun GiftCode(
    percentValueText: String,
    code: String,
    isUsed: Boolean,
    onClick: (String) -> Unit
) {
    VelvaNiaText(
        text = percentValueText,
        fontWeight = FontWeight.Medium,
        fontSize = 22.sp
    )

    Spacer(modifier = Modifier.height(8.dp))

    if (isUsed) {
        UsedCouponCode(code)
    } else {
        NotUsedCode(code, onClick)
    }
}

@Composable
fun NotUsedCode(code: String, onClick: (String) -> Unit) {
    // Remembered per composition slot; true means the box shows the copied text instead of the
    // code.
    val isCopied = remember { mutableStateOf(false) }
    // Resolved here because the calculation block of remember cannot call composable functions
    // such as stringResource.
    val copiedText = stringResource(id = R.string.copied)

    // Reset copied state after delay
    LaunchedEffect(isCopied.value) {
        // The effect restarts each time isCopied changes. After it becomes true, the effect waits
        // 1500 ms and clears the flag; a tap while the flag is already true changes no key, so the
        // timer is not restarted.
        if (isCopied.value) {
            delay(1500)
            isCopied.value = false
        }
    }

    Box(
        modifier = Modifier
            .border(
                1.dp,
                color = Color(ColorsAndBackgrounds.appMainColor),
                RoundedCornerShape(8.dp)
            )
            .fillMaxWidth()
            .clickable {
                // The full code is passed on, not the masked display text, and the flag is set
                // after the callback returns.
                onClick(code)
                isCopied.value = true
            },
        contentAlignment = Alignment.Center
    ) {
        // Codes longer than 11 characters are masked to their first and last three: a 12-character
        // ABCDEFGHIJKL shows as ABC***JKL, while an 11-character code is shown whole.
        val displayText = remember(isCopied.value, code) {
            if (isCopied.value) copiedText
            else if (code.length > 11) {
                code.take(3) + "***" + code.takeLast(3)
            } else code
        }

        // Each change of displayText cross-fades over 300 ms, with the new text scaling up from
        // 0.8 while the old one scales out.
        AnimatedContent(
            targetState = displayText,
            transitionSpec = {
                scaleIn(
                    animationSpec = tween(300),
                    initialScale = 0.8f
                ) + fadeIn(animationSpec = tween(300)) togetherWith
                        scaleOut(
                            animationSpec = tween(300)
                        ) + fadeOut(animationSpec = tween(300))
            },
        ) { targetText ->
            val scale by animateFloatAsState(
                targetValue = if (targetText == copiedText) 1.1f else 1f,
                animationSpec = tween(300),
                label = "scaleAnimation"
            )

            // The scale from animateFloatAsState is 1.1 for the copied text and 1 otherwise. It is
            // applied through graphicsLayer, so it enlarges the drawing without changing the
            // measured size.
            VelvaNiaText(
                text = targetText,
                modifier = Modifier
                    .padding(
                        horizontal = 15.dp,
                        vertical = 4.dp
                    )
                    .graphicsLayer(
                        scaleX = scale,
                        scaleY = scale
                    ),
                fontWeight = FontWeight.Medium,
                fontSize = 14.sp,
                color = Color(ColorsAndBackgrounds.appMainColor)
            )
        }
    }
}

@Composable
fun UsedCouponCode(code: String) {
    // Uses the same 11-character masking rule as NotUsedCode but never switches to the copied
    // text.
    val displayText = remember(code) {
        if (code.length > 11) {
            code.take(3) + "***" + code.takeLast(3)
        } else code
    }

    // The same 15% grey is used for fill and border, so the border blends into the background.
    val grayColor = Color.Gray.copy(alpha = 0.15f)

    // There is no clickable modifier here, so a used coupon cannot trigger a copy.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                grayColor,
                RoundedCornerShape(8.dp)
            )
            .border(
                1.dp,
                grayColor,
                RoundedCornerShape(8.dp)
            )
            .padding(4.dp),
        contentAlignment = Alignment.Center
    ) {
        // Grey strikethrough text marks the code as used.
        VelvaNiaText(
            text = displayText,
            fontWeight = FontWeight.Medium,
            fontSize = 14.sp,
            color = Color.Gray,
            decoration =
                TextDecoration.LineThrough
        )
    }
}

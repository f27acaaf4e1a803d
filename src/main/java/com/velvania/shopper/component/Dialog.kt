package com.velvania.shopper.component

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.velvania.shopper.util.ColorsAndBackgrounds

/**
 * Displays a dialog with an icon, title, body text, and optional action buttons.
 *
 * @param iconResId The drawable resource ID for the dialog icon.
 * @param title The string resource ID for the dialog title.
 * @param body The string resource ID for the dialog body text.
 * @param iconColor The color of the dialog icon.
 * @param negativeButtonText (Optional) The string resource ID for the negative button text. If null, no negative button is shown.
 * @param positiveButtonText (Optional) The string resource ID for the positive button text. If null, no positive button is shown.
 * @param dismissible If true, the dialog can be dismissed by tapping outside of it. Defaults to false.
 * @param onDismiss (Optional)  Callback to be invoked when the dialog is dismissed. This is only called if `dismissible` is true
 * @param onNegativeClick (Optional)  Callback to be invoked when the negative button is clicked.
 * @param onPositiveClick (Optional) Callback to be invoked when the positive button is clicked.
 * @param visible If set to the default value "DialogStateManager.isDialogVisible()", the dialog's visibility is controlled by the `DialogStateManager.
 * If you pass a specific value for `visible` (e.g., `true` or `false`), that value will control the dialog's visibility instead of the state manager.
 */
@Composable
fun VelvaNiaDialog(
    @DrawableRes iconResId: Int,
    @StringRes title: Int,
    @StringRes body: Int,
    @ColorRes iconColor: Color,
    @StringRes negativeButtonText: Int? = null,
    @StringRes positiveButtonText: Int? = null,
    dismissible: Boolean = false,
    onDismiss: (() -> Unit)? = null,
    onNegativeClick: (() -> Unit)? = null,
    onPositiveClick: (() -> Unit)? = null,
    visible: Boolean = DialogStateManager.isDialogVisible()
) {
    // Read on every recomposition and shared by both buttons, so the outlined and filled buttons
    // always use the same app color.
    val mainColor = Color(ColorsAndBackgrounds.getAppMainColor())
    // The default for visible reads DialogStateManager, and the buttons and the dismiss handler
    // close the dialog only through hideDialog(). A caller passing its own value must set it to
    // false in its callbacks, or the dialog stays on screen.
    if (visible) {
        // When dismissible is false, this request is ignored, so a back press or a tap outside
        // keeps the dialog open and onDismiss is never called.
        Dialog(
            onDismissRequest = {
                if (dismissible) {
                    // The dialog is hidden before the callback runs, so a callback that shows the
                    // dialog again through DialogStateManager is not undone by this hide.
                    DialogStateManager.hideDialog()
                    onDismiss?.invoke()
                }
            },
            content = {
                AnimatedVisibility(
                    visible = true,
                    enter = fadeIn(animationSpec = tween(durationMillis = 300)) +
                            scaleIn(animationSpec = tween(durationMillis = 300)),
                    exit = fadeOut(animationSpec = tween(durationMillis = 300)) +
                            scaleOut(animationSpec = tween(durationMillis = 300))
                ) {
                    // The outer 16dp padding keeps the card clear of the screen edges. The
                    // Column's own 16dp padding spaces the content inside the card.
                    Surface(
                        modifier = Modifier.padding(16.dp),
                        shape = MaterialTheme.shapes.medium,
                        color = Color.White
                    ) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(16.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Dialog Icon
                            Icon(
                                painter = painterResource(iconResId),
                                contentDescription = "Dialog Icon",
                                modifier = Modifier
                                    .size(64.dp)
                                    .padding(bottom = 8.dp),
                                tint = iconColor
                            )

                            // Title
                            VelvaNiaText(
                                modifier = Modifier.padding(bottom = 8.dp),
                                text = stringResource(id = title),
                                textAlign = TextAlign.Center,
                                fontWeight = FontWeight.Medium,
                                fontSize = 18.sp,
                                lineHeight = 16.sp
                            )

                            // Body Text
                            VelvaNiaText(
                                modifier = Modifier.padding(bottom = 8.dp),
                                text = stringResource(id = body),
                                textAlign = TextAlign.Center,
                                fontSize = 16.sp
                            )

                            // Horizontal Buttons Row
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(8.dp),
                                verticalAlignment = Alignment.Top
                            ) {
                                // A null text leaves the button out. If both texts are null, the
                                // row is empty, and the dialog closes only by dismissal (when
                                // dismissible) or a change to visible.
                                if (negativeButtonText != null) {
                                    // Both buttons use weight(1f). One button fills the row, and
                                    // two buttons split it evenly with an 8dp gap. The negative
                                    // button comes first, so it sits at the start.
                                    VelvaNiaOutlinedButton(
                                        text = stringResource(id = negativeButtonText),
                                        onClick = {
                                            DialogStateManager.hideDialog()
                                            onNegativeClick?.invoke()
                                        },
                                        modifier = Modifier.weight(1f),
                                        textColor = mainColor,
                                        borderColor = mainColor
                                    )
                                }
                                if (positiveButtonText != null) {
                                    // Like the negative button, this hides the dialog before
                                    // running its callback. Only this button is given a fixed 48dp
                                    // height.
                                    VelvaNiaButton(
                                        modifier = Modifier
                                            .weight(1f)
                                            .height(48.dp),
                                        text = stringResource(id = positiveButtonText),
                                        backgroundColor = mainColor,
                                        onClick = {
                                            DialogStateManager.hideDialog()
                                            onPositiveClick?.invoke()
                                        }
                                    )
                                }
                            }
                        }
                    }
                }
            }
        )
    }
}

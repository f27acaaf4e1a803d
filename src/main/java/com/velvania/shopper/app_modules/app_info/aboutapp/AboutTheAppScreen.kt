/*
 * Shows a feedback form followed by the app version, a license link and an optional vendor logo,
 * all driven by AboutTheAppVM. The screen reads the VM's state flow and sends each text edit and
 * the send tap back as AboutTheAppEvent values. The VM answers through a separate effect flow,
 * which the screen turns into starting an activity or showing a warning toast. The field
 * composables hold no state of their own: they show the value passed in and forward each change,
 * so the VM's state is the single source of what the form displays.
 */
package com.velvania.shopper.app_modules.app_info.aboutapp

import android.widget.Toast
import androidx.annotation.StringRes
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.velvania.shopper.BuildConfig
import com.velvania.shopper.R
import com.velvania.shopper.component.VelvaNiaText
import com.velvania.shopper.component.extensions.bounceClick
import com.velvania.shopper.component.theme.backgroundColor
import com.velvania.shopper.component.theme.grayHintBorder
import es.dmoral.toasty.Toasty
import kotlinx.coroutines.flow.collectLatest

@Composable
fun AboutTheAppScreen(
    innerPadding: PaddingValues,
    viewModel: AboutTheAppVM,
    onNavigateToLicense: () -> Unit
) {
    // Collection pauses while the lifecycle is below STARTED, and reading value here makes the
    // screen recompose on every new state.
    val state = viewModel.state.collectAsStateWithLifecycle().value
    val context = LocalContext.current
    // Keyed on Unit, the collector starts once when the screen enters composition and is cancelled
    // when it leaves, so recomposition never adds a second collector that would handle each effect
    // twice.
    LaunchedEffect(Unit) {
        // The SendFeedback effect carries a ready-made Intent built by the VM, so the screen only
        // starts it, while ToastWarning shows a short Toasty warning with the effect's text.
        viewModel.effect.collectLatest { effect ->
            when (effect) {
                is AboutTheAppContract.AboutTheAppEffect.SendFeedback -> context.startActivity(
                    effect.intent
                )

                is AboutTheAppContract.AboutTheAppEffect.ToastWarning -> Toasty.warning(
                    context,
                    effect.toastWarning,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
    // Height is shared by weight: the list gets 0.9 and the logo 0.1 of the remaining space, and
    // when no logo is set the list is the only weighted child and takes all of it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor)
            .padding(bottom = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // innerPadding goes in as contentPadding rather than as a modifier, so items can scroll
        // under the surrounding bars while the first and last stay reachable.
        LazyColumn(
            modifier = Modifier
                .padding(16.dp)
                .weight(0.9f),
            contentPadding = innerPadding,
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Every item has its own fixed string key, and keys must stay unique within the list
            // because LazyColumn rejects duplicates.
            item(key = "Feedback Message") {
                VelvaNiaText(text = R.string.fill_the_fields)
            }
            item(key = "name") {
                // The field shows only state.name, so a typed character stays visible only after
                // the VM stores it and emits new state.
                Name(value = state.name) {
                    viewModel.onEvent(AboutTheAppContract.AboutTheAppEvent.NameChanged(it))
                }
            }
            item(key = "email") {
                EMail(value = state.email) {
                    viewModel.onEvent(AboutTheAppContract.AboutTheAppEvent.EmailChanged(it))
                }
            }
            item(key = "description") {
                Description(value = state.comment) {
                    viewModel.onEvent(AboutTheAppContract.AboutTheAppEvent.DescriptionChanged(it))
                }
            }
            item(key = "send") {
                // The send event carries no data, so the VM must build the feedback from the name,
                // email and comment already held in its state.
                SendFeedback(R.string.send) {
                    viewModel.onEvent(AboutTheAppContract.AboutTheAppEvent.SendFeedback)
                }
            }
            item(key = "appLogo") {
                AppLogo()
            }
            item(key = "license") {
                // Tapping the license text calls the navigation callback directly without going
                // through the VM.
                VelvaNiaText(
                    text = R.string.license,
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .clickable(onClick = onNavigateToLicense)
                )
            }
        }
        // The vendor logo is drawn only when the state supplies a drawable resource id.
        state.velvaniaLogo?.let {
            VelvaNiaLogo(
                logoRes = it,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(0.1f)
                    .padding(16.dp)
                    .align(Alignment.CenterHorizontally)
            )
        }
    }
}

/**
 * Shows a "version" label with BuildConfig.VERSION_NAME on the left and a 100dp launcher icon on
 * the right, and SpaceBetween pushes the two to opposite edges.
 */
@Composable
fun AppLogo() {
    // Modifier order matters: the 24dp top padding is applied outside the full-width fill, and the
    // 16dp horizontal padding then insets the content inside that width.
    Row(
        modifier = Modifier
            .padding(top = 24.dp)
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column {
            VelvaNiaText(text = R.string.version_desc)
            Spacer(modifier = Modifier.height(6.dp))
            VelvaNiaText(text = BuildConfig.VERSION_NAME)
        }
        Spacer(modifier = Modifier.width(8.dp))
        Box(
            modifier = Modifier
                .width(100.dp)
                .height(100.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxSize(),
                painter = painterResource(id = R.mipmap.ic_launcher),
                contentDescription = stringResource(id = R.string.app_name)
            )
        }
    }
}

/**
 * Shows a heading and a comment field of fixed 124dp height. Because height comes first, the later
 * fillMaxHeight only fills those same 124dp, so the box keeps that size however long the text
 * grows.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Description(value: String, onValueChange: (String) -> Unit) {
    val context = LocalContext.current
    VelvaNiaText(
        modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
        text = R.string.feedback_text,
        fontSize = 16.sp
    )
    // The cursor color is read from the app_main_color resource on each composition, and the
    // border uses one gray whether focused or not.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier
            .fillMaxWidth()
            .height(124.dp)
            .fillMaxHeight(),
        textStyle = TextStyle(fontSize = 16.sp),
        placeholder = {
            VelvaNiaText(text = R.string.description_hint)
        },
        keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Text),
        shape = RoundedCornerShape(12.dp),
        colors = OutlinedTextFieldDefaults.colors(
            cursorColor = Color(ContextCompat.getColor(context, R.color.app_main_color)),
            focusedBorderColor = grayHintBorder,
            unfocusedBorderColor = grayHintBorder
        )
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EMail(modifier: Modifier = Modifier, value: String, onValueChange: (String) -> Unit) {
    val context = LocalContext.current
    VelvaNiaText(
        modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
        text = R.string.email,
        fontSize = 16.sp
    )
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        textStyle = TextStyle(fontSize = 16.sp),
        placeholder = {
            VelvaNiaText(text = "example@domain.com")
        },
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Email
        ),
        shape = RoundedCornerShape(12.dp),
        colors = OutlinedTextFieldDefaults.colors(
            cursorColor = Color(ContextCompat.getColor(context, R.color.app_main_color)),
            focusedBorderColor = grayHintBorder,
            unfocusedBorderColor = grayHintBorder
        )
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Name(modifier: Modifier = Modifier, value: String, onValueChange: (String) -> Unit) {
    val context = LocalContext.current
    VelvaNiaText(
        modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
        text = R.string.name,
        fontSize = 16.sp
    )
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        textStyle = TextStyle(fontSize = 16.sp),
        placeholder = {
            VelvaNiaText(text = "Name")
        },
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Text
        ),
        shape = RoundedCornerShape(12.dp),
        colors = OutlinedTextFieldDefaults.colors(
            cursorColor = Color(ContextCompat.getColor(context, R.color.app_main_color)),
            focusedBorderColor = grayHintBorder,
            unfocusedBorderColor = grayHintBorder
        )
    )
}

/**
 * Puts 24dp of space above a full-width 50dp button tinted with app_main_color, and passes taps
 * straight to onClick with no debouncing, so repeated taps each send an event.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SendFeedback(@StringRes text: Int, onClick: () -> Unit) {
    val context = LocalContext.current
    Spacer(modifier = Modifier.height(24.dp))
    Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp),
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color(ContextCompat.getColor(context, R.color.app_main_color))
        )
    ) {
        // The label is a string resource id, so each caller picks the text and the button's
        // styling stays fixed.
        VelvaNiaText(
            text = text,
            fontWeight = FontWeight.SemiBold,
            fontSize = 18.sp,
            color = Color.White
        )
    }
}

/**
 * Draws the given drawable at 60% of the box width, anchored to the bottom center, and opens a
 * fixed web page in a Custom Tab when tapped.
 */
@Composable
fun VelvaNiaLogo(logoRes: Int, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    Box(modifier = modifier) {
        Image(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth(fraction = 0.6f)
                .bounceClick {
                    // The toolbar color is set only for the light color scheme, and setShowTitle
                    // makes the tab show the page title instead of only its address.
                    val customTabsIntent = CustomTabsIntent.Builder().apply {
                        val colorParams = CustomTabColorSchemeParams.Builder()
                            .setToolbarColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.app_main_color
                                )
                            )
                            .build()
                        setColorSchemeParams(CustomTabsIntent.COLOR_SCHEME_LIGHT, colorParams)
                        setShowTitle(true)
                    }.build()
                    // launchUrl hands the built intent to whatever browser supports Custom Tabs on
                    // the device.
                    customTabsIntent.launchUrl(
                        context,
                        "http://www.company-home.example".toUri()
                    )
                },
            painter = painterResource(id = logoRes),
            contentDescription = "Vendor Logo"
        )
    }
}

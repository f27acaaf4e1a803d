/*
 * Runs two custom views inside an AppCompat-themed context. The dialog test shows a CustomDialog
 * that has only a positive action: the negative button stays hidden, and a tap runs the action
 * while the dialog stays open. A second dialog given only negative text shows that button, and its
 * positive button, which has no action, closes it. The amount test feeds raw text to
 * CurrencyEdittext and reads back its formatted value.
 */
package com.velvania.shopper.custom_views

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.velvania.shopper.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app's message dialog (its retry/quit prompts run the given actions; a button without one
 * just closes) and the price alarm's amount field (digits are hundredths).
 */
@RunWith(RobolectricTestRunner::class)
class CustomViewsTest {

    private val context = ContextThemeWrapper(
        ApplicationProvider.getApplicationContext(), androidx.appcompat.R.style.Theme_AppCompat_Light
    )

    @Test
    fun dialogRunsTheGivenActionAndShowsTheNegativeButtonOnlyWhenAsked() {
        var retried = 0
        val prompt = CustomDialog(context).apply {
            setMyTitle("Warning")
            setContent("No connection")
            setPositiveButtonClick { retried++ }
            show()
        }
        assertEquals(View.GONE, prompt.findViewById<TextView>(R.id.custom_dialog_negative_button).visibility)
        prompt.findViewById<TextView>(R.id.custom_dialog_positive_button).performClick()
        assertEquals(1, retried)
        assertTrue(prompt.isShowing)

        val question = CustomDialog(context).apply {
            setNegativeButtonText("No")
            show()
        }
        assertEquals(View.VISIBLE, question.findViewById<TextView>(R.id.custom_dialog_negative_button).visibility)
        question.findViewById<TextView>(R.id.custom_dialog_positive_button).performClick()
        assertFalse(question.isShowing)
    }

    @Test
    fun amountFieldReadsDigitsAsHundredths() {
        val field = CurrencyEdittext(context)
        field.setText("1250")
        assertEquals("12.50", field.text.toString())
        // The dot is dropped and the digits 12505 are read as hundredths, giving 125.05.
        field.setText("12.505")
        assertEquals("125.05", field.text.toString())
        // Empty input stays empty rather than becoming a zero amount.
        field.setText("")
        assertEquals("", field.text.toString())
    }
}

/*
 * An EditText that reformats its own text after every change. The watcher strips everything but
 * digits, treats them as a count of hundredths and writes back the formatted amount. The
 * formatting flag keeps its own setText from starting the watcher again.
 */
package com.velvania.shopper.custom_views

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import java.math.BigDecimal
import java.text.DecimalFormat

/**
 * An amount field: the digits typed are read as hundredths and shown as a money amount
 * (typing 1, 2, 5, 0 shows 12.50 in the device's number format), which is how the price alarm's
 * binding reads it back (DataBindingAdatpers.getTextAsDouble).
 */
class CurrencyEdittext @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * Groups thousands and always shows two decimals. DecimalFormat uses the separators of the
     * default locale.
     */
    private val format = DecimalFormat("#,##0.00")
    private var formatting = false

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The setText below fires this watcher again, and the flag makes that nested call
                // return at once.
                if (formatting || s == null) return
                formatting = true
                val digits = s.toString().filter { it.isDigit() }
                // Deleting the last character of 12.50 leaves 12.5, whose digits 125 become 1.25.
                // Typing 3 after 12.50 gives 12503, shown as 125.03. BigDecimal keeps the amount
                // exact, and removing every digit leaves the field empty.
                val shown = if (digits.isEmpty()) "" else format.format(BigDecimal(digits).movePointLeft(2))
                // Rewrites only when the text differs, and moves the cursor to the end so the next
                // digit is appended.
                if (shown != s.toString()) {
                    setText(shown)
                    setSelection(shown.length)
                }
                formatting = false
            }
        })
    }
}

/*
 * Holds one show setting for each product page section, with a setter that maps the init's text
 * value onto it.
 */
package com.velvania.shopper.util

/**
 * How the product page shows its comment, description, payment options and technical sections, as the init
 * settings give it (e.g. "clickable"); a value the app does not know hides the section.
 */
object ProductDetailOptions {

    enum class detailOptions { Comment, Description, Installment, Technicial }

    enum class detailShowSettings { ClassicClickable, HideOption }

    /**
     * All four sections start as ClassicClickable, so they show until an init value says
     * otherwise.
     */
    var commentOption = detailShowSettings.ClassicClickable
    var descriptionOption = detailShowSettings.ClassicClickable
    var installmentOption = detailShowSettings.ClassicClickable
    var technicialSpecifications = detailShowSettings.ClassicClickable

    fun setProductDetailOption(option: detailOptions, value: String) {
        // Only the exact text "clickable" shows a section; "Clickable", an empty string or any
        // other value gives HideOption.
        val setting = if (value == "clickable") detailShowSettings.ClassicClickable else detailShowSettings.HideOption
        when (option) {
            detailOptions.Comment -> commentOption = setting
            detailOptions.Description -> descriptionOption = setting
            detailOptions.Installment -> installmentOption = setting
            detailOptions.Technicial -> technicialSpecifications = setting
        }
    }
}

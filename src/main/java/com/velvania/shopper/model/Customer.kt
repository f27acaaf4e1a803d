/*
 * Holds a customer's name, surname and email as bindable properties for data binding. Each setter
 * stores the new value and then notifies listeners with a fixed property id, so bound views
 * refresh.
 */
package com.velvania.shopper.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

class Customer : BaseObservable() {

    // Field ids passed to notifyPropertyChanged are the generated binding ids
    @get:Bindable
    var Name: String = ""
        set(value) {
            // The field is assigned before notifying, so listeners read the new value.
            field = value
            notifyPropertyChanged(18)
        }

    @get:Bindable
    var Email: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(7)
        }

    @get:Bindable
    var Surname: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(30)
        }

    override fun toString(): String {
        // Used for logging.
        return "Name -> ${Name} Surname -> ${Surname} " +
                "Email -> ${Email}"

    }
}

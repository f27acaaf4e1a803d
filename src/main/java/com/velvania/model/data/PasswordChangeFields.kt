/*
 * Extends BaseObservable for data binding; the plain properties raise no change notifications
 * themselves.
 */
package com.velvania.model.data

import androidx.databinding.BaseObservable

/**
 * The change-password form's three fields, two-way bound to the form.
 */
class PasswordChangeFields : BaseObservable() {
    var oldPasword: String = ""
    var newPassword: String = ""
    var newPasswordConfirm: String = ""
}

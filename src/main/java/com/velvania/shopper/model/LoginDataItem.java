/*
 * Every bindable setter stores its value and calls notifyPropertyChanged with its BR id, so views
 * bound to that property refresh; setActiveScreen alone has logic, switching the form and
 * optionally relabelling the action button.
 */
package com.velvania.shopper.model;

import android.content.Context;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.velvania.shopper.BR;
import com.velvania.shopper.R;

/**
 * What the login screen's form holds (activity_login's data variable): the e-mail, phone and password
 * typed in (two-way bound), the phone with its country code as the login sends it, which form is showing
 * (sign in by e-mail or phone, or the forgotten-password form) and the text of its one action button.
 */
public class LoginDataItem extends BaseObservable {

    /** The login screen's forms. */
    public enum loginScreenType { signin, phone, forgot_password }

    /**
     * Strings start empty rather than null, so bindings and length checks work before anything is
     * typed.
     */
    private String email = "";
    private String phone = "";
    private String password = "";
    private String phoneWithCountryCode = "";
    private String activeButtonName = "";
    /**
     * The screen opens on e-mail sign-in.
     */
    private loginScreenType activeScreen = loginScreenType.signin;

    @Bindable
    public String getEmail() {
        return email;
    }

    /**
     * Notifies on every call, even when the value is unchanged.
     */
    public void setEmail(String email) {
        this.email = email;
        notifyPropertyChanged(BR.email);
    }

    @Bindable
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
        notifyPropertyChanged(BR.phone);
    }

    @Bindable
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
        notifyPropertyChanged(BR.password);
    }

    public String getPhoneWithCountryCode() {
        return phoneWithCountryCode;
    }

    public void setPhoneWithCountryCode(String phoneWithCountryCode) {
        this.phoneWithCountryCode = phoneWithCountryCode;
    }

    @Bindable
    public String getActiveButtonName() {
        return activeButtonName;
    }

    public void setActiveButtonName(String activeButtonName) {
        this.activeButtonName = activeButtonName;
        notifyPropertyChanged(BR.activeButtonName);
    }

    @Bindable
    public loginScreenType getActiveScreen() {
        return activeScreen;
    }

    /**
     * Shows the given form; with updateButtonName the action button takes that form's word (send for the
     * forgotten password, log in otherwise). Switching between e-mail and phone sign-in keeps the button.
     */
    public void setActiveScreen(loginScreenType screen, Context context, boolean updateButtonName) {
        // The screen is stored and announced first; a label change then goes through
        // setActiveButtonName and sends its own notification, so a full switch fires two change
        // events.
        this.activeScreen = screen;
        notifyPropertyChanged(BR.activeScreen);
        // When false, context is never read, so setActiveScreen(phone, null, false) works and
        // keeps the current label.
        if (updateButtonName) {
            setActiveButtonName(context.getString(
                    screen == loginScreenType.forgot_password ? R.string.send : R.string.login_sign_in));
        }
    }
}

// Stand-in for the Insider SDK's current user (com.useinsider:insider is not served here): keeps the user's
// attributes, opt-ins, custom attributes and login identifiers in memory.
package com.useinsider.insider;

import java.util.LinkedHashMap;
import java.util.Map;

public class InsiderUser {

    /** Standard attributes (name, surname, language, locale, facebook_id, gender, opt-ins). */
    private final Map<String, Object> attributes = new LinkedHashMap<>();
    private final Map<String, Object> customAttributes = new LinkedHashMap<>();
    /** The identifiers of the logged-in user, or null when nobody is logged in. */
    private Map<String, String> identifiers;

    InsiderUser() {}

    /**
     * Stores only a copy of the identifiers in memory and sends nothing, whereas the real SDK uses
     * them to identify the user with its backend; later changes to the passed builder do not
     * affect this user.
     */
    public synchronized void login(InsiderIdentifiers insiderIdentifiers) {
        identifiers = insiderIdentifiers.asMap();
    }

    public synchronized void logout() {
        identifiers = null;
    }

    public synchronized void setName(String name) {
        attributes.put("name", name);
    }

    public synchronized void setSurname(String surname) {
        attributes.put("surname", surname);
    }

    public synchronized void setLanguage(String language) {
        attributes.put("language", language);
    }

    public synchronized void setLocale(String locale) {
        attributes.put("locale", locale);
    }

    public synchronized void setFacebookID(String facebookId) {
        attributes.put("facebook_id", facebookId);
    }

    public synchronized void setGender(InsiderGender gender) {
        attributes.put("gender", gender);
    }

    public synchronized void setEmailOptin(boolean optin) {
        attributes.put("email_optin", optin);
    }

    public synchronized void setSMSOptin(boolean optin) {
        attributes.put("sms_optin", optin);
    }

    public synchronized void setPushOptin(boolean optin) {
        attributes.put("push_optin", optin);
    }

    public synchronized void setLocationOptin(boolean optin) {
        attributes.put("location_optin", optin);
    }

    public synchronized void setCustomAttributeWithString(String key, String value) {
        customAttributes.put(key, value);
    }

    public synchronized void setCustomAttributeWithInt(String key, int value) {
        customAttributes.put(key, value);
    }

    public synchronized void setCustomAttributeWithDouble(String key, double value) {
        customAttributes.put(key, value);
    }

    public synchronized void setCustomAttributeWithBoolean(String key, boolean value) {
        customAttributes.put(key, value);
    }
}

/*
 * One process-wide AppConfig is built lazily. appConfig() calls setAppConfig with the running
 * package name on first use, and both methods are synchronized on the class, so a config is never
 * read while it is half built. setAppConfig reads three settings through setting(), trims one
 * trailing slash from the host and maps the package name to an AppName. isCurrentApp then compares
 * that name against any of the shop names it is given.
 */
package com.velvania.shopper;

import android.content.Context;

/**
 * The white-label switch: one code base builds several shops' apps, and setAppConfig(packageName)
 * picks the running one's config. The shop's site root and web-service account are settings: the string
 * resources app_url, ws_user and ws_password, each of which a system property (velvania.host,
 * velvania.ws_user, velvania.ws_password) may override, e.g. to point the app at a local server.
 * (app_host is the shop's bare host name, which its links carry.)
 */
public final class ApplicationsManager {

    /**
     * setAppConfig only ever picks MarkaMama or VelvaniaMobile. Any other name can still be passed
     * to isCurrentApp, which then returns false for it.
     */
    public enum AppName {
        Arzum, BkmKitap, BurcuTesettur, BuyukBedeniz, DermoEczanem2022, EAlkan, ExxeSelection, EyeConnection,
        Eyyo, FakirShop, FermenteMutfagim, GuvenSanat, Gusto, Haibrag, Hatemoglu, Imannoor, KirtasiyeDunyasi,
        KitapSepeti, Kitapci, Marasmarket, MarkaMama, Markaplus, ModaSelvim, Modazone, Pazarium, Pelagos,
        Procsin, ReisKuyumculuk, Sertex, ShoppingShop, Starwoodyapimarket, SupportDemo, VelvaniaMobile,
        VipBrands, Zulays, buykanat
    }

    /** A shop's line of business where screens differ by it; null for a shop without one. */
    public enum AppType {
        Clothing
    }

    /**
     * Immutable once built. The constructor is package-private, so only code in this package
     * creates one.
     */
    public static final class AppConfig {
        private final AppName appName;
        private final AppType appType;
        private final String host;
        /** The REST base of the shop's API (host + "/rest1/"). */
        public final String HOST;
        private final String ws_user;
        private final String ws_password;
        private final boolean multiProject;

        AppConfig(AppName appName, AppType appType, String host, String ws_user, String ws_password,
                  boolean multiProject) {
            this.appName = appName;
            this.appType = appType;
            this.host = host;
            this.HOST = host + "/rest1/";
            this.ws_user = ws_user;
            this.ws_password = ws_password;
            this.multiProject = multiProject;
        }

        public AppName getAppName() {
            return appName;
        }

        public AppType getAppType() {
            return appType;
        }

        /** The shop's site root, e.g. http://127.0.0.1:8080. */
        public String getHost() {
            return host;
        }

        public String getWs_user() {
            return ws_user;
        }

        public String getWs_password() {
            return ws_password;
        }

        /** True for an app that serves several shops of one platform. */
        public boolean isMultiProject() {
            return multiProject;
        }
    }

    private static AppConfig appConfig;

    private ApplicationsManager() {
    }

    /**
     * Reads string resources, so VelvaniaApplication's context must already be available. Calling
     * it again replaces the current config.
     */
    public static synchronized void setAppConfig(String packageName) {
        Context context = VelvaniaApplication.getContext();
        String host = setting("velvania.host", context.getString(R.string.app_url));
        String wsUser = setting("velvania.ws_user", context.getString(R.string.ws_user));
        String wsPassword = setting("velvania.ws_password", context.getString(R.string.ws_password));
        if (host.endsWith("/")) host = host.substring(0, host.length() - 1);

        // Any package other than com.velvania.markamama maps to VelvaniaMobile. appType is always
        // null here and multiProject is always false.
        AppName appName = "com.velvania.markamama".equals(packageName) ? AppName.MarkaMama : AppName.VelvaniaMobile;
        appConfig = new AppConfig(appName, null, host, wsUser, wsPassword, false);
    }

    /** The config setAppConfig picked; picked for this package on first use if the app has not done so yet. */
    public static synchronized AppConfig appConfig() {
        // On first use without an earlier setAppConfig, the running package name decides the
        // config.
        if (appConfig == null) setAppConfig(VelvaniaApplication.getContext().getPackageName());
        return appConfig;
    }

    /**
     * Returns true if the running shop's name equals any argument, and false when no arguments are
     * given. Every call goes through appConfig(), so it also triggers the lazy setup.
     */
    public static boolean isCurrentApp(AppName... appNames) {
        for (AppName appName : appNames) if (appConfig().getAppName() == appName) return true;
        return false;
    }

    /**
     * A property that is unset or empty falls back to the resource value, so setting a property to
     * an empty string cannot blank a resource setting.
     */
    private static String setting(String property, String fallback) {
        String value = System.getProperty(property);
        return value == null || value.isEmpty() ? fallback : value;
    }
}

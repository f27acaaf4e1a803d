/*
 * Sets up process-wide state when the app starts. Android calls attachBaseContext to install
 * multidex, then onCreate stores the static instance and initialises the native loader, app
 * config, the Facebook, Firebase and ML Kit SDKs, analytics, the launcher icon, dynamic shortcuts,
 * the install referrer, token handling and a shared media cache. The static accessors getContext,
 * shared and setShortcutsAgain read that instance, so they only work once onCreate has assigned
 * it. The icon switch compares today's day and month with a stored birthday, toggles two launcher
 * aliases, and records the result in CustomerValues so later starts know which alias is active.
 */
package com.velvania.shopper;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.media3.database.ExoDatabaseProvider;
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;
import androidx.multidex.MultiDex;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.soloader.SoLoader;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.velvania.shopper.analytic.AnalyticsFunctions;
import com.velvania.shopper.manager.InstallReferrerManager;
import com.velvania.shopper.refactoring.Service;
import com.velvania.shopper.util.Logger;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.android.HiltAndroidApp;
import dagger.hilt.components.SingletonComponent;

import java.util.ArrayList;
import java.util.Calendar;

@HiltAndroidApp
public class VelvaniaApplication extends Hilt_VelvaniaApplication {



    /**
     * Lets onCreate fetch the singleton Service through EntryPointAccessors instead of through an
     * injected field.
     */
    @InstallIn(SingletonComponent.class)
    @EntryPoint
    interface ServiceRefactorEntryPoint {
        Service getServiceRefactor();
    }

    /**
     * Set in onCreate and read by getFirebaseAnalytics and the install referrer setup; it is null
     * until then.
     */
    private static FirebaseAnalytics mFirebaseAnalytics;
    private static VelvaniaApplication instance;

    /**
     * Throws NullPointerException if called before onCreate assigns instance.
     */
    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public static FirebaseAnalytics getFirebaseAnalytics() { return mFirebaseAnalytics; }

    /**
     * Public mutable static shared by media players; it is created once per process in onCreate.
     */
    @SuppressLint("UnsafeOptInUsageError")
    public static SimpleCache simpleCache; // ExoPlayer için önbellekleme (cache) objesi.




    /**
     * 90 * 1024 * 1024 = 94,371,840 bytes, computed in int without overflow and then widened;
     * least recently used entries are evicted past this size.
     */
    private static final long MAX_CACHE_SIZE = 90 * 1024 * 1024; // 90 MB
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Loads the secondary dex files right after the base context is attached, before onCreate
        // touches classes that may live in them.
        MultiDex.install(this);
    }

    @SuppressLint("UnsafeOptInUsageError")
    @Override
    public void onCreate() {
        // Assigned before super.onCreate and every later step, so the static accessors already
        // work inside them.
        instance = this;

        super.onCreate();
        Log.d("VelvaniaApplication", "onCreate");
        SoLoader.init(this, /* native exopackage */ false);
        // Must run before changeAppIconIsBirthDay, which reads appConfig().
        ApplicationsManager.setAppConfig(getPackageName());

        Logger.INSTANCE.d("packageName :" + getPackageName());

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);


        // Facebook Setup
        // FacebookInitProvider, FirebaseInitProvider and MlKitInitProvider (manifest) initialise these SDKs first on a
        // device; Robolectric, the host here, creates no manifest providers. A second call does nothing.
        FacebookSdk.sdkInitialize(this);
        if (FirebaseApp.getApps(this).isEmpty()) FirebaseApp.initializeApp(this);
        MlKitContext.initializeIfNeeded(this);
        // Runs after sdkInitialize because the SDK has to be initialised before activation.
        AppEventsLogger.activateApp(this);

        // Firebase Setup
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Analytic Setups
        AnalyticsFunctions.INSTANCE.initPushMessageIntegration();

        changeAppIconIsBirthDay();
        setShortcuts();
        // Depends on mFirebaseAnalytics, which is assigned above; moving this earlier would pass
        // null.
        setupInstallReferrer();

        // If resolving Service or initialising tokens throws, the error is logged and startup
        // continues without token handling.
        try {
            Service serviceRefactor = EntryPointAccessors.fromApplication(
                    this,
                    ServiceRefactorEntryPoint.class
            ).getServiceRefactor();


            TokenManagment.INSTANCE.init(serviceRefactor); // kaydet
        } catch (Exception e) {
            Logger.INSTANCE.e("Failed to initialize TokenManagment: " + e.getMessage());
        }



        // 🔒 Cache sadece bir kez initialize edilmeli
        if (simpleCache == null) {
            // Built only when no cache exists, because a second SimpleCache over the same
            // directory throws.
            LeastRecentlyUsedCacheEvictor evictor =
                    new LeastRecentlyUsedCacheEvictor(MAX_CACHE_SIZE);
            ExoDatabaseProvider databaseProvider =
                    new ExoDatabaseProvider(this);

            simpleCache = new SimpleCache(
                    getCacheDir(),
                    evictor,
                    databaseProvider
            );
        }
    }

    /**
     * Lets other code rebuild the shortcut list when isLogin may have changed; fails if instance
     * is still null.
     */
    public static void setShortcutsAgain() {
        instance.setShortcuts();
    }

    private void setShortcuts() {
        // Dynamic shortcuts exist from API 25 (N_MR1); older devices skip this block entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);

            ArrayList<ShortcutInfo> shortcuts = new ArrayList<>();

            // A logged-in user gets orders, basket and search in that order; otherwise the list
            // holds only basket and search.
            if (CustomerValues.INSTANCE.isLogin()) {
                String url = "velvania://" + getString(R.string.app_host) + "/shortcut" + "/orders";
                ShortcutInfo shortcut = new ShortcutInfo.Builder(this, "orders")
                        .setShortLabel(getString(R.string.shortcut_orders_short_label))
                        .setLongLabel(getString(R.string.shortcut_orders_long_label))
                        .setIcon(Icon.createWithResource(this, R.drawable.ic_orders_black))
                        .setIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url))).build();

                shortcuts.add(shortcut);
            }

            String url = "velvania://" + getString(R.string.app_host) + "/shortcut" + "/basket";
            // The ids orders, basket and search identify the shortcuts. setDynamicShortcuts
            // replaces the whole previous set, so a logged-out rebuild removes orders.
            ShortcutInfo shortcut = new ShortcutInfo.Builder(this, "basket")
                    .setShortLabel(getString(R.string.shortcut_basket_short_label))
                    .setLongLabel(getString(R.string.shortcut_basket_long_label))
                    .setIcon(Icon.createWithResource(this, R.drawable.ic_cart_black))
                    .setIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url))).build();

            shortcuts.add(shortcut);

            String urlS = "velvania://" + getString(R.string.app_host) + "/shortcut" + "/search";
            ShortcutInfo shortcutS = new ShortcutInfo.Builder(this, "search")
                    .setShortLabel(getString(R.string.shortcut_search_short_label))
                    .setLongLabel(getString(R.string.shortcut_search_long_label))
                    .setIcon(Icon.createWithResource(this, R.drawable.ic_search_black))
                    .setIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(urlS))).build();
            shortcuts.add(shortcutS);

            try {
                // Only Error subclasses are caught and logged here; an exception thrown by this
                // call still leaves the method.
                shortcutManager.setDynamicShortcuts(shortcuts);
            }catch (Error error) {
                Logger.INSTANCE.d(error.getLocalizedMessage());
            }


        }
    }

    private void setupInstallReferrer() {
        // The false argument is passed through unchanged to InstallReferrerManager.
        new InstallReferrerManager(this, mFirebaseAnalytics)
                .setupInstallReferrer(false);
    }

    public static VelvaniaApplication shared() {
        return instance;
    }


    /**
     * Decides whether the birthday or the original launcher alias should be active, switching only
     * when the stored flag disagrees with today's state.
     */
    private void changeAppIconIsBirthDay() {

        CustomerValues customerValues = CustomerValues.INSTANCE;

        // Every other app config returns here, so icon switching happens for only one
        // configuration.
        if(ApplicationsManager.appConfig().getAppName() != ApplicationsManager.AppName.Marasmarket) {
            Logger.INSTANCE.d("Sadece Lale Bakkal'da çalışacak. farklı müşteri isterse burayı değiştir.");
            return;
        }



        // A birthday value of 0 means none is stored. If the birthday icon is still showing, the
        // original icon is restored before the next check returns.
        if(customerValues.getCustomerBirthDay() == 0 && customerValues.isDisplayedBirthdayAppIcon() ) {
            Logger.INSTANCE.d("Doğum yok ama ikon doğum gününde kalmış. Original haline alınıyor.");
            changeAppIcon(false);
        }

        if (customerValues.getCustomerBirthDay() == 0) {
            Logger.INSTANCE.d("Doğum günü hiç girilmemiş");
            return;
        }

        Calendar currentCalendar = Calendar.getInstance();
        Calendar birthDayCalendar = Calendar.getInstance();
        // The stored value is in seconds. For example, 86400 becomes 86,400,000 ms, which is 2
        // January 1970 in UTC.
        birthDayCalendar.setTimeInMillis(customerValues.getCustomerBirthDay()*1000);

        // Only the day and month in the device's default time zone are compared, so the year of
        // birth is ignored. A birthday of 5 March matches every 5 March.
        if (currentCalendar.get(Calendar.DATE) == birthDayCalendar.get(Calendar.DATE) &&
                currentCalendar.get(Calendar.MONTH) == birthDayCalendar.get(Calendar.MONTH)) {

            if(!customerValues.isDisplayedBirthdayAppIcon()) {
                Logger.INSTANCE.d("Doğum günü tarihler aynı. Daha önce icon değiştirilmemiş, şimdi değiştirilecek.");
                changeAppIcon(true);
             }else {
                Logger.INSTANCE.d("Doğum günü devam ediyor. Herhangi bir değişiklik yapılmayacak.");
            }
        }else {

            if(customerValues.isDisplayedBirthdayAppIcon()) {
                Logger.INSTANCE.d("Doğum günü bitti. icon eski haline getiriliyor.");
                changeAppIcon(false);
            }else {
                Logger.INSTANCE.d("Herhangi bir icon değişikliği operasyonu yapılmıyor.");
            }
        }

    }

    /**
     * The chosen alias is enabled first and the other is disabled second, so at least one launcher
     * entry stays enabled between the two calls. DONT_KILL_APP keeps the running process alive.
     */
    private void changeAppIcon(Boolean isBirthDay) {

        PackageManager pm = getPackageManager();

        // Enable the component for "isBirthDay"
        pm.setComponentEnabledSetting(
                new ComponentName("com.velvania.markamama", "com.velvania.markamama" + (isBirthDay ? ".BirthDay" : ".Original")),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP
        );

        // Disable the other component
        pm.setComponentEnabledSetting(
                new ComponentName("com.velvania.markamama", "com.velvania.markamama" + (!isBirthDay ? ".BirthDay" : ".Original")),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
        );

        // The persisted flag is what changeAppIconIsBirthDay checks on later starts to avoid
        // switching again.
        CustomerValues.INSTANCE.setDisplayedBirthdayAppIcon(isBirthDay);
    }

}

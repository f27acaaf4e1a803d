// Stand-in for the Insider SDK (com.useinsider:insider), which lives only in its maker's own repository:
// it records in memory what the app gives it (events, user attributes, products, cart, purchases, page visits).
// There is no Insider server here: no push or in-app message arrives, so registered callbacks never fire by
// themselves, and smart recommendations answer with an empty list.
package com.useinsider.insider;

import android.app.Application;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Insider {

    public static final Insider Instance = new Insider();

    private final InsiderUser currentUser = new InsiderUser();
    private final List<InsiderCallback> callbacks = new ArrayList<>();
    private final List<InsiderEvent> events = new ArrayList<>();
    /** Products in the cart by product id. */
    private final Map<String, InsiderProduct> cart = new LinkedHashMap<>();
    /** Purchased products by sale id. */
    private final Map<String, List<InsiderProduct>> purchases = new LinkedHashMap<>();
    /** Visited pages in order, e.g. "home", "listing [a, b]", "product 42", "cart [42, 43]". */
    private final List<String> pageVisits = new ArrayList<>();
    private Application application;
    private String partnerName;
    private Class<?> splashActivity;
    private boolean gdprConsent;
    private boolean signUpConfirmed;

    private Insider() {}

    public synchronized void init(Application application, String partnerName) {
        this.application = application;
        this.partnerName = partnerName;
    }

    public synchronized void setSplashActivity(Class<?> splashActivity) {
        this.splashActivity = splashActivity;
    }

    public synchronized void setGDPRConsent(boolean consent) {
        gdprConsent = consent;
    }

    /** Kept for notification opens and in-app button clicks, which never come here. */
    public synchronized void registerInsiderCallback(InsiderCallback callback) {
        callbacks.add(callback);
    }

    public InsiderUser getCurrentUser() {
        return currentUser;
    }

    /** The event is recorded when it is built. */
    public InsiderEvent tagEvent(String name) {
        return new InsiderEvent(this, name);
    }

    /**
     * Everything is recorded whatever consent setGDPRConsent was given, while the Insider SDK
     * stops collecting data once consent is false.
     */
    synchronized void record(InsiderEvent event) {
        events.add(event);
    }

    public InsiderProduct createNewProduct(String productId, String name, String[] taxonomy, String imageUrl,
                                           double price, String currency) {
        return new InsiderProduct(productId, name, taxonomy, imageUrl, price, currency);
    }

    public synchronized void itemAddedToCart(InsiderProduct product) {
        cart.put(product.getProductId(), product);
    }

    public synchronized void itemRemovedFromCart(String productId) {
        cart.remove(productId);
    }

    public synchronized void cartCleared() {
        cart.clear();
    }

    public synchronized void itemPurchased(String saleId, InsiderProduct product) {
        List<InsiderProduct> sale = purchases.get(saleId);
        if (sale == null) {
            sale = new ArrayList<>();
            purchases.put(saleId, sale);
        }
        sale.add(product);
    }

    public synchronized void signUpConfirmation() {
        signUpConfirmed = true;
    }

    public synchronized void visitHomePage() {
        pageVisits.add("home");
    }

    public synchronized void visitListingPage(String[] taxonomy) {
        pageVisits.add("listing " + Arrays.toString(taxonomy));
    }

    public synchronized void visitProductDetailPage(InsiderProduct product) {
        pageVisits.add("product " + product.getProductId());
    }

    public synchronized void visitCartPage(InsiderProduct[] products) {
        List<String> ids = new ArrayList<>();
        for (InsiderProduct product : products) ids.add(product.getProductId());
        pageVisits.add("cart " + ids);
    }

    /** No recommendation campaign runs here, so every campaign answers with no products. */
    public void getSmartRecommendation(int recommendationId, String locale, String currency,
                                       SmartRecommendationCallback callback) {
        JSONObject response = new JSONObject();
        try {
            response.put("data", new JSONArray());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        // The callback runs at once on the calling thread, before this method returns, while the
        // SDK answers later, after a network request.
        callback.onRecommendations(response);
    }

    public interface SmartRecommendationCallback {
        void onRecommendations(JSONObject response);
    }
}

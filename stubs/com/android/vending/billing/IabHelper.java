// Stand-in for the in-app billing helper (TrivialDrive's IabHelper, with this project's listener names and its own
// fetchPrices). There is no store here and nothing is paid: setup succeeds, the inventory owns nothing and a
// purchase flow shows the purchase screen (PurchaseActivity) and, back from it, ends cancelled, unless a test's own
// call to setTestPurchase(sku) has paid for that item. A paid item's flow succeeds, the item is then owned (in the
// inventory) until consumed. Results are reported on the main looper. Every price is the store's lowest tier (0.99
// in the local currency).
package com.android.vending.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import org.json.JSONException;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class IabHelper {

    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    public static final int BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED = 7;
    public static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;

    private static final String TAG = "IabHelper";
    private static final double LOWEST_PRICE_TIER = 0.99;

    public interface SetupFinishedListener {
        void onSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface PurchaseFinishedListener {
        void onPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface ConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean debugLogging;
    private boolean setupDone;
    /** The purchase flow whose screen is open: its request code, and its end, run with that screen's result. */
    private int flowRequestCode;
    private Runnable flowEnd;
    /** Items a test has paid for whose purchase flow has not run yet. */
    private final Set<String> paid = new HashSet<>();
    /** Bought and not yet consumed, by item. */
    private final Map<String, Purchase> owned = new LinkedHashMap<>();

    public IabHelper(Context context, String base64PublicKey) {
    }

    /** Test hook, for tests only: the next purchase flow of the item is paid. */
    public synchronized void setTestPurchase(String sku) {
        paid.add(sku);
    }

    public void enableDebugLogging(boolean enable) {
        debugLogging = enable;
    }

    public void startSetup(final SetupFinishedListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                setupDone = true;
                debug("setup done");
                listener.onSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
            }
        });
    }

    /** Whether billing works: once setup has succeeded. */
    public boolean isSupported() {
        return setupDone;
    }

    public void queryInventoryAsync(boolean querySkuDetails, final QueryInventoryFinishedListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Inventory inventory;
                synchronized (IabHelper.this) {
                    inventory = new Inventory(new ArrayList<>(owned.values()));
                }
                listener.onQueryInventoryFinished(
                        new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inventory);
            }
        });
    }

    /** The price of each item of each list, one row per list. */
    public synchronized String[][] fetchPrices(String packageName, String[]... skuLists)
            throws RemoteException, JSONException {
        String[][] rows = new String[skuLists.length][];
        for (int i = 0; i < skuLists.length; i++) {
            rows[i] = new String[skuLists[i].length];
            for (int j = 0; j < skuLists[i].length; j++) {
                rows[i][j] = NumberFormat.getCurrencyInstance().format(LOWEST_PRICE_TIER);
            }
        }
        debug("fetched prices of " + packageName);
        return rows;
    }

    /**
     * Shows the store's purchase screen (PurchaseActivity, over the activity, for a result); the flow ends when the
     * user comes back from it and the app hands its result to handleActivityResult.
     */
    public void launchPurchaseFlow(final Activity activity, final String sku, final int requestCode,
            final PurchaseFinishedListener listener, final String developerPayload) {
        final Runnable end = new Runnable() {
            @Override
            public void run() {
                IabResult result;
                Purchase purchase = null;
                synchronized (IabHelper.this) {
                    if (owned.containsKey(sku)) {
                        result = new IabResult(BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED, "Item already owned.");
                    } else if (paid.remove(sku)) {
                        purchase = new Purchase(sku, developerPayload);
                        owned.put(sku, purchase);
                        result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Success.");
                    } else {
                        result = new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED,
                                "User cancelled: " + sku + " was not paid.");
                    }
                }
                debug("purchase flow of " + sku + ": " + result);
                listener.onPurchaseFinished(result, purchase);
            }
        };
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                flowRequestCode = requestCode;
                flowEnd = end;
                activity.startActivityForResult(new Intent(activity, PurchaseActivity.class), requestCode);
            }
        });
    }

    /** The purchase screen's result ends the flow that opened it; the screen itself pays nothing. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (flowEnd == null || requestCode != flowRequestCode) {
            return false;
        }
        Runnable end = flowEnd;
        flowEnd = null;
        end.run();
        return true;
    }

    public void consumeAsync(final Purchase purchase, final ConsumeFinishedListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                IabResult result;
                synchronized (IabHelper.this) {
                    if (owned.remove(purchase.getSku()) != null) {
                        result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku "
                                + purchase.getSku());
                    } else {
                        result = new IabResult(BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED, "Item not owned: "
                                + purchase.getSku());
                    }
                }
                listener.onConsumeFinished(purchase, result);
            }
        });
    }

    private void debug(String message) {
        if (debugLogging) {
            Log.d(TAG, message);
        }
    }
}

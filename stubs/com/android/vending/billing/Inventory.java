// Stand-in for the in-app billing helper's Inventory: the purchases owned (bought and not yet consumed).
package com.android.vending.billing;

import java.util.HashMap;
import java.util.Map;

public class Inventory {

    private final Map<String, Purchase> purchases = new HashMap<>();

    Inventory(Iterable<Purchase> owned) {
        for (Purchase purchase : owned) {
            purchases.put(purchase.getSku(), purchase);
        }
    }

    /** The owned purchase of the item, null if it is not owned. */
    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }
}

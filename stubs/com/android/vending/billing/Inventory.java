// Stand-in for the Play in-app billing service: the owned items and known prices.
package com.android.vending.billing;

import java.util.Set;

public class Inventory {
    private final Set<String> owned;

    Inventory(Set<String> owned) {
        this.owned = owned;
    }

    public boolean hasPurchase(String item) {
        return owned.contains(item);
    }

    /**
     * No store is reached, so no price is known.
     */
    public String getPrice(String item) {
        return null;
    }
}

// Stand-in for Google Play Billing's SKU details (a billing service). The store here has no
// catalogue, so a SKU is described from its id alone: "dl.mg.100_points_pack" reads
// "100 points pack", titled "100 points pack (<app name>)" as the Play Store titles products. It
// has no price: none can be paid here.
package com.android.billingclient.api;

import java.util.Currency;
import java.util.Locale;

public final class SkuDetails {
    private final String sku;
    private final String type;
    private final String description;
    private final String title;

    SkuDetails(String sku, String type, String appName) {
        this.sku = sku;
        this.type = type;
        description = sku.substring(sku.lastIndexOf('.') + 1).replace('_', ' ');
        title = description + " (" + appName + ")";
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return "not for sale";
    }

    public String getPriceCurrencyCode() {
        return Currency.getInstance(Locale.getDefault()).getCurrencyCode();
    }
}

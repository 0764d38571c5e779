/* Stand-in for com.android.billingclient.api.BillingClient (Play Billing 5.x-6.x, no registry serves it): no Play
   Store. It connects at once; product queries answer from StubBilling's table; launchBillingFlow buys nothing (the
   PurchasesUpdatedListener gets USER_CANCELED); queryPurchasesAsync lists only what a test added through StubBilling.
   Every answer arrives on the main thread. */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Here startConnection after endConnection connects again, unlike the library, which will not
 * reuse a closed client.
 */
public class BillingClient {
    /**
     * Holds only four of the library's response codes.
     */
    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    private static final int DISCONNECTED = 0, CONNECTING = 1, CONNECTED = 2, CLOSED = 3;

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private int state = DISCONNECTED;

    private BillingClient(PurchasesUpdatedListener listener) {
        purchasesUpdatedListener = listener;
    }

    /**
     * The context is ignored, unlike the library, which keeps it.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener listener) {
        if (state == CONNECTED) {
            main.post(() -> listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
            return;
        }
        state = CONNECTING;
        main.post(() -> {
            if (state != CONNECTING) return;
            state = CONNECTED;
            listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
        });
    }

    /**
     * onBillingServiceDisconnected is never called in this stub, while the library calls it when
     * its service connection drops.
     */
    public void endConnection() {
        state = CLOSED;
    }

    public boolean isReady() {
        return state == CONNECTED;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        BillingResult result = readyResult();
        List<ProductDetails> found = new ArrayList<>();
        if (isReady()) {
            for (QueryProductDetailsParams.Product product : params.productList) {
                ProductDetails details = StubBilling.productDetails(product.productId, product.productType);
                if (details != null) found.add(details);
            }
        }
        main.post(() -> listener.onProductDetailsResponse(result, found));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        BillingResult result = readyResult();
        List<Purchase> owned = isReady() ? StubBilling.purchases(params.productType) : new ArrayList<>();
        main.post(() -> listener.onQueryPurchasesResponse(result, owned));
    }

    /**
     * The activity and params are ignored, and no purchase screen opens.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!isReady()) return readyResult();
        main.post(() -> purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null));
        return new BillingResult(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        BillingResult result;
        if (!isReady()) {
            result = readyResult();
        } else {
            Purchase purchase = StubBilling.purchaseWithToken(params.purchaseToken);
            if (purchase != null) purchase.acknowledged = true;
            result = new BillingResult(purchase != null ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED);
        }
        main.post(() -> listener.onAcknowledgePurchaseResponse(result));
    }

    private BillingResult readyResult() {
        return new BillingResult(isReady() ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED);
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;
        private boolean pendingPurchasesEnabled;

        private Builder() {}

        public Builder enablePendingPurchases() {
            pendingPurchasesEnabled = true;
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /** Throws, as the library does, without a listener or without enablePendingPurchases(). */
        public BillingClient build() {
            if (listener == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            if (!pendingPurchasesEnabled) throw new IllegalArgumentException("Support for pending purchases must be enabled. Enable this by calling 'enablePendingPurchases()' on BillingClientBuilder.");
            return new BillingClient(listener);
        }
    }
}

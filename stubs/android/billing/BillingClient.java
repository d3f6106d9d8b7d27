/*
 * Stand-in for the payment provider's SDK that a renewal is paid through, which can't be had
 * here. No money moves: every payment is answered unpaid.
 */
package billing;

public final class BillingClient {
    private BillingClient() {
    }

    public interface PayCallback {
        void onPayResult(boolean paid);
    }

    /** Pays the goods category with this id. */
    public static void pay(String categoryId, PayCallback callback) {
        callback.onPayResult(false);
    }
}

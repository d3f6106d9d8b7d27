/*
 * Stand-in for the payment provider's SDK that a renewal is paid through, which can't be had
 * here. No money moves: every payment is answered unpaid, unless a test has itself asked for
 * another answer through setAnswerForTest.
 */
package billing;

import android.util.Log;

public final class BillingClient {
    private static boolean answerPaid;

    private BillingClient() {
    }

    public interface PayCallback {
        void onPayResult(String orderNo, boolean paid);
    }

    /** Only for tests: the answer that later payments get. */
    public static void setAnswerForTest(boolean paid) {
        answerPaid = paid;
    }

    public static void pay(String orderNo, PayCallback callback) {
        Log.d("BillingClient", "pay " + orderNo + ": " + (answerPaid ? "paid" : "unpaid"));
        callback.onPayResult(orderNo, answerPaid);
    }
}

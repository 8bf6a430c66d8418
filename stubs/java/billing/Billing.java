// Stand-in for the payment service: answers unpaid on the main looper unless a test called setPaid(true).
package billing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class Billing {
    public interface Callback {
        void onResult(boolean paid);
    }

    private static volatile boolean paid;

    private Billing() {
    }

    public static void setPaid(boolean p) {
        paid = p;
    }

    public static void pay(Activity activity, String subject, String money, final Callback callback) {
        final boolean result = paid;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(result);
            }
        });
    }
}

// Part of the stand-in for the Kin SDK's network side: Agora, Kin's service, tells the app's server of the payments
// made (its events webhook). KinLedger reports each payment here; the stand-in backend's ESP (stubs.KinHandlers)
// listens, as the app's server would.
package org.kin.sdk.base;

import org.kin.sdk.base.models.KinPayment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public final class AgoraWebhook {
    private static final List<Consumer<KinPayment>> listeners = new CopyOnWriteArrayList<>();

    private AgoraWebhook() {
    }

    /** The app server's handler of each payment made, for the life of the process. */
    public static void listen(Consumer<KinPayment> listener) {
        listeners.add(listener);
    }

    static void paid(KinPayment payment) {
        for (Consumer<KinPayment> listener : listeners) {
            listener.accept(payment);
        }
    }
}

/*
 * Stand-in for Huawei's HMS Agent pay helper (not served by any registry here, and there is no
 * Huawei store on this host): every pay request ends unpaid, answered at once with a failure code
 * and no public key, which the caller reads as "not supported in this region".
 */
package unnamed;

public final class HMSAgent {
    private HMSAgent() {
    }

    /** What a pay request answers: the result code, the order request and the store's key. */
    public interface PayHandler {
        void onResult(int retCode, Object orderRequest, String pubKey);
    }

    public static final class Pay {
        /** The result code of a pay request that found no pay service. */
        public static final int NO_PAY_SERVICE = -1005;

        private Pay() {
        }

        public static void pay(String serviceCountryCode, Object payData, PayHandler handler) {
            handler.onResult(NO_PAY_SERVICE, payData, "None");
        }
    }
}

/*
 * Stand-in for Huawei account sign-in's SignInCenter (not served by any registry here): nobody is
 * signed in with a Huawei account on this host, so there is no current account.
 */
package unnamed;

public final class SignInCenter {
    private static final SignInCenter INSTANCE = new SignInCenter();

    /** A signed-in Huawei account, with the country its services are provided in. */
    public static final class Avatar {
        public String serviceCountryCode;
    }

    public static SignInCenter get() {
        return INSTANCE;
    }

    public Avatar getCurrAvatar(Object listener) {
        return null;
    }
}

/*
 * Stand-in for the data binding runtime's resource ids (the runtime is not served by any registry
 * here, so aapt makes no R for it): the view tag key under which a root view keeps its binding.
 * The id lies in a resource type aapt never assigns, so it meets no other id.
 */
package androidx.databinding.library;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int dataBinding = 0x7fff0001;

        private id() {
        }
    }
}

/*
 * Stand-in for the data binding runtime's DataBindingComponent (androidx.databinding's runtime is
 * not served by any registry here), under the name the first commit's binding classes use: the
 * holder of binding adapters passed along when bindings are made. Nothing is required of it.
 */
package unnamed;

public interface BindingComponent {
}

/*
 * Data-binding base for a layout with a button, a scroll view, a relative-layout container and a
 * text view. The constructor passes the binding component, root view and local field count to
 * ViewDataBinding and keeps the four views.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.garlelio.translate.R;
import com.google.android.material.button.MaterialButton;

public abstract class ActivityLayoutBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final MaterialButton button;

  public final ScrollView scrollView;

  public final RelativeLayout container;

  public final TextView textView;

  static {
    // DEFAULT_VALUE is final, so this static block fixes it at 0.
    DEFAULT_VALUE = 0;
  }

  public ActivityLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton button, ScrollView scrollView, RelativeLayout container, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.scrollView = scrollView;
    this.container = container;
    this.textView = textView;
  }

  public static ActivityLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new FragmentSummaryBinding(null, root);
  }
}

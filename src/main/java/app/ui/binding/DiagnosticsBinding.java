/*
 * Binds a layout whose FrameLayout root contains a LinearLayout, a TextView, an EenScrollView and
 * an EenToolbar, exposing them as final public fields. inflate creates the view tree without
 * attaching, optionally adds it to the parent, and hands it to bind; bind can also be called
 * directly on a view inflated elsewhere. Lookups run in a fixed order and stop at the first absent
 * view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.component.EenToolbar;
import com.lornelix.core.component.scroll_view.EenScrollView;

public final class DiagnosticsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView diagnosticsText;

  @NonNull
  public final EenScrollView scrollView;

  @NonNull
  public final EenToolbar toolbar;

  /**
   * The diagnosticsTextView parameter is stored in the diagnosticsText field; all arguments are
   * kept as given, with no checks.
   */
  public DiagnosticsBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout content,
      @NonNull TextView diagnosticsTextView, @NonNull EenScrollView scrollView,
      @NonNull EenToolbar toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.diagnosticsText = diagnosticsTextView;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiagnosticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiagnosticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here; attaching is decided by
    // the flag below.
    View root = inflater.inflate(2131624056, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiagnosticsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error below.
    int id;
    missingId: {
      id = 2131427776;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = 2131427872;
      TextView diagnosticsText = ViewBindings.findChildViewById(rootView, id);
      if (diagnosticsText == null) {
        break missingId;
      }

      id = 2131428724;
      EenScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The toolbar ID number 2131428985 is the same one looked up in RecyclerToolbarBinding3 and
      // TabPagerBinding2.
      id = 2131428985;
      EenToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top view is not a FrameLayout.
      return new DiagnosticsBinding((FrameLayout) rootView, content, diagnosticsText, scrollView,
          toolbar);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, and itself throws
    // Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

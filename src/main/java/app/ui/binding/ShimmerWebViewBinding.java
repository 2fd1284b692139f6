/*
 * Gives typed access to the shimmer_web_view layout, a ConstraintLayout root holding an EenShimmer
 * loader and a WebView. inflate builds the view and passes its root to bind. bind finds both
 * children, then returns a binding or throws an exception naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.R;
import com.lornelix.core.component.progress.EenShimmer;

public final class ShimmerWebViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EenShimmer loader;

  @NonNull
  public final WebView webView;

  public ShimmerWebViewBinding(@NonNull ConstraintLayout rootView, @NonNull EenShimmer loader,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.loader = loader;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shimmer_web_view, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and that call needs a non-null parent. The
      // one-argument inflate never gets here, because it passes false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerWebViewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.loader;
      EenShimmer loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.webView;
      // Reached only after loader was found, so if both views are missing the message names
      // loader, not webView.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The binding only stores the two child references and the root. It does not load content or
      // show or hide the loader itself.
      return new ShimmerWebViewBinding((ConstraintLayout) rootView, loader, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

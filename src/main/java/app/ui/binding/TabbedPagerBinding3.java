/*
 * Binds the tabbed_pager layout: a FrameLayout root with a tab layout, a toolbar and a ViewPager2.
 * inflate creates the tree and passes its root to bind, which resolves the three children by id
 * and builds the holder only when all of them are present.
 */
package app.ui.binding;

import com.lornelix.core.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.lornelix.core.component.EenTabLayout;
import com.lornelix.core.component.EenToolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TabbedPagerBinding3 implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EenTabLayout tabLayout;

  @NonNull
  public final EenToolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  public TabbedPagerBinding3(@NonNull FrameLayout rootView, @NonNull EenTabLayout tabLayout,
      @NonNull EenToolbar toolbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabbedPagerBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabbedPagerBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the FrameLayout root is returned, and layout params still come from
    // parent when one is given.
    View root = inflater.inflate(R.layout.tabbed_pager, parent, false);
    if (attachToParent) {
      // parent must not be null if attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabbedPagerBinding3 bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Order is tab_layout, toolbar, view_pager; with tab_layout missing, the message names
      // tab_layout even if the others are also absent.
      id = R.id.tab_layout;
      EenTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      EenToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Root must be a FrameLayout, else this cast throws ClassCastException.
      return new TabbedPagerBinding3((FrameLayout) rootView, tabLayout, toolbar, viewPager);
    }
    // id still holds the lookup that failed when a break lands here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

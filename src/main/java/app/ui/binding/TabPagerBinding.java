/*
 * Binds a FrameLayout-rooted layout holding a tab layout, a toolbar and a ViewPager2, giving
 * callers typed fields instead of id lookups. inflate builds the layout and forwards it to bind,
 * which needs all three children and stops at the first one missing. No tabs are linked to the
 * pager here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lornelix.core.R;
import com.lornelix.core.component.EenTabLayout;
import com.lornelix.core.component.EenToolbar;

public final class TabPagerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EenTabLayout tabLayout;

  @NonNull
  public final EenToolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The parameter viewpager is stored as the field viewPager.
   */
  public TabPagerBinding(@NonNull FrameLayout rootView, @NonNull EenTabLayout tabLayout,
      @NonNull EenToolbar toolbar, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewpager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach off and adding afterwards means parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(2131624097, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPagerBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // If view_pager alone is missing, tab_layout and toolbar are found first and the message names
    // view_pager.
    missingId: {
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

      // The cast requires a FrameLayout root; anything else throws ClassCastException.
      return new TabPagerBinding((FrameLayout) rootView, tabLayout, toolbar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

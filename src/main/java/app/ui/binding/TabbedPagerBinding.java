package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.lornelix.core.component.EenTabLayout;
import com.lornelix.core.component.EenToolbar;
import com.google.android.material.appbar.AppBarLayout;

import j.N_2;
import j.P_2;

import Y4.b_2;
import Y4.c_2;

/**
 * Binding for a toolbar, tab strip and pager screen whose layout root is a FrameLayout.
 */
public final class TabbedPagerBinding implements b_2 {
  @N_2
  public final FrameLayout rootView;

  @N_2
  public final AppBarLayout appBar;

  @N_2
  public final EenTabLayout tabLayout;

  @N_2
  public final EenToolbar toolbar;

  @N_2
  public final ViewPager2 viewPager;

  /**
   * Constructor order differs from field order: appBar comes fourth here, so callers must pass
   * arguments by position, not by field listing.
   */
  public TabbedPagerBinding(@N_2 FrameLayout rootView, @N_2 EenTabLayout tabLayout,
      @N_2 EenToolbar toolbar, @N_2 AppBarLayout appBar,
      @N_2 ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @N_2
  public FrameLayout getRoot() {
    return rootView;
  }

  @N_2
  public static TabbedPagerBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static TabbedPagerBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so a given parent only shapes layout params.
    View root = inflater.inflate(2131624051, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static TabbedPagerBinding bind(@N_2 View rootView) {
    // After a break, id is the lookup that returned null and is reported in the exception.
    int id;
    missingId: {
      id = 2131428873;
      EenTabLayout tabLayout = c_2.a(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131428985;
      EenToolbar toolbar = c_2.a(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131428987;
      AppBarLayout appBar = c_2.a(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = 2131429080;
      ViewPager2 viewPager = c_2.a(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting the root fails if the layout's top element stops being a FrameLayout.
      return new TabbedPagerBinding((FrameLayout) rootView, tabLayout, toolbar, appBar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a FrameLayout root with an EenTabLayout, an EenToolbar and a ViewPager2. inflate creates
 * the tree without attaching, adds it to parent on request and calls bind; bind resolves tab
 * layout, toolbar and pager in that order and throws on the first one missing. The fields are
 * final, so a binding always points at the tree it was built from.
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

import com.lornelix.core.component.EenTabLayout;
import com.lornelix.core.component.EenToolbar;

public final class TabPagerBinding2 implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EenTabLayout tabLayout;

  @NonNull
  public final EenToolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  public TabPagerBinding2(@NonNull FrameLayout rootView, @NonNull EenTabLayout tabLayout,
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
  public static TabPagerBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabPagerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the addView below; a non-null parent still supplies layout
    // params.
    View root = inflater.inflate(2131624110, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPagerBinding2 bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error below.
    int id;
    missingId: {
      id = 2131428871;
      EenTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Shares this toolbar ID number with DiagnosticsBinding and RecyclerToolbarBinding3.
      id = 2131428985;
      EenToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131429073;
      // ViewPager2 is looked up last, so its ID is reported only when the other two were found.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new TabPagerBinding2((FrameLayout) rootView, tabLayout, toolbar, viewPager);
    }
    // The resource name for the last assigned id is put into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the install_guide_2 layout, a ConstraintLayout root holding two buttons, a picture, a
 * header spacer and two text views, to one object with a typed field per child. inflate creates
 * the view tree and delegates to bind, which looks up the six children by ID one after another and
 * constructs the object only when every lookup succeeds. A missing child ends the search and
 * produces a NullPointerException carrying that ID's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.lornelix.core.R;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.component.EenButton;

public final class InstallGuideBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EenButton closeButton;

  @NonNull
  public final FrameLayout headerSpacer;

  @NonNull
  public final EenButton howToInstallButton;

  @NonNull
  public final AppCompatImageView howToInstallPicture;

  @NonNull
  public final TextView orLabel;

  @NonNull
  public final TextView titleText;

  /**
   * Constructor parameters are shorter than the fields they fill: close, howToInstall, or and
   * title go to closeButton, howToInstallButton, orLabel and titleText.
   */
  public InstallGuideBinding2(@NonNull ConstraintLayout rootView, @NonNull EenButton close,
      @NonNull FrameLayout headerSpacer, @NonNull EenButton howToInstall,
      @NonNull AppCompatImageView howToInstallPicture, @NonNull TextView or,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.closeButton = close;
    // headerSpacer is held as a FrameLayout, so the view with that ID in the layout must be a
    // FrameLayout or a subclass of it.
    this.headerSpacer = headerSpacer;
    this.howToInstallButton = howToInstall;
    this.howToInstallPicture = howToInstallPicture;
    this.orLabel = or;
    this.titleText = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstallGuideBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstallGuideBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent is only used for layout parameters, and the addView
    // below adds the root when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.install_guide_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstallGuideBinding2 bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID name.
    int id;
    missingId: {
      // id is updated before every lookup so the throw below can name the view that was missing;
      // if only howToInstallPicture is absent, the first three lookups pass and id holds
      // R.id.howToInstallPicture.
      id = R.id.closeButton;
      EenButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.headerSpacer;
      FrameLayout headerSpacer = ViewBindings.findChildViewById(rootView, id);
      if (headerSpacer == null) {
        break missingId;
      }

      id = R.id.howToInstallButton;
      EenButton howToInstallButton = ViewBindings.findChildViewById(rootView, id);
      if (howToInstallButton == null) {
        break missingId;
      }

      id = R.id.howToInstallPicture;
      AppCompatImageView howToInstallPicture = ViewBindings.findChildViewById(rootView, id);
      if (howToInstallPicture == null) {
        break missingId;
      }

      id = R.id.orLabel;
      // orLabel and titleText are typed TextView, so any TextView subclass carrying these IDs
      // satisfies the lookup.
      TextView orLabel = ViewBindings.findChildViewById(rootView, id);
      if (orLabel == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; the fields are non-null because
      // all six checks above passed.
      return new InstallGuideBinding2((ConstraintLayout) rootView, closeButton, headerSpacer,
          howToInstallButton, howToInstallPicture, orLabel, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

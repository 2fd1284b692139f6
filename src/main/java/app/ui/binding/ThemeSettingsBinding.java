/*
 * Binds a FrameLayout settings screen with a toolbar and three appearance-mode options, dark,
 * light and system, each made of a RadioButton and a ConstraintLayout content area. inflate builds
 * the tree and hands it to bind, which looks up the seven children in order and constructs the
 * binding only when all of them exist. Each mode's button and content are separate fields, and the
 * binding itself links no button to its content.
 */
package app.ui.binding;

import com.lornelix.core.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.component.EenToolbar;

public final class ThemeSettingsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Each mode's RadioButton is held apart from its content layout; nothing in this class groups
   * the three buttons or keeps one of them checked.
   */
  @NonNull
  public final RadioButton appearanceModeDarkButton;

  @NonNull
  public final ConstraintLayout appearanceModeDarkContent;

  @NonNull
  public final RadioButton appearanceModeLightButton;

  @NonNull
  public final ConstraintLayout appearanceModeLightContent;

  @NonNull
  public final RadioButton appearanceModeSystemButton;

  @NonNull
  public final ConstraintLayout appearanceModeSystemContent;

  @NonNull
  public final EenToolbar toolbar;

  /**
   * Takes the views in the same order bind finds them; the three RadioButton and three
   * ConstraintLayout parameters share types, so a swapped argument would still compile and bind
   * the wrong mode.
   */
  public ThemeSettingsBinding(@NonNull FrameLayout rootView,
      @NonNull RadioButton appearanceModeDarkButton,
      @NonNull ConstraintLayout appearanceModeDarkContent,
      @NonNull RadioButton appearanceModeLightButton,
      @NonNull ConstraintLayout appearanceModeLightContent,
      @NonNull RadioButton appearanceModeSystemButton,
      @NonNull ConstraintLayout appearanceModeSystemContent, @NonNull EenToolbar toolbar) {
    this.rootView = rootView;
    this.appearanceModeDarkButton = appearanceModeDarkButton;
    this.appearanceModeDarkContent = appearanceModeDarkContent;
    this.appearanceModeLightButton = appearanceModeLightButton;
    this.appearanceModeLightContent = appearanceModeLightContent;
    this.appearanceModeSystemButton = appearanceModeSystemButton;
    this.appearanceModeSystemContent = appearanceModeSystemContent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemeSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThemeSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only shapes layout parameters here; attaching happens below when
    // attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(2131624101, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemeSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is dark button, dark content, light button, light content, system button,
    // system content, toolbar; if only the light content is absent, the first three succeed and
    // the message names appearance_mode_light_content.
    missingId: {
      id = R.id.appearance_mode_dark_button;
      // A view found under this id but of another type throws ClassCastException at this
      // assignment, because the lookup's generic result is cast implicitly.
      RadioButton appearanceModeDarkButton = ViewBindings.findChildViewById(rootView, id);
      if (appearanceModeDarkButton == null) {
        break missingId;
      }

      id = R.id.appearance_mode_dark_content;
      ConstraintLayout appearanceModeDarkContent = ViewBindings.findChildViewById(rootView, id);
      if (appearanceModeDarkContent == null) {
        break missingId;
      }

      id = R.id.appearance_mode_light_button;
      RadioButton appearanceModeLightButton = ViewBindings.findChildViewById(rootView, id);
      if (appearanceModeLightButton == null) {
        break missingId;
      }

      id = R.id.appearance_mode_light_content;
      ConstraintLayout appearanceModeLightContent = ViewBindings.findChildViewById(rootView, id);
      if (appearanceModeLightContent == null) {
        break missingId;
      }

      id = R.id.appearance_mode_system_button;
      RadioButton appearanceModeSystemButton = ViewBindings.findChildViewById(rootView, id);
      if (appearanceModeSystemButton == null) {
        break missingId;
      }

      id = R.id.appearance_mode_system_content;
      ConstraintLayout appearanceModeSystemContent = ViewBindings.findChildViewById(rootView, id);
      if (appearanceModeSystemContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      EenToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ThemeSettingsBinding((FrameLayout) rootView, appearanceModeDarkButton,
          appearanceModeDarkContent, appearanceModeLightButton, appearanceModeLightContent,
          appearanceModeSystemButton, appearanceModeSystemContent, toolbar);
    }
    // Reached only after a break; it names the first missing view, not all of them.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

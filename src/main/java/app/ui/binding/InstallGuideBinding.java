/*
 * Holds the install_guide layout: a ConstraintLayout root with a title, four description texts,
 * four pictures, a sub description, an or text, a header spacer and three EenButtons with the ids
 * close, how_to_install and watch_video_instruction. The static inflate methods build the view
 * tree and hand the root to bind. bind looks up all fifteen children by id before calling the
 * constructor. If any lookup returns null, bind stops and throws with that id's resource name, so
 * callers never receive a partly filled binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lornelix.core.component.EenButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lornelix.core.R;
import androidx.viewbinding.ViewBindings;

public final class InstallGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EenButton close;

  /**
   * The numbered descriptions and pictures are separate fields, description1 to description4 and
   * howToInstallPicture1 to howToInstallPicture4, each bound to its own id with the matching
   * digit.
   */
  @NonNull
  public final TextView description1;

  @NonNull
  public final TextView description2;

  @NonNull
  public final TextView description3;

  @NonNull
  public final TextView description4;

  @NonNull
  public final FrameLayout headerSpacer;

  @NonNull
  public final EenButton howToInstall;

  @NonNull
  public final AppCompatImageView howToInstallPicture1;

  @NonNull
  public final AppCompatImageView howToInstallPicture2;

  @NonNull
  public final AppCompatImageView howToInstallPicture3;

  @NonNull
  public final AppCompatImageView howToInstallPicture4;

  /**
   * Named orText here but bound to the id R.id.or, so a search for orText in the layout resource
   * will not find it.
   */
  @NonNull
  public final TextView orText;

  /**
   * Only the third step has a sub description; no counterpart exists for the other numbers.
   */
  @NonNull
  public final TextView subDescription3;

  @NonNull
  public final TextView title;

  @NonNull
  public final EenButton watchVideoInstruction;

  /**
   * Takes views positionally in the same order bind looks them up; swapping two arguments of the
   * same type, such as two TextViews, compiles but binds the wrong views.
   */
  public InstallGuideBinding(@NonNull ConstraintLayout rootView, @NonNull EenButton close,
      @NonNull TextView description1, @NonNull TextView description2, @NonNull TextView description3,
      @NonNull TextView description4, @NonNull FrameLayout headerSpacer,
      @NonNull EenButton howToInstall, @NonNull AppCompatImageView howToInstallPicture1,
      @NonNull AppCompatImageView howToInstallPicture2, @NonNull AppCompatImageView howToInstallPicture3,
      @NonNull AppCompatImageView howToInstallPicture4, @NonNull TextView orText,
      @NonNull TextView subDescription3, @NonNull TextView title,
      @NonNull EenButton watchVideoInstruction) {
    this.rootView = rootView;
    this.close = close;
    this.description1 = description1;
    this.description2 = description2;
    this.description3 = description3;
    this.description4 = description4;
    this.headerSpacer = headerSpacer;
    this.howToInstall = howToInstall;
    this.howToInstallPicture1 = howToInstallPicture1;
    this.howToInstallPicture2 = howToInstallPicture2;
    this.howToInstallPicture3 = howToInstallPicture3;
    this.howToInstallPicture4 = howToInstallPicture4;
    this.orText = orText;
    this.subDescription3 = subDescription3;
    this.title = title;
    this.watchVideoInstruction = watchVideoInstruction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstallGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater generates no layout params for the root, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstallGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the ConstraintLayout root rather than the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.install_guide, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstallGuideBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The lookups follow the field order, and each break leaves id at the failing lookup. The
      // thrown message therefore names the first absent child, e.g. description_2 when
      // description_1 exists but description_2 does not.
      id = R.id.close;
      EenButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.description_1;
      TextView description1 = ViewBindings.findChildViewById(rootView, id);
      if (description1 == null) {
        break missingId;
      }

      id = R.id.description_2;
      TextView description2 = ViewBindings.findChildViewById(rootView, id);
      if (description2 == null) {
        break missingId;
      }

      id = R.id.description_3;
      TextView description3 = ViewBindings.findChildViewById(rootView, id);
      if (description3 == null) {
        break missingId;
      }

      id = R.id.description_4;
      TextView description4 = ViewBindings.findChildViewById(rootView, id);
      if (description4 == null) {
        break missingId;
      }

      id = R.id.header_spacer;
      FrameLayout headerSpacer = ViewBindings.findChildViewById(rootView, id);
      if (headerSpacer == null) {
        break missingId;
      }

      id = R.id.how_to_install;
      EenButton howToInstall = ViewBindings.findChildViewById(rootView, id);
      if (howToInstall == null) {
        break missingId;
      }

      id = R.id.how_to_install_picture_1;
      AppCompatImageView howToInstallPicture1 = ViewBindings.findChildViewById(rootView, id);
      if (howToInstallPicture1 == null) {
        break missingId;
      }

      id = R.id.how_to_install_picture_2;
      AppCompatImageView howToInstallPicture2 = ViewBindings.findChildViewById(rootView, id);
      if (howToInstallPicture2 == null) {
        break missingId;
      }

      id = R.id.how_to_install_picture_3;
      AppCompatImageView howToInstallPicture3 = ViewBindings.findChildViewById(rootView, id);
      if (howToInstallPicture3 == null) {
        break missingId;
      }

      id = R.id.how_to_install_picture_4;
      AppCompatImageView howToInstallPicture4 = ViewBindings.findChildViewById(rootView, id);
      if (howToInstallPicture4 == null) {
        break missingId;
      }

      // The lookup id is R.id.or while the local and the field are orText; keep both in step if
      // the layout id changes.
      id = R.id.or;
      TextView orText = ViewBindings.findChildViewById(rootView, id);
      if (orText == null) {
        break missingId;
      }

      id = R.id.sub_description_3;
      TextView subDescription3 = ViewBindings.findChildViewById(rootView, id);
      if (subDescription3 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.watch_video_instruction;
      EenButton watchVideoInstruction = ViewBindings.findChildViewById(rootView, id);
      if (watchVideoInstruction == null) {
        break missingId;
      }

      // Root must be a ConstraintLayout, else this cast throws ClassCastException.
      return new InstallGuideBinding((ConstraintLayout) rootView, close, description1, description2,
          description3, description4, headerSpacer, howToInstall, howToInstallPicture1,
          howToInstallPicture2, howToInstallPicture3, howToInstallPicture4, orText, subDescription3,
          title, watchVideoInstruction);
    }
    // Runs only after a break; instead of returning null, bind throws a NullPointerException
    // carrying the package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

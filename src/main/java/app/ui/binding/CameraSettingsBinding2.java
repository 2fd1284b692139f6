/*
 * Gives typed access to a camera settings layout: its root plus eight named children, so callers
 * read fields instead of looking views up by ID. Both inflate overloads build the view tree and
 * pass it to bind. bind finds each child in a fixed order and either builds the binding or throws,
 * naming the first child it could not find. The fields are final and set once in the constructor,
 * so an instance always reflects the tree it was bound from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.component.row.EenSwitchRow;
import com.lornelix.core.component.row.EenTextRow;
import com.lornelix.core.component.text_field.EenTextField;

public final class CameraSettingsBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayoutCompat cameraIORow;

  @NonNull
  public final EenTextRow defaultState;

  @NonNull
  public final EenSwitchRow iconOnScreen;

  @NonNull
  public final EenTextRow iconRow;

  @NonNull
  public final EenTextField nameInput;

  @NonNull
  public final EenSwitchRow portEnabled;

  @NonNull
  public final EenTextRow rowTitle;

  @NonNull
  public final EenSwitchRow videoRecording;

  /**
   * Stores each argument without checking it; note that the argument called name is kept in the
   * field nameInput.
   */
  public CameraSettingsBinding2(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat cameraIORow, @NonNull EenTextRow defaultState,
      @NonNull EenSwitchRow iconOnScreen, @NonNull EenTextRow iconRow,
      @NonNull EenTextField name, @NonNull EenSwitchRow portEnabled, @NonNull EenTextRow rowTitle,
      @NonNull EenSwitchRow videoRecording) {
    this.root = rootView;
    this.cameraIORow = cameraIORow;
    this.defaultState = defaultState;
    this.iconOnScreen = iconOnScreen;
    this.iconRow = iconRow;
    this.nameInput = name;
    this.portEnabled = portEnabled;
    this.rowTitle = rowTitle;
    this.videoRecording = videoRecording;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CameraSettingsBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraSettingsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToParent to false lets the inflater size the root from
    // the parent's layout params without adding it. Adding happens only in the next step, so
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(2131624285, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraSettingsBinding2 bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // A failed lookup breaks out of this labeled block while id still holds the ID just tried. For
    // example, if iconOnScreen is absent, id keeps the value assigned right before it, the message
    // names that resource, and later children are never checked.
    missingId: {
      id = 2131427676;
      // findChildViewById searches the descendants of rootView, not rootView itself. Its generic
      // result is cast to the local variable's type, so a view of another class carrying this ID
      // throws ClassCastException here.
      LinearLayoutCompat cameraIORow = ViewBindings.findChildViewById(rootView, id);
      if (cameraIORow == null) {
        break missingId;
      }

      id = 2131427824;
      EenTextRow defaultState = ViewBindings.findChildViewById(rootView, id);
      if (defaultState == null) {
        break missingId;
      }

      id = 2131428170;
      EenSwitchRow iconOnScreen = ViewBindings.findChildViewById(rootView, id);
      if (iconOnScreen == null) {
        break missingId;
      }

      id = 2131428176;
      EenTextRow iconRow = ViewBindings.findChildViewById(rootView, id);
      if (iconRow == null) {
        break missingId;
      }

      id = 2131428401;
      EenTextField nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = 2131428563;
      EenSwitchRow portEnabled = ViewBindings.findChildViewById(rootView, id);
      if (portEnabled == null) {
        break missingId;
      }

      id = 2131428697;
      EenTextRow rowTitle = ViewBindings.findChildViewById(rootView, id);
      if (rowTitle == null) {
        break missingId;
      }

      id = 2131429055;
      EenSwitchRow videoRecording = ViewBindings.findChildViewById(rootView, id);
      if (videoRecording == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast requires the inflated root to be a
      // ConstraintLayout, otherwise ClassCastException is thrown.
      return new CameraSettingsBinding2((ConstraintLayout) rootView, cameraIORow, defaultState,
          iconOnScreen, iconRow, nameInput, portEnabled, rowTitle, videoRecording);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

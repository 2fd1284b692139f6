/*
 * Wraps a ConstraintLayout root and 26 required child views so callers can reach them as typed
 * final fields. The children are mostly EenTextRow and EenSingleSelectionRow rows, plus a button,
 * an icon, a title, a switch row, a condition text field and a progress view. inflate builds the
 * hierarchy from a layout resource and hands the root to bind. bind resolves each child by id, in
 * alphabetical order of field name, and either returns a complete binding or throws a
 * NullPointerException naming the first id that is absent. Apart from these references, no state
 * is kept.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lornelix.core.R;
import com.lornelix.core.component.EenButton;
import com.lornelix.core.component.EenProgressView;
import com.lornelix.core.component.row.EenSingleSelectionRow;
import com.lornelix.core.component.row.EenSwitchRow;
import com.lornelix.core.component.row.EenTextRow;
import com.lornelix.core.component.text_field.EenConditionTextField;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ExportDialogBinding implements ViewBinding {
  @androidx.annotation.NonNull
  public final ConstraintLayout root;

  @androidx.annotation.NonNull
  public final EenTextRow archiveDestinationRow;

  @androidx.annotation.NonNull
  public final EenSingleSelectionRow bundleSelectionRow;

  @androidx.annotation.NonNull
  public final EenButton confirm;

  @androidx.annotation.NonNull
  public final ImageView crossIcon;

  /**
   * This is an EenSingleSelectionRow, not the EenTextRow type used for archiveDestinationRow, so
   * the two destination rows cannot be handled through one shared type.
   */
  @androidx.annotation.NonNull
  public final EenSingleSelectionRow downloadsDestinationRow;

  @androidx.annotation.NonNull
  public final EenTextRow durationHeader;

  @androidx.annotation.NonNull
  public final EenTextRow durationRow;

  @androidx.annotation.NonNull
  public final EenTextRow endTimeRow;

  /**
   * This is the only EenConditionTextField in this binding, even though its name ends in Row like
   * the EenTextRow fields.
   */
  @androidx.annotation.NonNull
  public final EenConditionTextField fileNameRow;

  @androidx.annotation.NonNull
  public final EenTextRow generalHeader;

  /**
   * This is a second ConstraintLayout found beneath root, so constraint changes meant for the
   * outer container must go through root instead.
   */
  @androidx.annotation.NonNull
  public final ConstraintLayout header;

  @androidx.annotation.NonNull
  public final FrameLayout headerSpacer;

  @androidx.annotation.NonNull
  public final EenProgressView loading;

  @androidx.annotation.NonNull
  public final EenTextRow notesHeader;

  @androidx.annotation.NonNull
  public final EenTextRow notesRow;

  @androidx.annotation.NonNull
  public final EenSingleSelectionRow previewTimelapseSelectionRow;

  @androidx.annotation.NonNull
  public final EenTextRow saveDestinationHeader;

  @androidx.annotation.NonNull
  public final EenTextRow speedHeader;

  @androidx.annotation.NonNull
  public final EenTextRow speedRow;

  @androidx.annotation.NonNull
  public final EenTextRow startTimeRow;

  @androidx.annotation.NonNull
  public final EenTextRow timestampHeader;

  @androidx.annotation.NonNull
  public final EenSwitchRow timestampSwitchRow;

  @androidx.annotation.NonNull
  public final EenTextRow timezoneRow;

  @androidx.annotation.NonNull
  public final TextView title;

  @androidx.annotation.NonNull
  public final EenTextRow typeHeader;

  @androidx.annotation.NonNull
  public final EenSingleSelectionRow videoSelectionRow;

  public ExportDialogBinding(@androidx.annotation.NonNull ConstraintLayout root,
      @androidx.annotation.NonNull EenTextRow archiveDestinationRow,
      @androidx.annotation.NonNull EenSingleSelectionRow bundleSelectionRow, @androidx.annotation.NonNull EenButton confirm,
      @androidx.annotation.NonNull ImageView crossIcon, @androidx.annotation.NonNull EenSingleSelectionRow downloadsDestinationRow,
      @androidx.annotation.NonNull EenTextRow durationHeader, @androidx.annotation.NonNull EenTextRow durationRow,
      @androidx.annotation.NonNull EenTextRow endTimeRow, @androidx.annotation.NonNull EenConditionTextField fileNameRow,
      @androidx.annotation.NonNull EenTextRow generalHeader, @androidx.annotation.NonNull ConstraintLayout header,
      @androidx.annotation.NonNull FrameLayout headerSpacer, @androidx.annotation.NonNull EenProgressView loading,
      @androidx.annotation.NonNull EenTextRow notesHeader, @androidx.annotation.NonNull EenTextRow notesRow,
      @androidx.annotation.NonNull EenSingleSelectionRow previewTimelapseSelectionRow,
      @androidx.annotation.NonNull EenTextRow saveDestinationHeader, @androidx.annotation.NonNull EenTextRow speedHeader,
      @androidx.annotation.NonNull EenTextRow speedRow, @androidx.annotation.NonNull EenTextRow startTimeRow,
      @androidx.annotation.NonNull EenTextRow timestampHeader, @androidx.annotation.NonNull EenSwitchRow timestampSwitchRow,
      @androidx.annotation.NonNull EenTextRow timezoneRow, @androidx.annotation.NonNull TextView title,
      @androidx.annotation.NonNull EenTextRow typeHeader, @androidx.annotation.NonNull EenSingleSelectionRow videoSelectionRow) {
    // References are stored exactly as given, with no null checks, because the NonNull annotations
    // are not enforced at run time. Only bind verifies that every view exists. Of the 26 child
    // parameters, 14 share the type EenTextRow and 4 share EenSingleSelectionRow, so swapping two
    // arguments of the same type still compiles and silently crosses the fields.
    this.root = root;
    this.archiveDestinationRow = archiveDestinationRow;
    this.bundleSelectionRow = bundleSelectionRow;
    this.confirm = confirm;
    this.crossIcon = crossIcon;
    this.downloadsDestinationRow = downloadsDestinationRow;
    this.durationHeader = durationHeader;
    this.durationRow = durationRow;
    this.endTimeRow = endTimeRow;
    this.fileNameRow = fileNameRow;
    this.generalHeader = generalHeader;
    this.header = header;
    this.headerSpacer = headerSpacer;
    this.loading = loading;
    this.notesHeader = notesHeader;
    this.notesRow = notesRow;
    this.previewTimelapseSelectionRow = previewTimelapseSelectionRow;
    this.saveDestinationHeader = saveDestinationHeader;
    this.speedHeader = speedHeader;
    this.speedRow = speedRow;
    this.startTimeRow = startTimeRow;
    this.timestampHeader = timestampHeader;
    this.timestampSwitchRow = timestampSwitchRow;
    this.timezoneRow = timezoneRow;
    this.title = title;
    this.typeHeader = typeHeader;
    this.videoSelectionRow = videoSelectionRow;
  }

  @androidx.annotation.NonNull
  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static ExportDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ExportDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the new root instead of parent, which bind
    // needs. Attachment then happens manually below, so parent must be non-null whenever
    // attachToParent is true.
    View root = layoutInflater.inflate(2131624064, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ExportDialogBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Each missing view breaks out of this block to the shared throw below, with id still holding
    // the id that failed. Because the lookups run alphabetically, if both durationRow and title
    // are missing, the message names only durationRow's resource.
    missingId: {
      // ViewBindings.findChildViewById searches only the descendants of rootView. An id carried by
      // the root itself is never matched, and a root that is not a ViewGroup fails at this first
      // lookup.
      id = R.id.archiveDestinationRow;
      EenTextRow archiveDestinationRow = ViewBindings.findChildViewById(rootView, id);
      if (archiveDestinationRow == null) {
        break missingId;
      }

      id = R.id.bundleSelectionRow;
      EenSingleSelectionRow bundleSelectionRow = ViewBindings.findChildViewById(rootView, id);
      if (bundleSelectionRow == null) {
        break missingId;
      }

      id = R.id.confirm;
      EenButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.crossIcon;
      ImageView crossIcon = ViewBindings.findChildViewById(rootView, id);
      if (crossIcon == null) {
        break missingId;
      }

      id = R.id.downloadsDestinationRow;
      EenSingleSelectionRow downloadsDestinationRow = ViewBindings.findChildViewById(rootView, id);
      if (downloadsDestinationRow == null) {
        break missingId;
      }

      id = R.id.durationHeader;
      EenTextRow durationHeader = ViewBindings.findChildViewById(rootView, id);
      if (durationHeader == null) {
        break missingId;
      }

      id = R.id.durationRow;
      EenTextRow durationRow = ViewBindings.findChildViewById(rootView, id);
      if (durationRow == null) {
        break missingId;
      }

      id = R.id.endTimeRow;
      EenTextRow endTimeRow = ViewBindings.findChildViewById(rootView, id);
      if (endTimeRow == null) {
        break missingId;
      }

      id = R.id.fileNameRow;
      EenConditionTextField fileNameRow = ViewBindings.findChildViewById(rootView, id);
      if (fileNameRow == null) {
        break missingId;
      }

      id = R.id.generalHeader;
      EenTextRow generalHeader = ViewBindings.findChildViewById(rootView, id);
      if (generalHeader == null) {
        break missingId;
      }

      id = R.id.header;
      // The generic result is cast when it is assigned to this typed local. If R.id.header
      // resolves to a view that is not a ConstraintLayout in this layout, a ClassCastException is
      // thrown here instead of the missing-view error. Other layouts bind the same shared id as
      // other types.
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerSpacer;
      FrameLayout headerSpacer = ViewBindings.findChildViewById(rootView, id);
      if (headerSpacer == null) {
        break missingId;
      }

      id = R.id.loading;
      EenProgressView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.notesHeader;
      EenTextRow notesHeader = ViewBindings.findChildViewById(rootView, id);
      if (notesHeader == null) {
        break missingId;
      }

      id = R.id.notesRow;
      EenTextRow notesRow = ViewBindings.findChildViewById(rootView, id);
      if (notesRow == null) {
        break missingId;
      }

      id = R.id.previewTimelapseSelectionRow;
      EenSingleSelectionRow previewTimelapseSelectionRow = ViewBindings.findChildViewById(rootView, id);
      if (previewTimelapseSelectionRow == null) {
        break missingId;
      }

      id = R.id.saveDestinationHeader;
      EenTextRow saveDestinationHeader = ViewBindings.findChildViewById(rootView, id);
      if (saveDestinationHeader == null) {
        break missingId;
      }

      id = R.id.speedHeader;
      EenTextRow speedHeader = ViewBindings.findChildViewById(rootView, id);
      if (speedHeader == null) {
        break missingId;
      }

      id = R.id.speedRow;
      EenTextRow speedRow = ViewBindings.findChildViewById(rootView, id);
      if (speedRow == null) {
        break missingId;
      }

      id = R.id.startTimeRow;
      EenTextRow startTimeRow = ViewBindings.findChildViewById(rootView, id);
      if (startTimeRow == null) {
        break missingId;
      }

      id = R.id.timestampHeader;
      EenTextRow timestampHeader = ViewBindings.findChildViewById(rootView, id);
      if (timestampHeader == null) {
        break missingId;
      }

      id = R.id.timestampSwitchRow;
      // This is the only EenSwitchRow bound here; a view of another class under this id fails at
      // this assignment with a ClassCastException.
      EenSwitchRow timestampSwitchRow = ViewBindings.findChildViewById(rootView, id);
      if (timestampSwitchRow == null) {
        break missingId;
      }

      id = R.id.timezoneRow;
      EenTextRow timezoneRow = ViewBindings.findChildViewById(rootView, id);
      if (timezoneRow == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.typeHeader;
      EenTextRow typeHeader = ViewBindings.findChildViewById(rootView, id);
      if (typeHeader == null) {
        break missingId;
      }

      id = R.id.videoSelectionRow;
      EenSingleSelectionRow videoSelectionRow = ViewBindings.findChildViewById(rootView, id);
      if (videoSelectionRow == null) {
        break missingId;
      }

      // Arguments follow the same alphabetical order as the lookups and the constructor
      // parameters, so any new view must be added at the matching position in all three places.
      // The root cast requires a ConstraintLayout.
      return new ExportDialogBinding((ConstraintLayout) rootView, archiveDestinationRow,
          bundleSelectionRow, confirm, crossIcon, downloadsDestinationRow, durationHeader,
          durationRow, endTimeRow, fileNameRow, generalHeader, header, headerSpacer,
          loading, notesHeader, notesRow, previewTimelapseSelectionRow, saveDestinationHeader,
          speedHeader, speedRow, startTimeRow, timestampHeader, timestampSwitchRow, timezoneRow,
          title, typeHeader, videoSelectionRow);
    }
    // getResourceName turns the numeric id into a package:type/name string, so the message shows a
    // readable name. This String local does not clash with the block label of the same name,
    // because labels live in their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

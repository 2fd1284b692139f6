/*
 * Binds the file_details_2 layout, a FrameLayout root with a toolbar and eight EenTextRow rows, to
 * one object holding a typed reference to each. inflate creates the view tree and passes it to
 * bind, which looks up all nine children by ID in a fixed order and constructs the object only
 * after every lookup succeeds. A missing child stops the lookups and surfaces as a
 * NullPointerException naming that ID's resource, so the fields are never filled from a partly
 * matching layout.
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

import com.lornelix.core.R;

import com.lornelix.core.component.EenToolbar;
import com.lornelix.core.component.row.EenTextRow;

public final class FileDetailsBinding2 implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EenTextRow createRow;

  @NonNull
  public final EenTextRow durationRow;

  @NonNull
  public final EenTextRow fileNameRow;

  @NonNull
  public final EenTextRow folderNameRow;

  @NonNull
  public final EenTextRow notesRow;

  @NonNull
  public final EenTextRow sizeRow;

  @NonNull
  public final EenTextRow tagsRow;

  @NonNull
  public final EenToolbar toolbar;

  @NonNull
  public final EenTextRow typeRow;

  /**
   * The constructor stores its arguments without checking them; the non-null guarantee comes from
   * bind, so code that calls the constructor directly must supply real views itself.
   */
  public FileDetailsBinding2(@NonNull FrameLayout rootView, @NonNull EenTextRow createRow,
      @NonNull EenTextRow durationRow, @NonNull EenTextRow fileNameRow,
      @NonNull EenTextRow folderNameRow, @NonNull EenTextRow notesRow, @NonNull EenTextRow sizeRow,
      @NonNull EenTextRow tagsRow, @NonNull EenToolbar toolbar, @NonNull EenTextRow typeRow) {
    this.rootView = rootView;
    this.createRow = createRow;
    this.durationRow = durationRow;
    this.fileNameRow = fileNameRow;
    this.folderNameRow = folderNameRow;
    this.notesRow = notesRow;
    this.sizeRow = sizeRow;
    this.tagsRow = tagsRow;
    this.toolbar = toolbar;
    this.typeRow = typeRow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileDetailsBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build the root's layout parameters against, so
    // the XML layout attributes of the root are not turned into layout parameters; whoever later
    // adds the root provides them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileDetailsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false in every case, so the view is added to
    // parent at most once, by the addView below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.file_details_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileDetailsBinding2 bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID name.
    int id;
    missingId: {
      // id is reassigned before each lookup so that after a break it holds exactly the ID that was
      // not found; for example, if createRow exists but durationRow does not, id equals
      // R.id.durationRow and the message names that resource.
      id = R.id.createRow;
      EenTextRow createRow = ViewBindings.findChildViewById(rootView, id);
      if (createRow == null) {
        break missingId;
      }

      id = R.id.durationRow;
      EenTextRow durationRow = ViewBindings.findChildViewById(rootView, id);
      if (durationRow == null) {
        break missingId;
      }

      id = R.id.fileNameRow;
      EenTextRow fileNameRow = ViewBindings.findChildViewById(rootView, id);
      if (fileNameRow == null) {
        break missingId;
      }

      id = R.id.folderNameRow;
      EenTextRow folderNameRow = ViewBindings.findChildViewById(rootView, id);
      if (folderNameRow == null) {
        break missingId;
      }

      id = R.id.notesRow;
      EenTextRow notesRow = ViewBindings.findChildViewById(rootView, id);
      if (notesRow == null) {
        break missingId;
      }

      id = R.id.sizeRow;
      EenTextRow sizeRow = ViewBindings.findChildViewById(rootView, id);
      if (sizeRow == null) {
        break missingId;
      }

      id = R.id.tagsRow;
      EenTextRow tagsRow = ViewBindings.findChildViewById(rootView, id);
      if (tagsRow == null) {
        break missingId;
      }

      // Lookups run in the order written, so when several views are missing only the earliest one
      // is reported; with both toolbar and typeRow absent, the message names toolbar.
      id = R.id.toolbar;
      EenToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.typeRow;
      EenTextRow typeRow = ViewBindings.findChildViewById(rootView, id);
      if (typeRow == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a FrameLayout; a different root type ends in
      // ClassCastException here rather than the missing-view message.
      return new FileDetailsBinding2((FrameLayout) rootView, createRow, durationRow, fileNameRow,
          folderNameRow, notesRow, sizeRow, tagsRow, toolbar, typeRow);
    }
    // getResourceName turns the numeric ID held in id back into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

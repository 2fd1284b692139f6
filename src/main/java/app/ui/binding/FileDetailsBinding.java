/*
 * Wraps a layout whose root is a FrameLayout and keeps direct references to its EenToolbar and ten
 * EenTextRow children, so callers need no view lookups. Callers either call inflate, which
 * inflates the layout and then calls bind, or call bind on a view tree they already hold. bind
 * looks up every child by ID and builds the object only when all eleven are found; otherwise it
 * throws. The fields are final and set once in the constructor, so a binding stays tied to the
 * view tree it was built from.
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

public final class FileDetailsBinding implements ViewBinding {
  /**
   * This is the root returned by getRoot, cast from the view passed to bind, so it is the same
   * object as that view.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EenTextRow createRow;

  @NonNull
  public final EenTextRow durationRow;

  @NonNull
  public final EenTextRow expireRow;

  @NonNull
  public final EenTextRow fileNameRow;

  @NonNull
  public final EenTextRow folderNameRow;

  @NonNull
  public final EenTextRow md5Row;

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
   * Stores the references as given without checking them; bind is the path that ensures none of
   * them is null.
   */
  public FileDetailsBinding(@NonNull FrameLayout rootView, @NonNull EenTextRow createRow,
      @NonNull EenTextRow durationRow, @NonNull EenTextRow expireRow,
      @NonNull EenTextRow fileNameRow, @NonNull EenTextRow folderNameRow,
      @NonNull EenTextRow md5Row, @NonNull EenTextRow notesRow, @NonNull EenTextRow sizeRow,
      @NonNull EenTextRow tagsRow, @NonNull EenToolbar toolbar, @NonNull EenTextRow typeRow) {
    this.rootView = rootView;
    this.createRow = createRow;
    this.durationRow = durationRow;
    this.expireRow = expireRow;
    this.fileNameRow = fileNameRow;
    this.folderNameRow = folderNameRow;
    this.md5Row = md5Row;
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
  public static FileDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the root element's layout_ attributes and returns the
    // view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params for that container. Attaching stays
    // false here and is done below, because inflating with attach true would return the parent,
    // and bind must receive the layout's own root.
    View root = inflater.inflate(2131624059, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileDetailsBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so when the labeled block is left by break it names the
    // first view that was not found.
    int id;
    missingId: {
      id = R.id.createRow;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when nothing matches.
      EenTextRow createRow = ViewBindings.findChildViewById(rootView, id);
      if (createRow == null) {
        break missingId;
      }

      id = R.id.durationRow;
      EenTextRow durationRow = ViewBindings.findChildViewById(rootView, id);
      if (durationRow == null) {
        break missingId;
      }

      id = R.id.expireRow;
      EenTextRow expireRow = ViewBindings.findChildViewById(rootView, id);
      if (expireRow == null) {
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

      id = R.id.md5Row;
      EenTextRow md5Row = ViewBindings.findChildViewById(rootView, id);
      if (md5Row == null) {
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

      // This is reached only when all eleven lookups succeeded. The cast throws ClassCastException
      // if the root is not a FrameLayout.
      return new FileDetailsBinding((FrameLayout) rootView, createRow, durationRow, expireRow,
          fileNameRow, folderNameRow, md5Row, notesRow, sizeRow, tagsRow, toolbar, typeRow);
    }
    // Example: if createRow was found but durationRow is absent, id holds R.id.durationRow, and
    // the message ends with its full resource name in package:id/durationRow form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

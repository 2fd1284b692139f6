package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lornelix.core.component.files.progress.EenDownloadProgressRow;

import j.N_2;
import j.P_2;

import Y4.b_2;
import Y4.c_2;

/**
 * Binding for a list item that wraps one download progress row.
 */
public final class DownloadProgressItemBinding implements b_2 {
  @N_2
  public final ConstraintLayout rootView;

  @N_2
  public final EenDownloadProgressRow downloadProgressRow;

  public DownloadProgressItemBinding(@N_2 ConstraintLayout rootView,
      @N_2 EenDownloadProgressRow downloadProgressRow) {
    this.rootView = rootView;
    this.downloadProgressRow = downloadProgressRow;
  }

  @Override
  @N_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @N_2
  public static DownloadProgressItemBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static DownloadProgressItemBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a null parent is allowed only when attachToParent is false.
    View root = inflater.inflate(2131624287, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static DownloadProgressItemBinding bind(@N_2 View rootView) {
    // id keeps the value of the lookup that returned null so the message can name it.
    int id;
    missingId: {
      // Same id as the row in SingleSelectionItemBinding; the two item layouts reuse one child id
      // for different row types.
      id = 2131428219;
      EenDownloadProgressRow downloadProgressRow = c_2.a(rootView, id);
      if (downloadProgressRow == null) {
        break missingId;
      }

      // The root cast requires the item layout's top element to be a ConstraintLayout.
      return new DownloadProgressItemBinding((ConstraintLayout) rootView, downloadProgressRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

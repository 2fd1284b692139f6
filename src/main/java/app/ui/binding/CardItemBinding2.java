/*
 * Gives typed access to a card item layout: a body text, a check box, a preview inside a card
 * container, and a title. inflate builds the tree and passes it to bind. bind resolves the
 * children in order and throws, naming the first one it could not find. The content field is taken
 * from the root rather than looked up, so only five children are searched.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.component.preview.EenPreviewView;

public final class CardItemBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView body;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final CardView devicePreviewContainer;

  @NonNull
  public final EenPreviewView previewView;

  @NonNull
  public final TextView title;

  /**
   * The constructor trusts its arguments; bind is the path that guarantees each one came from the
   * same tree.
   */
  public CardItemBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView body,
      @NonNull CheckBox checkBox, @NonNull ConstraintLayout content,
      @NonNull CardView devicePreviewContainer, @NonNull EenPreviewView previewView,
      @NonNull TextView title) {
    this.root = rootView;
    this.body = body;
    this.checkBox = checkBox;
    this.content = content;
    this.devicePreviewContainer = devicePreviewContainer;
    this.previewView = previewView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CardItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. The view is added by hand when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(2131624157, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemBinding2 bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // Breaking out leaves id at the lookup that failed. If devicePreviewContainer is missing, body
    // and checkBox were already found, and previewView and title are never checked.
    missingId: {
      id = 2131427616;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = 2131427726;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // The root itself serves as the content layout.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = 2131427859;
      CardView devicePreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (devicePreviewContainer == null) {
        break missingId;
      }

      // A view with this ID that is not the preview component type fails the implicit generic cast
      // with ClassCastException rather than returning null.
      id = 2131428588;
      EenPreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = 2131428969;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is passed both as root and as content, so those two fields always reference the
      // same object.
      return new CardItemBinding2((ConstraintLayout) rootView, body, checkBox, content,
          devicePreviewContainer, previewView, title);
    }
    // Converts the numeric ID back to its resource name so the failure message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

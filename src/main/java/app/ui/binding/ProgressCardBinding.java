package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import j.N_2;
import j.P_2;

import Y4.b_2;
import Y4.c_2;

/**
 * Binding for a card that shows title, status text, icons and a linear progress bar.
 */
public final class ProgressCardBinding implements b_2 {
  @N_2
  public final LinearLayout rootView;

  @N_2
  public final ConstraintLayout bottomFrame;

  @N_2
  public final CardView card;

  @N_2
  public final AppCompatImageView endIcon;

  @N_2
  public final AppCompatImageView imageView;

  @N_2
  public final LinearLayout progressFrame;

  @N_2
  public final LinearProgressIndicator progressBar;

  @N_2
  public final LinearLayout progressContainer;

  @N_2
  public final TextView progressText;

  @N_2
  public final AppCompatImageView startIcon;

  @N_2
  public final TextView statusText;

  @N_2
  public final TextView title;

  @N_2
  public final LinearLayout topFrame;

  /**
   * Thirteen parameters, several sharing a type; position alone decides which view goes to which
   * field.
   */
  public ProgressCardBinding(@N_2 LinearLayout rootView,
      @N_2 ConstraintLayout bottomFrame, @N_2 CardView card,
      @N_2 AppCompatImageView endIcon, @N_2 AppCompatImageView imageView,
      @N_2 LinearLayout progressFrame, @N_2 LinearProgressIndicator progressBar,
      @N_2 LinearLayout progressContainer, @N_2 TextView progressText,
      @N_2 AppCompatImageView startIcon, @N_2 TextView statusText,
      @N_2 TextView title, @N_2 LinearLayout topFrame) {
    this.rootView = rootView;
    this.bottomFrame = bottomFrame;
    this.card = card;
    this.endIcon = endIcon;
    this.imageView = imageView;
    this.progressFrame = progressFrame;
    this.progressBar = progressBar;
    this.progressContainer = progressContainer;
    this.progressText = progressText;
    this.startIcon = startIcon;
    this.statusText = statusText;
    this.title = title;
    this.topFrame = topFrame;
  }

  @Override
  @N_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @N_2
  public static ProgressCardBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static ProgressCardBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; attachment happens below when requested.
    View root = inflater.inflate(2131624159, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static ProgressCardBinding bind(@N_2 View rootView) {
    // id names the failing lookup once a break occurs, and feeds the exception message.
    int id;
    missingId: {
      id = 2131427621;
      ConstraintLayout bottomFrame = c_2.a(rootView, id);
      if (bottomFrame == null) {
        break missingId;
      }

      id = 2131427709;
      CardView card = c_2.a(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = 2131427961;
      AppCompatImageView endIcon = c_2.a(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = 2131428183;
      AppCompatImageView imageView = c_2.a(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // progressFrame is not looked up by id: it is the root itself, so progressFrame and rootView
      // are the same object and cannot be missing.
      LinearLayout progressFrame = (LinearLayout) rootView;

      // Lookups resume after the root alias, and id still holds the image view id until this line
      // runs.
      id = 2131428602;
      LinearProgressIndicator progressBar = c_2.a(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131428605;
      LinearLayout progressContainer = c_2.a(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = 2131428606;
      TextView progressText = c_2.a(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = 2131428829;
      AppCompatImageView startIcon = c_2.a(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      id = 2131428840;
      TextView statusText = c_2.a(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131428969;
      TextView title = c_2.a(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131428989;
      LinearLayout topFrame = c_2.a(rootView, id);
      if (topFrame == null) {
        break missingId;
      }

      // Both the rootView and progressFrame arguments come from the same cast, so the root must be
      // a LinearLayout or this throws ClassCastException.
      return new ProgressCardBinding((LinearLayout) rootView, bottomFrame, card, endIcon, imageView,
          progressFrame, progressBar, progressContainer, progressText, startIcon, statusText, title,
          topFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

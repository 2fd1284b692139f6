/*
 * Holds typed references to the views of one inflated layout: a ConstraintLayout root with a clear
 * button, a text view, a fragment container, a guideline and a separator view. Either inflate
 * method builds the view tree and passes it to bind. bind looks up every child by id and either
 * builds the holder or throws when a child is absent. Once built, the fields never change, so
 * callers read views through the holder instead of repeating lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConsoleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button consoleClearButton;

  @NonNull
  public final TextView consoleText;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final Guideline separatorGuideline;

  @NonNull
  public final View separatorView;

  public ConsoleBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button consoleClearButton, @NonNull TextView consoleText,
      @NonNull FragmentContainerView fragmentContainer, @NonNull Guideline separatorGuideline,
      @NonNull View separatorView) {
    this.rootView = rootView;
    this.consoleClearButton = consoleClearButton;
    this.consoleText = consoleText;
    this.fragmentContainer = fragmentContainer;
    this.separatorGuideline = separatorGuideline;
    this.separatorView = separatorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConsoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for root. Attachment is
    // always false here, and when it is requested, addView below does it, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(2131623964, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConsoleBinding bind(@NonNull View rootView) {
    // id is set before each lookup and read after the labelled block, so the exception names the
    // first id that failed, in the order checked below. If consoleText and separatorView are both
    // absent, only consoleText's id is reported.
    int id;
    missingId: {
      id = 2131427738;
      // findChildViewById searches rootView's children and their descendants, not rootView itself.
      // It returns null when nothing carries the id, which is what sends control to the break.
      Button consoleClearButton = ViewBindings.findChildViewById(rootView, id);
      if (consoleClearButton == null) {
        break missingId;
      }

      id = 2131427767;
      TextView consoleText = ViewBindings.findChildViewById(rootView, id);
      if (consoleText == null) {
        break missingId;
      }

      id = 2131428102;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = 2131428764;
      Guideline separatorGuideline = ViewBindings.findChildViewById(rootView, id);
      if (separatorGuideline == null) {
        break missingId;
      }

      id = 2131428765;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      // The cast needs rootView itself to be a ConstraintLayout. Any other root type ends in a
      // ClassCastException rather than the missing-view error.
      return new ConsoleBinding((ConstraintLayout) rootView, consoleClearButton, consoleText,
          fragmentContainer, separatorGuideline, separatorView);
    }
    // getResourceName turns the failing int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

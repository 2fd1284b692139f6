package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;

import j.N_2;
import j.P_2;

import Y4.b_2;
import Y4.c_2;

/**
 * Binding for a console layout: a text area with a clear button beside a fragment container, split
 * by a guideline and a separator view.
 */
public final class ConsoleBinding implements b_2 {
  @N_2
  public final ConstraintLayout rootView;

  @N_2
  public final Button consoleClearButton;

  @N_2
  public final TextView consoleText;

  @N_2
  public final FragmentContainerView fragmentContainer;

  @N_2
  public final Guideline separatorGuideline;

  @N_2
  public final View separatorView;

  public ConsoleBinding(@N_2 ConstraintLayout rootView,
      @N_2 Button consoleClearButton, @N_2 TextView consoleText,
      @N_2 FragmentContainerView fragmentContainer, @N_2 Guideline separatorGuideline,
      @N_2 View separatorView) {
    this.rootView = rootView;
    this.consoleClearButton = consoleClearButton;
    this.consoleText = consoleText;
    this.fragmentContainer = fragmentContainer;
    this.separatorGuideline = separatorGuideline;
    this.separatorView = separatorView;
  }

  @Override
  @N_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @N_2
  public static ConsoleBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static ConsoleBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attaching with a null parent throws below.
    View root = inflater.inflate(2131623964, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static ConsoleBinding bind(@N_2 View rootView) {
    // id holds the lookup being tried, so the exception names the first missing view.
    int id;
    missingId: {
      id = 2131427738;
      Button consoleClearButton = c_2.a(rootView, id);
      if (consoleClearButton == null) {
        break missingId;
      }

      id = 2131427767;
      TextView consoleText = c_2.a(rootView, id);
      if (consoleText == null) {
        break missingId;
      }

      id = 2131428102;
      FragmentContainerView fragmentContainer = c_2.a(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = 2131428764;
      // The guideline is bound like any other child and must exist in the layout, or bind throws.
      Guideline separatorGuideline = c_2.a(rootView, id);
      if (separatorGuideline == null) {
        break missingId;
      }

      id = 2131428765;
      // Bound as a plain View, so any view type under this id is accepted.
      View separatorView = c_2.a(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout at the top of the layout.
      return new ConsoleBinding((ConstraintLayout) rootView, consoleClearButton, consoleText,
          fragmentContainer, separatorGuideline, separatorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

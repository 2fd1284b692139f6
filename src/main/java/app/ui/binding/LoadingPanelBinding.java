package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the loading panel that CloseTitleBinding includes (layout loading_panel: no ids inside).
 */
public final class LoadingPanelBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LoadingPanelBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingPanelBinding bind(@NonNull View rootView) {
    return new LoadingPanelBinding(rootView);
  }
}

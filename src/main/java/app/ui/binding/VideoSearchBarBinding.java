/*
 * Binds a search-bar layout rooted at a MaterialCardView to sixteen required child views. inflate
 * creates the tree from a fixed layout resource, attaches it to a parent when asked, and passes
 * the root to bind. bind looks up each id in a fixed order and builds the holder only when all are
 * present. Otherwise it throws a NullPointerException naming the first id it could not find. Once
 * built, every field is final and set to the view found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.R;
import com.lornelix.core.component.video_search.EenVideoSearchBar;
import com.google.android.material.card.MaterialCardView;

public final class VideoSearchBarBinding implements ViewBinding {
  /**
   * bind casts the given root to MaterialCardView, so the root it receives must be one.
   */
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ImageView btnSearchClear;

  @NonNull
  public final TextView btnText;

  @NonNull
  public final ConstraintLayout endActionImgContainer;

  @NonNull
  public final TextView header;

  /**
   * imgBack is the only image reference declared as AppCompatImageView. The others use the plain
   * ImageView type, so any ImageView subclass under those ids binds.
   */
  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final ImageView imgCustom;

  @NonNull
  public final ImageView imgCustomStart;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final ImageView imgSort;

  @NonNull
  public final EditText searchBar;

  /**
   * Typed only as View, so any widget class under this id binds, but only the base View API is
   * reachable through it.
   */
  @NonNull
  public final View searchClearClickArea;

  @NonNull
  public final ConstraintLayout searchContainer;

  /**
   * Held alongside the plain EditText searchBar. Both are required lookups, so the layout must
   * contain each for bind to succeed.
   */
  @NonNull
  public final EenVideoSearchBar smartVideoSearchBar;

  @NonNull
  public final ImageView snapshot;

  /**
   * Typed as the androidx CardView, while the root is a MaterialCardView. This child is found by
   * its own id, independently of the root.
   */
  @NonNull
  public final CardView snapshotContainer;

  /**
   * Assigns all seventeen references, root included, with no checks. bind confirms the sixteen
   * children exist before calling this.
   */
  public VideoSearchBarBinding(@NonNull MaterialCardView rootView, @NonNull ImageView btnSearchClear,
      @NonNull TextView btnText, @NonNull ConstraintLayout endActionImgContainer,
      @NonNull TextView header, @NonNull AppCompatImageView imgBack, @NonNull ImageView imgCustom,
      @NonNull ImageView imgCustomStart, @NonNull ImageView imgMore, @NonNull ImageView imgSearch,
      @NonNull ImageView imgSort, @NonNull EditText searchBar, @NonNull View searchClearClickArea,
      @NonNull ConstraintLayout searchContainer, @NonNull EenVideoSearchBar smartVideoSearchBar,
      @NonNull ImageView snapshot, @NonNull CardView snapshotContainer) {
    this.rootView = rootView;
    this.btnSearchClear = btnSearchClear;
    this.btnText = btnText;
    this.endActionImgContainer = endActionImgContainer;
    this.header = header;
    this.imgBack = imgBack;
    this.imgCustom = imgCustom;
    this.imgCustomStart = imgCustomStart;
    this.imgMore = imgMore;
    this.imgSearch = imgSearch;
    this.imgSort = imgSort;
    this.searchBar = searchBar;
    this.searchClearClickArea = searchClearClickArea;
    this.searchContainer = searchContainer;
    this.smartVideoSearchBar = smartVideoSearchBar;
    this.snapshot = snapshot;
    this.snapshotContainer = snapshotContainer;
  }

  /**
   * Returns the MaterialCardView root, narrowing the ViewBinding return type.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * A null parent with no attachment leaves the root detached and without layout params from any
   * parent.
   */
  @NonNull
  public static VideoSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root rather than the parent. Attaching is done
    // separately below so bind receives the root in both cases.
    View root = inflater.inflate(2131624358, parent, false);
    // With attachToParent true, parent is expected to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Sixteen lookups run in the order below and stop at the first null. Each result is cast to its
   * variable's declared type, so a mismatched widget class raises ClassCastException instead of
   * the missing-view error.
   */
  @NonNull
  public static VideoSearchBarBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup can name it below.
    int id;
    // Every break exits with id holding the failed lookup and skips construction. The return
    // inside is reached only when all sixteen succeed.
    missingId: {
      id = R.id.btnSearchClear;
      ImageView btnSearchClear = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchClear == null) {
        break missingId;
      }

      id = R.id.btnText;
      TextView btnText = ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.endActionImgContainer;
      ConstraintLayout endActionImgContainer = ViewBindings.findChildViewById(rootView, id);
      if (endActionImgContainer == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imgBack;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgCustom;
      ImageView imgCustom = ViewBindings.findChildViewById(rootView, id);
      if (imgCustom == null) {
        break missingId;
      }

      id = R.id.imgCustomStart;
      ImageView imgCustomStart = ViewBindings.findChildViewById(rootView, id);
      if (imgCustomStart == null) {
        break missingId;
      }

      id = R.id.imgMore;
      ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.imgSearch;
      ImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.imgSort;
      ImageView imgSort = ViewBindings.findChildViewById(rootView, id);
      if (imgSort == null) {
        break missingId;
      }

      id = R.id.searchBar;
      EditText searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.searchClearClickArea;
      View searchClearClickArea = ViewBindings.findChildViewById(rootView, id);
      if (searchClearClickArea == null) {
        break missingId;
      }

      id = R.id.searchContainer;
      ConstraintLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.smartVideoSearchBar;
      EenVideoSearchBar smartVideoSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (smartVideoSearchBar == null) {
        break missingId;
      }

      id = R.id.snapshot;
      ImageView snapshot = ViewBindings.findChildViewById(rootView, id);
      if (snapshot == null) {
        break missingId;
      }

      id = R.id.snapshotContainer;
      CardView snapshotContainer = ViewBindings.findChildViewById(rootView, id);
      if (snapshotContainer == null) {
        break missingId;
      }

      // The root must be a MaterialCardView for this cast to pass. It is checked only after every
      // child lookup succeeds.
      return new VideoSearchBarBinding((MaterialCardView) rootView, btnSearchClear, btnText,
          endActionImgContainer, header, imgBack, imgCustom, imgCustomStart, imgMore, imgSearch,
          imgSort, searchBar, searchClearClickArea, searchContainer, smartVideoSearchBar, snapshot,
          snapshotContainer);
    }
    // For example, if the first fifteen lookups succeed and snapshotContainer is absent, id equals
    // R.id.snapshotContainer. The message then ends with that id's package:type/entry resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

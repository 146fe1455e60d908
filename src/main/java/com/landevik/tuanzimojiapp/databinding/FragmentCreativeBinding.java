/*
 * Binds the creative fragment layout, R.layout.fragment_creative, to one required child,
 * containerTools, under a LinearLayout root. Only the three-argument inflate exists, so callers
 * always state a parent, which may be null, and whether to attach. inflate then hands the tree to
 * bind, which throws naming containerTools if that view is absent.
 */
package com.landevik.tuanzimojiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landevik.tuanzimojiapp.R;

public final class FragmentCreativeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerTools;

  /**
   * Stores the root and containerTools as given. bind is the path that guarantees containerTools
   * was found.
   */
  public FragmentCreativeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerTools) {
    this.rootView = rootView;
    this.containerTools = containerTools;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static FragmentCreativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, because attachToRoot is false. When attachToParent
    // is true, addView attaches the root and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_creative, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreativeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.containerTools;
      LinearLayout containerTools = ViewBindings.findChildViewById(rootView, id);
      if (containerTools == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; another root type throws ClassCastException.
      return new FragmentCreativeBinding((LinearLayout) rootView, containerTools);
    }
    // With a single lookup, id can only be containerTools when this runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

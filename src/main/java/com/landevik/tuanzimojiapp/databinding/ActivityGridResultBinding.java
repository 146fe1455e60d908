/*
 * Builds typed references to the views of the grid result screen. inflate creates the view tree
 * from R.layout.activity_grid_result and passes it to bind, which looks up each required child by
 * its IdRes id and packs the results into one instance with final fields. The root must be a
 * LinearLayout and all five child views must exist, or bind throws before any instance is made.
 * Callers reach views through the fields and hand getRoot to whatever hosts the tree.
 */
package com.landevik.tuanzimojiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landevik.tuanzimojiapp.R;

public final class ActivityGridResultBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final TextView btnSaveAll;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final NestedScrollView scrollContainer;

  /**
   * Stores the references exactly as given and checks nothing. bind is the path that ensures every
   * argument came from the same inflated tree.
   */
  public ActivityGridResultBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomBar, @NonNull FrameLayout btnBack,
      @NonNull TextView btnSaveAll, @NonNull LinearLayout container,
      @NonNull NestedScrollView scrollContainer) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.btnBack = btnBack;
    this.btnSaveAll = btnSaveAll;
    this.container = container;
    this.scrollContainer = scrollContainer;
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

  /**
   * Inflates with no parent and without attaching, so the root gets no parent layout params and
   * the caller must add getRoot to a container itself.
   */
  @NonNull
  public static ActivityGridResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGridResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets LayoutInflater build layout params
    // for the root from the parent without adding it. The add happens below only on request, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_grid_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGridResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottomBar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.btnBack;
      FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSaveAll;
      TextView btnSaveAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveAll == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityGridResultBinding((LinearLayout) rootView, bottomBar, btnBack, btnSaveAll,
          container, scrollContainer);
    }
    // Reached only through a break, so id holds the first lookup that returned null. For example,
    // if bottomBar is found but btnBack is not, the message names btnBack's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

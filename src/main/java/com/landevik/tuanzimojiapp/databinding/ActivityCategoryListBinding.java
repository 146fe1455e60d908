/*
 * Gives the category list screen typed, final references to its views. Both inflate overloads
 * inflate the same layout and pass its root to bind. Bind finds six required descendants by id and
 * either returns a binding that holds them or throws a NullPointerException naming the first one
 * it could not find.
 */
package com.landevik.tuanzimojiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landevik.tuanzimojiapp.R;

public final class ActivityCategoryListBinding implements ViewBinding {
  /**
   * Top view of the layout and the value getRoot returns. Bind casts its argument to LinearLayout,
   * so a layout whose top element is another type fails with a ClassCastException, not with the
   * missing-view error.
   */
  public final LinearLayout rootView;

  public final TextView btnBack;

  public final SwipeRefreshLayout refresh;

  public final RecyclerView rv;

  public final LinearLayout tabContainer;

  public final HorizontalScrollView tabScroll;

  public final TextView tvTitle;

  public ActivityCategoryListBinding(LinearLayout rootView, TextView btnBack,
      SwipeRefreshLayout refresh, RecyclerView rv, LinearLayout tabContainer,
      HorizontalScrollView tabScroll, TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.refresh = refresh;
    this.rv = rv;
    this.tabContainer = tabContainer;
    this.tabScroll = tabScroll;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityCategoryListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCategoryListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own top view even when a parent is
    // given, and bind needs that view. Attaching is done afterwards by hand, so a true flag with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_category_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCategoryListBinding bind(View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // Any null lookup breaks out of this block past the return, so only the earliest missing view
    // in this order is reported. For example, with btnBack and rv both absent, the message names
    // btnBack.
    missingId: {
      id = R.id.btnBack;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tabContainer;
      LinearLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.tabScroll;
      HorizontalScrollView tabScroll = ViewBindings.findChildViewById(rootView, id);
      if (tabScroll == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityCategoryListBinding((LinearLayout) rootView, btnBack, refresh, rv,
          tabContainer, tabScroll, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps a LinearLayout root for ViewBinding; nothing here creates the view, so getRootView returns
 * null until rootView is assigned.
 */
package com.landevik.tuanzimojiapp.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityWebviewBinding implements ViewBinding {
  public LinearLayout rootView;

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootView();
  }
}

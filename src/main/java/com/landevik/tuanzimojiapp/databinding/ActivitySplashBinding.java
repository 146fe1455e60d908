/*
 * Exposes a FrameLayout root through ViewBinding; with no inflate or bind, rootView stays null
 * until a caller assigns it.
 */
package com.landevik.tuanzimojiapp.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivitySplashBinding implements ViewBinding {
  public FrameLayout rootView;

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootView();
  }
}

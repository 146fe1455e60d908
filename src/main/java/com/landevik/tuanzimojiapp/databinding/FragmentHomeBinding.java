/*
 * Exposes a FrameLayout held in a public, mutable field as the binding root; both getters return
 * that field directly, with no inflation or child lookup.
 */
package com.landevik.tuanzimojiapp.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class FragmentHomeBinding implements ViewBinding {

    public FrameLayout rootLayout;

    @NonNull
    public FrameLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @Nullable
    public View getRoot() {
        return rootLayout;
    }
}

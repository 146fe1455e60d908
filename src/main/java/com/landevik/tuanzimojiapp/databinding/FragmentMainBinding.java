/*
 * Wraps a FrameLayout kept in a public, reassignable field; getRoot and getRootLayout return
 * whatever the field currently holds, and nothing here inflates or looks up views.
 */
package com.landevik.tuanzimojiapp.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class FragmentMainBinding implements ViewBinding {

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

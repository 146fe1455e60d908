/*
 * Holds a FrameLayout root in a public field that callers assign; getRootLayout returns it typed,
 * while getRoot returns it as a plain View.
 */
package com.landevik.tuanzimojiapp.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class IncludeCreatePanelPhotoBinding implements ViewBinding {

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

/*
 * Serves a FrameLayout from a public field as the binding root; callers set the field, and both
 * getters hand back the same reference unchanged.
 */
package com.landevik.tuanzimojiapp.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class IncludeCreatePanelAdjustBinding implements ViewBinding {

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

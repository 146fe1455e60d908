/*
 * Wraps a LinearLayout in a public, non-final field and returns it from both getters; there is no
 * inflate or bind step in this class.
 */
package com.landevik.tuanzimojiapp.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ItemCropRatioBinding implements ViewBinding {

    public LinearLayout rootLayout;

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @Nullable
    public View getRoot() {
        return rootLayout;
    }
}

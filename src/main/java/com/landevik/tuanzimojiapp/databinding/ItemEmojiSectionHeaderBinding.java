/*
 * Exposes a LinearLayout from a public field as the binding root; both getters read that one field
 * each time they are called, without caching.
 */
package com.landevik.tuanzimojiapp.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ItemEmojiSectionHeaderBinding implements ViewBinding {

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

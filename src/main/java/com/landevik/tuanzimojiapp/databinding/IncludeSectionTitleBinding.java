/*
 * Holds a LinearLayout root in a public field; getRootLayout returns it with its concrete type,
 * getRoot as View, both reading the same field.
 */
package com.landevik.tuanzimojiapp.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class IncludeSectionTitleBinding implements ViewBinding {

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

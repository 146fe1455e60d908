/*
 * Serves a LinearLayout stored in a public field as the root of this binding; reassigning the
 * field changes what both getters return.
 */
package com.landevik.tuanzimojiapp.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class RowMineMenuBinding implements ViewBinding {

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

/*
 * Uses a single TextView, held in a public field, as the whole binding root; getRootText and
 * getRoot return that same reference.
 */
package com.landevik.tuanzimojiapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TabCategoryItemBinding implements ViewBinding {
    public TextView rootText;

    @NonNull
    public TextView getRootText() {
        return rootText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootText;
    }
}

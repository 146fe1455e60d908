/*
 * Binds the item_emoji_image layout: a FrameLayout root with a single SquareImageView. bind checks
 * that one child and throws if it is absent, then wraps it with the cast root; inflate builds the
 * tree unattached and delegates to bind.
 */
package com.landevik.tuanzimojiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landevik.tuanzimojiapp.widget.SquareImageView;

import com.landevik.tuanzimojiapp.R;

/**
 * item_emoji_image 布局的视图绑定。
 */
public final class ItemEmojiImageBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final SquareImageView ivImage;

    public ItemEmojiImageBinding(@NonNull FrameLayout rootLayout,
                                 @NonNull SquareImageView ivImage) {
        this.rootLayout = rootLayout;
        this.ivImage = ivImage;
    }

    @NonNull
    public static ItemEmojiImageBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup container,
                                                boolean attachToParent) {
        // Inflated unattached; with attachToParent true the explicit addView needs a non-null
        // container.
        View root = inflater.inflate(R.layout.item_emoji_image, container, false);
        if (attachToParent) {
            container.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEmojiImageBinding bind(@NonNull View view) {
        int id = R.id.ivImage;
        SquareImageView iv = ViewBindings.findChildViewById(view, id);
        // With one child the lookup needs no nesting: a null result throws immediately, naming
        // R.id.ivImage.
        if (iv == null) {
            String missing = view.getResources().getResourceName(id);
            NullPointerException exception = new NullPointerException("Missing required view with ID: " + missing);
            throw exception;
        }
        // The root must be a FrameLayout, otherwise this cast throws ClassCastException.
        return new ItemEmojiImageBinding((FrameLayout) view, iv);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootLayout;
    }
}

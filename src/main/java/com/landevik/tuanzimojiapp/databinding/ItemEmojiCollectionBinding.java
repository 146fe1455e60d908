/*
 * Binds the item_emoji_collection layout: a LinearLayout holding a square cover image, a hot tag
 * text and a name text. inflate creates the tree unattached, optionally adds it to the container
 * and calls bind. bind resolves ivCover, tagHot and tvName in that order and builds the binding
 * only if all three are present.
 */
package com.landevik.tuanzimojiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landevik.tuanzimojiapp.widget.SquareImageView;

import com.landevik.tuanzimojiapp.R;

/**
 * item_emoji_collection 布局的视图绑定。
 */
public final class ItemEmojiCollectionBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Typed as the app's SquareImageView widget, so the view under R.id.ivCover must be that
     * class or a subclass.
     */
    @NonNull
    public final SquareImageView ivCover;

    @NonNull
    public final TextView tagHot;

    @NonNull
    public final TextView tvName;

    public ItemEmojiCollectionBinding(@NonNull LinearLayout rootLayout,
                                      @NonNull SquareImageView ivCover,
                                      @NonNull TextView tagHot,
                                      @NonNull TextView tvName) {
        this.rootLayout = rootLayout;
        this.ivCover = ivCover;
        this.tagHot = tagHot;
        this.tvName = tvName;
    }

    @NonNull
    public static ItemEmojiCollectionBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup container,
                                                     boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_emoji_collection, container, false);
        if (attachToParent) {
            container.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEmojiCollectionBinding bind(@NonNull View view) {
        int id = R.id.ivCover;
        // findChildViewById is generic, so the assignment carries an implicit cast; a found view
        // of another class throws ClassCastException here instead of being treated as missing.
        SquareImageView cover = ViewBindings.findChildViewById(view, id);
        if (cover != null) {
            id = R.id.tagHot;
            TextView hot = ViewBindings.findChildViewById(view, id);
            if (hot != null) {
                id = R.id.tvName;
                TextView name = ViewBindings.findChildViewById(view, id);
                if (name != null) {
                    return new ItemEmojiCollectionBinding((LinearLayout) view, cover, hot, name);
                }
            }
        }
        // id holds whichever of the three lookups failed first, e.g. R.id.tagHot when the cover
        // exists but the tag does not.
        String missing = view.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: " + missing);
        throw exception;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}

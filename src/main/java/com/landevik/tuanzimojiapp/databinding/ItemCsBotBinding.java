/*
 * Binds the item_cs_bot layout, a LinearLayout with a message text view and a time text view. bind
 * looks up tvText, then tvTime, and throws naming the first absent id; inflate creates the tree
 * unattached and routes it through bind.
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

import com.landevik.tuanzimojiapp.R;

/**
 * item_cs_bot 布局的视图绑定。
 */
public final class ItemCsBotBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView tvText;

    @NonNull
    public final TextView tvTime;

    public ItemCsBotBinding(@NonNull LinearLayout rootLayout,
                            @NonNull TextView tvText,
                            @NonNull TextView tvTime) {
        this.rootLayout = rootLayout;
        this.tvText = tvText;
        this.tvTime = tvTime;
    }

    @NonNull
    public static ItemCsBotBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup container,
                                           boolean attachToParent) {
        // attachToRoot is false here; the optional addView attaches instead, which needs a
        // non-null container.
        View root = inflater.inflate(R.layout.item_cs_bot, container, false);
        if (attachToParent) {
            container.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCsBotBinding bind(@NonNull View view) {
        // If tvText is missing the check fails at once and id still holds R.id.tvText; if only
        // tvTime is missing, id has moved on to R.id.tvTime.
        int id = R.id.tvText;
        TextView tvText = ViewBindings.findChildViewById(view, id);
        if (tvText != null) {
            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(view, id);
            if (tvTime != null) {
                // Casting the passed view assumes the layout root is a LinearLayout.
                return new ItemCsBotBinding((LinearLayout) view, tvText, tvTime);
            }
        }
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

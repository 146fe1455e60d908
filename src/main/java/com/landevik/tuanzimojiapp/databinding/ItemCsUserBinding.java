/*
 * Binds the item_cs_user layout with the same shape as the bot message binding: a LinearLayout
 * root plus tvText and tvTime. inflate builds the row unattached and hands it to bind, which finds
 * both text views in order and throws on the first absent one.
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
 * item_cs_user 布局的视图绑定。
 */
public final class ItemCsUserBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView tvText;

    @NonNull
    public final TextView tvTime;

    public ItemCsUserBinding(@NonNull LinearLayout rootLayout,
                             @NonNull TextView tvText,
                             @NonNull TextView tvTime) {
        this.rootLayout = rootLayout;
        this.tvText = tvText;
        this.tvTime = tvTime;
    }

    @NonNull
    public static ItemCsUserBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup container,
                                            boolean attachToParent) {
        // The row is not attached by the inflater; attachToParent triggers addView on container,
        // so container must be non-null in that case.
        View root = inflater.inflate(R.layout.item_cs_user, container, false);
        if (attachToParent) {
            container.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCsUserBinding bind(@NonNull View view) {
        // Because id is updated before each search, the exception names exactly the lookup that
        // returned null, for example R.id.tvTime when only the time view is absent.
        int id = R.id.tvText;
        TextView tvText = ViewBindings.findChildViewById(view, id);
        if (tvText != null) {
            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(view, id);
            if (tvTime != null) {
                return new ItemCsUserBinding((LinearLayout) view, tvText, tvTime);
            }
        }
        // getResourceName converts the numeric id into its resource name so the message is
        // readable.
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

/*
 * Binds the fragment_featured layout: inflate builds the view tree without attaching it,
 * optionally adds it to the container, and passes the root to bind. bind looks up the refresh,
 * list and title children by id in that order, stops at the first one that is absent, and
 * otherwise wraps the three children with the root cast to LinearLayout. All fields are final, so
 * a binding keeps pointing at the one tree it was built from.
 */
package com.landevik.tuanzimojiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landevik.tuanzimojiapp.R;

/**
 * fragment_featured 布局的视图绑定。
 */
public final class FragmentFeaturedBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final SwipeRefreshLayout refresh;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final TextView tvTitle;

    public FragmentFeaturedBinding(@NonNull LinearLayout rootLayout,
                                   @NonNull SwipeRefreshLayout refresh,
                                   @NonNull RecyclerView rv,
                                   @NonNull TextView tvTitle) {
        this.rootLayout = rootLayout;
        this.refresh = refresh;
        this.rv = rv;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static FragmentFeaturedBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup container,
                                                  boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so container only supplies layout
        // parameters and attachment happens explicitly below.
        View root = inflater.inflate(R.layout.fragment_featured, container, false);
        if (attachToParent) {
            // container is dereferenced here, so it must be non-null whenever attachToParent is
            // true.
            container.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFeaturedBinding bind(@NonNull View view) {
        // id is overwritten before each lookup, so at the throw it names the first child not
        // found: with refresh and rv present but tvTitle absent, the message carries
        // R.id.tvTitle.
        int id = R.id.refresh;
        SwipeRefreshLayout refresh = ViewBindings.findChildViewById(view, id);
        if (refresh != null) {
            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(view, id);
            if (rv != null) {
                id = R.id.tvTitle;
                TextView tvTitle = ViewBindings.findChildViewById(view, id);
                if (tvTitle != null) {
                    // The cast assumes the layout root is a LinearLayout; any other root type
                    // throws ClassCastException instead.
                    return new FragmentFeaturedBinding((LinearLayout) view, refresh, rv, tvTitle);
                }
            }
        }
        String missing = view.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: " + missing);
        throw exception;
    }

    @Override
    @Nullable
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }
}

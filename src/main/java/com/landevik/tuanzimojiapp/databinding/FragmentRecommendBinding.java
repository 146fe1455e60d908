/*
 * Binds the fragment_recommend layout, whose LinearLayout root holds a SwipeRefreshLayout and two
 * RecyclerViews. inflate produces an unattached tree, attaches it if asked, then calls bind, which
 * finds refresh, rvFeatured and rvHot in that order and throws on the first one that is absent.
 * getRoot forwards to getRootLayout, so both return the same root.
 */
package com.landevik.tuanzimojiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landevik.tuanzimojiapp.R;

/**
 * fragment_recommend 布局的视图绑定。
 */
public final class FragmentRecommendBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final SwipeRefreshLayout refresh;

    @NonNull
    public final RecyclerView rvFeatured;

    @NonNull
    public final RecyclerView rvHot;

    public FragmentRecommendBinding(@NonNull LinearLayout rootLayout,
                                    @NonNull SwipeRefreshLayout refresh,
                                    @NonNull RecyclerView rvFeatured,
                                    @NonNull RecyclerView rvHot) {
        this.rootLayout = rootLayout;
        this.refresh = refresh;
        this.rvFeatured = rvFeatured;
        this.rvHot = rvHot;
    }

    @NonNull
    public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup container,
                                                   boolean attachToParent) {
        // Inflated without attaching so the explicit addView below is the only attachment;
        // container must then be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_recommend, container, false);
        if (attachToParent) {
            container.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRecommendBinding bind(@NonNull View view) {
        // Worked case: refresh and rvFeatured found, rvHot missing, so id ends as R.id.rvHot and
        // the thrown message names that resource.
        int id = R.id.refresh;
        SwipeRefreshLayout refresh = ViewBindings.findChildViewById(view, id);
        if (refresh != null) {
            id = R.id.rvFeatured;
            RecyclerView featured = ViewBindings.findChildViewById(view, id);
            if (featured != null) {
                id = R.id.rvHot;
                RecyclerView hot = ViewBindings.findChildViewById(view, id);
                if (hot != null) {
                    // The root cast happens only after all three children are found, and fails
                    // with ClassCastException if the layout root is not a LinearLayout.
                    LinearLayout root = (LinearLayout) view;
                    return new FragmentRecommendBinding(root, refresh, featured, hot);
                }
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
    @Nullable
    public View getRoot() {
        return getRootLayout();
    }
}

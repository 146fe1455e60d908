/*
 * Binds the fragment_mine layout, whose root is a NestedScrollView holding menu and tool
 * containers, an entry row, a member tag, an avatar image and three text views. inflate creates
 * the tree unattached, attaches it to the container on request and delegates to bind. bind
 * resolves the eight children in a fixed nested order and builds the binding only when every
 * lookup succeeds; the first failure ends the chain and raises an exception naming that id.
 */
package com.landevik.tuanzimojiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landevik.tuanzimojiapp.R;

/**
 * fragment_mine 布局的视图绑定。
 */
public final class FragmentMineBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootScrollView;

    @NonNull
    public final LinearLayout containerMenus;

    @NonNull
    public final LinearLayout containerTools;

    @NonNull
    public final LinearLayout entryMyEmojis;

    @NonNull
    public final LinearLayout tagMember;

    /**
     * Holds an ImageView, not a TextView, resolved from R.id.tvAvatar, so only image calls apply
     * to it.
     */
    @NonNull
    public final ImageView tvAvatar;

    @NonNull
    public final TextView tvLogout;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final TextView tvPhone;

    /**
     * Only stores the given views; no lookup or null check happens here, so bind is the path that
     * guarantees every argument was actually found.
     */
    public FragmentMineBinding(@NonNull NestedScrollView rootScrollView,
                               @NonNull LinearLayout containerMenus,
                               @NonNull LinearLayout containerTools,
                               @NonNull LinearLayout entryMyEmojis,
                               @NonNull LinearLayout tagMember,
                               @NonNull ImageView tvAvatar,
                               @NonNull TextView tvLogout,
                               @NonNull TextView tvNickname,
                               @NonNull TextView tvPhone) {
        this.rootScrollView = rootScrollView;
        this.containerMenus = containerMenus;
        this.containerTools = containerTools;
        this.entryMyEmojis = entryMyEmojis;
        this.tagMember = tagMember;
        this.tvAvatar = tvAvatar;
        this.tvLogout = tvLogout;
        this.tvNickname = tvNickname;
        this.tvPhone = tvPhone;
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup container,
                                              boolean attachToParent) {
        // The tree is inflated with attachToRoot false so container only supplies layout
        // parameters; when attachToParent is true, container must be non-null because addView is
        // called on it.
        View root = inflater.inflate(R.layout.fragment_mine, container, false);
        if (attachToParent) {
            container.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMineBinding bind(@NonNull View view) {
        // Each step records its id before searching, so after a failed lookup id still identifies
        // it: with containerMenus through tagMember present but tvAvatar absent, the chain exits
        // at the fifth check and the message names R.id.tvAvatar.
        int id = R.id.containerMenus;
        LinearLayout containerMenus = ViewBindings.findChildViewById(view, id);
        if (containerMenus != null) {
            id = R.id.containerTools;
            LinearLayout containerTools = ViewBindings.findChildViewById(view, id);
            if (containerTools != null) {
                id = R.id.entryMyEmojis;
                LinearLayout entryMyEmojis = ViewBindings.findChildViewById(view, id);
                if (entryMyEmojis != null) {
                    id = R.id.tagMember;
                    LinearLayout tagMember = ViewBindings.findChildViewById(view, id);
                    if (tagMember != null) {
                        id = R.id.tvAvatar;
                        ImageView tvAvatar = ViewBindings.findChildViewById(view, id);
                        if (tvAvatar != null) {
                            id = R.id.tvLogout;
                            TextView tvLogout = ViewBindings.findChildViewById(view, id);
                            if (tvLogout != null) {
                                id = R.id.tvNickname;
                                TextView tvNickname = ViewBindings.findChildViewById(view, id);
                                if (tvNickname != null) {
                                    id = R.id.tvPhone;
                                    TextView tvPhone = ViewBindings.findChildViewById(view, id);
                                    if (tvPhone != null) {
                                        // The cast requires the passed view to be a
                                        // NestedScrollView; any other root type ends in
                                        // ClassCastException rather than the missing-view
                                        // exception.
                                        return new FragmentMineBinding((NestedScrollView) view,
                                                containerMenus,
                                                containerTools,
                                                entryMyEmojis,
                                                tagMember,
                                                tvAvatar,
                                                tvLogout,
                                                tvNickname,
                                                tvPhone);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the recorded numeric id
        // into its package:type/entry name for the message.
        String missing = view.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: " + missing);
        throw exception;
    }

    @NonNull
    public NestedScrollView getRootScrollView() {
        return rootScrollView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // This override is marked NonNull and returns the same scroll view as getRootScrollView.
        return rootScrollView;
    }
}

/*
 * Binds the emoji preview dialog layout, R.layout.dialog_emoji_preview, to its preview image,
 * close control and action views under a FrameLayout root. inflate creates the tree and calls
 * bind. bind resolves five children in a fixed order and throws naming the first missing id, so an
 * instance exists only when all five are present.
 */
package com.landevik.tuanzimojiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landevik.tuanzimojiapp.R;

public final class DialogEmojiPreviewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final LinearLayout btnDownload;

  @NonNull
  public final LinearLayout btnShare;

  @NonNull
  public final ImageView ivPreview;

  /**
   * Assigns the given views with no checks. bind supplies arguments already verified as non-null.
   */
  public DialogEmojiPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout actionContainer, @NonNull TextView btnClose,
      @NonNull LinearLayout btnDownload, @NonNull LinearLayout btnShare,
      @NonNull ImageView ivPreview) {
    this.rootView = rootView;
    this.actionContainer = actionContainer;
    this.btnClose = btnClose;
    this.btnDownload = btnDownload;
    this.btnShare = btnShare;
    this.ivPreview = ivPreview;
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static DialogEmojiPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEmojiPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params because attachToRoot is false. addView attaches when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_emoji_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEmojiPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookup order is actionContainer, btnClose, btnDownload, btnShare, ivPreview. If only
    // btnShare is missing, the first three succeed and the message names btnShare.
    missingId: {
      id = R.id.actionContainer;
      LinearLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.btnClose;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnDownload;
      // btnDownload and btnShare are typed LinearLayout rather than a button class, so the layout
      // must use LinearLayout or a subclass for these ids, or the assignment throws
      // ClassCastException.
      LinearLayout btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btnShare;
      LinearLayout btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.ivPreview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so any other top element in the layout throws
      // ClassCastException here.
      return new DialogEmojiPreviewBinding((FrameLayout) rootView, actionContainer, btnClose,
          btnDownload, btnShare, ivPreview);
    }
    // id holds the value set before the null lookup. getResourceName makes it readable in the
    // thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the long image screen, R.layout.activity_long_image, to seven required child views under
 * a LinearLayout root. inflate produces the tree and delegates to bind. bind looks up the children
 * in a fixed order and either constructs the binding or throws naming the first id not found. Once
 * built, the fields are final and keep pointing at the same views for the binding's lifetime.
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

public final class ActivityLongImageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnCancelPick;

  @NonNull
  public final TextView btnReselect;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final LinearLayout imageListContainer;

  @NonNull
  public final TextView tvImageCount;

  @NonNull
  public final TextView tvSaveStatus;

  /**
   * Assigns the seven views and the root without checks. Callers normally get an instance from
   * bind, which rejects any null lookup first.
   */
  public ActivityLongImageBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBack,
      @NonNull TextView btnCancelPick, @NonNull TextView btnReselect, @NonNull TextView btnSave,
      @NonNull LinearLayout imageListContainer, @NonNull TextView tvImageCount,
      @NonNull TextView tvSaveStatus) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCancelPick = btnCancelPick;
    this.btnReselect = btnReselect;
    this.btnSave = btnSave;
    this.imageListContainer = imageListContainer;
    this.tvImageCount = tvImageCount;
    this.tvSaveStatus = tvSaveStatus;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static ActivityLongImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLongImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can create matching layout params; attachToRoot
    // stays false. addView then attaches when attachToParent is set, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_long_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLongImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Order is btnBack, btnCancelPick, btnReselect, btnSave, imageListContainer, tvImageCount,
    // tvSaveStatus. If only tvSaveStatus is absent, all six earlier lookups succeed and the
    // message names tvSaveStatus.
    missingId: {
      id = R.id.btnBack;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCancelPick;
      TextView btnCancelPick = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelPick == null) {
        break missingId;
      }

      id = R.id.btnReselect;
      TextView btnReselect = ViewBindings.findChildViewById(rootView, id);
      if (btnReselect == null) {
        break missingId;
      }

      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // imageListContainer is typed as LinearLayout, so the layout must use that class or a
      // subclass for this id, or the assignment throws ClassCastException.
      id = R.id.imageListContainer;
      LinearLayout imageListContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageListContainer == null) {
        break missingId;
      }

      id = R.id.tvImageCount;
      TextView tvImageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvImageCount == null) {
        break missingId;
      }

      id = R.id.tvSaveStatus;
      TextView tvSaveStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveStatus == null) {
        break missingId;
      }

      // Casting the root to LinearLayout fails with ClassCastException if the layout's top element
      // is another type.
      return new ActivityLongImageBinding((LinearLayout) rootView, btnBack, btnCancelPick,
          btnReselect, btnSave, imageListContainer, tvImageCount, tvSaveStatus);
    }
    // id still holds the value set just before the failed lookup. getResourceName turns it into
    // the name shown in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the image crop layout, R.layout.activity_image_crop, to typed fields, including the
 * custom CropOverlayView. inflate builds the tree and delegates to bind. bind resolves the five
 * children in a fixed order and either returns a filled instance or throws naming the first absent
 * id. The root is cast to LinearLayout, so the layout's top element has to be one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landevik.tuanzimojiapp.ui.crop.CropOverlayView;

import com.landevik.tuanzimojiapp.R;

public final class ActivityImageCropBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final CropOverlayView cropView;

  @NonNull
  public final LinearLayout ratioContainer;

  @NonNull
  public final TextView tvEmptyHint;

  /**
   * Takes already-resolved views and assigns them unchanged. Prefer bind, which guarantees none of
   * them is null.
   */
  public ActivityImageCropBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView btnSave, @NonNull CropOverlayView cropView,
      @NonNull LinearLayout ratioContainer, @NonNull TextView tvEmptyHint) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.cropView = cropView;
    this.ratioContainer = ratioContainer;
    this.tvEmptyHint = tvEmptyHint;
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
  public static ActivityImageCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root its parent-based layout params.
    // The manual addView then attaches only when asked, and it dereferences parent.
    View root = inflater.inflate(R.layout.activity_image_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageCropBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run btnBack, btnSave, cropView, ratioContainer, tvEmptyHint. If both cropView and
    // tvEmptyHint are missing, only cropView is reported, because the block exits at the first
    // null.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cropView;
      // The assignment casts the found view to CropOverlayView, so a view of another class under
      // this id throws ClassCastException rather than reaching the missing-view path.
      CropOverlayView cropView = ViewBindings.findChildViewById(rootView, id);
      if (cropView == null) {
        break missingId;
      }

      id = R.id.ratioContainer;
      LinearLayout ratioContainer = ViewBindings.findChildViewById(rootView, id);
      if (ratioContainer == null) {
        break missingId;
      }

      id = R.id.tvEmptyHint;
      TextView tvEmptyHint = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyHint == null) {
        break missingId;
      }

      return new ActivityImageCropBinding((LinearLayout) rootView, btnBack, btnSave, cropView,
          ratioContainer, tvEmptyHint);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

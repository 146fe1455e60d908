/*
 * Binds the grid crop screen layout: back and confirm controls held as FrameLayouts, a next
 * button, a crop square container, a GridOverlayView, the image view and a mode container. Both
 * inflate overloads pass the inflated root to bind. Bind requires all seven views by id and either
 * builds the binding or throws a NullPointerException naming the first absent view. The references
 * are final and taken once, so later changes to the view tree are not reflected in them.
 */
package com.landevik.tuanzimojiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landevik.tuanzimojiapp.ui.grid.GridOverlayView;

import com.landevik.tuanzimojiapp.R;

public final class ActivityGridCropBinding implements ViewBinding {
  /**
   * Returned by getRoot. Bind casts its argument to LinearLayout, so another top element type
   * fails with a ClassCastException.
   */
  public final LinearLayout rootView;

  public final FrameLayout btnBack;

  public final FrameLayout btnConfirm;

  public final TextView btnNext;

  public final FrameLayout cropSquare;

  /**
   * A custom view type, so the typed assignment in bind throws a ClassCastException if this id
   * belongs to a view of another class.
   */
  public final GridOverlayView gridOverlay;

  public final ImageView ivImage;

  public final LinearLayout modeContainer;

  public ActivityGridCropBinding(LinearLayout rootView, FrameLayout btnBack,
      FrameLayout btnConfirm, TextView btnNext, FrameLayout cropSquare, GridOverlayView gridOverlay,
      ImageView ivImage, LinearLayout modeContainer) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnConfirm = btnConfirm;
    this.btnNext = btnNext;
    this.cropSquare = cropSquare;
    this.gridOverlay = gridOverlay;
    this.ivImage = ivImage;
    this.modeContainer = modeContainer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityGridCropBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityGridCropBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching returns the layout's own top view for bind. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_grid_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityGridCropBinding bind(View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // Lookups stop at the first null and jump to the throw. For example, if gridOverlay and
    // ivImage were both absent, only gridOverlay is reported.
    missingId: {
      id = R.id.btnBack;
      FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      FrameLayout btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnNext;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cropSquare;
      FrameLayout cropSquare = ViewBindings.findChildViewById(rootView, id);
      if (cropSquare == null) {
        break missingId;
      }

      id = R.id.gridOverlay;
      GridOverlayView gridOverlay = ViewBindings.findChildViewById(rootView, id);
      if (gridOverlay == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.modeContainer;
      LinearLayout modeContainer = ViewBindings.findChildViewById(rootView, id);
      if (modeContainer == null) {
        break missingId;
      }

      return new ActivityGridCropBinding((LinearLayout) rootView, btnBack, btnConfirm, btnNext,
          cropSquare, gridOverlay, ivImage, modeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the emoji creation screen layout to typed fields: editor buttons, the composer, three
 * decorative views, tool and tab entries, two material rows and a loading overlay with its
 * progress bar. Both inflate overloads inflate the layout and hand its root to bind. Bind looks up
 * all twenty-four required descendants in a fixed order and builds the binding only when every one
 * is found. The first absent id ends the lookup and is reported by resource name in a
 * NullPointerException. The fields are final and are never refreshed after construction.
 */
package com.landevik.tuanzimojiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landevik.tuanzimojiapp.ui.create.EmojiComposerView;

import com.landevik.tuanzimojiapp.R;

public final class ActivityCreateBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot. Bind casts its argument to FrameLayout, so a
   * layout whose top element is another type fails with a ClassCastException.
   */
  public final FrameLayout rootView;

  public final ImageView btnBack;

  public final ImageView btnClearLayers;

  public final ImageView btnSave;

  public final ImageView btnShare;

  public final TextView btnUndo;

  /**
   * A custom view type, so the view found under this id must be an EmojiComposerView. Otherwise
   * the typed assignment in bind throws a ClassCastException instead of the missing-view error.
   */
  public final EmojiComposerView createEmojiView;

  /**
   * Declared as plain View, so any view class under the three decor ids satisfies bind; only their
   * presence is checked.
   */
  public final View decorLeftBubble;

  public final View decorRightBubble;

  public final View decorTopGlow;

  public final ImageView iconAdjust;

  public final ImageView iconPhoto;

  public final ImageView iconText;

  public final FrameLayout layoutMaterialLoading;

  public final LinearLayout materialRow1;

  public final LinearLayout materialRow2;

  public final ProgressBar progressLoading;

  public final TextView tabBody;

  public final LinearLayout tabContainer;

  public final TextView tabEmoji;

  public final TextView tabFace;

  public final FrameLayout toolAdjust;

  public final FrameLayout toolPhoto;

  public final FrameLayout toolText;

  public final FrameLayout topBar;

  /**
   * Stores each argument as given, with no null checks. Bind is the path that ensures all of them
   * are non-null, so code that calls this constructor directly takes on that rule itself.
   */
  public ActivityCreateBinding(FrameLayout rootView, ImageView btnBack,
      ImageView btnClearLayers, ImageView btnSave, ImageView btnShare, TextView btnUndo,
      EmojiComposerView composer, View decorLeftBubble, View decorRightBubble, View decorTopGlow,
      ImageView iconAdjust, ImageView iconPhoto, ImageView iconText, FrameLayout loadingOverlay,
      LinearLayout materialRow1, LinearLayout materialRow2, ProgressBar progressLoading,
      TextView tabBody, LinearLayout tabContainer, TextView tabEmoji, TextView tabFace,
      FrameLayout toolAdjust, FrameLayout toolPhoto, FrameLayout toolText, FrameLayout topBar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClearLayers = btnClearLayers;
    this.btnSave = btnSave;
    this.btnShare = btnShare;
    this.btnUndo = btnUndo;
    this.createEmojiView = composer;
    this.decorLeftBubble = decorLeftBubble;
    this.decorRightBubble = decorRightBubble;
    this.decorTopGlow = decorTopGlow;
    this.iconAdjust = iconAdjust;
    this.iconPhoto = iconPhoto;
    this.iconText = iconText;
    this.layoutMaterialLoading = loadingOverlay;
    this.materialRow1 = materialRow1;
    this.materialRow2 = materialRow2;
    this.progressLoading = progressLoading;
    this.tabBody = tabBody;
    this.tabContainer = tabContainer;
    this.tabEmoji = tabEmoji;
    this.tabFace = tabFace;
    this.toolAdjust = toolAdjust;
    this.toolPhoto = toolPhoto;
    this.toolText = toolText;
    this.topBar = topBar;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityCreateBinding inflate(LayoutInflater inflater) {
    // Without a parent, the root's layout parameters are not resolved against any container, and
    // the view stays unattached.
    return inflate(inflater, null, false);
  }

  public static ActivityCreateBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout's own top view, which
    // bind must receive. Attaching happens afterwards, and a true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCreateBinding bind(View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this block past the return, so only the first missing view
    // in this order is named. For example, if both btnSave and topBar were absent, the message
    // names btnSave.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnClearLayers;
      ImageView btnClearLayers = ViewBindings.findChildViewById(rootView, id);
      if (btnClearLayers == null) {
        break missingId;
      }

      id = R.id.btnSave;
      ImageView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btnUndo;
      TextView btnUndo = ViewBindings.findChildViewById(rootView, id);
      if (btnUndo == null) {
        break missingId;
      }

      id = R.id.composer;
      EmojiComposerView composer = ViewBindings.findChildViewById(rootView, id);
      if (composer == null) {
        break missingId;
      }

      id = R.id.decorLeftBubble;
      View decorLeftBubble = ViewBindings.findChildViewById(rootView, id);
      if (decorLeftBubble == null) {
        break missingId;
      }

      id = R.id.decorRightBubble;
      View decorRightBubble = ViewBindings.findChildViewById(rootView, id);
      if (decorRightBubble == null) {
        break missingId;
      }

      id = R.id.decorTopGlow;
      View decorTopGlow = ViewBindings.findChildViewById(rootView, id);
      if (decorTopGlow == null) {
        break missingId;
      }

      id = R.id.iconAdjust;
      ImageView iconAdjust = ViewBindings.findChildViewById(rootView, id);
      if (iconAdjust == null) {
        break missingId;
      }

      id = R.id.iconPhoto;
      ImageView iconPhoto = ViewBindings.findChildViewById(rootView, id);
      if (iconPhoto == null) {
        break missingId;
      }

      id = R.id.iconText;
      ImageView iconText = ViewBindings.findChildViewById(rootView, id);
      if (iconText == null) {
        break missingId;
      }

      id = R.id.loadingOverlay;
      FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      // The two material rows are separate required views; removing either from the layout makes
      // every bind of this screen throw.
      id = R.id.materialRow1;
      LinearLayout materialRow1 = ViewBindings.findChildViewById(rootView, id);
      if (materialRow1 == null) {
        break missingId;
      }

      id = R.id.materialRow2;
      LinearLayout materialRow2 = ViewBindings.findChildViewById(rootView, id);
      if (materialRow2 == null) {
        break missingId;
      }

      id = R.id.progressLoading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.tabBody;
      TextView tabBody = ViewBindings.findChildViewById(rootView, id);
      if (tabBody == null) {
        break missingId;
      }

      id = R.id.tabContainer;
      LinearLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.tabEmoji;
      TextView tabEmoji = ViewBindings.findChildViewById(rootView, id);
      if (tabEmoji == null) {
        break missingId;
      }

      id = R.id.tabFace;
      TextView tabFace = ViewBindings.findChildViewById(rootView, id);
      if (tabFace == null) {
        break missingId;
      }

      id = R.id.toolAdjust;
      FrameLayout toolAdjust = ViewBindings.findChildViewById(rootView, id);
      if (toolAdjust == null) {
        break missingId;
      }

      id = R.id.toolPhoto;
      FrameLayout toolPhoto = ViewBindings.findChildViewById(rootView, id);
      if (toolPhoto == null) {
        break missingId;
      }

      id = R.id.toolText;
      FrameLayout toolText = ViewBindings.findChildViewById(rootView, id);
      if (toolText == null) {
        break missingId;
      }

      id = R.id.topBar;
      FrameLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups returned non-null views. The argument order must
      // match the constructor's parameter list exactly. Several neighbouring parameters share a
      // type, so a swap would still compile and silently put views in the wrong fields.
      return new ActivityCreateBinding((FrameLayout) rootView, btnBack, btnClearLayers, btnSave,
          btnShare, btnUndo, composer, decorLeftBubble, decorRightBubble, decorTopGlow, iconAdjust,
          iconPhoto, iconText, loadingOverlay, materialRow1, materialRow2, progressLoading, tabBody,
          tabContainer, tabEmoji, tabFace, toolAdjust, toolPhoto, toolText, topBar);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // identifies the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

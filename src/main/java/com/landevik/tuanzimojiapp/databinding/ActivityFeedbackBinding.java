/*
 * Binds the feedback form layout: back and submit buttons, four category chips and two text
 * inputs, one for contact details and one for the message. Both inflate overloads pass the
 * inflated root to bind. Bind requires all eight views by id in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. This class holds no selection state
 * for the chips; its fields are only final references taken once at bind time.
 */
package com.landevik.tuanzimojiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landevik.tuanzimojiapp.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  /**
   * Returned by getRoot. Bind casts its argument to LinearLayout, so a top element of another type
   * fails with a ClassCastException.
   */
  public final LinearLayout rootView;

  public final TextView btnBack;

  public final TextView btnSubmit;

  /**
   * Each chip is looked up on its own, so every chip id must exist in the layout or bind fails.
   */
  public final TextView chipBug;

  public final TextView chipComplain;

  public final TextView chipOther;

  public final TextView chipSuggest;

  public final EditText etContact;

  public final EditText etMessage;

  public ActivityFeedbackBinding(LinearLayout rootView, TextView btnBack, TextView btnSubmit,
      TextView chipBug, TextView chipComplain, TextView chipOther, TextView chipSuggest,
      EditText etContact, EditText etMessage) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSubmit = btnSubmit;
    this.chipBug = chipBug;
    this.chipComplain = chipComplain;
    this.chipOther = chipOther;
    this.chipSuggest = chipSuggest;
    this.etContact = etContact;
    this.etMessage = etMessage;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityFeedbackBinding inflate(LayoutInflater inflater) {
    // Passing no parent leaves the root unattached, with its layout parameters not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  public static ActivityFeedbackBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false, so bind receives the layout's own top view. Attaching is then done
    // by hand, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityFeedbackBinding bind(View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // The first null lookup breaks past the return to the throw. For example, with chipOther and
    // etMessage both absent, only chipOther is named.
    missingId: {
      id = R.id.btnBack;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.chipBug;
      TextView chipBug = ViewBindings.findChildViewById(rootView, id);
      if (chipBug == null) {
        break missingId;
      }

      id = R.id.chipComplain;
      TextView chipComplain = ViewBindings.findChildViewById(rootView, id);
      if (chipComplain == null) {
        break missingId;
      }

      id = R.id.chipOther;
      TextView chipOther = ViewBindings.findChildViewById(rootView, id);
      if (chipOther == null) {
        break missingId;
      }

      id = R.id.chipSuggest;
      TextView chipSuggest = ViewBindings.findChildViewById(rootView, id);
      if (chipSuggest == null) {
        break missingId;
      }

      id = R.id.etContact;
      EditText etContact = ViewBindings.findChildViewById(rootView, id);
      if (etContact == null) {
        break missingId;
      }

      id = R.id.etMessage;
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      return new ActivityFeedbackBinding((LinearLayout) rootView, btnBack, btnSubmit, chipBug,
          chipComplain, chipOther, chipSuggest, etContact, etMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

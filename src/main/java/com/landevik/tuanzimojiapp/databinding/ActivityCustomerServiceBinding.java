/*
 * Holds typed references to the customer service chat layout: a back button, a send button, a text
 * input and a RecyclerView. Both inflate overloads route the inflated root into bind. Bind
 * requires all four views by id and throws a NullPointerException naming the first absent one;
 * otherwise it wraps them in a binding whose fields never change.
 */
package com.landevik.tuanzimojiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landevik.tuanzimojiapp.R;

public final class ActivityCustomerServiceBinding implements ViewBinding {
  /**
   * Returned by getRoot. Bind casts the passed view to LinearLayout, so a top element of another
   * type fails with a ClassCastException.
   */
  public final LinearLayout rootView;

  public final TextView btnBack;

  public final TextView btnSend;

  public final EditText etInput;

  public final RecyclerView rv;

  public ActivityCustomerServiceBinding(LinearLayout rootView, TextView btnBack, TextView btnSend,
      EditText etInput, RecyclerView rv) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSend = btnSend;
    this.etInput = etInput;
    this.rv = rv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityCustomerServiceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCustomerServiceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is never attached during inflation, so the layout's own top view is returned for
    // bind. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_customer_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCustomerServiceBinding bind(View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // A null lookup jumps past the return to the throw. For example, with etInput and rv both
    // missing, etInput is reported because it is looked up first.
    missingId: {
      id = R.id.btnBack;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSend;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      return new ActivityCustomerServiceBinding((LinearLayout) rootView, btnBack, btnSend, etInput,
          rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the ipadialog layout to typed fields: a RelativeLayout root holding an ImageView, a Button
 * and five TextViews. Both inflate methods end in bind, and bind can also be called directly with
 * a root that is already inflated. bind looks up each child by ID in a fixed order and stops at
 * the first one that is not found. The object is therefore built only when every field can be
 * filled, and its fields never change afterwards.
 */
package com.cyvonix.poems.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvonix.poems.R;

public final class IpadialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final Button ipabtn;

  @NonNull
  public final TextView text11;

  @NonNull
  public final TextView text12;

  @NonNull
  public final TextView text13;

  @NonNull
  public final TextView text14;

  @NonNull
  public final TextView text15;

  private IpadialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cancelButton,
      @NonNull Button ipabtn, @NonNull TextView text11, @NonNull TextView text12,
      @NonNull TextView text13, @NonNull TextView text14, @NonNull TextView text15) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.ipabtn = ipabtn;
    this.text11 = text11;
    this.text12 = text12;
    this.text13 = text13;
    this.text14 = text14;
    this.text15 = text15;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IpadialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build the root's LayoutParams from, so
    // layout attributes on the root element are not applied until the caller adds the root to a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpadialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because attaching there would make it return
    // parent rather than the new root. parent is used only to build LayoutParams, and the
    // attaching happens below so that bind still receives the layout's own root.
    View root = inflater.inflate(R.layout.ipadialog, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpadialogBinding bind(@NonNull View rootView) {
    // id holds the ID of the last lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      // The lookups run in this order, so if several views are missing the exception names the
      // first one, for example cancel_button rather than text15.
      id = R.id.cancel_button;
      ImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.ipabtn;
      Button ipabtn = ViewBindings.findChildViewById(rootView, id);
      if (ipabtn == null) {
        break missingId;
      }

      id = R.id.text11;
      TextView text11 = ViewBindings.findChildViewById(rootView, id);
      if (text11 == null) {
        break missingId;
      }

      id = R.id.text12;
      TextView text12 = ViewBindings.findChildViewById(rootView, id);
      if (text12 == null) {
        break missingId;
      }

      id = R.id.text13;
      TextView text13 = ViewBindings.findChildViewById(rootView, id);
      if (text13 == null) {
        break missingId;
      }

      id = R.id.text14;
      TextView text14 = ViewBindings.findChildViewById(rootView, id);
      if (text14 == null) {
        break missingId;
      }

      id = R.id.text15;
      TextView text15 = ViewBindings.findChildViewById(rootView, id);
      if (text15 == null) {
        break missingId;
      }

      // This is reached only after all seven children were found. The cast throws
      // ClassCastException if the root is not a RelativeLayout.
      return new IpadialogBinding((RelativeLayout) rootView, cancelButton, ipabtn, text11, text12,
          text13, text14, text15);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

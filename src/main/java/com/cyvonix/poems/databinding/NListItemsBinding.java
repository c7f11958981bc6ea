/*
 * Binds the n_list_items layout to a RelativeLayout root holding an ImageView and a TextView. Both
 * inflate overloads build the view tree and delegate to bind. bind requires both children, checks
 * them in order and throws for the first one it cannot find.
 */
package com.cyvonix.poems.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvonix.poems.R;

public final class NListItemsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView rateusimg;

  @NonNull
  public final TextView textView1;

  private NListItemsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView rateusimg,
      @NonNull TextView textView1) {
    this.rootView = rootView;
    this.rateusimg = rateusimg;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NListItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NListItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives it and not parent. parent contributes
    // only LayoutParams.
    View root = inflater.inflate(R.layout.n_list_items, parent, false);
    if (attachToParent) {
      // This throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NListItemsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rateusimg is checked first. If both children are missing, the exception names rateusimg,
      // and textView1 is never looked up.
      id = R.id.rateusimg;
      ImageView rateusimg = ViewBindings.findChildViewById(rootView, id);
      if (rateusimg == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed. It throws ClassCastException for a root
      // that is not a RelativeLayout.
      return new NListItemsBinding((RelativeLayout) rootView, rateusimg, textView1);
    }
    // The message is, for example, "Missing required view with ID:
    // com.cyvonix.poems:id/rateusimg".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

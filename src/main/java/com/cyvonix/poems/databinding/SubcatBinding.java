/*
 * Binds the subcat layout: two TextViews, stxt1 and stxt2, inside a RelativeLayout root. inflate
 * builds the tree and calls bind, which finds both text views and then creates the binding through
 * the private constructor; the root itself is never looked up by id.
 */
package com.cyvonix.poems.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvonix.poems.R;

public final class SubcatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView stxt1;

  @NonNull
  public final TextView stxt2;

  /**
   * Holds the same object as rootView; bind takes it from the root instead of searching for it.
   */
  @NonNull
  public final RelativeLayout subcatLayout;

  private SubcatBinding(@NonNull RelativeLayout rootView, @NonNull TextView stxt1,
      @NonNull TextView stxt2, @NonNull RelativeLayout subcatLayout) {
    this.rootView = rootView;
    this.stxt1 = stxt1;
    this.stxt2 = stxt2;
    this.subcatLayout = subcatLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubcatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubcatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.subcat, parent, false);
    // attachToParent true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubcatBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.stxt1;
      // Lookups run in order, so if both text views are absent the exception names stxt1.
      TextView stxt1 = ViewBindings.findChildViewById(rootView, id);
      if (stxt1 == null) {
        break missingId;
      }

      id = R.id.stxt2;
      TextView stxt2 = ViewBindings.findChildViewById(rootView, id);
      if (stxt2 == null) {
        break missingId;
      }

      // Because the root is taken directly, a root lacking its own id still binds; only the two
      // text views can raise the missing-view exception.
      RelativeLayout subcatLayout = (RelativeLayout) rootView;

      return new SubcatBinding((RelativeLayout) rootView, stxt1, stxt2, subcatLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

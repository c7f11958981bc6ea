/*
 * Binds the userpref_items layout, a RelativeLayout root containing a CircleImageView and a title
 * TextView. inflate creates the tree and hands it to bind, which finds img and title and wraps
 * them with the root; the main field is the root itself, not a looked-up child.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class UserprefItemsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Must be a CircleImageView in the layout; a view of another class under the img id makes bind
   * fail with ClassCastException.
   */
  @NonNull
  public final CircleImageView img;

  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final TextView title;

  private UserprefItemsBinding(@NonNull RelativeLayout rootView, @NonNull CircleImageView img,
      @NonNull RelativeLayout main, @NonNull TextView title) {
    this.rootView = rootView;
    this.img = img;
    this.main = main;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserprefItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserprefItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.userpref_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserprefItemsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.img;
      CircleImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // The root is cast to main before title is searched, so a non-RelativeLayout root fails here
      // before a missing title is reported; a missing img is still reported first.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new UserprefItemsBinding((RelativeLayout) rootView, img, main, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

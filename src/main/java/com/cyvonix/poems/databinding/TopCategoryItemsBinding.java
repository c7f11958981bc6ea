/*
 * Binds the top_category_items layout, a RelativeLayout root with an image, a lock image and a
 * title. inflate produces the tree and passes it to bind, which resolves img, lock and title in
 * that order and wraps them with the root through the private constructor. The public parent field
 * and getRoot both give the root view.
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

public final class TopCategoryItemsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView lock;

  /**
   * Refers to the same RelativeLayout as rootView; it shares a name with the ViewGroup parameter
   * of inflate but has nothing to do with that container.
   */
  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final TextView title;

  private TopCategoryItemsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView img,
      @NonNull ImageView lock, @NonNull RelativeLayout parent, @NonNull TextView title) {
    this.rootView = rootView;
    this.img = img;
    this.lock = lock;
    this.parent = parent;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopCategoryItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopCategoryItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the new root rather than parent; adding it
    // afterward only when asked keeps one path for both cases.
    View root = inflater.inflate(R.layout.top_category_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopCategoryItemsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.lock;
      ImageView lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      // The root doubles as the parent field, so it needs no lookup.
      RelativeLayout parent = (RelativeLayout) rootView;

      // title is looked up after the root cast, so a root that is not a RelativeLayout throws
      // ClassCastException before a missing title could be reported.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new TopCategoryItemsBinding((RelativeLayout) rootView, img, lock, parent, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the newcatpopup layout to a RelativeLayout root holding four TextViews, a nested
 * RelativeLayout and an ImageView. The inflate overloads create the tree and pass its root to
 * bind. bind resolves the six children in a fixed order with a labeled block: the first lookup
 * that returns null breaks out, leaving id set to that view's ID. The code after the block turns
 * that ID into a resource name and throws. A binding is therefore built only when all six views
 * exist.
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

public final class NewcatpopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView displayadsText1;

  @NonNull
  public final TextView displayadsText2;

  @NonNull
  public final TextView displayadsText3;

  @NonNull
  public final RelativeLayout rel;

  @NonNull
  public final ImageView skip;

  @NonNull
  public final TextView text;

  private NewcatpopupBinding(@NonNull RelativeLayout rootView, @NonNull TextView displayadsText1,
      @NonNull TextView displayadsText2, @NonNull TextView displayadsText3,
      @NonNull RelativeLayout rel, @NonNull ImageView skip, @NonNull TextView text) {
    this.rootView = rootView;
    this.displayadsText1 = displayadsText1;
    this.displayadsText2 = displayadsText2;
    this.displayadsText3 = displayadsText3;
    this.rel = rel;
    this.skip = skip;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewcatpopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewcatpopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root. Passing parent still
    // lets the root's layout attributes become LayoutParams.
    View root = inflater.inflate(R.layout.newcatpopup, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewcatpopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The three displayads_text lookups come first. If displayads_text2 and skip are both
      // missing, the error names displayads_text2.
      id = R.id.displayads_text1;
      TextView displayadsText1 = ViewBindings.findChildViewById(rootView, id);
      if (displayadsText1 == null) {
        break missingId;
      }

      id = R.id.displayads_text2;
      TextView displayadsText2 = ViewBindings.findChildViewById(rootView, id);
      if (displayadsText2 == null) {
        break missingId;
      }

      id = R.id.displayads_text3;
      TextView displayadsText3 = ViewBindings.findChildViewById(rootView, id);
      if (displayadsText3 == null) {
        break missingId;
      }

      id = R.id.rel;
      RelativeLayout rel = ViewBindings.findChildViewById(rootView, id);
      if (rel == null) {
        break missingId;
      }

      id = R.id.skip;
      ImageView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root cast comes after all six children are found. A root that is not a RelativeLayout
      // then throws ClassCastException instead of the missing-view exception.
      return new NewcatpopupBinding((RelativeLayout) rootView, displayadsText1, displayadsText2,
          displayadsText3, rel, skip, text);
    }
    // getResourceName resolves the ID from the root's resources, so the message shows the resource
    // name and not the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

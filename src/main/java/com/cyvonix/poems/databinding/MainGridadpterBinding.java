/*
 * Binds the main_gridadpter layout to a LinearLayout root holding a CardView, two ImageViews and a
 * TextView. Inflation and binding are split: inflate builds the tree from the layout resource, and
 * bind resolves the four children by ID. bind either returns a binding with every field set or
 * throws. The exception names the first child that could not be found.
 */
package com.cyvonix.poems.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvonix.poems.R;

public final class MainGridadpterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView gridcard;

  @NonNull
  public final ImageView gridimage;

  @NonNull
  public final TextView gridtext;

  @NonNull
  public final ImageView lock;

  private MainGridadpterBinding(@NonNull LinearLayout rootView, @NonNull CardView gridcard,
      @NonNull ImageView gridimage, @NonNull TextView gridtext, @NonNull ImageView lock) {
    this.rootView = rootView;
    this.gridcard = gridcard;
    this.gridimage = gridimage;
    this.gridtext = gridtext;
    this.lock = lock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainGridadpterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainGridadpterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's root. Passing
    // parent still gives that root LayoutParams suited to parent's type.
    View root = inflater.inflate(R.layout.main_gridadpter, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainGridadpterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of the checks decides which ID is reported. With gridimage and lock both
      // missing, the break comes at gridimage, and id still holds that ID.
      id = R.id.gridcard;
      CardView gridcard = ViewBindings.findChildViewById(rootView, id);
      if (gridcard == null) {
        break missingId;
      }

      id = R.id.gridimage;
      ImageView gridimage = ViewBindings.findChildViewById(rootView, id);
      if (gridimage == null) {
        break missingId;
      }

      id = R.id.gridtext;
      TextView gridtext = ViewBindings.findChildViewById(rootView, id);
      if (gridtext == null) {
        break missingId;
      }

      id = R.id.lock;
      ImageView lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      // The cast to LinearLayout happens last. A root of another type throws ClassCastException
      // only after all four children were found.
      return new MainGridadpterBinding((LinearLayout) rootView, gridcard, gridimage, gridtext,
          lock);
    }
    // The message names the resource, not the numeric ID, for example
    // "com.cyvonix.poems:id/lock".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

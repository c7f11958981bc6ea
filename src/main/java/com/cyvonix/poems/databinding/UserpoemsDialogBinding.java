/*
 * Binds the userpoems_dialog layout: a RelativeLayout root with iap and text TextViews and a
 * reward Button. The inflate overloads create the tree and finish in bind, which finds the three
 * views in order and passes them with the root to the private constructor; callers reach the views
 * through the final public fields.
 */
package com.cyvonix.poems.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvonix.poems.R;

public final class UserpoemsDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView iap;

  @NonNull
  public final Button reward;

  @NonNull
  public final TextView text;

  private UserpoemsDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView iap,
      @NonNull Button reward, @NonNull TextView text) {
    this.rootView = rootView;
    this.iap = iap;
    this.reward = reward;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserpoemsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout attributes on the XML root are not turned into layout params,
    // since there is no container to generate them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserpoemsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.userpoems_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserpoemsDialogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.iap;
      TextView iap = ViewBindings.findChildViewById(rootView, id);
      if (iap == null) {
        break missingId;
      }

      id = R.id.reward;
      // The lookup is generic, so if the view under this id is not a Button, the assignment throws
      // ClassCastException rather than the missing-view exception.
      Button reward = ViewBindings.findChildViewById(rootView, id);
      if (reward == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new UserpoemsDialogBinding((RelativeLayout) rootView, iap, reward, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

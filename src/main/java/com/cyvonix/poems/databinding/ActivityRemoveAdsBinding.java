/*
 * View binding for the remove-ads screen. The inflate overloads turn the layout into views and
 * hand the root to bind. bind looks up the button and two text views by ID and fails fast if any
 * is absent. The resulting instance holds the root LinearLayout and those children for the
 * screen's code to use.
 */
package com.cyvonix.poems.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvonix.poems.R;

public final class ActivityRemoveAdsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button removeadsButton;

  @NonNull
  public final TextView removeadsMessageTextview;

  @NonNull
  public final TextView text15;

  private ActivityRemoveAdsBinding(@NonNull LinearLayout rootView, @NonNull Button removeadsButton,
      @NonNull TextView removeadsMessageTextview, @NonNull TextView text15) {
    this.rootView = rootView;
    this.removeadsButton = removeadsButton;
    this.removeadsMessageTextview = removeadsMessageTextview;
    this.text15 = text15;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemoveAdsBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload never attaches, so a null parent is allowed here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoveAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the parent only supplies layout params; attaching happens by
    // hand below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_remove_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemoveAdsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the labelled block with id still holding the missing view's
    // ID, so a single error path can report which view is absent.
    missingId: {
      id = R.id.removeads_button;
      Button removeadsButton = ViewBindings.findChildViewById(rootView, id);
      if (removeadsButton == null) {
        break missingId;
      }

      id = R.id.removeads_message_textview;
      TextView removeadsMessageTextview = ViewBindings.findChildViewById(rootView, id);
      if (removeadsMessageTextview == null) {
        break missingId;
      }

      id = R.id.text15;
      TextView text15 = ViewBindings.findChildViewById(rootView, id);
      if (text15 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type would throw
      // ClassCastException.
      return new ActivityRemoveAdsBinding((LinearLayout) rootView, removeadsButton,
          removeadsMessageTextview, text15);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the exception
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

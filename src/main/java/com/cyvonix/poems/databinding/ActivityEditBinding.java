/*
 * Binds the eleven required child views of the activity_edit layout to final fields, among them
 * three EditTexts, two TextViews, a ScrollView, a CardView and a Button. The inflate overloads
 * inflate that layout and pass the root to bind, which searches for each child by ID in a fixed
 * order. bind returns a binding only when every search succeeds; otherwise it throws a
 * NullPointerException carrying the resource name of the first child not found. The root must be a
 * RelativeLayout, as bind casts it, and no field changes after construction.
 */
package com.cyvonix.poems.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvonix.poems.R;

public final class ActivityEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adsrel;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final EditText edit;

  @NonNull
  public final FrameLayout flAdplaceholder;

  @NonNull
  public final FrameLayout layoutadd;

  @NonNull
  public final EditText location;

  @NonNull
  public final TextView max;

  @NonNull
  public final EditText name;

  @NonNull
  public final TextView scribble;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final Button submit;

  private ActivityEditBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout adsrel,
      @NonNull CardView cardView, @NonNull EditText edit, @NonNull FrameLayout flAdplaceholder,
      @NonNull FrameLayout layoutadd, @NonNull EditText location, @NonNull TextView max,
      @NonNull EditText name, @NonNull TextView scribble, @NonNull ScrollView scroll,
      @NonNull Button submit) {
    this.rootView = rootView;
    this.adsrel = adsrel;
    this.cardView = cardView;
    this.edit = edit;
    this.flAdplaceholder = flAdplaceholder;
    this.layoutadd = layoutadd;
    this.location = location;
    this.max = max;
    this.name = name;
    this.scribble = scribble;
    this.scroll = scroll;
    this.submit = submit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root has no parent and no
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters to the inflater here. The explicit
    // addView below does the attaching, and it needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // Lookups run in the order adsrel, card_view, edit and so on through submit, and the first
    // failure stops the search. For example, if both location and scroll are missing, only
    // location is reported because its check comes first.
    missingId: {
      id = R.id.adsrel;
      RelativeLayout adsrel = ViewBindings.findChildViewById(rootView, id);
      if (adsrel == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.edit;
      EditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.fl_adplaceholder;
      FrameLayout flAdplaceholder = ViewBindings.findChildViewById(rootView, id);
      if (flAdplaceholder == null) {
        break missingId;
      }

      id = R.id.layoutadd;
      FrameLayout layoutadd = ViewBindings.findChildViewById(rootView, id);
      if (layoutadd == null) {
        break missingId;
      }

      id = R.id.location;
      EditText location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.max;
      TextView max = ViewBindings.findChildViewById(rootView, id);
      if (max == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.scribble;
      TextView scribble = ViewBindings.findChildViewById(rootView, id);
      if (scribble == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      return new ActivityEditBinding((RelativeLayout) rootView, adsrel, cardView, edit,
          flAdplaceholder, layoutadd, location, max, name, scribble, scroll, submit);
    }
    // The numeric ID left in id becomes its resource name. If only the submit button is missing,
    // for example, the message names R.id.submit's entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

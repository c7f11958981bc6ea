/*
 * Binds the activity_language_chooser layout, whose root is a RelativeLayout, to seven typed
 * fields: a ListView and two sets of ad containers. Each set is a RelativeLayout plus two
 * FrameLayouts, and the second set's names end in 1. The inflate overloads inflate the layout and
 * delegate to bind. bind finds every child by ID in a fixed order and either builds the binding or
 * throws a NullPointerException naming the first absent ID.
 */
package com.cyvonix.poems.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvonix.poems.R;

public final class ActivityLanguageChooserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adsrel;

  @NonNull
  public final RelativeLayout adsrel1;

  @NonNull
  public final FrameLayout flAdplaceholder;

  @NonNull
  public final FrameLayout flAdplaceholder1;

  @NonNull
  public final FrameLayout layoutadd;

  @NonNull
  public final FrameLayout layoutadd1;

  @NonNull
  public final ListView listview1;

  /**
   * Private, so instances exist only after bind has confirmed all seven children, which lets every
   * field stay final and non-null.
   */
  private ActivityLanguageChooserBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adsrel, @NonNull RelativeLayout adsrel1,
      @NonNull FrameLayout flAdplaceholder, @NonNull FrameLayout flAdplaceholder1,
      @NonNull FrameLayout layoutadd, @NonNull FrameLayout layoutadd1,
      @NonNull ListView listview1) {
    this.rootView = rootView;
    this.adsrel = adsrel;
    this.adsrel1 = adsrel1;
    this.flAdplaceholder = flAdplaceholder;
    this.flAdplaceholder1 = flAdplaceholder1;
    this.layoutadd = layoutadd;
    this.layoutadd1 = layoutadd1;
    this.listview1 = listview1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageChooserBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the returned root has no parent and no
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters to inflation. Attachment is a separate addView call,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_language_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageChooserBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // The order of checks decides which error is reported. With both layoutadd1 and listview1
    // absent, the block stops at layoutadd1 and never looks for listview1.
    missingId: {
      id = R.id.adsrel;
      RelativeLayout adsrel = ViewBindings.findChildViewById(rootView, id);
      if (adsrel == null) {
        break missingId;
      }

      id = R.id.adsrel1;
      RelativeLayout adsrel1 = ViewBindings.findChildViewById(rootView, id);
      if (adsrel1 == null) {
        break missingId;
      }

      id = R.id.fl_adplaceholder;
      FrameLayout flAdplaceholder = ViewBindings.findChildViewById(rootView, id);
      if (flAdplaceholder == null) {
        break missingId;
      }

      id = R.id.fl_adplaceholder1;
      FrameLayout flAdplaceholder1 = ViewBindings.findChildViewById(rootView, id);
      if (flAdplaceholder1 == null) {
        break missingId;
      }

      id = R.id.layoutadd;
      FrameLayout layoutadd = ViewBindings.findChildViewById(rootView, id);
      if (layoutadd == null) {
        break missingId;
      }

      id = R.id.layoutadd1;
      FrameLayout layoutadd1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutadd1 == null) {
        break missingId;
      }

      id = R.id.listview1;
      ListView listview1 = ViewBindings.findChildViewById(rootView, id);
      if (listview1 == null) {
        break missingId;
      }

      return new ActivityLanguageChooserBinding((RelativeLayout) rootView, adsrel, adsrel1,
          flAdplaceholder, flAdplaceholder1, layoutadd, layoutadd1, listview1);
    }
    // Turns the ID of the failed lookup into its resource name so the exception message identifies
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

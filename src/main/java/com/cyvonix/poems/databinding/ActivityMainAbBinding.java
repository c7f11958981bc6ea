/*
 * Binds the activity_main_ab layout to five child views plus its RelativeLayout root; the children
 * include a Material BottomNavigationView and a FrameLayout named flFragment. Both inflate paths
 * end in bind, which looks up each child by ID and returns the binding only when all five exist.
 * The first missing child produces a NullPointerException with its resource name.
 */
package com.cyvonix.poems.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.cyvonix.poems.R;

public final class ActivityMainAbBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adsrel;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final FrameLayout flAdplaceholder;

  @NonNull
  public final FrameLayout flFragment;

  @NonNull
  public final FrameLayout layoutadd;

  private ActivityMainAbBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout adsrel,
      @NonNull BottomNavigationView bottomNavigationView, @NonNull FrameLayout flAdplaceholder,
      @NonNull FrameLayout flFragment, @NonNull FrameLayout layoutadd) {
    this.rootView = rootView;
    this.adsrel = adsrel;
    this.bottomNavigationView = bottomNavigationView;
    this.flAdplaceholder = flAdplaceholder;
    this.flFragment = flFragment;
    this.layoutadd = layoutadd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainAbBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller decides later where the root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainAbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent supply layout parameters only. The addView below
    // attaches on request and throws if parent is null at that point.
    View root = inflater.inflate(R.layout.activity_main_ab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainAbBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // Lookups stop at the first null. For example, if flFragment is missing, adsrel,
    // bottomNavigationView and fl_adplaceholder were found, id equals R.id.flFragment, and
    // layoutadd is never searched.
    missingId: {
      id = R.id.adsrel;
      RelativeLayout adsrel = ViewBindings.findChildViewById(rootView, id);
      if (adsrel == null) {
        break missingId;
      }

      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.fl_adplaceholder;
      FrameLayout flAdplaceholder = ViewBindings.findChildViewById(rootView, id);
      if (flAdplaceholder == null) {
        break missingId;
      }

      id = R.id.flFragment;
      FrameLayout flFragment = ViewBindings.findChildViewById(rootView, id);
      if (flFragment == null) {
        break missingId;
      }

      id = R.id.layoutadd;
      FrameLayout layoutadd = ViewBindings.findChildViewById(rootView, id);
      if (layoutadd == null) {
        break missingId;
      }

      return new ActivityMainAbBinding((RelativeLayout) rootView, adsrel, bottomNavigationView,
          flAdplaceholder, flFragment, layoutadd);
    }
    // The ID from the failed lookup becomes its resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

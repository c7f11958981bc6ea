/*
 * Binds the activity_main layout, whose root is a DrawerLayout, to a GridView, three
 * RelativeLayouts and two FrameLayouts, plus a drawerLayout field that is the root itself.
 * Inflation flows into bind, which looks up six children by ID, stops at the first missing one and
 * throws a NullPointerException naming it. drawerLayout is taken by cast and never null-checked.
 * getRoot returns the DrawerLayout type directly, so callers need no cast.
 */
package com.cyvonix.poems.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvonix.poems.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final RelativeLayout adsrel;

  @NonNull
  public final RelativeLayout container;

  /**
   * Refers to the same object as the private root, so it and getRoot give the same view.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout flAdplaceholder;

  @NonNull
  public final GridView gridView1;

  @NonNull
  public final FrameLayout layoutadd;

  @NonNull
  public final RelativeLayout mainrelative;

  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull RelativeLayout adsrel,
      @NonNull RelativeLayout container, @NonNull DrawerLayout drawerLayout,
      @NonNull FrameLayout flAdplaceholder, @NonNull GridView gridView1,
      @NonNull FrameLayout layoutadd, @NonNull RelativeLayout mainrelative) {
    this.rootView = rootView;
    this.adsrel = adsrel;
    this.container = container;
    this.drawerLayout = drawerLayout;
    this.flAdplaceholder = flAdplaceholder;
    this.gridView1 = gridView1;
    this.layoutadd = layoutadd;
    this.mainrelative = mainrelative;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the parent only shapes layout parameters.
    // The addView below then attaches on request and throws if parent is null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // Each failed lookup exits the block with id holding that child's ID. For example, a missing
    // gridView1 leaves id at R.id.gridView1 after adsrel, container and fl_adplaceholder were
    // found.
    missingId: {
      id = R.id.adsrel;
      RelativeLayout adsrel = ViewBindings.findChildViewById(rootView, id);
      if (adsrel == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by lookup, so it is never reported as missing. A
      // root that is not a DrawerLayout fails here with a ClassCastException.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.fl_adplaceholder;
      FrameLayout flAdplaceholder = ViewBindings.findChildViewById(rootView, id);
      if (flAdplaceholder == null) {
        break missingId;
      }

      id = R.id.gridView1;
      GridView gridView1 = ViewBindings.findChildViewById(rootView, id);
      if (gridView1 == null) {
        break missingId;
      }

      id = R.id.layoutadd;
      FrameLayout layoutadd = ViewBindings.findChildViewById(rootView, id);
      if (layoutadd == null) {
        break missingId;
      }

      id = R.id.mainrelative;
      RelativeLayout mainrelative = ViewBindings.findChildViewById(rootView, id);
      if (mainrelative == null) {
        break missingId;
      }

      return new ActivityMainBinding((DrawerLayout) rootView, adsrel, container, drawerLayout,
          flAdplaceholder, gridView1, layoutadd, mainrelative);
    }
    // Reached only by a break, so id names the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_favorite layout, whose root is a LinearLayout, to eleven public view fields.
 * They include a RecyclerView, the favheading and nofav TextViews, the nofavlayout RelativeLayout,
 * and two sets of ad containers whose names differ by a trailing 1. Inflation goes through bind,
 * which looks up ten children by ID, stops at the first one not found and throws a
 * NullPointerException with its resource name. mainContainer1 is not looked up; it is the root
 * view itself, so it and getRoot return the same object.
 */
package com.cyvonix.poems.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvonix.poems.R;

public final class ActivityFavoriteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout adsrel;

  @NonNull
  public final RelativeLayout adsrel1;

  @NonNull
  public final RecyclerView favListview;

  @NonNull
  public final TextView favheading;

  @NonNull
  public final FrameLayout flAdplaceholder;

  @NonNull
  public final FrameLayout flAdplaceholder1;

  @NonNull
  public final FrameLayout layoutadd;

  @NonNull
  public final FrameLayout layoutadd1;

  /**
   * Same object as the private root, so changes made through this field act on the very view that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout mainContainer1;

  @NonNull
  public final TextView nofav;

  @NonNull
  public final RelativeLayout nofavlayout;

  /**
   * Receives the root twice, as rootView and as mainContainer1; bind supplies both from the same
   * view.
   */
  private ActivityFavoriteBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout adsrel,
      @NonNull RelativeLayout adsrel1, @NonNull RecyclerView favListview,
      @NonNull TextView favheading, @NonNull FrameLayout flAdplaceholder,
      @NonNull FrameLayout flAdplaceholder1, @NonNull FrameLayout layoutadd,
      @NonNull FrameLayout layoutadd1, @NonNull LinearLayout mainContainer1,
      @NonNull TextView nofav, @NonNull RelativeLayout nofavlayout) {
    this.rootView = rootView;
    this.adsrel = adsrel;
    this.adsrel1 = adsrel1;
    this.favListview = favListview;
    this.favheading = favheading;
    this.flAdplaceholder = flAdplaceholder;
    this.flAdplaceholder1 = flAdplaceholder1;
    this.layoutadd = layoutadd;
    this.layoutadd1 = layoutadd1;
    this.mainContainer1 = mainContainer1;
    this.nofav = nofav;
    this.nofavlayout = nofavlayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the inflated root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the parent supply only layout parameters. Attaching is done by the
    // addView below, which throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.activity_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavoriteBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // A failed check breaks out with id naming the view just sought. For example, a layout lacking
    // fav_listview leaves id at R.id.fav_listview, after adsrel and adsrel1 were already found.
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

      id = R.id.fav_listview;
      RecyclerView favListview = ViewBindings.findChildViewById(rootView, id);
      if (favListview == null) {
        break missingId;
      }

      id = R.id.favheading;
      TextView favheading = ViewBindings.findChildViewById(rootView, id);
      if (favheading == null) {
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

      // Taken from the root by cast, with no lookup or null check, so it can never be the view
      // reported as missing. A root that is not a LinearLayout fails here with a
      // ClassCastException instead.
      LinearLayout mainContainer1 = (LinearLayout) rootView;

      id = R.id.nofav;
      TextView nofav = ViewBindings.findChildViewById(rootView, id);
      if (nofav == null) {
        break missingId;
      }

      id = R.id.nofavlayout;
      RelativeLayout nofavlayout = ViewBindings.findChildViewById(rootView, id);
      if (nofavlayout == null) {
        break missingId;
      }

      return new ActivityFavoriteBinding((LinearLayout) rootView, adsrel, adsrel1, favListview,
          favheading, flAdplaceholder, flAdplaceholder1, layoutadd, layoutadd1, mainContainer1,
          nofav, nofavlayout);
    }
    // Reached only through a break, so id here is always the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

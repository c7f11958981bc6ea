/*
 * Binds the moreapps_unit layout to a LinearLayout root holding three ImageViews, two TextViews
 * and a Button. The root is also exposed as the field adUnit. inflate creates the tree and passes
 * its root to bind. bind casts the root first and then resolves the six children by ID in a fixed
 * order. It returns a full binding or throws, and the exception names the first child that is
 * missing.
 */
package com.cyvonix.poems.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvonix.poems.R;

public final class MoreappsUnitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * adUnit refers to the root view itself, so adUnit and getRoot() return the same object.
   */
  @NonNull
  public final LinearLayout adUnit;

  @NonNull
  public final ImageView moreAppsAdImg;

  @NonNull
  public final ImageView moreAppsIcon;

  @NonNull
  public final TextView moreAppsName;

  @NonNull
  public final TextView moreAppsShortDesc;

  @NonNull
  public final Button moreappsBtn;

  @NonNull
  public final ImageView moreappsImage;

  private MoreappsUnitBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout adUnit,
      @NonNull ImageView moreAppsAdImg, @NonNull ImageView moreAppsIcon,
      @NonNull TextView moreAppsName, @NonNull TextView moreAppsShortDesc,
      @NonNull Button moreappsBtn, @NonNull ImageView moreappsImage) {
    this.rootView = rootView;
    this.adUnit = adUnit;
    this.moreAppsAdImg = moreAppsAdImg;
    this.moreAppsIcon = moreAppsIcon;
    this.moreAppsName = moreAppsName;
    this.moreAppsShortDesc = moreAppsShortDesc;
    this.moreappsBtn = moreappsBtn;
    this.moreappsImage = moreappsImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreappsUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreappsUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root rather than parent. parent
    // only supplies LayoutParams.
    View root = inflater.inflate(R.layout.moreapps_unit, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreappsUnitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // adUnit comes from the root, not from a lookup, because findChildViewById searches only the
      // root's descendants. This cast runs before any child lookup, so a root that is not a
      // LinearLayout throws ClassCastException even when children are missing.
      LinearLayout adUnit = (LinearLayout) rootView;

      // id is first set here, and the cast above cannot break out of the block, so every break
      // leaves id holding a real lookup ID. With moreAppsIcon and moreappsBtn both missing, the
      // message names moreAppsIcon.
      id = R.id.moreAppsAdImg;
      ImageView moreAppsAdImg = ViewBindings.findChildViewById(rootView, id);
      if (moreAppsAdImg == null) {
        break missingId;
      }

      id = R.id.moreAppsIcon;
      ImageView moreAppsIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreAppsIcon == null) {
        break missingId;
      }

      id = R.id.moreAppsName;
      TextView moreAppsName = ViewBindings.findChildViewById(rootView, id);
      if (moreAppsName == null) {
        break missingId;
      }

      id = R.id.moreAppsShortDesc;
      TextView moreAppsShortDesc = ViewBindings.findChildViewById(rootView, id);
      if (moreAppsShortDesc == null) {
        break missingId;
      }

      id = R.id.moreappsBtn;
      Button moreappsBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreappsBtn == null) {
        break missingId;
      }

      id = R.id.moreappsImage;
      ImageView moreappsImage = ViewBindings.findChildViewById(rootView, id);
      if (moreappsImage == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout a second time for the root field. It is the same object
      // as adUnit.
      return new MoreappsUnitBinding((LinearLayout) rootView, adUnit, moreAppsAdImg, moreAppsIcon,
          moreAppsName, moreAppsShortDesc, moreappsBtn, moreappsImage);
    }
    // Reached only through a break. id is the ID of the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

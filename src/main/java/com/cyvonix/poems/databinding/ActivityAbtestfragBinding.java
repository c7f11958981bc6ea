/*
 * Binds the views of the activity_abtestfrag layout to typed final fields so callers reach them
 * without their own lookups. Both inflate overloads build the layout and hand its root to bind.
 * bind looks up each of the five required children by ID and constructs the binding only when all
 * are present; otherwise it throws a NullPointerException naming the first absent ID. The root
 * must be a RelativeLayout, since bind casts it, and getRoot always returns that same root.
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

public final class ActivityAbtestfragBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView SubcatList1;

  @NonNull
  public final RelativeLayout adsrel;

  @NonNull
  public final FrameLayout flAdplaceholder;

  @NonNull
  public final FrameLayout layoutadd;

  @NonNull
  public final RelativeLayout relinframe;

  private ActivityAbtestfragBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView SubcatList1, @NonNull RelativeLayout adsrel,
      @NonNull FrameLayout flAdplaceholder, @NonNull FrameLayout layoutadd,
      @NonNull RelativeLayout relinframe) {
    this.rootView = rootView;
    this.SubcatList1 = SubcatList1;
    this.adsrel = adsrel;
    this.flAdplaceholder = flAdplaceholder;
    this.layoutadd = layoutadd;
    this.relinframe = relinframe;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAbtestfragBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root is inflated without layout parameters
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAbtestfragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the parent only supplies layout parameters, and the addView below does
    // the attaching. A true flag with a null parent makes that addView call throw a
    // NullPointerException, so callers attaching must pass a parent.
    View root = inflater.inflate(R.layout.activity_abtestfrag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAbtestfragBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the ID just tried.
    // For example, if adsrel is absent, SubcatList1 has already been found, id equals R.id.adsrel,
    // and the constructor is never reached.
    missingId: {
      id = R.id.SubcatList1;
      ListView SubcatList1 = ViewBindings.findChildViewById(rootView, id);
      if (SubcatList1 == null) {
        break missingId;
      }

      id = R.id.adsrel;
      RelativeLayout adsrel = ViewBindings.findChildViewById(rootView, id);
      if (adsrel == null) {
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

      id = R.id.relinframe;
      RelativeLayout relinframe = ViewBindings.findChildViewById(rootView, id);
      if (relinframe == null) {
        break missingId;
      }

      return new ActivityAbtestfragBinding((RelativeLayout) rootView, SubcatList1, adsrel,
          flAdplaceholder, layoutadd, relinframe);
    }
    // Reached only through a break, so id holds the ID whose lookup returned null; getResourceName
    // turns that number into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

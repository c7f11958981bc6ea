/*
 * Binds the settings_items layout, a LinearLayout root holding one TextView, to typed fields. The
 * inflate overloads build the tree and end in bind, which looks up textsettings and creates the
 * binding through the private constructor.
 */
package com.cyvonix.poems.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvonix.poems.R;

public final class SettingsItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textsettings;

  private SettingsItemsBinding(@NonNull LinearLayout rootView, @NonNull TextView textsettings) {
    this.rootView = rootView;
    this.textsettings = textsettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the new root rather than the parent, so bind always
    // receives the layout's own LinearLayout.
    View root = inflater.inflate(R.layout.settings_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsItemsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.textsettings;
      TextView textsettings = ViewBindings.findChildViewById(rootView, id);
      if (textsettings == null) {
        break missingId;
      }

      // The cast requires the passed view to be a LinearLayout; a root of another type fails here
      // with ClassCastException even when textsettings was found.
      return new SettingsItemsBinding((LinearLayout) rootView, textsettings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the rateusdialog layout to a LinearLayout root holding two Buttons and a TextView. inflate
 * creates the tree and delegates to bind. bind resolves the three children in order and stops at
 * the first one missing. It then throws NullPointerException naming that child's resource.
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

public final class RateusdialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnlater;

  @NonNull
  public final Button btnrateus;

  @NonNull
  public final TextView displayadsText;

  private RateusdialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnlater,
      @NonNull Button btnrateus, @NonNull TextView displayadsText) {
    this.rootView = rootView;
    this.btnlater = btnlater;
    this.btnrateus = btnrateus;
    this.displayadsText = displayadsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateusdialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateusdialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout's root because attachToRoot is false. parent, if given, only
    // shapes its LayoutParams.
    View root = inflater.inflate(R.layout.rateusdialog, parent, false);
    if (attachToParent) {
      // With attachToParent true and parent null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateusdialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order here decides the report. If btnlater and displayads_text are both missing, the
      // message names btnlater.
      id = R.id.btnlater;
      Button btnlater = ViewBindings.findChildViewById(rootView, id);
      if (btnlater == null) {
        break missingId;
      }

      id = R.id.btnrateus;
      Button btnrateus = ViewBindings.findChildViewById(rootView, id);
      if (btnrateus == null) {
        break missingId;
      }

      id = R.id.displayads_text;
      TextView displayadsText = ViewBindings.findChildViewById(rootView, id);
      if (displayadsText == null) {
        break missingId;
      }

      // This is reached only after all three lookups succeed. The cast throws ClassCastException
      // for a root of another type.
      return new RateusdialogBinding((LinearLayout) rootView, btnlater, btnrateus, displayadsText);
    }
    // id still holds the ID whose lookup returned null when the break left the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

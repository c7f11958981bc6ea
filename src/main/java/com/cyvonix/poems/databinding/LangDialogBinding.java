/*
 * Binds the lang_dialog layout to a RelativeLayout root holding an EditText, a nested
 * RelativeLayout and a Button. The inflate methods create the view tree and hand its root to bind.
 * bind resolves the three children in order and either returns a complete binding or throws. The
 * thrown exception names the first missing view.
 */
package com.cyvonix.poems.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvonix.poems.R;

public final class LangDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText edittext;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final Button send;

  private LangDialogBinding(@NonNull RelativeLayout rootView, @NonNull EditText edittext,
      @NonNull RelativeLayout layout, @NonNull Button send) {
    this.rootView = rootView;
    this.edittext = edittext;
    this.layout = layout;
    this.send = send;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LangDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LangDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater returns the layout's root and not parent. parent
    // only supplies LayoutParams.
    View root = inflater.inflate(R.layout.lang_dialog, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LangDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If both edittext and send are missing, the break happens here and the message names
      // edittext, because id still holds its ID.
      id = R.id.edittext;
      EditText edittext = ViewBindings.findChildViewById(rootView, id);
      if (edittext == null) {
        break missingId;
      }

      id = R.id.layout;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.send;
      Button send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a missing child is reported before a
      // wrong root type.
      return new LangDialogBinding((RelativeLayout) rootView, edittext, layout, send);
    }
    // The resource name has the form package:type/entry, for example
    // "com.cyvonix.poems:id/send" when send is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

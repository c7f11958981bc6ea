/*
 * Binds the userspoems_list layout, a LinearLayout root holding poem, username and location text
 * views, four buttons, three line views and the RelativeLayout linearLetterLayout. The inflate
 * overloads create the tree and pass it to bind, which resolves eleven ids in a fixed order and
 * hands them with the root to the private constructor. Each field is final and points into that
 * one tree, so a binding stays tied to the views it was built from; a new tree needs a new bind
 * call.
 */
package com.cyvonix.poems.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvonix.poems.R;

public final class UserspoemsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button copytext;

  /**
   * Typed as plain View, so any view class under line_1 binds; the same holds for line2 and line3.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  /**
   * Must be a RelativeLayout in the layout file; another view type under this id makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout linearLetterLayout;

  @NonNull
  public final TextView poemstxt;

  @NonNull
  public final Button saveimg;

  @NonNull
  public final Button shareimg;

  @NonNull
  public final Button sharetext;

  @NonNull
  public final TextView userlocation;

  @NonNull
  public final TextView username;

  private UserspoemsListBinding(@NonNull LinearLayout rootView, @NonNull Button copytext,
      @NonNull View line1, @NonNull View line2, @NonNull View line3,
      @NonNull RelativeLayout linearLetterLayout, @NonNull TextView poemstxt,
      @NonNull Button saveimg, @NonNull Button shareimg, @NonNull Button sharetext,
      @NonNull TextView userlocation, @NonNull TextView username) {
    this.rootView = rootView;
    this.copytext = copytext;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.linearLetterLayout = linearLetterLayout;
    this.poemstxt = poemstxt;
    this.saveimg = saveimg;
    this.shareimg = shareimg;
    this.sharetext = sharetext;
    this.userlocation = userlocation;
    this.username = username;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserspoemsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserspoemsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.userspoems_list, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserspoemsListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.copytext;
      Button copytext = ViewBindings.findChildViewById(rootView, id);
      if (copytext == null) {
        break missingId;
      }

      // The ids carry underscores (line_1, line_2, line_3) while the fields drop them; renaming an
      // id in the XML means changing these constants.
      id = R.id.line_1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line_2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line_3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.linearLetterLayout;
      RelativeLayout linearLetterLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLetterLayout == null) {
        break missingId;
      }

      id = R.id.poemstxt;
      TextView poemstxt = ViewBindings.findChildViewById(rootView, id);
      if (poemstxt == null) {
        break missingId;
      }

      id = R.id.saveimg;
      Button saveimg = ViewBindings.findChildViewById(rootView, id);
      if (saveimg == null) {
        break missingId;
      }

      id = R.id.shareimg;
      Button shareimg = ViewBindings.findChildViewById(rootView, id);
      if (shareimg == null) {
        break missingId;
      }

      id = R.id.sharetext;
      Button sharetext = ViewBindings.findChildViewById(rootView, id);
      if (sharetext == null) {
        break missingId;
      }

      id = R.id.userlocation;
      TextView userlocation = ViewBindings.findChildViewById(rootView, id);
      if (userlocation == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The root cast happens only after all eleven lookups succeed, so a missing id is reported
      // even when the root is not a LinearLayout.
      return new UserspoemsListBinding((LinearLayout) rootView, copytext, line1, line2, line3,
          linearLetterLayout, poemstxt, saveimg, shareimg, sharetext, userlocation, username);
    }
    // Only the first failed lookup is reported: with userlocation and username both missing, every
    // earlier view is found, id is left at R.id.userlocation, and username is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

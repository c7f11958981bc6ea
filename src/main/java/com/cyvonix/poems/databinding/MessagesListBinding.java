/*
 * Binds the messages_list layout to typed fields, where a single child must be present and the
 * rest may be null. bind looks up each child by ID. Only a missing favimg throws; any other lookup
 * that fails leaves its field null. The root LinearLayout is stored twice, as rootView and as
 * loveLetter. Code that uses this binding must null-check every @Nullable field before touching
 * it, because bind leaves a field null when the layout it is given lacks that view.
 */
package com.cyvonix.poems.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvonix.poems.R;

public final class MessagesListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @Nullable
  public final Button copytext;

  @NonNull
  public final ImageView favimg;

  @Nullable
  public final ImageView imgmsg;

  @Nullable
  public final TextView lblLetterText;

  /**
   * line1 to line3 are typed as plain View, so only View methods are available on them without a
   * cast.
   */
  @Nullable
  public final View line1;

  @Nullable
  public final View line2;

  @Nullable
  public final View line3;

  @Nullable
  public final RelativeLayout linearLetterLayout;

  /**
   * loveLetter is the same object as rootView and getRoot(), not a child view.
   */
  @NonNull
  public final LinearLayout loveLetter;

  @Nullable
  public final RelativeLayout myImageLock;

  @Nullable
  public final TextView quotestxt;

  @Nullable
  public final RelativeLayout reimg;

  @Nullable
  public final RelativeLayout retext;

  @Nullable
  public final Button saveimg;

  @Nullable
  public final Button sharebtnimg;

  @Nullable
  public final Button shareimg;

  @Nullable
  public final Button sharetext;

  @Nullable
  public final Button sharetxt;

  @Nullable
  public final RelativeLayout topOptions;

  private MessagesListBinding(@NonNull LinearLayout rootView, @Nullable Button copytext,
      @NonNull ImageView favimg, @Nullable ImageView imgmsg, @Nullable TextView lblLetterText,
      @Nullable View line1, @Nullable View line2, @Nullable View line3,
      @Nullable RelativeLayout linearLetterLayout, @NonNull LinearLayout loveLetter,
      @Nullable RelativeLayout myImageLock, @Nullable TextView quotestxt,
      @Nullable RelativeLayout reimg, @Nullable RelativeLayout retext, @Nullable Button saveimg,
      @Nullable Button sharebtnimg, @Nullable Button shareimg, @Nullable Button sharetext,
      @Nullable Button sharetxt, @Nullable RelativeLayout topOptions) {
    this.rootView = rootView;
    this.copytext = copytext;
    this.favimg = favimg;
    this.imgmsg = imgmsg;
    this.lblLetterText = lblLetterText;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.linearLetterLayout = linearLetterLayout;
    this.loveLetter = loveLetter;
    this.myImageLock = myImageLock;
    this.quotestxt = quotestxt;
    this.reimg = reimg;
    this.retext = retext;
    this.saveimg = saveimg;
    this.sharebtnimg = sharebtnimg;
    this.shareimg = shareimg;
    this.sharetext = sharetext;
    this.sharetxt = sharetxt;
    this.topOptions = topOptions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessagesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root for bind. parent, when given,
    // only supplies LayoutParams.
    View root = inflater.inflate(R.layout.messages_list, parent, false);
    if (attachToParent) {
      // This throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagesListBinding bind(@NonNull View rootView) {
    // Only favimg is required; the other child views may be absent.
    Button copytext = ViewBindings.findChildViewById(rootView, R.id.copytext);

    // favimg is the one child checked right away. If it is missing, no later lookup runs and the
    // constructor is never reached.
    ImageView favimg = ViewBindings.findChildViewById(rootView, R.id.favimg);
    if (favimg == null) {
      // The numeric constant is passed directly, because this bind keeps no id variable and has
      // only one required view.
      String missingId = rootView.getResources().getResourceName(R.id.favimg);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // None of these lookups checks its result, so a missing view simply becomes a null field.
    ImageView imgmsg = ViewBindings.findChildViewById(rootView, R.id.imgmsg);
    TextView lblLetterText = ViewBindings.findChildViewById(rootView, R.id.lblLetterText);
    View line1 = ViewBindings.findChildViewById(rootView, R.id.line_1);
    View line2 = ViewBindings.findChildViewById(rootView, R.id.line_2);
    View line3 = ViewBindings.findChildViewById(rootView, R.id.line_3);
    RelativeLayout linearLetterLayout =
        ViewBindings.findChildViewById(rootView, R.id.linearLetterLayout);

    // loveLetter is taken from the root itself, because findChildViewById searches the root's
    // descendants and would not return the root. A root that is not a LinearLayout throws
    // ClassCastException here, after favimg was found.
    LinearLayout loveLetter = (LinearLayout) rootView;

    RelativeLayout myImageLock = ViewBindings.findChildViewById(rootView, R.id.myImage_lock);
    TextView quotestxt = ViewBindings.findChildViewById(rootView, R.id.quotestxt);
    RelativeLayout reimg = ViewBindings.findChildViewById(rootView, R.id.reimg);
    RelativeLayout retext = ViewBindings.findChildViewById(rootView, R.id.retext);
    Button saveimg = ViewBindings.findChildViewById(rootView, R.id.saveimg);
    Button sharebtnimg = ViewBindings.findChildViewById(rootView, R.id.sharebtnimg);
    Button shareimg = ViewBindings.findChildViewById(rootView, R.id.shareimg);
    Button sharetext = ViewBindings.findChildViewById(rootView, R.id.sharetext);
    Button sharetxt = ViewBindings.findChildViewById(rootView, R.id.sharetxt);
    RelativeLayout topOptions = ViewBindings.findChildViewById(rootView, R.id.topOptions);

    // The same root reference is passed as both rootView and loveLetter.
    return new MessagesListBinding((LinearLayout) rootView, copytext, favimg, imgmsg,
        lblLetterText, line1, line2, line3, linearLetterLayout, loveLetter, myImageLock,
        quotestxt, reimg, retext, saveimg, sharebtnimg, shareimg, sharetext, sharetxt,
        topOptions);
  }
}

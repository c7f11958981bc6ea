/*
 * Lists users' poems, each with its writer's name and location, and leaves an empty row wherever
 * items holds a UnifiedNativeAd. Poem rows take their background from ran_img, their shown text
 * from msg_items, and the name and location from username and userlocation. The four action
 * buttons are wired through TopMessagesAdapter.setRowActions with the raw poem from poems and its
 * id from pid. The row count comes from poems, so every other list must be at least as long as
 * poems.
 */
package com.cyvonix.poems;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvonix.poems.databinding.UserspoemsListBinding;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * The users' poems of CreateFragment and UsersPoemsActivity: each row shows the poem, its writer's
 * name and location on a background from ran_img, with the share-text, copy, save-image and
 * share-image buttons of TopMessagesAdapter's rows. Users' poems have no favourite flag. The lists
 * are parallel and indexed by the adapter position.
 */
public class UsersPoemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int POEM_ROW = 0;
    private static final int AD_ROW = 1;

    private final Context context;
    private final ArrayList<String> poems;
    private final ArrayList<Integer> pid;
    private final ArrayList<String> username;
    private final ArrayList<String> userlocation;
    private final List<Object> items;
    private final List<Msg_Item> msg_items;
    private final ArrayList<Integer> ran_img;
    private final Typeface type1;

    public UsersPoemsAdapter(Context context, int sw, ArrayList<String> poems, ArrayList<Integer> pid, ArrayList<String> username, ArrayList<String> userlocation, List<Object> items, List<Msg_Item> msg_items, ArrayList<Integer> ran_img) {
        this.context = context;
        this.poems = poems;
        this.pid = pid;
        this.username = username;
        this.userlocation = userlocation;
        this.items = items;
        this.msg_items = msg_items;
        this.ran_img = ran_img;
        // The font is loaded once for each adapter and shared by every bound row.
        type1 = Typeface.createFromAsset(context.getAssets(), "fonts/Solway-Regular.ttf");
    }

    /**
     * UsersPoemsActivity's ad items are the old API's UnifiedNativeAd, which ad_app_install's
     * NativeAdView can't show, so their slot is an empty row (the AdMob stand-in fills none).
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof UnifiedNativeAd ? AD_ROW : POEM_ROW;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == AD_ROW) {
            // A plain View with nothing in it, made an anonymous subclass because
            // RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(new View(parent.getContext())) {
            };
        }
        return new PoemViewHolder(UserspoemsListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == AD_ROW) {
            // Ad slots get no binding, so the other lists' entries at their positions are never
            // read.
            return;
        }
        // Every position that is not an ad was created as a PoemViewHolder, so this cast holds.
        UserspoemsListBinding row = ((PoemViewHolder) holder).binding;

        // bg3 when ran_img holds no background for this position.
        row.linearLetterLayout.setBackgroundResource(ran_img.size() > position ? ran_img.get(position) : R.drawable.bg3);
        row.poemstxt.setTypeface(type1);
        // The shown text comes from msg_items, while share and copy use poems at the same
        // position, so both lists must hold the same poem there.
        row.poemstxt.setText(Html.fromHtml(msg_items.get(position).getLetter_desc()));
        row.username.setText(username.get(position));
        row.userlocation.setText(userlocation.get(position));

        // linearLetterLayout is the card rendered for image save and share, so the background set
        // above is part of the picture. Below Android 10, context must be an Activity for the
        // permission request.
        TopMessagesAdapter.setRowActions(context, row.linearLetterLayout, row.sharetext, row.copytext, row.saveimg, row.shareimg, poems.get(position), pid.get(position));
    }

    @Override
    public int getItemCount() {
        // Counted from poems, not items: CreateFragment keeps one placeholder item when there is
        // no poem, and UsersPoemsActivity adds an empty poem at each ad row.
        return poems.size();
    }

    static class PoemViewHolder extends RecyclerView.ViewHolder {
        final UserspoemsListBinding binding;

        PoemViewHolder(UserspoemsListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

/*
 * Binds category titles to cards in a RecyclerView, loading each card's image with Glide from a
 * drawable whose name is built from the title. Tapping a card opens ABtestfragActivity with the id
 * at the same position in the index list, plus the title. The two lists must therefore be aligned
 * by position, and the index list must be at least as long as the title list.
 */
package com.cyvonix.poems;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class HomeFragAdapter extends RecyclerView.Adapter<HomeFragAdapter.ViewHolder> {
    Activity activity;
    Context context;
    ArrayList<String> catt;
    private FragmentManager fragmentManager;
    ArrayList<Integer> myindex;

    public HomeFragAdapter(Context context, Activity mainActivity, FragmentManager fragmentManager, ArrayList<String> catlist, ArrayList<Integer> index) {
        this.context = context;
        this.activity = mainActivity;
        this.fragmentManager = fragmentManager;
        this.catt = catlist;
        this.myindex = index;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, final int p) {
        // With a null parent, the root layout_* attributes of main_gridadpter are ignored when
        // inflating.
        View view = activity.getLayoutInflater()
                .inflate(R.layout.main_gridadpter, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {

        // Spaces and apostrophes are removed, the result is lowercased and "2" is appended, so
        // "Father's Day" looks up the drawable "fathersday2". getIdentifier returns 0 when no
        // drawable has that name.
        String nameforimg = catt.get(position).replace(" ", "").replaceAll("'", "").toLowerCase() + "2";
        int imageResource = context.getResources().getIdentifier(nameforimg, "drawable", context.getPackageName());
        Glide.with(context).load(imageResource).placeholder(R.drawable.loading_category).into(viewHolder.image);

        viewHolder.text.setText(catt.get(position));
        viewHolder.card.setOnClickListener(new View.OnClickListener() {
            public void onClick(View he) {

                Intent intent = new Intent(context, ABtestfragActivity.class);
                // position is captured at bind time, so the extras use the position this holder
                // had when it was last bound.
                intent.putExtra("catid", myindex.get(position));
                intent.putExtra("title", catt.get(position));
                context.startActivity(intent);
            }

        });


    }


    @Override
    public int getItemCount() {
        // The count comes from the title list alone.
        return catt.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView text;
        CardView card;

        public ViewHolder(View mView) {
            super(mView);
            image = mView.findViewById(R.id.gridimage);
            text = mView.findViewById(R.id.gridtext);
            card = mView.findViewById(R.id.gridcard);
        }
    }
}

/*
 * Shows category titles with round images, each image a drawable named from its title and loaded
 * by Glide. A tap turns the title into a numeric category id through a fixed chain of exact string
 * matches, logs an analytics event, and opens ABtestfragActivity with that id and the title. The
 * row count is the size argument rather than the list length, so size must not exceed
 * textlist.size() or binding throws IndexOutOfBoundsException.
 */
package com.cyvonix.poems;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class HomeFragAdapter2 extends RecyclerView.Adapter<HomeFragAdapter2.ViewHolder> {
    ArrayList<String> textlist;
    Context context;
    int size;
    String trans;
    /**
     * One catid is shared by all rows. It starts at 0 and keeps the last matched value, so a title
     * outside the chain is sent with whatever id an earlier tap left.
     */
    int catid;

    public HomeFragAdapter2(ArrayList<String> textlist, Context context, String trans, int size) {
        this.textlist = textlist;
        this.context = context;
        this.trans = trans;
        this.size = size;
    }


    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, final int p) {
        // Passing the parent with attachToRoot false keeps the layout's own layout_* sizes while
        // leaving attachment to RecyclerView.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.userpref_items, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {

        // Same naming rule as HomeFragAdapter: "Good Morning" becomes "goodmorning2".
        String nameforimg = textlist.get(position).replace(" ", "").replaceAll("'", "").toLowerCase() + "2";
        int imageResource = context.getResources().getIdentifier(nameforimg, "drawable", context.getPackageName());
        Glide.with(context).load(imageResource).placeholder(R.drawable.loading_category).into(viewHolder.iv);

        viewHolder.t.setText(textlist.get(position));

        viewHolder.main.setOnClickListener(new View.OnClickListener() {
            public void onClick(View he) {

                // Matches are exact and case-sensitive, so "Love" sets 4 while "love" matches
                // nothing.
                if (textlist.get(position).equals("Love")) {
                    catid = 4;
                } else if (textlist.get(position).equals("Anniversary")) {
                    catid = 9;
                } else if (textlist.get(position).equals("Good Morning")) {
                    catid = 7;
                } else if (textlist.get(position).equals("Birthday")) {
                    catid = 10;
                } else if (textlist.get(position).equals("Wedding")) {
                    catid = 21;
                } else if (textlist.get(position).equals("New Year")) {
                    catid = 26;
                } else if (textlist.get(position).equals("Friendship")) {
                    catid = 3;
                } else if (textlist.get(position).equals("Good Night")) {
                    catid = 8;
                } else if (textlist.get(position).equals("Christmas")) {
                    catid = 25;
                } else if (textlist.get(position).equals("Sorry")) {
                    catid = 13;
                } else if (textlist.get(position).equals("Father's Day")) {
                    catid = 17;
                } else if (textlist.get(position).equals("Mother's Day")) {
                    catid = 16;
                }


                // The event is logged before the activity starts, labelled with the tapped title.
                MyApplication.eventAnalytics.trackEvent("Main_Activity_AB", "my_picks", textlist.get(position), true, true);

                Intent intent = new Intent(context, ABtestfragActivity.class);
                intent.putExtra("catid", catid);
                intent.putExtra("title", textlist.get(position));
                context.startActivity(intent);

            }

        });
    }

    @Override
    public int getItemCount() {
        return size;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView iv;
        TextView t;
        RelativeLayout main;

        public ViewHolder(View mView) {
            super(mView);
            iv = mView.findViewById(R.id.img);
            t = mView.findViewById(R.id.title);
            main = mView.findViewById(R.id.main);

        }
    }
}

/*
 * Binds a fixed grid of six top-poem tiles, taking titles and icons from static arrays. Each tile
 * shows a lock unless its unlock key is stored true in "MYPREFERENCE" or
 * ConstantFile.INSTANCE.loadData returns true. A tap logs an analytics event with the tile title
 * and passes the position to TopFragment.onclickmethod. The unlock keys come from the constructor
 * into a static list indexed by the same position as the arrays.
 */
package com.cyvonix.poems;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class TopFragAdapter extends  RecyclerView.Adapter<TopFragAdapter.ViewHolder>{

	/**
	 * Titles indexed in step with icon and unlockkey.
	 */
	protected static String[] catt = {"Top Love Poems", "Best Poems", "Top Birthday Poems", "Top Friendship Poems", "Top Missing You Poems", "Top 100 Poems"};

	/**
	 * Its length of six sets getItemCount, so unlockkey needs at least six entries.
	 */
	private static final int[] icon = {
			R.drawable.toplovepoems,R.drawable.bestpoems,R.drawable.topbirthdaypoems,R.drawable.topfriendshippoems,
			R.drawable.topmissingyoupoems,R.drawable.top100poems
	};

	private static SharedPreferences prefs;
	private DataBaseHelper DBhelper;
	public static SharedPreferences.Editor editor1;
	Context context;
	Dialog dialog;
	Activity activity;

	/**
	 * Static, so each new adapter replaces the keys seen by every instance.
	 */
	public static ArrayList<String> unlockkey;

	public TopFragAdapter(Context context, Activity activity, ArrayList<String> unlockkey) {

		this.context = context;
		this.activity = activity;
		TopFragAdapter.unlockkey = unlockkey;
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

		View v = activity.getLayoutInflater().inflate(R.layout.main_gridadpter, null);
		ViewHolder holder = new ViewHolder(v);
		return holder;
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

		holder.image.setImageResource(icon[position]);
		holder.text.setText(catt[position]);





		// Preferences are fetched on every bind, so a key stored since the last bind is picked up
		// when the tile is rebound.
		prefs = activity.getApplicationContext().getSharedPreferences("MYPREFERENCE", Context.MODE_PRIVATE);
		editor1 = prefs.edit();

		// Visibility is set in every branch because recycled views keep the lock state of the tile
		// they showed before.
		if(!(prefs.getBoolean(unlockkey.get(position), false)) ){
			if (ConstantFile.INSTANCE.loadData(context)) {
				holder.lock.setVisibility(View.GONE);
			}else {
				holder.lock.setVisibility(View.VISIBLE);}
		}else {
			holder.lock.setVisibility(View.GONE);
		}




		// The listener captures this bind's position.
		holder.card.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				MyApplication.eventAnalytics.trackEvent("Main_Activity_AB","top_cat",catt[position],true,true);

				TopFragment.onclickmethod(position);

			}
		});



	}

	@Override
	public int getItemCount() {
		return icon.length;
	}


	public class ViewHolder extends RecyclerView.ViewHolder{

		ImageView image;
		CardView card;
		TextView text;
		ImageView lock;


		public ViewHolder(@NonNull View itemView) {
			super(itemView);

			image = (ImageView)itemView.findViewById(R.id.gridimage);
			text  = (TextView)itemView.findViewById(R.id.gridtext);
			card = (CardView)itemView.findViewById(R.id.gridcard);
			lock = (ImageView)itemView.findViewById(R.id.lock);
		}
	}
}

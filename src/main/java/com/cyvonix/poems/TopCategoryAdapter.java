/*
 * Binds the top-category tiles of a grid, taking each tile's image from a fixed drawable array,
 * its title from cat and its lock state from a preference flag named by unlockkey. The lock also
 * depends on ConstantFile's ads-removed check. Taps on a tile's parent view go through the
 * ViewHolder to the ItemClickListener given to setClickListener, together with the adapter
 * position at tap time.
 */
package com.cyvonix.poems;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvonix.poems.databinding.TopCategoryItemsBinding;

import java.util.ArrayList;

/**
 * The top categories' tiles in TopCategoryActivity's grid, one per database row: the tile image,
 * the category's name and a lock while its unlock flag is false. cat and unlockkey share the
 * index, and the images follow the database's order of the top categories.
 */
public class TopCategoryAdapter extends RecyclerView.Adapter<TopCategoryAdapter.ViewHolder> {

	/**
	 * Indexed by position with no bounds check, so cat must hold no more than these six
	 * categories.
	 */
	private static final int[] icon = {
			R.drawable.toplovepoems, R.drawable.bestpoems, R.drawable.topbirthdaypoems, R.drawable.topfriendshippoems,
			R.drawable.topmissingyoupoems, R.drawable.top100poems
	};

	Context context;
	Activity activity;
	private final ArrayList<String> cat;
	private final ArrayList<String> unlockkey;
	private ItemClickListener mClickListener;

	public TopCategoryAdapter(Context context, TopCategoryActivity activity, ArrayList<String> cat, ArrayList<String> unlockkey) {
		this.context = context;
		this.activity = activity;
		this.cat = cat;
		this.unlockkey = unlockkey;
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new ViewHolder(TopCategoryItemsBinding.inflate(activity.getLayoutInflater(), parent, false));
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
		holder.binding.img.setImageResource(icon[position]);
		holder.binding.title.setText(cat.get(position));

		// Read on every bind, so a reward that sets the flag shows once RewardLockAds calls
		// notifyDataSetChanged. As in TopFragAdapter, no lock shows once ads are removed.
		SharedPreferences prefs = activity.getApplicationContext().getSharedPreferences("MYPREFERENCE", Context.MODE_PRIVATE);
		// The lock shows only when both checks are false. An unlock key that is absent from the
		// file reads as false, so a new category starts locked until its flag is set or ads are
		// removed.
		if (!prefs.getBoolean(unlockkey.get(position), false) && !ConstantFile.INSTANCE.loadData(context)) {
			holder.binding.lock.setVisibility(View.VISIBLE);
		} else {
			holder.binding.lock.setVisibility(View.GONE);
		}
	}

	@Override
	public int getItemCount() {
		// The tile count follows cat, so unlockkey must be at least as long as cat.
		return cat.size();
	}

	void setClickListener(ItemClickListener itemClickListener) {
		this.mClickListener = itemClickListener;
	}

	public interface ItemClickListener {
		void onItemClick(View view, int position);
	}

	public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		final TopCategoryItemsBinding binding;

		ViewHolder(TopCategoryItemsBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
			// The listener is attached once per holder, not on each bind, and it reads the
			// position only when the tile is tapped.
			binding.parent.setOnClickListener(this);
		}

		@Override
		public void onClick(View view) {
			// setClickListener must have been called before the first tap. getAdapterPosition
			// returns NO_POSITION (-1) while the item is being removed.
			mClickListener.onItemClick(view, getAdapterPosition());
		}
	}
}

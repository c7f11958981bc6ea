/*
 * Feeds a grid with one image tile per drawable id in the given array, each tile made square at
 * MainActivity.sw / 3. getView reuses recycled rows through a ViewHolder kept in the view's tag.
 * Only the tile at position 4 may show the second image, driven by the boolean "newimg4" in the
 * "MYPREFERENCE" preferences.
 */
package com.cyvonix.poems;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class GridAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    private final int[] gimg;
    private ImageView imageView;
    private ViewHolder holder;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    public GridAdapter(Context context, int[] gif) {

        this.gimg = gif;
        inflater = LayoutInflater.from(context);
        sharedPreferences = context.getSharedPreferences("MYPREFERENCE", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    @Override
    public int getCount() {
        return gimg.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the drawable id at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @SuppressLint("WrongConstant")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated only when no recycled view is offered; its holder goes into the
        // tag so reuse skips the findViewById lookups.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.grid_list, null);
            holder = new ViewHolder();

            holder.image = (ImageView) convertView.findViewById(R.id.gridicon);

            holder.newimg = (ImageView) convertView.findViewById(R.id.gridlock);


            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        imageView = holder.image;

        // Width and height both take MainActivity.sw / 3 with integer division, so a value of 1080
        // gives a 360 by 360 tile.
        imageView.getLayoutParams().width = MainActivity.sw / 3;
        imageView.getLayoutParams().height = MainActivity.sw / 3;

        // The preference defaults to true, so position 4 shows the second image until "newimg4" is
        // stored as false. The other branches set GONE explicitly because a recycled row may still
        // carry VISIBLE from position 4.
        if (position == 4) {

            if (sharedPreferences.getBoolean("newimg" + position, true)) {
                holder.newimg.setVisibility(View.VISIBLE);
            } else {
                holder.newimg.setVisibility(View.GONE);
            }
        } else {
            holder.newimg.setVisibility(View.GONE);
        }

        // position is always below getCount, so the index stays within gimg.
        holder.image.setImageResource(gimg[position]);


        return convertView;
    }



    class ViewHolder {

        public ImageView image;
        public ImageView newimg;
    }
}

/*
 * Shows the user's favorite poems as RecyclerView rows. Each row has HTML text on a background, a
 * favorite toggle, and buttons to share the text, copy it, save the row as a JPEG, or share it as
 * an image. Row data comes from parallel lists read at the same adapter position: msg, mid, fav,
 * imgs, msgsection, msg_items and FavoriteActivity.cat. Tapping the text steps backward through
 * background arrays built in the constructor, using one counter shared by every row. Favorite
 * changes are written through FavoriteActivity.baseHelper, and the image actions run only after
 * checkAndRequestPermissions returns true.
 */
package com.cyvonix.poems;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.Context.CLIPBOARD_SERVICE;
import static android.content.Context.MODE_PRIVATE;
import static android.os.Environment.DIRECTORY_PICTURES;

public class FavoriteRecyclerViewAdapter extends RecyclerView.Adapter<FavoriteRecyclerViewAdapter.ViewHolder> {
    /**
     * Raw HTML text per position, turned into plain text for sharing and copying; its size is the
     * item count, so every other per-position list must be at least this long.
     */
    private final ArrayList<String> msg;
    /**
     * Database id per position, used to read and update the favorite flag and to build the saved
     * image's file name.
     */
    private final ArrayList<Integer> mid;
    /**
     * Favorite flag per position: any nonzero value shows the filled icon, and the toggle writes 1
     * or 0 back here.
     */
    private final ArrayList<Integer> fav;
    /**
     * Background resource id per position; positions past its end fall back to bg3 when binding.
     */
    ArrayList<Integer> imgs;
    ArrayList<String> msgsection;
    /**
     * Source of the displayed text through getLetter_desc, read at the same position as msg.
     */
    List<Msg_Item> msg_items;
    private final Typeface type1;
    private final Activity context;
    private final String TAG = "FavoriteRecyclerViewAdapt";
    private int counter;
    /**
     * Plain-text copy of the last shared or copied poem, overwritten on each tap.
     */
    private String msg2;
    private LayoutInflater inflater = null;

    /**
     * Holds the share/copy counter read from preferences just before it is stored back
     * incremented.
     */
    private int nooftimes_resultviewd = 0;
    /**
     * One background index shared by all rows; a tap on any row moves it for the next tap on every
     * row.
     */
    int currentImage = 0;
    /**
     * Locale string refreshed on each bind, such as "en_US"; the handlers test it with
     * contains("en").
     */
    String trans = "";
    private ViewHolder holder;
    /**
     * Last bitmap rendered by the save button.
     */
    Bitmap bitmap;
    public Boolean solidColorBg;
    /**
     * Uri of the last saved image, from either MediaStore or FileProvider.
     */
    Uri link;
    /**
     * Last file written for image sharing, reused by the FileProvider call that follows it.
     */
    File shfile;
    /**
     * Static, so each new adapter replaces the arrays for all instances; whichever constructor ran
     * last decides them.
     */
    public static int[] imgchna;
    public static int[] imgchnapoets;
    /**
     * Request code passed to requestPermissions, so the activity can match the result it receives.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;

    /**
     * Keeps references to the caller's lists rather than copies, so later changes by either side
     * are seen by both. It loads the font once and picks the background arrays from a stored
     * preference.
     */
    public FavoriteRecyclerViewAdapter(Activity context, ArrayList<String> msg, ArrayList<Integer> mid, ArrayList<Integer> fav, List<Msg_Item> msg_items, ArrayList<Integer> itemId, ArrayList<String> msgsection) {
        // The font is created once here instead of on every bind.
        type1 = Typeface.createFromAsset(context.getAssets(), "fonts/Solway-Regular.ttf");

        this.context = context;
        this.msg = msg;
        this.mid = mid;
        this.fav = fav;
        this.imgs = itemId;
        this.msgsection = msgsection;
        this.msg_items = msg_items;


        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        SharedPreferences sharedPref = context.getSharedPreferences("MySharedPref", MODE_PRIVATE);
        // Defaults to false, so picture backgrounds are used unless the preference has been set to
        // true.
        solidColorBg = sharedPref.getBoolean("1234567", false);
        if (!solidColorBg) {

            // 28 picture backgrounds for general poems.
            imgchna= new int[] {
                    R.drawable.bg1,
                    R.drawable.bg2,
                    R.drawable.bg3,
                    R.drawable.bg4,
                    R.drawable.bg5,
                    R.drawable.bg6,
                    R.drawable.bg7,
                    R.drawable.bg8,
                    R.drawable.bg9,
                    R.drawable.bg10,
                    R.drawable.bg11,
                    R.drawable.bg12,
                    R.drawable.bg13,
                    R.drawable.bg14,
                    R.drawable.bg15,
                    R.drawable.bg16,
                    R.drawable.bg17,
                    R.drawable.bg18,
                    R.drawable.bg19,
                    R.drawable.bg20,
                    R.drawable.bg21,
                    R.drawable.bg22,
                    R.drawable.bg23,
                    R.drawable.bg24,
                    R.drawable.bg25,
                    R.drawable.bg26,
                    R.drawable.bg27,
                    R.drawable.bg28

            };

            // Also 28 entries: poets1 to poets18, then poets1 to poets10 again. Because this array
            // is the same length as imgchna, the shared currentImage index is valid in both.
            imgchnapoets= new int[] {
                    R.drawable.poets1,
                    R.drawable.poets2,
                    R.drawable.poets3,
                    R.drawable.poets4,
                    R.drawable.poets5,
                    R.drawable.poets6,
                    R.drawable.poets7,
                    R.drawable.poets8,
                    R.drawable.poets9,
                    R.drawable.poets10,
                    R.drawable.poets11,
                    R.drawable.poets12,
                    R.drawable.poets13,
                    R.drawable.poets14,
                    R.drawable.poets15,
                    R.drawable.poets16,
                    R.drawable.poets17,
                    R.drawable.poets18,
                    R.drawable.poets1,
                    R.drawable.poets2,
                    R.drawable.poets3,
                    R.drawable.poets4,
                    R.drawable.poets5,
                    R.drawable.poets6,
                    R.drawable.poets7,
                    R.drawable.poets8,
                    R.drawable.poets9,
                    R.drawable.poets10

            };
        }
        else {
            if (solidColorBg) {
                // 20 color resources; setBackgroundResource accepts color resources as well as
                // drawables.
                imgchna= new int[]{
                        R.color.clr1,
                        R.color.clr2,
                        R.color.clr3,
                        R.color.clr4,
                        R.color.clr5,
                        R.color.clr6,
                        R.color.clr7,
                        R.color.clr8,
                        R.color.clr9,
                        R.color.clr10,
                        R.color.clr11,
                        R.color.clr12,
                        R.color.clr13,
                        R.color.clr14,
                        R.color.clr15,
                        R.color.clr16,
                        R.color.clr17,
                        R.color.clr18,
                        R.color.clr19,
                        R.color.clr20
                };
                // Same colors as imgchna, so the poets section looks the same as the others in
                // solid-color mode.
                imgchnapoets= new int[]{
                        R.color.clr1,
                        R.color.clr2,
                        R.color.clr3,
                        R.color.clr4,
                        R.color.clr5,
                        R.color.clr6,
                        R.color.clr7,
                        R.color.clr8,
                        R.color.clr9,
                        R.color.clr10,
                        R.color.clr11,
                        R.color.clr12,
                        R.color.clr13,
                        R.color.clr14,
                        R.color.clr15,
                        R.color.clr16,
                        R.color.clr17,
                        R.color.clr18,
                        R.color.clr19,
                        R.color.clr20
                };
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching; RecyclerView adds the view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.messages_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Read on every bind, so a locale change takes effect on the next bind.
        trans = String.valueOf(context.getResources().getConfiguration().locale);

        // Uses the cached fav list, not the database, so the icon reflects the last toggle made
        // through this adapter.
        if (fav.get(position) != 0) {
            holder.fimg.setImageResource(R.drawable.fav_new);
        } else {
            holder.fimg.setImageResource(R.drawable.favblack_new);
        }
        // Avoids an IndexOutOfBoundsException when imgs is shorter than msg. For example, with
        // imgs of size 3, position 3 gets bg3.
        if (imgs.isEmpty() || imgs.size() <= position) {
            // Default background when no image is stored for this position
            holder.quotetxt.setBackgroundResource(R.drawable.bg3);
        }
        else{
            holder.quotetxt.setBackgroundResource(imgs.get(position));

        }

        holder.quotetxt.setTypeface(type1);
        // msg_items must have an entry for every position below msg.size().
        Msg_Item messages = msg_items.get(position);
        holder.quotetxt.setText(Html.fromHtml(messages.getLetter_desc()));
        // Each clickable view is tagged with its position; only the favorite handler reads a tag
        // back.
        holder.quotetxt.setTag(position);
        holder.fimg.setTag(position);
        holder.sharebtntxt.setTag(position);
        holder.sharebtnimg.setTag(position);
        holder.copytext.setTag(position);
        holder.saveimg.setTag(position);


        // Listeners are recreated on every bind and capture this bind's position and holder.
        holder.quotetxt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (trans.contains("en")) {
                    if(msgsection.get(position).equals("Poems By Famous Poets")) {
                        // The index moves backward before wrapping, so the first tap from 0 goes
                        // to the last entry.
                        currentImage--;
                        // Adding the length before the modulo keeps the result non-negative,
                        // because Java's % takes the sign of the dividend. Example: (-1 + 28) % 28
                        // = 27.
                        currentImage = (currentImage + imgchnapoets.length) % imgchnapoets.length;
                        holder.quotetxt.setBackgroundResource(imgchnapoets[currentImage]);
                    }else {
                        currentImage--;
                        currentImage = (currentImage + imgchna.length) % imgchna.length;
                        holder.quotetxt.setBackgroundResource(imgchna[currentImage]);
                    }
                }else{
                    // In other locales the section name is not checked, so only imgchna is used.
                    currentImage--;
                    currentImage = (currentImage + imgchna.length) % imgchna.length;
                    holder.quotetxt.setBackgroundResource(imgchna[currentImage]);
                }
            }
        });

        // FavON
        holder.fimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // v is the clicked icon, and findViewById also matches the view's own id, so this
                // gives back the same icon.
                ImageView favorite = v.findViewById(R.id.favimg);
                favorite.setTag(holder.fimg.getTag());

                int favGet;
                if (trans.contains("en")) {
                    // Reads the current flag from the database instead of the fav list. English
                    // uses getFav and other locales use getLocalizeFav, but both branches write
                    // through the same updateFavorite.
                    favGet = FavoriteActivity.baseHelper.getFav(mid.get(position));

                } else {
                    favGet = FavoriteActivity.baseHelper.getLocalizeFav(mid.get(position));
                }

                // Only 0 and 1 are handled; any other stored value leaves the row unchanged.
                if (favGet == 0) {
                    favorite.setImageResource(R.drawable.fav_new);
                    FavoriteActivity.baseHelper.updateFavorite(1, mid.get(position));
                    Toast.makeText(context, context.getResources().getString(R.string.favtext), Toast.LENGTH_SHORT).show();

                    favorite.invalidate();
                    // Updates the cached flag before the full refresh, so the rebind draws the
                    // same icon set just above.
                    fav.set(position,1);
                    notifyDataSetChanged();
                }  else if (favGet == 1) {
                    favorite.setImageResource(R.drawable.favblack_new);
                    FavoriteActivity.baseHelper.updateFavorite(0, mid.get(position));
                    Toast.makeText(context, context.getResources().getString(R.string.unfavtext), Toast.LENGTH_SHORT).show();
                    favorite.invalidate();
                    fav.set(position,0);
                    notifyDataSetChanged();
                }
            }
        });

        // share text
        holder.sharebtntxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FavoriteActivity.sharedPreferences.getInt("firstvisit", 0) == 0) {
                    FavoriteActivity.editor.putInt("firstvisit", 0);
                    FavoriteActivity.editor.commit();
                }
                // Each share or copy adds one to the stored "count"; commit writes to preferences
                // synchronously.
                nooftimes_resultviewd = FavoriteActivity.sharedPreferences.getInt("count", 0);
                FavoriteActivity.editor.putInt("count", nooftimes_resultviewd + 1);
                FavoriteActivity.editor.commit();

                // FavoriteActivity.cat is read at the same position, so it must be at least as
                // long as msg.
                Log.e("FavoriteActivity", "tracker - sharetxt fav "+FavoriteActivity.cat.get(position));

                Bundle paramsShareTextFav = new Bundle();
                // Packs the row's category under a per-action key; the same pattern appears in the
                // other button handlers.
                paramsShareTextFav.putString("ShareText_Fav", FavoriteActivity.cat.get(position));

                // fromHtml parses the tags and toString drops the styling, leaving plain text for
                // the share intent.
                Spanned htmlQuote = Html.fromHtml(msg.get(position));
                msg2 = htmlQuote.toString();

                // The chooser lets the user pick any app that accepts plain text.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, "Poems For All Occasions");
                share.putExtra(Intent.EXTRA_TEXT, msg2);
                context.startActivity(Intent.createChooser(share, "Share via..."));
            }
        });

        // copy text
        holder.copytext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FavoriteActivity.sharedPreferences.getInt("firstvisit", 0) == 0) {
                    FavoriteActivity.editor.putInt("firstvisit", 0);
                    FavoriteActivity.editor.commit();
                }
                nooftimes_resultviewd = FavoriteActivity.sharedPreferences.getInt("count", 0);
                FavoriteActivity.editor.putInt("count", nooftimes_resultviewd + 1);
                FavoriteActivity.editor.commit();

                Log.e("FavoriteActivity", "tracker - copy fav "+FavoriteActivity.cat.get(position));

                Bundle paramsCopyTextFav = new Bundle();
                paramsCopyTextFav.putString("CopyText_Fav", FavoriteActivity.cat.get(position));


                // Same HTML-to-text conversion as sharing, so both actions produce identical text.
                Spanned htmlQuote = Html.fromHtml(msg.get(position));
                msg2 = htmlQuote.toString();

                copyText(msg2);
            }
        });

        // save image
        holder.saveimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Below Android 10 without permission, this tap only asks for it and saves
                // nothing; the user must tap again once it is granted.
                if (checkAndRequestPermissions()) {
                    RelativeLayout imagelayout = holder.imagelayout;
                    try {
                        imagelayout.setDrawingCacheEnabled(true);
                        // Renders the row layout at its current size, including the background the
                        // user cycled to and the poem text.
                        bitmap = loadBitmapFromView(imagelayout);

                        // Save the bitmap to the device gallery
                        String displayName = context.getResources().getString(R.string.app_name) + String.valueOf(mid.get(position)) + ".jpg";
                        // The MediaStore folder is Pictures/<app_name>.
                        String relativeLocation = Environment.DIRECTORY_PICTURES + "/" + context.getResources().getString(R.string.app_name);

                        Uri externalUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        ContentValues contentValues = new ContentValues();
                        contentValues.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, displayName);
                        contentValues.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
                        contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, relativeLocation);

                        ContentResolver contentResolver = context.getContentResolver();
                        OutputStream stream = null;

                        // Android 10 and later insert a MediaStore entry with RELATIVE_PATH, which
                        // needs no storage permission. Older versions write a file directly and
                        // rely on the permission checked above.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                            link = uri;
                            // Problems here are only logged, and the code goes on to the next
                            // step.
                            if (uri == null) {
                                try {
                                    throw new IOException("Failed .............");
                                } catch (IOException e) {
                                    e.printStackTrace();

                                }
                            }
                            try {
                                stream = contentResolver.openOutputStream(uri);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }

                            if (stream == null) {
                                Log.e("Stream", "Stream is null");
                                try {
                                    throw new IOException("Failed .............");
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                            // JPEG quality 95 for the MediaStore path; the older path uses 100.
                            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 95, stream)) {
                                Log.e("Stream", "reached false");
                                try {
                                    throw new IOException("Failed .............");
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            stream.close();

                            // The toast is shown once the stream is closed, without another check
                            // of the earlier steps.
                            Toast.makeText(context, context.getString(R.string.ImageSave), Toast.LENGTH_LONG).show();

                        } else {
                            // Starts from the public directory for relativeLocation and then
                            // appends the app name again, giving Pictures/<app_name>/<app_name>.
                            String imagesDir = Environment.getExternalStoragePublicDirectory(relativeLocation).getAbsolutePath() + "/" + context.getResources().getString(R.string.app_name);

                            File file = new File(imagesDir);

                            if (!file.exists()) {
                                // Creates any missing parent folders; if the folder already
                                // exists, nothing changes.
                                file.mkdirs();
                            }

                            File imageFile = new File(file, context.getResources().getString(R.string.app_name) + String.valueOf(mid.get(position)) + ".jpg");
                            // The authority must match a FileProvider declared for the app, or
                            // getUriForFile throws IllegalArgumentException.
                            link = FileProvider.getUriForFile(context, "com.cyvonix.poems.provider", imageFile);
                            FileOutputStream outputStream = null;

                            try {
                                outputStream = new FileOutputStream(imageFile);
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                                outputStream.flush();
                                outputStream.close();

                                // Scan the image to make it visible in the gallery
                                MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{imageFile.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                    @Override
                                    public void onScanCompleted(String path, Uri uri) {
                                        Log.d("appname", "image is saved in gallery and gallery is refreshed.");
                                    }
                                });
                                Toast.makeText(context, context.getString(R.string.ImageSave), Toast.LENGTH_LONG).show();
                            } catch (Exception e) {
                                Log.e("Error", e.toString());
                            }

                        }

                        // Runs after both save paths, including when errors were only logged along
                        // the way.
                        Log.e("FavoriteActivity", "tracker - save fav "+ FavoriteActivity.cat.get(position));


                        Bundle paramsSaveImageFav = new Bundle();
                        paramsSaveImageFav.putString("SaveImage_Fav", FavoriteActivity.cat.get(position));
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            }
        });

        // open image share dialog
        holder.sharebtnimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                if (checkAndRequestPermissions()) {

                    RelativeLayout imagelayout = holder.imagelayout;
                    imagelayout.setDrawingCacheEnabled(true);
                    // Uses the view's drawing cache instead of loadBitmapFromView, which the save
                    // button uses.
                    Bitmap getBitmap = imagelayout.getDrawingCache();

                    FileOutputStream outputStream = null;
                    // App-specific external storage, so sharing writes no public file. The same id
                    // reuses and overwrites the same file.
                    File mainDir = context.getExternalFilesDir(DIRECTORY_PICTURES);

                    shfile = new File(mainDir, context.getResources().getString(R.string.app_name) + String.valueOf(mid.get(position)) + ".jpg");


                    try {
                        try {
                            outputStream = new FileOutputStream(shfile);
                        } catch (FileNotFoundException | SecurityException e) {
                            e.printStackTrace();
                        }
                        getBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                        try {
                            outputStream.flush();
                            outputStream.close();

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(view.getContext(), context.getResources().getString(R.string.go_to_settings_and_allow_permission)+ " " + context.getResources().getString(R.string.app_name), Toast.LENGTH_LONG).show();
                        return;

                    }

                    // Wraps the private file in a content uri that other apps can open through
                    // FileProvider.
                    Uri uriForFile = FileProvider.getUriForFile(context, "com.cyvonix.poems.provider", shfile);

                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/*");
                    TextView tv = new TextView(context);

                    // A TextView turns the HTML into text, giving the share caption followed by
                    // MyApplication.appLink on separate lines.
                    tv.setText(Html.fromHtml("<br>" + context.getResources().getString(R.string.sharetextvia) + "<br>" + MyApplication.appLink));
                    // Grants the receiving app read access to the content uri for this share.
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    share.putExtra(Intent.EXTRA_STREAM, uriForFile);
                    share.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name));
                    // Any "<br>" still left in the text is replaced with a newline.
                    share.putExtra(Intent.EXTRA_TEXT, tv.getText().toString().replaceAll("<br>", "\n"));

                    view.getContext().startActivity(Intent.createChooser(share, "Select a sharing option"));

                    Log.e("FavoriteActivity", "tracker - share fav "+ FavoriteActivity.cat.get(position));


                    Bundle paramsShareImageFav = new Bundle();
                    paramsShareImageFav.putString("ShareImage_Fav", FavoriteActivity.cat.get(position));
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        Log.e("FavoriteActivity", "afsadpt........." + msg.size());
        // The row count comes only from msg, so every list read by position must be at least this
        // long.
        return msg.size();
    }

    // copy text to clipboard
    private void copyText(String s) {
        Log.e("copy", "copyText: " + s);
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = null;

        // The same string is used as both the plain text and the HTML, under the label "TextView".
        clip = ClipData.newHtmlText("TextView", s, null);

        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, R.string.copytext, Toast.LENGTH_SHORT).show();
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of its current size. It expects a RelativeLayout
     * that has been laid out; Bitmap.createBitmap throws if the width or height is zero.
     */
    public Bitmap loadBitmapFromView(View v) {
        RelativeLayout v1 = (RelativeLayout) v;
        Bitmap b = Bitmap.createBitmap(v1.getWidth(), v1.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v1.draw(c);
        return b;
    }

    /**
     * Returns true when storage writing may go ahead. Below Android 10 it asks for
     * WRITE_EXTERNAL_STORAGE if needed and returns false, and the result is delivered to the
     * activity's permission callback.
     */
    private boolean checkAndRequestPermissions() {
        // Android 10 (API 29) or higher needs no storage permission request here
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true;
        }

        // For Android versions below 10 (API 29), request WRITE_EXTERNAL_STORAGE permission
        int writeExternalStoragePermission = ContextCompat.checkSelfPermission(context, WRITE_EXTERNAL_STORAGE);

        List<String> listPermissionsNeeded = new ArrayList<>();

        if (writeExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(WRITE_EXTERNAL_STORAGE);
        }

        // The list holds at most one permission, so a request is made only when the write
        // permission is missing.
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(context, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }

        return true;
    }


    /**
     * Holds the row's views so binding does not look them up again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView fimg, imgmsg;
        RelativeLayout imagelayout;
        public TextView quotetxt;
        public Button sharebtntxt, sharebtnimg, copytext, saveimg;

        // Define the view on the item list
        @SuppressLint("WrongViewCast")
        public ViewHolder(View view) {
            super(view);
            // All lookups run once when the holder is created; binding then only changes content,
            // tags and listeners.
            quotetxt = (TextView) view.findViewById(R.id.lblLetterText);
            fimg = (ImageView) view.findViewById(R.id.favimg);
            imagelayout = view.findViewById(R.id.linearLetterLayout);
            sharebtntxt = (Button) view.findViewById(R.id.sharetext);
            sharebtnimg = (Button) view.findViewById(R.id.shareimg);
            copytext = (Button) view.findViewById(R.id.copytext);
            saveimg = view.findViewById(R.id.saveimg);

        }
    }
}

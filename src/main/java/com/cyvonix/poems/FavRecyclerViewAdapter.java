/*
 * Shows a list of favourite poems as cards, each with a favourite toggle and buttons to share the
 * text, copy it, save the card as a JPEG in the gallery, or share the card image. The constructor
 * reads a preference that chooses between image and solid-colour backgrounds and fills the two
 * static background arrays. Tapping the text cycles through these arrays using one index shared by
 * every row. Favourite changes go through FavFragment.baseHelper and are mirrored into the fav
 * list, and share and copy taps bump a counter in FavFragment's shared preferences. Writing to
 * storage below Android Q first needs checkAndRequestPermissions to return true.
 */
package com.cyvonix.poems;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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

public class FavRecyclerViewAdapter extends RecyclerView.Adapter<FavRecyclerViewAdapter.ViewHolder> {
    /**
     * Kept as an Activity rather than a plain Context because ActivityCompat.requestPermissions
     * needs one, and it also starts the share choosers.
     */
    private final Activity context;
    /**
     * Loaded once per adapter from assets and applied to every bound row's text.
     */
    private final Typeface type1;
    /**
     * The file written by the most recent image share; each share overwrites it.
     */
    File shfile;
    /**
     * Raw HTML poem texts, one per row; their size is the item count, so fav, mid, msgsection and
     * msg_items must be at least as long or binding throws IndexOutOfBoundsException.
     */
    private final ArrayList<String> msg;
    /**
     * Database ids, one per row, used as keys for favourite updates and in saved file names.
     */
    private final ArrayList<Integer> mid;
    /**
     * Per-row favourite flag, non-zero meaning favourite, kept in step with the database by the
     * heart click handler.
     */
    private final ArrayList<Integer> fav;
    /**
     * Per-row background resource ids; may be shorter than the list, in which case bg3 is used.
     */
    ArrayList<Integer> imgs;
    ArrayList<String> msgsection;
    private String msg2;
    /**
     * Uri of the last saved image: a MediaStore Uri on Q and later, a FileProvider Uri on older
     * releases.
     */
    Uri link;
    private ViewHolder holder;
    /**
     * Read once in the constructor, so changing the preference only takes effect in a newly built
     * adapter.
     */
    public Boolean solidColorBg;
    private final String TAG = "FavoriteRecyclerViewAdapt";
    private int f;
    List<Msg_Item> msg_items;
    private LayoutInflater inflater = null;
    private int nooftimes_resultviewd = 0;

    /**
     * All lists are held by reference rather than copied, so the caller and adapter see each
     * other's changes. The locale and the favourite state are read at bind or click time, not
     * here.
     */
    public FavRecyclerViewAdapter(Activity context, ArrayList<String> msg, ArrayList<Integer> mid, ArrayList<Integer> fav, List<Msg_Item> msg_items, ArrayList<Integer> imgs, ArrayList<String> msgsection) {
        type1 = Typeface.createFromAsset(context.getAssets(), "fonts/Solway-Regular.ttf");
        this.context = context;
        this.msg = msg;
        this.mid = mid;
        this.fav = fav;
        this.imgs = imgs;
        this.msgsection = msgsection;
        this.msg_items = msg_items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        SharedPreferences sharedPreferences = context.getSharedPreferences("MySharedPref", context.MODE_PRIVATE);
        // A missing key reads as false, which selects the image backgrounds.
        solidColorBg = sharedPreferences.getBoolean("1234567",false);

        // Image backgrounds by default, plain colours when the preference is set
        if (!solidColorBg)
        {
            // 28 background images; the index taken modulo this length in the click handler always
            // lands within them.
            imgchna = new int[] {R.drawable.bg1, R.drawable.bg2, R.drawable.bg3, R.drawable.bg4, R.drawable.bg5, R.drawable.bg6, R.drawable.bg7, R.drawable.bg8, R.drawable.bg9, R.drawable.bg10, R.drawable.bg11, R.drawable.bg12, R.drawable.bg13, R.drawable.bg14, R.drawable.bg15, R.drawable.bg16, R.drawable.bg17, R.drawable.bg18, R.drawable.bg19, R.drawable.bg20, R.drawable.bg21, R.drawable.bg22, R.drawable.bg23, R.drawable.bg24, R.drawable.bg25,R.drawable.bg26,R.drawable.bg27,R.drawable.bg28};
            // Also 28 entries so it matches imgchna: poets1 to poets18, then poets1 to poets10
            // again.
            imgchnapoets = new int[] {R.drawable.poets1, R.drawable.poets2, R.drawable.poets3, R.drawable.poets4, R.drawable.poets5, R.drawable.poets6, R.drawable.poets7, R.drawable.poets8, R.drawable.poets9, R.drawable.poets10, R.drawable.poets11, R.drawable.poets12, R.drawable.poets13, R.drawable.poets14, R.drawable.poets15, R.drawable.poets16, R.drawable.poets17, R.drawable.poets18, R.drawable.poets1, R.drawable.poets2, R.drawable.poets3, R.drawable.poets4, R.drawable.poets5, R.drawable.poets6, R.drawable.poets7, R.drawable.poets8, R.drawable.poets9, R.drawable.poets10};
        }

        else if (solidColorBg)
        {
            // In colour mode both arrays hold the same 20 colour resources, so the shared index
            // moves over 20 slots instead of 28.
            imgchna = new int[] {R.color.clr1, R.color.clr2, R.color.clr3, R.color.clr4, R.color.clr5, R.color.clr6, R.color.clr7, R.color.clr8, R.color.clr9, R.color.clr10, R.color.clr11, R.color.clr12, R.color.clr13, R.color.clr14, R.color.clr15, R.color.clr16, R.color.clr17, R.color.clr18, R.color.clr19, R.color.clr20};
            imgchnapoets = new int[] {R.color.clr1, R.color.clr2, R.color.clr3, R.color.clr4, R.color.clr5, R.color.clr6, R.color.clr7, R.color.clr8, R.color.clr9, R.color.clr10, R.color.clr11, R.color.clr12, R.color.clr13, R.color.clr14, R.color.clr15, R.color.clr16, R.color.clr17, R.color.clr18, R.color.clr19, R.color.clr20};
        }
    }

    /**
     * Caches the card's child views once per inflated row so binding does no lookups; imgmsg is
     * never assigned here.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView quotetxt;
        public ImageView imgmsg;
        public ImageView fimg;
        public Button sharebtntxt;
        public Button sharebtnimg;
        public Button copytext;
        public Button saveimg;
        RelativeLayout imagelayout;

        public ViewHolder(View view) {
            super(view);
            quotetxt = view.findViewById(R.id.lblLetterText);
            fimg = view.findViewById(R.id.favimg);
            // The layout that holds the card; it is what gets drawn into a bitmap for saving and
            // sharing.
            imagelayout = view.findViewById(R.id.linearLetterLayout);
            sharebtntxt = view.findViewById(R.id.sharetext);
            sharebtnimg = view.findViewById(R.id.shareimg);
            copytext = view.findViewById(R.id.copytext);
            saveimg = view.findViewById(R.id.saveimg);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.messages_list, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Set on every bind and read later by click listeners, so a click sees the locale from the
     * most recent bind of any row.
     */
    String trans = "";

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        // Locale.toString gives forms like en_US, and the checks below test for the substring en.
        trans = String.valueOf(context.getResources().getConfiguration().locale);

        // Any non-zero value shows the filled heart, so the icon does not depend on the value
        // being exactly 1.
        if (fav.get(position) != 0) {
            viewHolder.fimg.setImageResource(R.drawable.fav_new);
        } else {
            viewHolder.fimg.setImageResource(R.drawable.favblack_new);
        }

        // Out of range or empty imgs falls back to bg3; for example, with 3 entries, position 5
        // gets bg3.
        if (imgs.isEmpty() || imgs.size() <= position) {
            viewHolder.quotetxt.setBackgroundResource(R.drawable.bg3);
        } else {
            viewHolder.quotetxt.setBackgroundResource(imgs.get(position));
        }
        viewHolder.quotetxt.setTypeface(type1);

        Msg_Item msg_item = msg_items.get(position);

        // The displayed text comes from msg_items, while share and copy read the parallel msg list
        // at the same position.
        viewHolder.quotetxt.setText(android.text.Html.fromHtml(msg_item.getLetter_desc()));
        // Each control is tagged with its row position; the listeners themselves use the position
        // captured here as a final parameter.
        viewHolder.quotetxt.setTag(position);
        viewHolder.fimg.setTag(position);
        viewHolder.sharebtntxt.setTag(position);
        viewHolder.sharebtnimg.setTag(position);
        viewHolder.copytext.setTag(position);
        viewHolder.saveimg.setTag(position);

        // Tapping the text steps backwards through the background list
        viewHolder.quotetxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // English users get portraits for the poets section; every other locale, and every
                // other section, uses imgchna.
                if (trans.contains("en")) {
                    if (msgsection.get(position).equals("Poems By Famous Poets")) {
                        // currentImage is one field for the whole adapter, so after tapping one
                        // row, a tap on another continues from that index rather than starting
                        // over.
                        --currentImage;
                        // Adding the length before the modulo keeps the index non-negative: from 0
                        // with 28 entries, -1 becomes (−1+28)%28 = 27, the last image.
                        currentImage = ((currentImage + imgchnapoets.length) % imgchnapoets.length);

                        viewHolder.quotetxt.setBackgroundResource(imgchnapoets[currentImage]);
                    } else {
                        --currentImage;
                        currentImage = ((currentImage + imgchna.length) % imgchna.length);

                        viewHolder.quotetxt.setBackgroundResource(imgchna[currentImage]);
                    }
                } else {
                    --currentImage;
                    currentImage = ((currentImage + imgchna.length) % imgchna.length);

                    viewHolder.quotetxt.setBackgroundResource(imgchna[currentImage]);
                }
            }
        });

        viewHolder.fimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // v is the heart itself, so this lookup returns that same view or its child with
                // that id.
                ImageView mf = (ImageView) v.findViewById(R.id.favimg);
                mf.setTag(viewHolder.fimg.getTag());
                int favGet;
                if (trans.contains("en")) {
                    // The current value is read from the database rather than the fav list, so the
                    // toggle follows stored state; English and localized content use different
                    // lookups.
                    favGet = FavFragment.baseHelper.getFav(mid.get(position));
                } else {
                    favGet = FavFragment.baseHelper.getLocalizeFav(mid.get(position));
                }

                // Values other than 0 or 1 change nothing. Both branches write the database, show
                // a toast, update fav, and then rebind every row so the icons follow the list.
                if (favGet == 0) {
                    mf.setImageResource(R.drawable.fav_new);
                    FavFragment.baseHelper.updateFavorite(1, mid.get(position));
                    Toast.makeText(context, context.getResources().getString(R.string.favtext), Toast.LENGTH_SHORT).show();
                    mf.invalidate();
                    fav.set(position, 1);
                    FavRecyclerViewAdapter.this.notifyDataSetChanged();
                } else if (favGet == 1) {
                    mf.setImageResource(R.drawable.favblack_new);
                    FavFragment.baseHelper.updateFavorite(0, mid.get(position));
                    Toast.makeText(context, context.getResources().getString(R.string.unfavtext), Toast.LENGTH_SHORT).show();
                    mf.invalidate();
                    fav.set(position, 0);
                    FavRecyclerViewAdapter.this.notifyDataSetChanged();
                }
            }
        });

        viewHolder.sharebtntxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The counters live in FavFragment's static preferences and editor, so that
                // fragment must be set up before any share or copy tap.
                int firstvisit = FavFragment.sharedPreferences.getInt("firstvisit", 0);

                if (firstvisit == 0) {
                    FavFragment.editor.putInt("firstvisit", 0);
                    FavFragment.editor.commit();
                }
                // Each text share or copy adds one to count and commits it at once, so 4 becomes
                // 5.
                nooftimes_resultviewd = FavFragment.sharedPreferences.getInt("count", 0);

                FavFragment.editor.putInt("count", (nooftimes_resultviewd + 1));
                FavFragment.editor.commit();

                Log.e("FavFragment", "tracker - sharetxt fav " + FavFragment.cat.get(position));
                Bundle bundle = new Bundle();
                bundle.putString("ShareText_Fav", FavFragment.cat.get(position));
                // fromHtml followed by toString drops the markup, so the receiving app gets plain
                // text.
                msg2 = android.text.Html.fromHtml(msg.get(position)).toString();
                Intent txtintent = new Intent(android.content.Intent.ACTION_SEND);
                txtintent.setType("text/plain");
                txtintent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Poems For All Occasions");
                txtintent.putExtra(android.content.Intent.EXTRA_TEXT, msg2);
                // createChooser makes the system picker appear on each share instead of reusing a
                // default app.
                context.startActivity(Intent.createChooser(txtintent, "Share via..."));
            }
        });

        viewHolder.copytext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int firstvisit = FavFragment.sharedPreferences.getInt("firstvisit", 0);

                if (firstvisit == 0) {
                    FavFragment.editor.putInt("firstvisit", 0);
                    FavFragment.editor.commit();
                }
                nooftimes_resultviewd = FavFragment.sharedPreferences.getInt("count", 0);

                FavFragment.editor.putInt("count", (nooftimes_resultviewd + 1));
                FavFragment.editor.commit();

                Log.e("FavFragment", "tracker - copy fav " + FavFragment.cat.get(position));
                Bundle bundle = new Bundle();
                bundle.putString("CopyText_Fav", FavFragment.cat.get(position));
                // Goes through the same plain-text conversion as sharing before reaching the
                // clipboard.
                msg2 = android.text.Html.fromHtml(msg.get(position)).toString();
                copyText(msg2);
            }
        });

        viewHolder.saveimg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Below Android Q this may request the permission and return false, and then the
                // tap does nothing; the user has to tap again after granting.
                if (checkAndRequestPermissions()) {
                    final RelativeLayout relativeLayout = viewHolder.imagelayout;

                    try {

                        relativeLayout.setDrawingCacheEnabled(true);
                        // Draws the card at its current size, which includes the background chosen
                        // by tapping.
                        bitmap = loadBitmapFromView(relativeLayout);

                        // The name is the app name plus the row's database id, so for id 42 the
                        // file is <app name>42.jpg, and saving the same poem again reuses that
                        // name.
                        String imgName = context.getResources().getString(R.string.app_name) + mid.get(position) + ".jpg";
                        String internalPath = Environment.DIRECTORY_PICTURES + "/" + context.getResources().getString(R.string.app_name);
                        Uri imageCollection;

                        imageCollection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

                        ContentValues contentValues = new ContentValues();
                        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, imgName);
                        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                        // RELATIVE_PATH places the entry under Pictures/<app name>; MediaStore
                        // honours this column only from Q, and these values are used only in that
                        // branch.
                        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, internalPath);

                        final ContentResolver resolver = context.getContentResolver();

                        OutputStream stream = null;

                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                            // From Q the image is written through MediaStore, so no storage
                            // permission is needed and the gallery lists it without a scan.
                            Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

                            link = imageUri;

                            if (imageUri == null) {
                                try {
                                    throw new IOException("Failed .............");
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                            try {
                                stream = resolver.openOutputStream(imageUri);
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

                            // JPEG quality 95 here, while the pre-Q path below uses 100.
                            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 95, stream)) {
                                Log.e("Stream", "reached false");
                                try {
                                    throw new IOException("Failed .............");
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            stream.close();

                            Toast.makeText(context, context.getString(R.string.ImageSave), Toast.LENGTH_LONG).show();
                        } else {
                            // Builds the path from the public Pictures/<app name> directory with
                            // the app name appended again, so files go to Pictures/<app name>/<app
                            // name>.
                            String storePath = Environment.getExternalStoragePublicDirectory(internalPath).getAbsolutePath() + "/" + context.getResources().getString(R.string.app_name);
                            File arrFile = new File(storePath);

                            if (!arrFile.exists()) {
                                // Creates any missing parent folders; the result of mkdirs is not
                                // checked.
                                arrFile.mkdirs();
                            }

                            File imageFile = new File(arrFile, context.getResources().getString(R.string.app_name) + mid.get(position) + ".jpg");
                            // FileProvider turns the file into a content Uri and throws
                            // IllegalArgumentException if the file is outside its configured
                            // paths; the outer catch handles that.
                            link = FileProvider.getUriForFile(context, "com.cyvonix.poems.provider", imageFile);

                            try {
                                OutputStream fOut = new FileOutputStream(imageFile);

                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                                fOut.flush();
                                fOut.close();

                                // Before Q, files written directly to storage reach the gallery
                                // only after a media scan; the callback only logs.
                                MediaScannerConnection.scanFile(context.getApplicationContext(),
                                        new String[]{imageFile.toString()},
                                        null,
                                        new MediaScannerConnection.OnScanCompletedListener() {
                                            public void onScanCompleted(String path, Uri uri) {
                                                Log.d("appname", "image is saved in gallery and gallery is refreshed.");
                                            }
                                        });

                                Toast.makeText(context, context.getString(R.string.ImageSave), Toast.LENGTH_LONG).show();
                            } catch (Exception e) {
                                Log.e("Error", e.toString());
                            }
                        }

                        Log.e("FavFragment", "tracker - save fav " + FavFragment.cat.get(position));
                        Bundle bundle = new Bundle();
                        bundle.putString("SaveImage_Fav", FavFragment.cat.get(position));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });

        viewHolder.sharebtnimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (checkAndRequestPermissions()) {
                    final RelativeLayout relativeLayout = viewHolder.imagelayout;

                    relativeLayout.setDrawingCacheEnabled(true);
                    // Uses the view's drawing cache rather than loadBitmapFromView, so the image
                    // shared is whatever the cache holds for the card.
                    Bitmap b = relativeLayout.getDrawingCache();
                    OutputStream output = null;

                    // The app-specific external folder needs no storage permission, and other apps
                    // reach the file only through the granted content Uri.
                    File filepath = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);

                    // Same name pattern as saving, so sharing the same poem again overwrites the
                    // earlier file.
                    shfile = new File(filepath, context.getResources().getString(R.string.app_name) + mid.get(position) + ".jpg");

                    try {
                        try {
                            output = new FileOutputStream(shfile);
                        } catch (FileNotFoundException | SecurityException e) {
                            e.printStackTrace();
                        }

                        // Any failure in opening or compressing, including a missing bitmap or
                        // stream, falls through to the catch below, which shows the settings toast
                        // and stops before the chooser opens.
                        b.compress(Bitmap.CompressFormat.JPEG, 100, output);
                        try {
                            output.flush();
                            output.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(v.getContext(), context.getResources().getString(R.string.go_to_settings_and_allow_permission) + " " + context.getResources().getString(R.string.app_name), Toast.LENGTH_LONG).show();
                        return;
                    }

                    Uri uri2 = FileProvider.getUriForFile(context, "com.cyvonix.poems.provider", shfile);

                    Intent intentShareFile = new Intent(Intent.ACTION_SEND);
                    intentShareFile.setType("image/*");

                    // A throwaway TextView is used only to turn the HTML-formatted share line into
                    // plain text.
                    TextView sharetext = new TextView(context);

                    sharetext.setText(android.text.Html.fromHtml("<br>" + context.getResources().getString(R.string.sharetextvia) + "<br>" + MyApplication.appLink));

                    // Lets the chosen app read the FileProvider Uri for this share without any
                    // broader storage access.
                    intentShareFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intentShareFile.putExtra(Intent.EXTRA_STREAM, uri2);
                    intentShareFile.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name));
                    // Line breaks from the br tags are already turned into newlines by fromHtml,
                    // so the replaceAll only affects any literal tags left over.
                    intentShareFile.putExtra(Intent.EXTRA_TEXT, sharetext.getText().toString().replaceAll("<br>", "\n"));


                    v.getContext().startActivity(Intent.createChooser(intentShareFile, "Select a sharing option"));

                    Log.e("FavFragment", "tracker - share fav " + FavFragment.cat.get(position));
                    Bundle bundle = new Bundle();
                    bundle.putString("ShareImage_Fav", FavFragment.cat.get(position));
                }

            }
        });

    }

    /**
     * Request code passed to requestPermissions; the grant result arrives in the Activity's
     * onRequestPermissionsResult with this value.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;

    /**
     * Returns true when the write can go ahead. From Q it is always true; before that it is true
     * only if WRITE_EXTERNAL_STORAGE is already granted, and otherwise it starts the system
     * request and returns false at once, since the answer comes later.
     */
    private boolean checkAndRequestPermissions() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true;
        } else {
            int externalStoragePermission = ContextCompat.checkSelfPermission(context,
                    WRITE_EXTERNAL_STORAGE);
            List<String> listPermissionsNeeded = new ArrayList<>();
            if (externalStoragePermission != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(WRITE_EXTERNAL_STORAGE);
            }
            if (!listPermissionsNeeded.isEmpty()) {
                ActivityCompat.requestPermissions(context, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
                return false;
            }
            return true;
        }
    }


    /**
     * Shared background index for all rows, starting at 0, so the first tap on any row shows the
     * last entry of the active array.
     */
    int currentImage = 0;
    /**
     * Static, so building a new adapter replaces the arrays for every instance.
     */
    public static int[] imgchna;
    public static int[] imgchnapoets;
    /**
     * Holds the last bitmap built for saving, replaced on each save tap.
     */
    Bitmap bitmap;

    @Override
    public int getItemCount() {
        Log.e("FavFragment", "afsadpt........." + msg.size());
        // Row count follows msg alone; the other parallel lists are indexed with the same
        // positions.
        return msg.size();
    }


    /**
     * Puts the text on the clipboard under the label TextView with no HTML form, then confirms
     * with a short toast.
     */
    private void copyText(String msg) {
        Log.e("copy", "copyText: " + msg);
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newHtmlText("TextView", msg, null);
        clipboardManager.setPrimaryClip(clipData);
        Toast.makeText(context, R.string.copytext, Toast.LENGTH_SHORT).show();
    }

    /**
     * Renders the view into a new ARGB_8888 bitmap at its current laid-out size. The argument must
     * be a RelativeLayout or the cast fails, and createBitmap throws if the width or height is
     * zero.
     */
    public Bitmap loadBitmapFromView(View v) {
        RelativeLayout relativeLayout = (RelativeLayout) v;

        Bitmap returnedBitmap = Bitmap.createBitmap(relativeLayout.getWidth(), relativeLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(returnedBitmap);
        // draw paints the view and its children onto the bitmap's canvas without changing what is
        // on screen.
        relativeLayout.draw(c);
        return returnedBitmap;
    }
}

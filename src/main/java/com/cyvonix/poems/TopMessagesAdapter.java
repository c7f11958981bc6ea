/*
 * Shows a top category's poems mixed with native ad rows, choosing each row's type by whether the
 * item at that position is a NativeAd. Poem rows read the favourite flag from f, a background from
 * ran_img and the HTML text from msg_items. The favourite button reads the flag again from
 * TopMessagesActivity.baseHelper, flips it there and in f, and redraws the row. The static
 * setRowActions wires the text share, copy, image save and image share buttons, which work on the
 * rendered card view and the raw poem string. Saving and sharing the image pass through
 * checkAndRequestPermissions first, and countShare tallies text shares and copies in preferences.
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
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvonix.poems.databinding.MessagesListBinding;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The poems of one top category in TopMessagesActivity, and an AdMob native ad row wherever items
 * holds a NativeAd. A poem row works as FavoriteRecyclerViewAdapter's: tapping the card changes
 * its background, and it has the favourite, share-text, copy, save-image and share-image buttons.
 * The lists are parallel and indexed by the adapter position. The row actions are static, so
 * UsersPoemsAdapter's rows do the same through them.
 */
public class TopMessagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "TopMessagesAdapter";
    private static final int POEM_ROW = 0;
    private static final int AD_ROW = 1;
    /**
     * The request code sent with the storage permission request in checkAndRequestPermissions.
     */
    private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;

    private final Activity context;
    private final ArrayList<String> msg;
    private final ArrayList<Integer> mid;
    /**
     * The favourite flag for each position, changed in place by the favourite button so that a
     * rebind shows the new state without reading the database.
     */
    private final ArrayList<Integer> f;
    private final List<Object> items;
    private final List<Msg_Item> msg_items;
    private final ArrayList<Integer> ran_img;
    private final Typeface type1;
    /** One index for the whole list, as in the Fav adapters: a tap goes on from the last tap on any card. */
    int currentImage = 0;

    public TopMessagesAdapter(Activity context, int sh, int sw, ArrayList<String> msg, ArrayList<Integer> mid, ArrayList<Integer> f, ArrayList<String> img, ArrayList<String> pageurl, List<Object> items, List<Msg_Item> msg_items, ArrayList<Integer> ran_img) {
        this.context = context;
        this.msg = msg;
        this.mid = mid;
        this.f = f;
        this.items = items;
        this.msg_items = msg_items;
        this.ran_img = ran_img;
        // The font is loaded once for each adapter and shared by every row, rather than loaded on
        // each bind.
        type1 = Typeface.createFromAsset(context.getAssets(), "fonts/Solway-Regular.ttf");
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not a NativeAd is drawn as a poem, so the poem lists must hold that
        // poem's data at the same position.
        return items.get(position) instanceof NativeAd ? AD_ROW : POEM_ROW;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == AD_ROW) {
            // An anonymous subclass is used because RecyclerView.ViewHolder is abstract.
            // onBindViewHolder casts this layout's root to NativeAdView, so the root must be that
            // class.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.ad_app_install, parent, false)) {
            };
        }
        return new PoemViewHolder(MessagesListBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == AD_ROW) {
            // Ad rows return here and get none of the poem listeners.
            Ads_BannerAndNativeBanner.populateUnifiedNativeAdView_Banner((NativeAd) items.get(position), (NativeAdView) holder.itemView);
            return;
        }
        final MessagesListBinding row = ((PoemViewHolder) holder).binding;

        // Any nonzero flag shows the filled heart.
        row.favimg.setImageResource(f.get(position) != 0 ? R.drawable.fav_new : R.drawable.favblack_new);
        // bg3 when ran_img holds no background for this position.
        row.lblLetterText.setBackgroundResource(ran_img.size() > position ? ran_img.get(position) : R.drawable.bg3);
        row.lblLetterText.setTypeface(type1);
        row.lblLetterText.setText(Html.fromHtml(msg_items.get(position).getLetter_desc()));

        // Steps backwards through the screen's backgrounds, the set ran_img was drawn from.
        row.lblLetterText.setOnClickListener(v -> {
            int[] imgname = TopMessagesActivity.imgname;
            // With 5 backgrounds and currentImage 0, a tap gives (0 - 1 + 5) % 5 = 4 and the next
            // tap gives 3, wrapping back to 4 after 0. Adding the length first keeps the remainder
            // from going negative.
            currentImage = (currentImage - 1 + imgname.length) % imgname.length;
            v.setBackgroundResource(imgname[currentImage]);
        });

        // The stored flag decides, as in the Fav adapters; only 0 and 1 are acted on.
        row.favimg.setOnClickListener(v -> {
            // The locale's string form, such as "en_US", decides which getter reads the flag,
            // while the write always goes through updateFavorite.
            String trans = String.valueOf(context.getResources().getConfiguration().locale);
            int favGet = trans.contains("en") ? TopMessagesActivity.baseHelper.getFav(mid.get(position))
                    : TopMessagesActivity.baseHelper.getLocalizeFav(mid.get(position));
            if (favGet == 0 || favGet == 1) {
                // 1 - favGet turns 0 into 1 and 1 into 0. f is set as well, so the rebind from
                // notifyItemChanged shows the new heart.
                TopMessagesActivity.baseHelper.updateFavorite(1 - favGet, mid.get(position));
                f.set(position, 1 - favGet);
                Toast.makeText(context, favGet == 0 ? R.string.favtext : R.string.unfavtext, Toast.LENGTH_SHORT).show();
                notifyItemChanged(position);
            }
        });

        // The shared and copied text and the image name come from msg and mid, while the shown
        // text comes from msg_items. linearLetterLayout is the view that image save and share
        // render.
        setRowActions(context, row.linearLetterLayout, row.sharetext, row.copytext, row.saveimg, row.shareimg, msg.get(position), mid.get(position));
    }

    @Override
    public int getItemCount() {
        // msg holds an empty entry at each ad row, so it counts both kinds.
        return msg.size();
    }

    static class PoemViewHolder extends RecyclerView.ViewHolder {
        final MessagesListBinding binding;

        PoemViewHolder(MessagesListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * The share-text, copy, save-image and share-image buttons of a poem row. poem is the stored
     * HTML; card is the view saved or shared as the image, which is named after id.
     */
    static void setRowActions(final Context context, final View card, View sharetext, View copytext, View saveimg, View shareimg, final String poem, final int id) {
        // Html.fromHtml strips the markup so the receiving app gets plain text. createChooser
        // shows the picker every time, even when a default app has been set.
        sharetext.setOnClickListener(v -> {
            countShare(context);
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, "Poems For All Occasions");
            share.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(poem).toString());
            context.startActivity(Intent.createChooser(share, "Share via..."));
        });

        copytext.setOnClickListener(v -> {
            countShare(context);
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip carries the markup-free text, with null passed as its HTML part.
            clipboard.setPrimaryClip(ClipData.newHtmlText("TextView", Html.fromHtml(poem).toString(), null));
            Toast.makeText(context, R.string.copytext, Toast.LENGTH_SHORT).show();
        });

        saveimg.setOnClickListener(v -> {
            // When the check returns false, a permission request has been shown and this tap does
            // nothing more.
            if (checkAndRequestPermissions(context)) {
                saveImage(context, card, id);
            }
        });

        shareimg.setOnClickListener(v -> {
            if (checkAndRequestPermissions(context)) {
                shareImage(context, card, id);
            }
        });
    }

    /**
     * Each text share and copy adds 1 to "count", which the screens' back press reads to offer the
     * rate-us dialog; "firstvisit" is stored as it is, 0 until that dialog has shown.
     */
    private static void countShare(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("MYPREFERENCE", Context.MODE_PRIVATE);
        // commit writes at once on the calling thread, before the share or copy goes on.
        prefs.edit().putInt("firstvisit", prefs.getInt("firstvisit", 0))
                .putInt("count", prefs.getInt("count", 0) + 1).commit();
    }

    /**
     * Saves the card as <app_name><id>.jpg in Pictures/<app_name>: from Android 10 through
     * MediaStore, before it as a file that the media scanner then adds to the gallery.
     */
    private static void saveImage(Context context, View card, int id) {
        String appName = context.getString(R.string.app_name);
        // With an app_name of "Poems" and an id of 12, this gives "Poems12.jpg" in Pictures/Poems,
        // so the same poem saved again gets the same name.
        String imgName = appName + id + ".jpg";
        String internalPath = Environment.DIRECTORY_PICTURES + "/" + appName;
        try {
            Bitmap bitmap = loadBitmapFromView(card);
            File imageFile = null;
            OutputStream stream;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, imgName);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, internalPath);
                ContentResolver resolver = context.getContentResolver();
                // insert creates the MediaStore entry and returns its content URI, and the JPEG is
                // written to that URI through the resolver. RELATIVE_PATH puts the entry under
                // Pictures/<app_name>.
                stream = resolver.openOutputStream(resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues));
            } else {
                File dir = Environment.getExternalStoragePublicDirectory(internalPath);
                // Creates Pictures/<app_name> if it is absent; a folder that already exists is
                // left as it is.
                dir.mkdirs();
                imageFile = new File(dir, imgName);
                stream = new FileOutputStream(imageFile);
            }
            // Quality 95 is used here and 100 for sharing. The stream is closed before the scan so
            // that the file is complete when it is scanned.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, stream);
            stream.close();
            // imageFile is set only on the path below Android 10; a MediaStore entry needs no
            // scan.
            if (imageFile != null) {
                MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{imageFile.toString()}, null, null);
            }
            Toast.makeText(context, context.getString(R.string.ImageSave), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            // Any failure, such as a card that has not been laid out, is only logged, and no toast
            // is shown.
            Log.e(TAG, "save image", e);
        }
    }

    /**
     * Writes the card to the app's own Pictures folder, overwritten on each share of the same id,
     * and offers it through the FileProvider with the app's link.
     */
    private static void shareImage(Context context, View card, int id) {
        // getExternalFilesDir is storage that belongs to the app, and from Android 4.4 on it needs
        // no storage permission.
        File shfile = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), context.getString(R.string.app_name) + id + ".jpg");
        // try-with-resources closes the stream before the file is shared, and also when compress
        // throws.
        try (OutputStream output = new FileOutputStream(shfile)) {
            loadBitmapFromView(card).compress(Bitmap.CompressFormat.JPEG, 100, output);
        } catch (Exception e) {
            Log.e(TAG, "share image", e);
            // The toast points to the permission settings whatever the cause of the failure was.
            Toast.makeText(context, context.getString(R.string.go_to_settings_and_allow_permission) + " " + context.getString(R.string.app_name), Toast.LENGTH_LONG).show();
            return;
        }
        // The authority must match a FileProvider the app declares, and that provider's paths must
        // cover this Pictures folder, or getUriForFile throws.
        Uri uriForFile = FileProvider.getUriForFile(context, "com.cyvonix.poems.provider", shfile);

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        // Lets the chosen app read the content URI without a storage permission of its own.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share.putExtra(Intent.EXTRA_STREAM, uriForFile);
        share.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        share.putExtra(Intent.EXTRA_TEXT, Html.fromHtml("<br>" + context.getString(R.string.sharetextvia) + "<br>" + MyApplication.appLink).toString());
        context.startActivity(Intent.createChooser(share, "Select a sharing option"));
    }

    /** The view drawn at its laid-out size; a view not laid out yet makes createBitmap throw. */
    private static Bitmap loadBitmapFromView(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws the view and its children as they are now, including any background the user chose
        // by tapping.
        v.draw(new Canvas(b));
        return b;
    }

    /**
     * True from Android 10 on, where saving goes through MediaStore. Below it a missing storage
     * grant is asked for and the tap does nothing; the user taps again once it is granted.
     */
    private static boolean checkAndRequestPermissions(Context context) {
        // The check stops early, so on Android 10 and later the permission is never checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || ContextCompat.checkSelfPermission(context, WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // context must be an Activity here, or the cast throws ClassCastException.
        ActivityCompat.requestPermissions((Activity) context, new String[]{WRITE_EXTERNAL_STORAGE}, REQUEST_ID_MULTIPLE_PERMISSIONS);
        return false;
    }
}

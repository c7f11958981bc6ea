/*
 * Shows the poems of one subcategory as a list in which each row can be favorited, shared, copied
 * or saved as an image, and mixes banner and native ads into the screen. onCreate reads the
 * subcategory id and category name from the starting intent and loads four parallel lists and a
 * page string from DataBaseHelper. It hands the lists to listviewadapter, whose constructor
 * computes the shared AD_INDEX slots. When the native ad manager reports loaded ads, onAdsLoaded
 * passes them to addNativeAd, which inserts them into those same list objects. Lifecycle methods
 * pause, resume and destroy the banners and open and close a Flurry session.
 */
package com.cyvonix.poems;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import androidx.appcompat.app.AppCompatActivity;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Second1 extends AppCompatActivity implements NativeAdsManager.Listener, AdListener {
    DataBaseHelper baseHelper;
    public Typeface face;
    public Typeface face3;
    /**
     * These fields and the adapter's lists are the same objects, so after addNativeAd inserts a
     * row the activity's quotes, mid, favorites and imageNames hold the ad placeholders too.
     */
    ArrayList<String> quotes;
    ArrayList<String> mid;
    ArrayList<String> favorites;
    ArrayList<String> extraList;
    ArrayList<String> imageNames;

    ListView listView;

    TextView textView;
    /**
     * Appended to every text share, after the poem and a promotion sentence.
     */
    String link="https://play.google.com/store/apps/details?id=com.cyvonix.poems";
    listviewadapter adapter;
    /**
     * Set by the share-text handler just before it calls copyText, which reads it.
     */
    String msg2;
    /**
     * Displays row images, and in saveImage returns the bitmap for a URL; its getCacheImage
     * decides whether saving needs a network check.
     */
    public ImageLoader imageLoader;

    public static InterstitialAd interstitial;

    ColorDrawable colorDrawable;
    String subcat_name;
    /**
     * Kept as the String form of the int extra and parsed back for every query.
     */
    String subcatid;
    String cat_name;
    String cathead;
    /**
     * One value for the whole subcategory, placed after the message id in every image URL.
     */
    String pageurl;

    private com.facebook.ads.AdView facebookAdView;

    private static final String AD_UNIT_ID_INTER = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * Requests five native ads; onAdsLoaded takes one from it for each AD_INDEX slot.
     */
    private NativeAdsManager listNativeAdsManager;
    private String PLACEMENT_ID="YOUR_FACEBOOK_BANNER_PLACEMENT_ID";
    private String PLACEMENT_ID_NATIVE="YOUR_FACEBOOK_NATIVE_PLACEMENT_ID";
    /**
     * Row positions at which native ads are inserted, filled in listviewadapter's constructor;
     * slot i's ad goes to index AD_INDEX[i].
     */
    private int[] AD_INDEX;

    public AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";
    /**
     * Google analytics
     */
    private Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);

        // The splash interstitial is shown on entry only when ConstantFile's loadData returns
        // false and one exists.
        if (!ConstantFile.INSTANCE.loadData(this) && SplashActivity.adsInterstitial != null)
            SplashActivity.adsInterstitial.displayInterstitial(this);

        /**
         * Google analytics code
         */
        MyApplication application = (MyApplication) getApplication();
        // The application's shared Tracker; the share, copy and save handlers each send one event
        // labelled with cat_name.
        mTracker = application.getTracker();

        /**
         * Facebook ad list
         */
        listNativeAdsManager = new NativeAdsManager(this, PLACEMENT_ID_NATIVE, 5);
        listNativeAdsManager.setListener(this);
        listNativeAdsManager.loadAds(NativeAd.MediaCacheFlag.ALL);

        /**
         * Code for action bar
         */
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // The font tag makes the action bar title white.
        getSupportActionBar().setTitle(Html.fromHtml("<font color='#ffffff'>Poems - Love, Family, Friends</font>"));

        //get intent
        Bundle b = getIntent().getExtras();
        // These extra keys must match exactly what the starting activity puts into the intent.
        subcat_name = b.getString("subcatname");
        // getInt returns 0 when the extra is absent, so a missing id queries subcategory 0.
        subcatid = String.valueOf(b.getInt("subcatid"));
        // cat_name must not be null, because getView and the save dialog call toLowerCase on it to
        // build image URLs.
        cat_name = b.getString("categroy");
        baseHelper = new DataBaseHelper(getApplicationContext());

        imageLoader = new ImageLoader(getApplicationContext());

        face = Typeface.createFromAsset(getAssets(), "fonts/roboto_thin.ttf");
        face3 = Typeface.createFromAsset(getAssets(), "fonts/roboto_medium.ttf");

        textView = (TextView) findViewById(R.id.heading);

        listView = (ListView) findViewById(R.id.quotes_listview);

        textView.setText(subcat_name);
        textView.setTypeface(face, Typeface.BOLD);
        /**
         * Array lists to hold database items
         */
        quotes = new ArrayList<String>();
        mid = new ArrayList<String>();
        favorites = new ArrayList<String>();
        extraList=new ArrayList<String>();
        imageNames = new ArrayList<String>();

        // These four lists are parallel: index i of each describes the same message.
        quotes = baseHelper.getMessages(Integer.parseInt(subcatid));
        // Every query is keyed by the same id, and parseInt cannot fail on it because subcatid
        // came from an int.
        mid = baseHelper.getMessagesId(Integer.parseInt(subcatid));
        favorites = baseHelper.getFavorite(Integer.parseInt(subcatid));
        imageNames = baseHelper.getMessageImage(Integer.parseInt(subcatid));
        pageurl = baseHelper.getMessagesUrl(Integer.parseInt(subcatid));
        // The adapter receives these exact list objects, and its constructor computes AD_INDEX
        // from quotes.size().
        adapter = new listviewadapter(Second1.this, quotes, mid, favorites,extraList,imageNames);
        listView.setAdapter(adapter);

        /**
         * Facebook ad
         */
        facebookAdView = new com.facebook.ads.AdView(this, PLACEMENT_ID, AdSize.BANNER_HEIGHT_50);
        // The Facebook banner is attached now but kept invisible until the AdMob banner fails.
        final LinearLayout layoutf=(LinearLayout)findViewById(R.id.adslayoutq2);
        layoutf.setVisibility(View.INVISIBLE);
        layoutf.addView(facebookAdView);


        /**
         * Admob ad
         */
        adView = new AdView(this);
        adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
        adView.setAdUnitId(AD_UNIT_ID);
        final LinearLayout layout=(LinearLayout)findViewById(R.id.adslayoutq);
        // The AdMob view is attached only when a network is up, but loadAd below still runs either
        // way.
        if(isNetworkAvailable()) {

            layout.addView(adView);
        }
        // The layout is made visible even when adView was not added, so offline it stays empty.
        layout.setVisibility(View.VISIBLE);
        layout.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
        // Fallback chain: AdMob is tried first, and the Facebook banner is loaded and shown only
        // if AdMob fails. If a later AdMob ad opens, its layout is shown again and the Facebook
        // one is hidden.
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int errorcode) {
                super.onAdFailedToLoad(errorcode);
                // Every AdMob failure swaps the visible layouts and starts another Facebook load,
                // so repeated failures load the Facebook banner again each time.
                layout.setVisibility(View.INVISIBLE);
                layoutf.setVisibility(View.VISIBLE);
                facebookAdView.loadAd();

            }
            @Override
            public void onAdOpened() {
                super.onAdOpened();
                layout.setVisibility(View.VISIBLE);
                layoutf.setVisibility(View.INVISIBLE);
            }

        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards the activity's resume to the AdMob banner, matching the pause in onPause.
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {
        // Ad pausing happens before super.onPause, mirroring onResume, where resume happens after
        // super.onResume.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // facebookAdView is always created in onCreate, so it needs no null check.
        facebookAdView.destroy();
        super.onDestroy();
    }

    /**
     * Native ad callbacks; onAdsLoaded registers this activity as each ad's listener, and clicks
     * and loads need no action here.
     */
    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    /**
     * Binds rows from lists shared with the activity: quotes, quotesid, fav and imgno give each
     * row's text, database id, favorite flag and image number. list holds, per row, either a
     * placeholder string or an inserted native ad View. getView chooses between an ad View and a
     * poem row by position and by whether an ad has arrived. addNativeAd keeps all five lists
     * aligned by inserting into each at the same index.
     */
    private class listviewadapter extends BaseAdapter {
        ViewHolder holder;
        ImageView im;

        private LayoutInflater inflater = null;

        private final Activity context;
        private final ArrayList<String> quotes;
        private int favorite;
        private final ArrayList<String> quotesid;
        private final ArrayList<String> fav;
        private final ArrayList<String> imgno;
        private List<Object> list = new ArrayList<>();
        /**
         * Position of the last tapped share-text button or image; the save dialog reads it when
         * Save is picked, after the tap that set it.
         */
        int selected;
        File shfile;
        /**
         * The latest native ad passed to addNativeAd; once it is non-null, getView reads position
         * 2 and other ad positions from list as Views.
         */
        private NativeAd ad;

        public listviewadapter(Activity context, ArrayList<String> quotes, ArrayList<String> quotesid, ArrayList<String> fav, ArrayList<String> extralinkstore, ArrayList<String> imgnoarray) {
            this.context = context;
            this.quotes = quotes;
            this.quotesid = quotesid;
            this.fav = fav;
            this.imgno = imgnoarray;
            int j=0;

            // Build one placeholder string per quote and count the ad slots: j ends as
            // quotes.size() / 6, so 14 quotes give j = 2 and three slots. The "***5***" marker
            // lets getView tell a placeholder from an inserted ad View.
            for(int i=1;i<=this.quotes.size();++i){
                list.add("ListView Item ***5***#" + i);
                if(i % 6==0){
                    j++;
                }

            }

            // AD_INDEX is a field of the activity, filled here. The first slot is always position
            // 2, and the rest are multiples of 6. For 14 quotes this gives {2, 6, 12}. With no
            // quotes the loop never runs, so the single slot keeps its default of 0.
            AD_INDEX = new int[j+1];
            j=0;
            // Here j counts filled slots: the first quote fills slot 0 with 2, then each i
            // divisible by 6 fills the next one. The first pass counted the same multiples, so the
            // array has exactly enough room.
            for(int i=1;i<=this.quotes.size();++i){

                if(j==0){
                    AD_INDEX[j]=2;
                    Log.e("AAAAA","value   "+i+"    "+AD_INDEX[j]+"    "+j);
                    j++;
                }else if(i % 6==0){
                    AD_INDEX[j]=i;
                    Log.e("AAAAA","value   "+i+"    "+AD_INDEX[j]+"    "+j);
                    j++;
                }

            }
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * The count follows quotes, which grows by one each time a native ad row is inserted.
         */
        public int getCount() {
            return this.quotes.size();
        }

        @Override
        public Object getItem(int position) {
            // Rows are identified only by position, so the item and its id are both the index
            // itself.
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 4;
        }

        @Override
        public int getItemViewType(int position) {
            int viewType=0;
            // imgno needs an entry for every row, so it must stay as long as quotes; addNativeAd
            // inserts into both together.
            String  imgno =  this.imgno.get(position).toString();
            // Any image number containing the character 0 takes the text-only layout, including
            // values such as "10". Everything else is treated as a row with a picture.
            if(imgno.contains("0")){
                viewType =0;
            }else {
                viewType =1;
            }
            return viewType;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {

            View vi;

            // Once any native ad has arrived, position 2 is taken to hold an inserted ad View,
            // since the first AD_INDEX slot is always 2.
            if (position == 2 && ad != null)
            {
                Log.e("AAAAA","*****       "+list.get(position).toString());
                vi = (View) list.get(position);
            }
            else
            if (position % 6 == 0 && ad != null && position >0 && (!list.get(position).toString().contains("***5***")))
            {
                // Other multiples of 6 count as ad rows only when their list entry is no longer a
                // placeholder string; a placeholder falls through and is drawn as a normal poem
                // row.
                Log.e("AAAAA","*****       "+list.get(position).toString());
                vi = (View) list.get(position);
            }
            else
            {
                // convertView is never reused, so every row is inflated fresh and gets a new
                // holder.
                vi = inflater.inflate(R.layout.second1_list_row, null);
                holder = new ViewHolder();
                holder.quotetxt = (TextView) vi.findViewById(R.id.quotestxt);
                holder.fimg = (ImageView) vi.findViewById(R.id.favimg);
                holder.imgmsg = (ImageView) vi.findViewById(R.id.imgmsg);
                holder.sharebtntxt = (Button) vi.findViewById(R.id.sharetxt);
                holder.sharebtnimg = (Button) vi.findViewById(R.id.sharebtnimg);

                vi.setTag(holder);
                // fav entries are parsed as integers: 0 shows the inactive icon, and any other
                // value shows the star.
                if (Integer.parseInt(fav.get(position).toString()) == 0) {
                    holder.fimg.setImageResource(R.drawable.inactive1);
                } else {
                    holder.fimg.setImageResource(R.drawable.stars);
                }


                // im is an adapter field that points at the latest row's image view; DisplayImage
                // receives it at once, before the next row reassigns it.
                im = holder.imgmsg;
                if (getItemViewType(position) == 1) {
                    // The image URL is the category name lowercased with spaces, apostrophes and
                    // dots removed, then the quote id and pageurl. For example, "Mother's Day"
                    // with id 42 gives ".../mothersday/42-" + pageurl + ".jpg". The save dialog
                    // below builds the same string and must stay in step with this one.
                    String imgurl1 = "https://images.example/" + cat_name.toLowerCase().replace(" ", "").replace("'", "").replace(".","") + "/" + quotesid.get(position) + "-" + pageurl + ".jpg";
                    imageLoader.DisplayImage(imgurl1, im);
                    holder.sharebtnimg.setTag(position);
                } else {
                    holder.imgmsg.setImageDrawable(null);
                    RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) holder.imgmsg.getLayoutParams();
                    // Shrinking the image view to 0x0 hides it completely on text-only rows.
                    holder.imgmsg.getLayoutParams().height = 0;
                    holder.imgmsg.getLayoutParams().width = 0;
                }
                // Quotes are stored as HTML, so their markup is rendered and not shown raw.
                holder.quotetxt.setText(Html.fromHtml(quotes.get(position).toString()));

                // Row positions are stored as tags so the shared click listeners can tell which
                // row was tapped.
                holder.quotetxt.setTag(position);
                holder.fimg.setTag(position);
                holder.sharebtntxt.setTag(position);
                holder.imgmsg.setTag(position);

                holder.fimg.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        int selectedPosition = -1;
                        Object o = v.getTag();
                        if (o instanceof Integer) {
                            selectedPosition = ((Integer) o).intValue();
                        }

                        if (selectedPosition > -1) {
                            Log.i("Favorite On Click", Integer.toString(selectedPosition));
                        }

                        // v is the favorite image itself, and a view's findViewById matches its
                        // own id, so img is v.
                        ImageView img = (ImageView) v.findViewById(R.id.favimg);
                        img.setTag(holder.fimg.getTag());
                        // Favorites are stored as the strings "0" and "1". The database is updated
                        // first, and then the in-memory list is updated so redrawn rows show the
                        // new state.
                        favorite = Integer.parseInt(fav.get(selectedPosition).toString());
                        if (favorite == 0) {
                            img.setImageResource(R.drawable.stars);
                            // quotesid holds database ids, so updateFavorite is given the message
                            // id, not the row position.
                            baseHelper.updateFavorite(1, Integer.parseInt(quotesid.get(selectedPosition)));
                            Toast.makeText(Second1.this.getApplicationContext(), "Marked as a Favorite", Toast.LENGTH_SHORT).show();
                            img.invalidate();
                            notifyDataSetChanged();
                            fav.set(selectedPosition, "1");
                        } else if (favorite == 1) {
                            img.setImageResource(R.drawable.inactive1);
                            baseHelper.updateFavorite(0, Integer.parseInt(quotesid.get(selectedPosition)));
                            Toast.makeText(Second1.this.getApplicationContext(), "Favorite Unmarked", Toast.LENGTH_SHORT).show();
                            img.invalidate();
                            notifyDataSetChanged();
                            fav.set(selectedPosition, "0");
                        }
                    }
                });


                holder.sharebtntxt.setOnClickListener(new View.OnClickListener() {
                    @SuppressLint("NewApi")
                    public void onClick(View v) {
                        int selectedPosition = -1;
                        Object o = v.getTag();
                        if (o instanceof Integer) {
                            selectedPosition = ((Integer) o).intValue();
                            // The tapped position is also kept in the adapter-wide field selected.
                            selected = selectedPosition;
                        }

                        if (selectedPosition > -1) {
                            Log.i("Share On Click", Integer.toString(selectedPosition));
                        }

                        FlurryAgent.logEvent("Share text Clicked-google");
                        Log.e("aa","tracker - share text" + cat_name);
                        mTracker.send(new HitBuilders.EventBuilder()
                                .setCategory("Share")
                                .setAction("Share Text")
                                .setLabel(cat_name)
                                .build());
                        // The HTML quote becomes plain text with a trailing break; msg2 adds a
                        // line break, then the promotion sentence and the store link.
                        String msg1 = Html.fromHtml(quotes.get(selectedPosition)).toString() + Html.fromHtml("<br>");
                        msg2 = msg1 + "\n" + Html.fromHtml("<br><br>Share such beautiful messages with this free app from your Android phone and tablet:<br>"+link);
                        Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Poems - Love, Family, Friends");
                        sendIntent.putExtra(Intent.EXTRA_TEXT, msg2);
                        startActivity(Intent.createChooser(sendIntent, "Share via"));
                        // Runs right after the chooser starts and copies the full shared message,
                        // promotion line included, to the clipboard.
                        copyText();
                    }
                });

                holder.sharebtnimg.setOnClickListener(new View.OnClickListener() {
                    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
                    @Override
                    public void onClick(View v) {

                        Log.e("aa","tracker -copy " + cat_name);
                        mTracker.send(new HitBuilders.EventBuilder()
                                .setCategory("Share")
                                .setAction("Copy Text")
                                .setLabel(cat_name)
                                .build());
                        // Copies only the poem text, without the promotion line that the text
                        // share adds.
                        ClipboardManager clipboard = (ClipboardManager) Second1.this.getSystemService(Second1.this.getApplicationContext().CLIPBOARD_SERVICE);
                        // Uses the position captured when the row was built, not a tag. The image
                        // share button gets its tag only on picture rows.
                        android.content.ClipData clip = android.content.ClipData.newPlainText("label", Html.fromHtml(quotes.get(position)));
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(Second1.this.getApplicationContext(), "Copied to Clipboard",Toast.LENGTH_LONG).show();

                    }
                });


                // Shows a one-item dialog; picking Save uses selected, which this tap has just set
                // when the tag is present.
                holder.imgmsg.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        int selectedPosition = -1;
                        Object o = v.getTag();
                        if (o instanceof Integer) {
                            selectedPosition = ((Integer) o).intValue();
                        }

                        if (selectedPosition > -1) {
                            selected = selectedPosition;
                        }

                        final CharSequence[] items = {"Save"};
                        AlertDialog.Builder builder = new AlertDialog.Builder(Second1.this);
                        builder.setItems(items, new DialogInterface.OnClickListener() {
                            @SuppressLint("NewApi")
                            public void onClick(DialogInterface dialog, int item) {

                                Log.e("aa","tracker - save " + cat_name);
                                mTracker.send(new HitBuilders.EventBuilder()
                                        .setCategory("Save")
                                        .setAction("Save Image")
                                        .setLabel(cat_name)
                                        .build());
                                try{
                                    // Uses the adapter-wide selected position set by the last tap.
                                    // A cached image is saved with no network check. Otherwise a
                                    // connection is required, and Retry checks it again before
                                    // trying.
                                    String imgurl1 = "https://images.example/" + cat_name.toLowerCase().replace(" ", "").replace("'", "").replace(".","") + "/" + quotesid.get(selected) + "-" + pageurl + ".jpg";

                                    if(imageLoader.getCacheImage(imgurl1)){
                                        saveImage(imgurl1,Integer.parseInt(quotesid.get(selected).toString()));
                                    }
                                    else {
                                          if (isNetworkAvailable()) {
                                              saveImage(imgurl1,Integer.parseInt(quotesid.get(selected).toString()));
                                          } else {
                                              // The error dialog is not cancelable, so only Retry
                                              // or Cancel closes it; Retry rebuilds the URL from
                                              // selected at the time of the click.
                                              AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Second1.this);

                                              // set title
                                              alertDialogBuilder.setTitle("Error");

                                              // set dialog message
                                              alertDialogBuilder
                                                      .setMessage("Connection error. You must connect to Wi-Fi or cellular data network.")
                                                      .setCancelable(false)
                                                      .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                                                          public void onClick(DialogInterface dialog, int id) {
                                                              if (isNetworkAvailable()) {
                                                                  String imgurl1 = "https://images.example/" + cat_name.toLowerCase().replace(" ", "").replace("'", "").replace(".","") + "/" + quotesid.get(selected) + "-" + pageurl + ".jpg";
                                                                  saveImage(imgurl1,Integer.parseInt(quotesid.get(selected).toString()));

                                                              } else {
                                                                  Toast.makeText(Second1.this, "Connection error.",
                                                                          Toast.LENGTH_SHORT).show();
                                                              }

                                                          }
                                                      })
                                                      .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                                          public void onClick(DialogInterface dialog, int id) {
                                                              dialog.cancel();
                                                          }
                                                      });

                                              // create alert dialog
                                              AlertDialog alertDialog = alertDialogBuilder.create();

                                              // show it
                                              alertDialog.show();
                                          }
                                    }



                                }
                                catch (Exception e) {
                                    // Any exception while building the URL or saving is only
                                    // printed, with no message to the user.
                                    e.printStackTrace();
                                }
                            }
                        });
                        AlertDialog alert = builder.create();
                        alert.show();

                        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                        lp.copyFrom(alert.getWindow().getAttributes());
                        // The dialog width is a fixed 500 pixels. It is applied to a copy of the
                        // window's current attributes so the other attributes are kept.
                        lp.width = 500;
                        alert.getWindow().setAttributes(lp);

                    }
                });
            }
            return vi;
        }
        /**
         * synchronized on the adapter, so calls run one at a time and their five list inserts
         * never interleave.
         */
        public synchronized void addNativeAd(NativeAd ad, int i) {
            // A slot past the rows, as slot 2 of a subcategory with fewer than three poems, gets
            // no ad.
            if (ad != null && AD_INDEX[i] < list.size()) {
                // Slot 0 is 2, the smallest index, so if it is rejected every later slot is too;
                // whenever ad becomes non-null, position 2 already holds an ad View, as getView
                // assumes.
                this.ad = ad;
                View adView = inflater.inflate(R.layout.ad_unit, null);
                inflateAd(ad, adView, Second1.this);
                // Insert the ad view and a dummy row into list and all four parallel lists at the
                // same index, so every position still lines up across them. Each insert shifts
                // later rows down by one. The "1" in imgno makes getItemViewType report type 1 for
                // the ad row.
                list.add(AD_INDEX[i], adView);
                // Indexes apply to lists already shifted by earlier inserts: for 14 quotes, ads go
                // in at 2, then 6, then 12, leaving 17 rows, which matches getView's test of
                // position 2 and multiples of 6.
                quotes.add(AD_INDEX[i], "aaaa");
                quotesid.add(AD_INDEX[i], "1");
                fav.add(AD_INDEX[i], "1");
                imgno.add(AD_INDEX[i], "1");
                Log.e("AAAAA","add  "+AD_INDEX[i]+"      "+i);
                // Redraws after each insert, so getCount, which reads quotes, includes the new
                // row.
                notifyDataSetChanged();
            }
        }

        /**
         * The views of one poem row, found once at inflation and stored as the row's tag.
         */
        public class ViewHolder {
            public TextView quotetxt;
            public ImageView fimg;

            public ImageView imgmsg;
            public Button sharebtntxt;
            public Button sharebtnimg;
        }
    }

    @Override
    public void onAdsLoaded() {
        // Takes one ad from the manager per slot and inserts them in slot order. AD_INDEX and
        // adapter are read here, but onCreate assigns them only after loadAds has been started.
        for (int i = 0; i < AD_INDEX.length; i++) {
            // An ad is taken from the manager for every slot, even when addNativeAd then rejects
            // that slot for lying past the rows.
            NativeAd ad = listNativeAdsManager.nextNativeAd();
            ad.setAdListener(this);
            adapter.addNativeAd(ad, i);
        }
    }

    /**
     * Does nothing, so after a native ad error no ad rows are inserted.
     */
    @Override
    public void onAdError(AdError adError) {

    }

    @Override
    public void onError(Ad ad, AdError error) {


    }

    /**
     * Fills a native ad row from the ad's text and images. Any NativeAd passed in must provide a
     * cover image, because its size drives the media height.
     */
    static public void inflateAd(NativeAd nativeAd, View adView, Context context) {


        LinearLayout adBox = (LinearLayout) adView.findViewById(R.id.adUnit);
        AdChoicesView adChoicesView = new AdChoicesView(context, nativeAd, true);
        // Index 0 places the AdChoices marker first in the ad box.
        adBox.addView(adChoicesView, 0);


        ImageView nativeAdIcon = (ImageView) adView.findViewById(R.id.nativeAdIcon);
        TextView nativeAdTitle = (TextView) adView.findViewById(R.id.nativeAdTitle);
        TextView nativeAdBody = (TextView) adView.findViewById(R.id.nativeAdBody);
        com.facebook.ads.MediaView nativeAdMedia = (com.facebook.ads.MediaView) adView.findViewById(R.id.nativeAdMedia);
        TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.nativeAdSocialContext);
        Button nativeAdCallToAction = (Button) adView.findViewById(R.id.nativeAdCallToAction);


        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        // The call-to-action button is made visible whatever its layout default.
        nativeAdCallToAction.setVisibility(View.VISIBLE);
        nativeAdTitle.setText(nativeAd.getAdTitle());
        nativeAdBody.setText(nativeAd.getAdBody());

        NativeAd.Image adIcon = nativeAd.getAdIcon();
        NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

        NativeAd.Image adCoverImage = nativeAd.getAdCoverImage();
        // The media height scales the cover's aspect ratio to the screen width, capped at a third
        // of the screen height: a 1200x628 cover on a 1080x1920 screen gives 1080/1200*628 = 565,
        // under the cap of 640.
        int bannerWidth = adCoverImage.getWidth();
        int bannerHeight = adCoverImage.getHeight();

        WindowManager wm = (WindowManager) context.getSystemService(WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                Math.min((int)((double)width / bannerWidth * bannerHeight), height / 3));
        nativeAdMedia.setLayoutParams(layoutParams);
        nativeAdMedia.setNativeAd(nativeAd);
        // Registers the whole ad row, not just the button, for clicks.
        nativeAd.registerViewForInteraction(adView);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void copyText() {
        // From Honeycomb on, the content ClipboardManager is used. Older devices only have the
        // text-only android.text version.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            // msg2 is null until a text share has run; in this class only the share-text handler
            // calls this method, after setting msg2.
            ClipboardManager clipboard = (ClipboardManager) Second1.this.getSystemService(Second1.this.getApplicationContext().CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData.newPlainText("label", Html.fromHtml(msg2));
            clipboard.setPrimaryClip(clip);
            Toast.makeText(Second1.this.getApplicationContext(), "Copied to Clipboard",Toast.LENGTH_LONG).show();
        } else {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) Second1.this.getSystemService(Second1.this.getApplicationContext().CLIPBOARD_SERVICE);
            clipboard.setText(Html.fromHtml(msg2));
            Toast.makeText(Second1.this.getApplicationContext(), "Copied to Clipboard",Toast.LENGTH_LONG).show();
        }
    }

    private boolean isNetworkAvailable() {
        // Decides both whether the AdMob banner is attached and whether an uncached image may be
        // fetched for saving.
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, so that counts as
        // offline.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public void saveImage(String imgurl1, int imgno) {
        try {
            // Writes the picture as <message id>.jpg at the root of external storage, replacing
            // any earlier file with the same id. JPEG quality 100 means the least compression.
            Bitmap bitmap = imageLoader.getBitmap(imgurl1);
            File sdCardDirectory = Environment.getExternalStorageDirectory();
            File image = new File(sdCardDirectory, imgno + ".jpg");
            // Encode the file as a JPEG image.
            FileOutputStream outStream;
            try {

                outStream = new FileOutputStream(image);
                // The inner finally closes the stream even if compress or flush throws; the outer
                // catch then shows the error toast and returns before the success toast.
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                    outStream.flush();
                } finally {
                    outStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(Second1.this, getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(Second1.this, "Image is saved in your gallery", Toast.LENGTH_SHORT).show();
            FlurryAgent.logEvent("Image saved-google");
            // The media scanner adds the saved file, so it shows up in the gallery.
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{image.toString()}, null, null);
        }
        catch (Exception e){
            // Exceptions other than IOException are printed, with no message to the user.
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both handled items still fall through to super, and its return value is passed back.
        switch (item.getItemId()) {
            case android.R.id.home:
                // The Up arrow behaves like the Back key.
                onBackPressed();
                break;

            case R.id.favmenu:
                // Starts FavoriteActivity on top of this screen, which stays in the back stack
                // underneath.
                Intent intent = new Intent(Second1.this, FavoriteActivity.class);
                startActivity(intent);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This Flurry session is opened here and closed in onStop, so each visible period of the
        // activity gets one session.
        new FlurryAgent.Builder().build(this, MyApplication.Flurry_APIKEY);
        FlurryAgent.onStartSession(this);
        // Logged on every onStart, so each return to the stopped activity logs another launch.
        FlurryAgent.logEvent("Messages page launched-google");
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }



}

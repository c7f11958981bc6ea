/*
 * Shows the subcategories of one poem category chosen by the caller, or goes straight to the poem
 * screen when the category has a single subcategory. onCreate reads the category index from the
 * intent and gets subcategory names, message counts and ids from DataBaseHelper. It then either
 * fills the list or calls redirect(). Both paths, and the list's click handler, pass the
 * subcategory id, name and category title on to Second1 and log an analytics event. The static
 * catid and singlecat1 hold the current index and whether the single-subcategory shortcut ran.
 * Banner and native ads are loaded unless ConstantFile says otherwise, and the banner is released
 * in onDestroy.
 */
package com.cyvonix.poems;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ABtestfragActivity extends AppCompatActivity {

    /**
     * The order here fixes which database category each index reads: categoryid skips "Top 100",
     * so its entry k is the category catt[k + 1].
     */
    protected static String[] catt = {"Top 100", "Missing You", "Friendship", "Love", "Poems By Famous Poets", "Poems", "Good Morning", "Good Night", "Anniversary", "Birthday",
            "Get Well Soon", "Sympathy", "Sorry", "Baby", "Easter", "Mother's Day", "Father's Day", "Valentine's Day", "Good Luck", "Graduation",
            "Wedding", "Halloween", "Thanks Giving", "Women's Day", "Christmas", "New Year", "New Year"};
    private static final String ARG_SECTION_NUMBER = "section_number";
    /**
     * Filled by DataBaseHelper.getCategoryid from catt in every onCreate. In the localised path it
     * is also used directly as the subcategory id list.
     */
    protected static ArrayList<Integer> categoryid;
    /**
     * Category index from the intent. In grid mode onCreate shifts it down by 2 for the database
     * lookups and shifts it back only when the list is shown, so its value after onCreate depends
     * on which path ran.
     */
    public static int catid = 0;
    private CharSequence mTitle;
    /**
     * Set true by redirect() and false whenever the list is shown, so it records whether this
     * screen skipped straight to the poems.
     */
    public static Boolean singlecat1 = false;
    /**
     * subcat, count and subcatid are parallel lists: position i of each describes the same
     * subcategory, and both the adapter and the click handler rely on that.
     */
    private ArrayList<String> subcat;
    private ArrayList<String> count;
    private ArrayList<Integer> subcatid;

    String trans = "";
    String title = "";
    private final String TAG = "PlaceholderFragment";
    private ListView SubcatList;
    private SubListAdapter adapter;
    private static String mode;
    protected static DataBaseHelper DBhelper;
    private static Context con;
    Activity activity;
    private Ads_BannerAndNativeBanner ads_bannerAndNativeBanner;

    public ABtestfragActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abtestfrag);
        SubcatList = (ListView) findViewById(R.id.SubcatList1);
        // The locale string, for example en_US, chooses below between the English category lookup
        // and the localised one, and it is also passed to DataBaseHelper.
        this.trans = String.valueOf(this.getResources().getConfiguration().locale);
        DBhelper = new DataBaseHelper(this, this.getResources().getString(R.string.database_name), trans);
        categoryid = DBhelper.getCategoryid(catt);
        // Defaults to 1 when the caller sends no catid extra.
        catid = this.getIntent().getIntExtra("catid", 1);
        title = this.getIntent().getStringExtra("title");
        // mode is fixed to grid here, so the index offset applied below is 2.
        mode = "grid";
        if (this.trans.contains("en")) {
            mTitle = this.getResources().getString(R.string.app_name);
            // Index 0 hides the list and loads no subcategories.
            if (catid == 0) {
                SubcatList.setVisibility(View.INVISIBLE);
            } else if (catid == 2 && mode.contains("list")) {
                SubcatList.setVisibility(View.INVISIBLE);
                final Bundle bundlef = new Bundle();
                bundlef.putString("menuClicked", "Users_Poem");
                Map<String, Object> articleParams = new HashMap<String, Object>();
                articleParams.put("menuClicked", "Users_Poem");
                Intent intent2 = new Intent(con, UsersPoemsActivity.class);
                startActivity(intent2);
            } else if (catid == 3 && mode.contains("list")) {
                SubcatList.setVisibility(View.INVISIBLE);
                final Bundle bundlef = new Bundle();
                bundlef.putString("menuClicked", "Submit_Your_Poem");
                Map<String, Object> articleParams = new HashMap<String, Object>();
                articleParams.put("menuClicked", "Submit_Your_Poem");
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setPositiveButton("Email", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        bundlef.putString("opt", "Email");
                        articleParams.put("opt", "Email");
                        Intent emailIntent = new Intent(Intent.ACTION_SEND);
                        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@poems.example "});
                        emailIntent.putExtra(
                                Intent.EXTRA_SUBJECT, "[Poems For All Occasions]");
                        emailIntent.putExtra(
                                Intent.EXTRA_TEXT,
                                "Write your original poem below.\n"
                                        + "Mention your firstname, lastname and location(State, Country).\n");
                        emailIntent.setType("text/html");
                        emailIntent.setPackage("com.google.android.gm");
                        if (ABtestfragActivity.con != null)
                            ABtestfragActivity.con.startActivity(Intent.createChooser(
                                    emailIntent, "Send mail"));
                    }

                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        bundlef.putString("opt", "Cancel");
                        articleParams.put("opt", "Cancel");
                    }
                });
                builder.setMessage(
                        "If you wish to share your original poem with the world, " +
                                "email it to us.\nWe will add it on the app.")
                        .setTitle("Submit Your Poem");
                builder.setCancelable(false);
                AlertDialog alert = builder.create();
                alert.show();
            } else {
                // Converts the incoming index into a categoryid index. In grid mode an incoming 4
                // becomes 2, and categoryid.get(2) is the id of catt[3], Love.
                if (mode.contains("list")) {
                    Log.i("MyTagDrawer", NavigationDrawerFragment.catt[catid]);
                    catid = catid - 4;
                } else
                    catid = catid - 2;
                // After the shift, 3 maps to catt[4], Poems By Famous Poets, which uses its own
                // poet queries. For example, an incoming 5 lands here.
                if (catid == 3) {
                    subcat = DBhelper.getSubCategorypoets(categoryid.get(catid));
                    count = DBhelper.getMessagesCountpoets(categoryid.get(catid));
                    subcatid = DBhelper.getSubCategoryIdpoets(categoryid
                            .get(catid));
                } else {
                    subcat = DBhelper.getSubCategory(categoryid.get(catid));
                    count = DBhelper.getMessagesCount(categoryid.get(catid));
                    subcatid = DBhelper.getSubCategoryId(categoryid.get(catid));
                }
                // With one subcategory there is nothing to choose, so redirect() opens it directly
                // and catid stays shifted.
                if (subcat.size() == 1) {
                    redirect();
                } else {
                    adapter = new SubListAdapter(this, subcat, count);
                    SubcatList.setAdapter(adapter);
                    SubcatList.setVisibility(View.VISIBLE);
                    // Restores the incoming index. redirect() runs before this point, so it sees
                    // the shifted index and names catt[catid + 1], while the click handler sees the
                    // restored one and names catt[catid - 1].
                    if (mode.contains("list")) {
                        catid = catid + 4;
                    } else
                        catid = catid + 2;
                    singlecat1 = false;
                }
            }
        } else {
            Log.e("localize", "onCreateView: ");
            // Non-English locales read one localised subcategory set and reuse categoryid as its
            // ids. catid is not shifted here, so the click handler's catt[catid - 1] uses the raw
            // incoming index.
            subcat = DBhelper.getLoacaliseSubCategory();
            count = DBhelper.getLocaliseMessagesCount();
            subcatid = categoryid;
            if (subcat.size() == 1) {
                redirect();
            } else {
                adapter = new SubListAdapter(this, subcat, count);
                SubcatList.setAdapter(adapter);
                SubcatList.setVisibility(View.VISIBLE);
                singlecat1 = false;
            }
        }
        // Opening a subcategory sends its id and name both as plain extras and inside mBundle,
        // with the category title taken from catt[catid - 1]. For example, a restored catid of 4
        // names Love.
        SubcatList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Bundle msgdata = new Bundle();
                msgdata.putString("subcat", subcat.get(position));
                System.gc();

                Intent msgview = new Intent(ABtestfragActivity.this, Second1.class);
                msgview.putExtra("idsubcat", subcatid.get(position));
                msgview.putExtra("catsub", subcat.get(position));
                msgview.putExtra("category1", catt[catid - 1]);
                Bundle mBundle = new Bundle();

                mBundle.putInt("subcatid", subcatid.get(position));
                mBundle.putString("categroy", catt[catid - 1]);
                mBundle.putString("subcatname", subcat.get(position));
                String category = catt[catid - 1];
                // Logs the category title, then the subcategory name joined to that title with an
                // underscore, under the same event name.
                MyApplication.eventAnalytics.trackEvent("New_Main_CategoryAB", "category", catt[catid - 1], true, true);
                MyApplication.eventAnalytics.trackEvent("New_Main_CategoryAB", "subcategory", subcat.get(position) + "_" + catt[catid - 1], true, true);
                msgview.putExtras(mBundle);
                startActivity(msgview);
            }

        });
        // Ads are set up only when ConstantFile.INSTANCE.loadData returns false. Otherwise
        // ads_bannerAndNativeBanner stays null, which onDestroy checks for.
        if (!ConstantFile.INSTANCE.loadData(this)) {
            FrameLayout AdaptiveBannerAdScrollHolder = findViewById(R.id.layoutadd);
            FrameLayout NativeBannerAdHolder = findViewById(R.id.fl_adplaceholder);
            ads_bannerAndNativeBanner = new Ads_BannerAndNativeBanner();
            ads_bannerAndNativeBanner.LoadNativeANDBannerAds(ABtestfragActivity.this, AdaptiveBannerAdScrollHolder, NativeBannerAdHolder);
        }
    }

    @Override
    protected void onDestroy() {
        // Destroys the banner before the activity goes away. The null check covers the case where
        // no ads were set up.
        if (ads_bannerAndNativeBanner != null)
            ads_bannerAndNativeBanner.adsOnDestroy();
        super.onDestroy();
    }

    public void onSectionAttached(int number) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        restoreActionBar();

        return true;
    }

    /**
     * Shows the title passed in the intent and an up arrow, whose press onOptionsItemSelected
     * handles as back.
     */
    public void restoreActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle(title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Both handled cases still fall through to the superclass call, whose result is returned.
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.favmenu:
                System.gc();
                startActivity(new Intent(ABtestfragActivity.this, FavoriteActivity.class));
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens Second1 for the only subcategory, at position 0. It runs while catid is still shifted,
     * so catt[catid + 1] names the category: a shifted 2 gives catt[3], Love. singlecat1 is set
     * first, and the analytics event is sent after startActivity.
     */
    private void redirect() {
        singlecat1 = true;
        Bundle msgdata = new Bundle();
        msgdata.putString("subcat", subcat.get(0));
        System.gc();
        Intent msgview = new Intent(ABtestfragActivity.this, Second1.class);
        msgview.putExtra("idsubcat", subcatid.get(0));
        msgview.putExtra("catsub", subcat.get(0));
        msgview.putExtra("category1", catt[catid + 1]);
        Bundle mBundle = new Bundle();
        mBundle.putInt("subcatid", subcatid.get(0));
        mBundle.putString("categroy", catt[catid + 1]);
        mBundle.putString("subcatname", subcat.get(0));
        String category = catt[catid + 1];
        msgview.putExtras(mBundle);
        startActivity(msgview);
        MyApplication.eventAnalytics.trackEvent("New_Main_CategoryAB", "category", catt[catid + 1], true, true);
    }

}

/*
 * Decides what MainActivity shows for the position this fragment was created for: nothing over the
 * grid, another activity, the submit-poem dialog, or a list of subcategories read through
 * MainActivity.DBhelper. newInstance puts the position into the arguments and the context and mode
 * into static fields that every instance shares. onCreateView reads the position and the locale,
 * turns the position into a category index held in catid, and fills the parallel lists subcat,
 * count and subcatid. It then either shows them through SubListAdapter or goes straight to
 * Second1. A row tap and the single-subcategory case both end in redirect, which passes the chosen
 * id and names to Second1.
 */
package com.cyvonix.poems;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * MainActivity's content for one position: MainActivity.catt's in "list" mode (the drawer), the
 * home grid's cell + 1 in "grid" mode. Position 0 is home and shows nothing over the grid, 1 opens
 * the top categories, in "list" mode 2 the users' poems and 3 the submit dialog; any other lists
 * the subcategories of one category, or opens its only one in Second1. Other locales list their
 * localised sections.
 */
public class PlaceholderFragment extends Fragment {

    /**
     * Bundle key for the position; newInstance writes it, and onAttach and onCreateView read it
     * back.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";
    /**
     * The position, and once a category is queried its grid position (category index + 2), as
     * SubListAdapter and FavFragment read it: 5 is "Poems By Famous Poets" in either mode.
     */
    public static int catid = 0;
    /**
     * subcat, count and subcatid are parallel, so index i of each describes the same subcategory;
     * redirect and the click listener index subcat and subcatid with the tapped row position, so
     * they must stay in the same order.
     */
    private ArrayList<String> subcat;
    private ArrayList<String> count;
    private ArrayList<Integer> subcatid;
    /**
     * The name of the category queried, MainActivity.catt's entry for it.
     */
    private String category;

    /**
     * Set in onCreateView, and read again by categoryOf at click time to choose between category
     * and MainActivity.localizecatt.
     */
    String trans = "";
    private ListView SubcatList;
    private SubListAdapter adapter;
    /**
     * mode and con are static, so every PlaceholderFragment reads the values of the latest
     * newInstance call; onCreateView uses mode to choose the position shift, and uses con to start
     * activities.
     */
    private static String mode;
    private static Context con;

    public PlaceholderFragment() {
    }

    /**
     * Only the position goes into the arguments Bundle; ctx and frg are kept in the static fields
     * shared by all instances.
     */
    public static PlaceholderFragment newInstance(int position, Context ctx, String frg) {
        PlaceholderFragment fragment = new PlaceholderFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, position);
        fragment.setArguments(args);
        con = ctx;
        // "grid" for the home grid and the back key, "list" for the drawer.
        mode = frg;
        return fragment;
    }

    /**
     * Reports the section number to the host when the fragment attaches, before onCreateView runs;
     * the cast requires the host to be a MainActivity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((MainActivity) context).onSectionAttached(getArguments().getInt(ARG_SECTION_NUMBER));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main, container, false);
        SubcatList = (ListView) rootView.findViewById(R.id.SubcatList);
        // The locale string, e.g. "en_US". Any locale string containing "en" takes the English
        // path. The list stays invisible, leaving MainActivity's grid in sight, unless it is filled.
        trans = String.valueOf(getResources().getConfiguration().locale);
        // catid is static: it starts here as the raw position, and the category branch below
        // rewrites it, first to the MainActivity.categoryid index and then to that index + 2.
        catid = getArguments().getInt(ARG_SECTION_NUMBER);
        if (trans.contains("en")) {
            if (catid == 0) {
                // Home: MainActivity's grid shows.
            } else if (catid == 1) {
                // Positions 0 and 1 act the same in both modes; 2 and 3 act only in list mode, and
                // in grid mode they fall through to the category lookup as categoryid indexes 0
                // and 1.
                startActivity(new Intent(con, TopCategoryActivity.class));
            } else if (catid == 2 && mode.contains("list")) {
                startActivity(new Intent(con, UsersPoemsActivity.class));
            } else if (catid == 3 && mode.contains("list")) {
                // The dialog is built not cancelable, so Back and outside taps do nothing and only
                // Email or Cancel closes it; Email builds a send intent to the support mailbox
                // with a fixed subject and a prompt in the body.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setPositiveButton("Email", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent emailIntent = new Intent(Intent.ACTION_SEND);
                        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@poems.example "});
                        emailIntent.putExtra(
                                Intent.EXTRA_SUBJECT, "[Poems For All Occasions]");
                        emailIntent.putExtra(
                                Intent.EXTRA_TEXT,
                                "Write your original poem below.\n"
                                        + "Mention your firstname, lastname and location(State, Country).\n");
                        emailIntent.setType("text/html");
                        // setPackage narrows the send intent to a single app package, so the
                        // chooser can offer only that app.
                        emailIntent.setPackage("com.google.android.gm");
                        startActivity(Intent.createChooser(emailIntent, "Send mail"));
                    }

                });
                builder.setNegativeButton("Cancel", null);
                builder.setMessage(
                        "If you wish to share your original poem with the world, " +
                                "email it to us.\nWe will add it on the app.")
                        .setTitle("Submit Your Poem");
                builder.setCancelable(false);
                AlertDialog alert = builder.create();
                alert.show();
            } else {
                // MainActivity.categoryid holds the ids of MainActivity.catt's categories, which
                // start at its 5th entry: the position is 4 ahead of that index in list mode and 2
                // ahead in grid mode. Example: grid position 5 and list position 7 both give 3.
                if (mode.contains("list")) {
                    // Logs the drawer entry for the raw position before catid is shifted.
                    Log.i("MyTagDrawer", NavigationDrawerFragment.catt[catid]);
                    catid = catid - 4;
                } else
                    catid = catid - 2;
                // Adding 4 maps the index back to MainActivity.catt: list position 7 gives index 3
                // and reads catt[7], and grid position 5 gives index 3 and reads the same entry.
                category = MainActivity.catt[catid + 4];
                // Index 3, "Poems By Famous Poets", reads through the poets queries.
                if (catid == 3) {
                    subcat = MainActivity.DBhelper.getSubCategorypoets(MainActivity.categoryid.get(catid));
                    count = MainActivity.DBhelper.getMessagesCountpoets(MainActivity.categoryid.get(catid));
                    subcatid = MainActivity.DBhelper.getSubCategoryIdpoets(MainActivity.categoryid.get(catid));
                } else {
                    // MainActivity.categoryid.get(catid) turns the index into the database
                    // category id that all three queries are keyed by.
                    subcat = MainActivity.DBhelper.getSubCategory(MainActivity.categoryid.get(catid));
                    count = MainActivity.DBhelper.getMessagesCount(MainActivity.categoryid.get(catid));
                    subcatid = MainActivity.DBhelper.getSubCategoryId(MainActivity.categoryid.get(catid));
                }
                // Leaves catid at the grid position whichever mode was used: list position 7 and
                // grid position 5 both end with catid 5.
                catid = catid + 2;
                showSubcategories();
            }
        } else {
            // The localised sections, whose ids MainActivity.categoryid holds, in the order of
            // MainActivity.localizecatt.
            subcat = MainActivity.DBhelper.getLoacaliseSubCategory();
            count = MainActivity.DBhelper.getLocaliseMessagesCount();
            subcatid = MainActivity.categoryid;
            showSubcategories();
        }
        SubcatList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                redirect(position);
                // Runs after redirect has started Second1; the label joins the subcategory name
                // and the category from categoryOf with an underscore.
                MyApplication.eventAnalytics.trackEvent("New_Main_Category", "subcategory", subcat.get(position) + "_" + categoryOf(position), true, true);
            }
        });
        return rootView;
    }

    /**
     * Lists subcat with its counts; exactly one subcategory skips the list and opens in Second1.
     */
    private void showSubcategories() {
        // A single result jumps to Second1 and leaves SubcatList without an adapter; an empty
        // result still sets the adapter and makes the list visible, showing no rows.
        if (subcat.size() == 1) {
            redirect(0);
        } else {
            adapter = new SubListAdapter(getActivity(), subcat, count);
            SubcatList.setAdapter(adapter);
            SubcatList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * In English every row belongs to the one queried category, so its name is returned; in other
     * locales each row is its own section, so the localised name at that position is returned.
     */
    private String categoryOf(int position) {
        return trans.contains("en") ? category : MainActivity.localizecatt[position];
    }

    /**
     * Opens the subcategory at position in Second1.
     */
    private void redirect(int position) {
        System.gc();
        // The id, subcategory name and category go in twice, as extras and under the Bundle keys;
        // putExtras merges both into the same extras, and Second1 reads subcatid, categroy and
        // subcatname.
        Intent msgview = new Intent(con, Second1.class);
        msgview.putExtra("idsubcat", subcatid.get(position));
        msgview.putExtra("catsub", subcat.get(position));
        msgview.putExtra("category1", categoryOf(position));
        Bundle mBundle = new Bundle();
        // The key is kept as spelled; Second1 reads it so.
        mBundle.putInt("subcatid", subcatid.get(position));
        mBundle.putString("categroy", categoryOf(position));
        mBundle.putString("subcatname", subcat.get(position));
        msgview.putExtras(mBundle);
        startActivity(msgview);
        // Fires on every redirect, including the automatic single-subcategory one; a row tap
        // therefore logs this category event and then the subcategory event.
        MyApplication.eventAnalytics.trackEvent("New_Main_Category", "category", categoryOf(position), true, true);
    }
}

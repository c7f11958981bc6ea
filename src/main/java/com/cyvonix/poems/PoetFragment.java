/*
 * Lists the subcategories of one category, by default "Poems By Famous Poets", and opens Second1
 * for the tapped row. onCreateView opens the English database, turns the category names into ids,
 * and then fetches names, message counts and ids for the category at index catid. The three lists
 * are read by the same list position, so each row must line up across all of them. A tap sends the
 * chosen id and names to Second1, both as direct extras and in an extra Bundle.
 */
package com.cyvonix.poems;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class PoetFragment extends Fragment {

    /**
     * Static, so each onCreateView replaces the helper for every instance of this fragment.
     */
    protected static DataBaseHelper DBhelper;
    /**
     * The whole array is passed to the database lookup, which skips "Top 100": categoryid's entry
     * k is the category catt[k + 1].
     */
    protected static String[] catt={"Top 100","Missing You","Friendship","Love","Poems By Famous Poets", "Poems","Good Morning",
            "Good Night","Anniversary","Birthday","Get Well Soon","Sympathy","Sorry","Baby","Easter", "Mother's Day",  "Father's Day",
            "Valentine's Day","Good Luck","Graduation", "Wedding", "Halloween", "Thanks Giving", "Women's Day",  "Christmas", "New Year","New Year"};

    protected static ArrayList<Integer> categoryid;
    private ArrayList<String> subcat;
    private ArrayList<Integer> subcatid;
    private ArrayList<String> count;
    private ListView SubcatList;
    private SubListAdapter adapter;

    /**
     * Index 3 of categoryid selects "Poems By Famous Poets", catt[4]. Because it is static and
     * public, a write changes it for every instance.
     */
    public static int catid = 3;
    public PoetFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_poet, container, false);
        SubcatList = (ListView) rootView.findViewById(R.id.SubcatList2);

        DBhelper = new DataBaseHelper(getContext(), getResources().getString(R.string.database_name), "en");
        // Rebuilt on each view creation and shared statically; it must hold more than catid
        // entries, or the get calls below throw IndexOutOfBoundsException.
        categoryid = DBhelper.getCategoryid(catt);

        subcat = DBhelper.getSubCategorypoets(categoryid.get(catid));
        // Counts go to the adapter beside subcat, so row k shows subcat[k] with count[k].
        count = DBhelper.getMessagesCountpoets(categoryid.get(catid));

        // Ids come from a separate query and must be in the same order as subcat, because the
        // click handler pairs them by position.
        subcatid = DBhelper.getSubCategoryIdpoets(categoryid.get(catid));
        adapter = new SubListAdapter(getContext(), subcat, count);


        SubcatList.setAdapter(adapter);
        SubcatList.setVisibility(View.VISIBLE);
        SubcatList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, final View view, final int position, long id) {
                // Logs the tapped poet's name before navigating.
                MyApplication.eventAnalytics.trackEvent("Main_Activity_AB", "poet", subcat.get(position), true, true);
                Bundle bb = new Bundle();
                bb.putString("subcat", subcat.get(position));
                System.gc();
                Intent in = new Intent(getContext(), Second1.class);
                in.putExtra("idsubcat", subcatid.get(position));
                in.putExtra("catsub", subcat.get(position));
                // Uses the same catid + 1 offset as the lookup, so the name sent matches the
                // category whose rows were listed.
                in.putExtra("category1",catt[catid + 1]);

                // Carries the same values again under the keys subcatid, categroy and subcatname;
                // putExtras merges them into the intent's extras next to those already set.
                Bundle bs1 = new Bundle();
                {
                    bs1.putInt("subcatid", subcatid.get(position));

                    bs1.putString("categroy", catt[catid + 1]);
                    bs1.putString("subcatname", subcat.get(position));

                    String category = catt[catid + 1];
                    in.putExtras(bs1);
                }
                startActivity(in);
            }
        });

        return rootView;
    }
}

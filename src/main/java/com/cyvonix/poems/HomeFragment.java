/*
 * Builds the home tab from two sources: onboarding picks stored in the "MyPrefs12" preferences,
 * and the fixed category list ABtestfragActivity.catt, which feeds a deduplicated grid. The grid's
 * adapter gets each title together with its position code.
 */
package com.cyvonix.poems;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * MainActivityAB's home tab: the reader's picks from onboarding in a row, then the category cards
 * in a two-column grid. Both open ABtestfragActivity.
 */
public class HomeFragment extends Fragment {

    public HomeFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // Locale text such as "en_US", passed to the picks adapter unchanged.
        String trans = String.valueOf(getResources().getConfiguration().locale);

        // The picks Ques2Fragment saved: sizeofarray labels under the keys "0" to "sizeofarray-1".
        // The row stays hidden when there are none.
        SharedPreferences pref = getActivity().getSharedPreferences("MyPrefs12", Context.MODE_PRIVATE);
        int size = pref.getInt("sizeofarray", 0);
        ArrayList<String> picks = new ArrayList<>();
        // A key missing for some i gives "", so the list always holds size entries.
        for (int i = 0; i < size; i++) {
            picks.add(pref.getString(String.valueOf(i), ""));
        }
        if (size > 0) {
            RecyclerView recyclerPicks = rootView.findViewById(R.id.recyclerpicks);
            recyclerPicks.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            recyclerPicks.setAdapter(new HomeFragAdapter2(picks, getContext(), trans, size));
            // With size 0 this block is skipped and the row keeps the visibility set in the
            // layout.
            rootView.findViewById(R.id.pickslayout).setVisibility(View.VISIBLE);
        }

        // One card per category of ABtestfragActivity.catt, which sends its catt index + 1:
        // ABtestfragActivity takes 2 off it to index the category ids, whose entry k is catt[k + 1].
        // catt[0], "Top 100", is no category, and its last "New Year" repeats the one before.
        ArrayList<String> titles = new ArrayList<>();
        ArrayList<Integer> index = new ArrayList<>();
        // Example: catt[1] is sent as 2, ABtestfragActivity takes 2 off to get 0, and category id
        // entry 0 is catt[1].
        for (int j = 1; j < ABtestfragActivity.catt.length; j++) {
            // contains keeps the first of two equal titles, so the repeated entry gets no card,
            // and titles and index stay the same length.
            if (!titles.contains(ABtestfragActivity.catt[j])) {
                titles.add(ABtestfragActivity.catt[j]);
                index.add(j + 1);
            }
        }
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerhome);
        // Two columns; titles and index go to the adapter as parallel lists, matched position by
        // position.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity().getApplicationContext(), 2));
        recyclerView.setAdapter(new HomeFragAdapter(getContext(), getActivity(), getActivity().getSupportFragmentManager(), titles, index));

        return rootView;
    }
}

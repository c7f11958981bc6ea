/*
 * Hosts the list of drawer rows and links it to the action bar. onCreateView builds the list, and
 * a tap closes the drawer and reports the position to the host activity, which must implement
 * NavigationDrawerCallbacks, or the cast in the tap handler fails. The drawer itself is known only
 * after setUp() is called with the container id and the DrawerLayout. Until then, or if setUp is
 * never called, mDrawerLayout and mDrawerToggle stay null, the drawer methods do nothing and menu
 * taps go to the default handling.
 */
package com.cyvonix.poems;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

/**
 * MainActivity's drawer: one row per entry of catt. A tap closes the drawer and opens that
 * position in "list" mode.
 */
public class NavigationDrawerFragment extends Fragment {

    /**
     * The drawer's rows, the same as MainActivity's: the row position is the position sent.
     */
    protected static String[] catt = MainActivity.catt;
    /**
     * Created in setUp; before that it is null, which onOptionsItemSelected checks.
     */
    private ActionBarDrawerToggle mDrawerToggle;
    private DrawerLayout mDrawerLayout;
    /**
     * The drawer's child view, found by id in the activity's layout; the open, close and is-open
     * calls act on it.
     */
    private View mFragmentContainerView;

    public interface NavigationDrawerCallbacks {
        void onNavigationDrawerItemSelected(int position, String frg);
    }

    public NavigationDrawerFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the action bar's drawer button reach onOptionsItemSelected below.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView mDrawerListView = (ListView) inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        // Each string shows as one line of text, and the array is used as it is, so a row's
        // position is its catt index.
        mDrawerListView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, catt));
        mDrawerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Does nothing when setUp has not run, so the tap still reaches the host.
                closethedrawer();
                ((NavigationDrawerCallbacks) getActivity()).onNavigationDrawerItemSelected(position, "list");
            }
        });
        return mDrawerListView;
    }

    /**
     * Ties the drawer to the action bar's button. MainActivity calls it for English locales only,
     * so the drawer layout stays null otherwise.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout) {
        // Looked up in the activity, so setUp has to run after the activity has set its content
        // view.
        mFragmentContainerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;

        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        // The two strings are the accessibility descriptions for the open and closed states.
        mDrawerToggle = new ActionBarDrawerToggle(getActivity(), mDrawerLayout,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            // MainActivity leaves its menu out while the drawer is open.
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Rebuilds the activity's menu on each change of state, so MainActivity checks the
                // drawer state again.
                getActivity().invalidateOptionsMenu();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                getActivity().invalidateOptionsMenu();
            }
        };
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        // syncState sets the button's icon to match the drawer's current state.
        mDrawerToggle.syncState();
    }

    public boolean isDrawerOpen() {
        // False when setUp never ran.
        return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mFragmentContainerView);
    }

    public void closethedrawer() {
        if (mDrawerLayout != null)
            mDrawerLayout.closeDrawer(mFragmentContainerView);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle handles the home button by opening or closing the drawer and returns true;
        // other items, or any item before setUp, go on to super.
        if (mDrawerToggle != null && mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

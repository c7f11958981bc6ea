// Stand-in for the maker's "more apps" library, which reads a feed of the maker's other apps from
// a server and saves their images in the app's files folder. There is no server here:
// getXMLString reads the feed from ENTRIES, a static list that a test fills (empty by default, so
// the app shows no more-apps entries), and is ready at once. Each entry is a String[] of nine
// columns in this order: app name, icon file, app link, campaign name, long description, button
// text, big banner file, install button colour, install text colour. Image files are whatever the
// test puts in the files folder; DownloadImageAgain has nothing to download.
package com.moreappslibrary;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MoreappsData {
    public static final List<String[]> ENTRIES = new ArrayList<>();

    private final List<ArrayList<String>> columns = new ArrayList<>();
    private boolean ready;

    public MoreappsData(Context context) {
        for (int i = 0; i < 9; i++) {
            columns.add(new ArrayList<String>());
        }
    }

    public void getXMLString(Context context, String url, String type, int a, int b, int c, int d) {
        for (int i = 0; i < columns.size(); i++) {
            columns.get(i).clear();
            for (String[] entry : ENTRIES) {
                columns.get(i).add(entry[i]);
            }
        }
        ready = true;
    }

    public boolean getVAlBool() {
        return ready;
    }

    public ArrayList<String> getAppName() {
        return columns.get(0);
    }

    public ArrayList<String> getIcon() {
        return columns.get(1);
    }

    public ArrayList<String> getAppLink() {
        return columns.get(2);
    }

    public ArrayList<String> getCampaignName() {
        return columns.get(3);
    }

    public ArrayList<String> getLongDescription() {
        return columns.get(4);
    }

    public ArrayList<String> getButtonText() {
        return columns.get(5);
    }

    public ArrayList<String> getBigBanner1() {
        return columns.get(6);
    }

    public ArrayList<String> getInstallButtonColor() {
        return columns.get(7);
    }

    public ArrayList<String> getInstallTextColor() {
        return columns.get(8);
    }

    public void DownloadImageAgain(String type) {
    }

    public void CloseParserMA() {
        ready = false;
    }
}

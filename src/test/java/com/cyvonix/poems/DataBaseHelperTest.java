/*
 * Tests DataBaseHelper against the bundled database through its query methods. helper(trans)
 * builds a helper for a language code. The tests check that category IDs line up with the catt
 * arrays the screens index into, and that parallel lists (names, ids, counts, favourite flags,
 * images) share one order and size. They also check that each language's localized sections are
 * disjoint, and that favourite flags are stored per poem, are visible to every helper, and survive
 * close and repeated createDataBase.
 */
package com.cyvonix.poems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private DataBaseHelper helper(String trans) {
        // trans is the language the helper filters localized queries by; the database file name
        // comes from a string resource.
        return new DataBaseHelper(context, context.getString(R.string.database_name), trans);
    }

    private static int firstMessage(DataBaseHelper db, int subcatId) {
        // Takes the first message id of a subcategory; it throws if there is none, which doubles
        // as a non-empty check.
        return Integer.parseInt(db.getMessagesId(subcatId).get(0));
    }

    @Test
    public void categoryIdsSkipOtherNamesSoTheCallersIndexesHitTheirCategory() {
        DataBaseHelper db = helper("en_US");
        String[] catt = ABtestfragActivity.catt;
        ArrayList<Integer> ids = db.getCategoryid(catt);
        // ABtestfragActivity and PoetFragment drop "Top 100": catt[i] is ids.get(i - 1).
        assertEquals(catt.length - 1, ids.size());
        // For every category, the first poem of its first subcategory must report that category's
        // name as its section.
        for (int i = 1; i < catt.length; i++)
            assertEquals(catt[i], db.getFavoriteMessagessection(firstMessage(db, db.getSubCategoryId(ids.get(i - 1)).get(0))));
        // MainActivity drops its four menu entries before the same categories.
        assertEquals(ids.subList(0, 25), db.getCategoryid(MainActivity.catt));
        // The poets subcategory is found through PoetFragment's own catt array and category index,
        // the way that fragment looks it up.
        int poet = db.getSubCategoryIdpoets(db.getCategoryid(PoetFragment.catt).get(PoetFragment.catid)).get(0);
        assertEquals("Poems By Famous Poets", db.getFavoriteMessagessection(firstMessage(db, poet)));
    }

    @Test
    public void subcategoriesLineUpWithTheirCountsAndMessages() {
        DataBaseHelper db = helper("en");
        int single = 0;
        for (int catId : db.getCategoryid(MainActivity.catt)) {
            ArrayList<String> names = db.getSubCategory(catId);
            ArrayList<Integer> subIds = db.getSubCategoryId(catId);
            ArrayList<String> counts = db.getMessagesCount(catId);
            assertFalse(names.isEmpty());
            // Names, ids and counts come from separate queries, so equal sizes plus the per-index
            // checks show they share one order.
            assertEquals(names.size(), subIds.size());
            assertEquals(names.size(), counts.size());
            if (names.size() == 1)
                single++;
            for (int j = 0; j < names.size(); j++)
                assertSection(db, subIds.get(j), names.get(j), counts.get(j));
        }
        // ABtestfragActivity.redirect() opens a category that has one subcategory.
        assertTrue(single > 0);
    }

    private static void assertSection(DataBaseHelper db, int subcatId, String name, String count) {
        int n = db.getMessages(subcatId).size();
        // getMessagesCount returns text, so the real count is compared as a string.
        assertEquals(count, String.valueOf(n));
        // Ids, favourite flags and images each need one entry per poem, because adapters index
        // them in parallel.
        assertEquals(Arrays.asList(n, n, n), Arrays.asList(db.getMessagesId(subcatId).size(),
                db.getFavorite(subcatId).size(), db.getMessageImage(subcatId).size()));
        assertEquals(name, db.getFavSection(firstMessage(db, subcatId)));
    }

    @Test
    public void localisedSectionsFollowTheHelpersLanguage() {
        // The set starts with the English ids, and each language adds its ids to both the set and
        // the running total; total equal to the set size means no section id is shared between
        // languages.
        HashSet<Integer> all = new HashSet<Integer>(helper("en").getlocalizeCategoryid());
        int total = all.size();
        for (String lang : new String[]{"ar", "fr", "de", "in", "pt", "fa", "es"}) {
            DataBaseHelper db = helper(lang);
            ArrayList<String> names = db.getLoacaliseSubCategory();
            ArrayList<Integer> ids = db.getlocalizeCategoryid();
            ArrayList<String> counts = db.getLocaliseMessagesCount();
            // SubListAdapter shows at most nine fixed counts for ar and fa.
            assertTrue(lang, names.size() > 0 && names.size() <= 9);
            assertEquals(names.size(), ids.size());
            assertEquals(names.size(), counts.size());
            for (int j = 0; j < names.size(); j++)
                assertSection(db, ids.get(j), names.get(j), counts.get(j));
            all.addAll(ids);
            total += ids.size();
        }
        assertEquals(total, all.size());
        // new Locale("in") prints as "id" on newer JDKs; a region is ignored.
        assertEquals(helper("in").getlocalizeCategoryid(), helper("id").getlocalizeCategoryid());
        assertEquals(helper("fr").getLoacaliseSubCategory(), helper("fr_FR").getLoacaliseSubCategory());
    }

    @Test
    public void favouritesAreToggledAndListedInEnglishAndLocalised() {
        DataBaseHelper en = helper("en_US");
        int sub = en.getSubCategoryId(en.getCategoryid(MainActivity.catt).get(2)).get(0);
        int poem = firstMessage(en, sub);
        // A fresh database has the poem unmarked; after updateFavorite(1, id), that single
        // favourite appears in every English favourites query.
        assertEquals(0, en.getFav(poem));
        en.updateFavorite(1, poem);
        assertEquals(1, en.getFav(poem));
        assertEquals("1", en.getFavorite(sub).get(0));
        assertEquals(Arrays.asList(poem), en.getFavoriteMessagesid());
        assertEquals(Arrays.asList(1), en.getFavorite());
        assertEquals(Arrays.asList(en.getMessages(sub).get(0)), en.getFavoriteMessages());

        // FavoriteActivity builds its helper with trans "": the configuration's language is used.
        RuntimeEnvironment.setQualifiers("fr");
        // setQualifiers changes the configuration language that this empty-trans helper falls back
        // to.
        DataBaseHelper fav = helper("");
        int section = fav.getlocalizeCategoryid().get(0);
        int fr = firstMessage(fav, section);
        assertEquals(0, fav.getLocalizeFav(fr));
        fav.updateFavorite(1, fr);
        assertEquals(1, fav.getLocalizeFav(fr));
        assertEquals(Arrays.asList(fr), fav.getLocalizeFavoriteMessagesid());
        assertEquals(Arrays.asList(1), fav.getLocalizeFavorite());
        assertEquals(Arrays.asList(fav.getMessages(section).get(0)), fav.getLocalizeFavoriteMessages());
        assertEquals(fav.getLoacaliseSubCategory().get(0), fav.getLocalizeFavSection(fr));
        // Flags are stored per poem, not per helper, so the French helper still lists the English
        // favourite.
        assertEquals(Arrays.asList(poem), fav.getFavoriteMessagesid());

        // Unmarking through the other helper clears it for the English one; the unknown id -1
        // yields 0 and empty section names rather than throwing.
        fav.updateFavorite(0, poem);
        assertTrue(en.getFavoriteMessagesid().isEmpty());
        assertEquals(0, en.getFav(-1));
        assertEquals("", en.getFavoriteMessagessection(-1));
        assertEquals("", en.getFavSection(-1));
    }

    @Test
    public void favouritesSurviveCloseNewHelpersAndASecondCreate() {
        DataBaseHelper first = helper("en");
        // createDataBase comes first here and is repeated below to show that a second call keeps
        // the stored flag.
        first.createDataBase();
        int id = first.getTopMessagesId(1).get(0);
        first.updateFavorite(1, id);
        // TopFragment closes its helper twice; a later query reopens it.
        first.close();
        first.close();
        // After close, the query reopens the database and still sees the flag.
        assertEquals(1, first.getFav(id));
        DataBaseHelper next = helper("fr");
        next.createDataBase();
        next.createDataBase();
        assertEquals(1, next.getFav(id));
        // Second1's helper opens the same database.
        assertEquals(1, new DataBaseHelper(context).getFav(id));
    }

    @Test
    public void topListsFollowTheTilesAndUsersPoemsLineUp() {
        DataBaseHelper db = helper("fr");
        // The top categories must match the tiles' labels in order, and each of the six has its
        // own unlock key.
        assertEquals(Arrays.asList(TopFragAdapter.catt), db.getTopCategories());
        assertEquals(6, new HashSet<String>(db.getTopCategoriesUnlockKey()).size());
        String[] sections = {"Love", "Poems", "Birthday", "Friendship", "Missing You"};
        // Positions 1 to 6 are the top lists; the first five each hold poems of one section, named
        // in sections, while the sixth is checked only for parallel sizes.
        for (int pos = 1; pos <= 6; pos++) {
            ArrayList<Integer> ids = db.getTopMessagesId(pos);
            int n = ids.size();
            assertTrue(n > 0);
            assertEquals(Arrays.asList(n, n, n, n), Arrays.asList(db.getTopMessages(pos).size(),
                    db.getTopFavMessages(pos).size(), db.getTopMessagesImage(pos).size(), db.getTopMessagesUrl(pos).size()));
            for (int i = 0; pos <= 5 && i < n; i++)
                assertEquals(sections[pos - 1], db.getFavoriteMessagessection(ids.get(i)));
        }
        // Marking the second poem of list 6 shows that the favourite flags follow the list's
        // order.
        db.updateFavorite(1, db.getTopMessagesId(6).get(1));
        assertEquals(Arrays.asList(0, 1), db.getTopFavMessages(6).subList(0, 2));

        // The users' poems come from four parallel queries, which must agree in size.
        int n = db.getUsersPoems().size();
        assertTrue(n > 0);
        assertEquals(Arrays.asList(n, n, n), Arrays.asList(db.getUsersPoemsId().size(),
                db.getUsersName().size(), db.getUsersLocation().size()));
    }
}

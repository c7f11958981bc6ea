/*
 * Wraps the app's SQLite file. onCreate seeds it from an asset, and every public getter runs one
 * parameterised query through strings() or ints(), which open a readable database, collect column
 * 0 of each row and close the cursor. Getters meant to be used together share an ORDER BY, so
 * their lists line up by index: subcategory names, ids and counts by s.id, a subcategory's
 * messages by id, favourites by m.id and top lists by t.sort. The field trans picks the localised
 * rows, and a fixed "en" picks the English ones.
 */
package com.cyvonix.poems;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The poems database: categories, subcategories (English ones under a category, localised
 * sections by language), messages with their favourite flag, top lists and users' poems. The
 * schema and data in assets/poems.sql are run once, when the database file is first created, so
 * later helpers and createDataBase() keep the favourites.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    /**
     * Asset run by onCreate; each non-blank line of it is executed as one SQL statement.
     */
    private static final String SEED = "poems.sql";
    /**
     * Tail shared by the three favourite queries, so the text, id and flag lists come from the
     * same rows in the same order; the ? is the language.
     */
    private static final String FAV = " FROM message m JOIN subcategory s ON s.id = m.subcategory_id"
            + " WHERE m.fav = 1 AND s.lang = ? ORDER BY m.id";
    /**
     * LEFT JOIN with COUNT(m.id) counts only matched messages, so a subcategory with no messages
     * still gives a row with "0" instead of dropping out and shifting the list against the names.
     */
    private static final String COUNT = "SELECT COUNT(m.id) FROM subcategory s"
            + " LEFT JOIN message m ON m.subcategory_id = s.id";
    /**
     * Tail shared by the top-list queries: the ? is the top_category id, and t.sort sets the order
     * that the text, id, flag, image and url lists share.
     */
    private static final String TOP = " FROM top_message t JOIN message m ON m.id = t.message_id"
            + " WHERE t.top_category_id = ? ORDER BY t.sort";

    private final Context myContext;
    /** Language of the localised rows: "en_US" gives "en", "id" gives "in". */
    private final String trans;

    public DataBaseHelper(Context context) {
        // An empty trans makes the other constructor take the language from the current locale.
        this(context, context.getString(R.string.database_name), "");
    }

    public DataBaseHelper(Context context, String dbName, String trans) {
        // With the version fixed at 1, onCreate runs only for a new file and the empty onUpgrade
        // is not reached.
        super(context, dbName, null, 1);
        this.myContext = context;
        if (trans == null || trans.isEmpty())
            trans = String.valueOf(context.getResources().getConfiguration().locale);
        // Example: "pt-BR" lowercases to "pt-br" and splits on _ or - to "pt"; a value with
        // neither separator is kept whole.
        String lang = trans.toLowerCase(Locale.ROOT).split("[_-]")[0];
        this.trans = lang.equals("id") ? "in" : lang;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // Every line goes to execSQL on its own, so each statement in the asset must sit whole
            // on a single line.
            BufferedReader reader = new BufferedReader(new InputStreamReader(myContext.getAssets().open(SEED), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().length() > 0)
                    db.execSQL(line);
            }
            reader.close();
        } catch (IOException e) {
            // The failure leaves onCreate through whichever database open call triggered it, such
            // as createDataBase().
            throw new RuntimeException("Cannot read " + SEED, e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Creates and fills the database on first use; an existing one is kept as it is. */
    public void createDataBase() {
        // Opening once is enough: SQLiteOpenHelper calls onCreate only for a file that has no
        // version yet.
        getWritableDatabase();
    }

    private ArrayList<String> strings(String sql, Object... args) {
        ArrayList<String> list = new ArrayList<String>();
        // params() binds each argument as its String form, so an int id such as 12 is passed as
        // "12".
        Cursor c = getReadableDatabase().rawQuery(sql, params(args));
        while (c.moveToNext())
            list.add(c.getString(0));
        c.close();
        return list;
    }

    private ArrayList<Integer> ints(String sql, Object... args) {
        ArrayList<Integer> list = new ArrayList<Integer>();
        Cursor c = getReadableDatabase().rawQuery(sql, params(args));
        while (c.moveToNext())
            list.add(c.getInt(0));
        c.close();
        return list;
    }

    private static String[] params(Object[] args) {
        String[] p = new String[args.length];
        for (int i = 0; i < args.length; i++)
            p[i] = String.valueOf(args[i]);
        return p;
    }

    private static String first(ArrayList<String> list) {
        // An empty result gives "", the same as a row whose stored value is empty.
        return list.isEmpty() ? "" : list.get(0);
    }

    /** Ids of the names that are categories, in the order of names; other names are skipped. */
    public ArrayList<Integer> getCategoryid(String[] names) {
        ArrayList<Integer> ids = new ArrayList<Integer>();
        // One query per name keeps the output in the order of names; a name with no category adds
        // nothing, and a name matching several rows adds all their ids.
        for (String name : names)
            ids.addAll(ints("SELECT id FROM category WHERE name = ?", name));
        return ids;
    }

    public ArrayList<String> getSubCategory(int catId) {
        return strings("SELECT name FROM subcategory WHERE category_id = ? ORDER BY id", catId);
    }

    public ArrayList<Integer> getSubCategoryId(int catId) {
        return ints("SELECT id FROM subcategory WHERE category_id = ? ORDER BY id", catId);
    }

    /** Message count of each subcategory, in the order of getSubCategory. */
    public ArrayList<String> getMessagesCount(int catId) {
        // Example: for catId 3 with subcategories 10 (two messages) and 11 (none) this gives ["2",
        // "0"], lined up with getSubCategory(3).
        return strings(COUNT + " WHERE s.category_id = ? GROUP BY s.id ORDER BY s.id", catId);
    }

    public ArrayList<String> getSubCategorypoets(int catId) {
        // Delegates unchanged, so the poets lists come from the same subcategory rows in the same
        // order.
        return getSubCategory(catId);
    }

    public ArrayList<String> getMessagesCountpoets(int catId) {
        return getMessagesCount(catId);
    }

    public ArrayList<Integer> getSubCategoryIdpoets(int catId) {
        return getSubCategoryId(catId);
    }

    /** Ids of the sections in the helper's language. */
    public ArrayList<Integer> getlocalizeCategoryid() {
        // Matched on subcategory.lang rather than category_id, so sections of any category in that
        // language are returned.
        return ints("SELECT id FROM subcategory WHERE lang = ? ORDER BY id", trans);
    }

    public ArrayList<String> getLoacaliseSubCategory() {
        return strings("SELECT name FROM subcategory WHERE lang = ? ORDER BY id", trans);
    }

    public ArrayList<String> getLocaliseMessagesCount() {
        return strings(COUNT + " WHERE s.lang = ? GROUP BY s.id ORDER BY s.id", trans);
    }

    public ArrayList<String> getMessages(int subcatId) {
        return strings("SELECT text FROM message WHERE subcategory_id = ? ORDER BY id", subcatId);
    }

    public ArrayList<String> getMessagesId(int subcatId) {
        // Ids come back as strings, unlike getSubCategoryId, in the same id order as getMessages.
        return strings("SELECT id FROM message WHERE subcategory_id = ? ORDER BY id", subcatId);
    }

    public ArrayList<String> getFavorite(int subcatId) {
        return strings("SELECT fav FROM message WHERE subcategory_id = ? ORDER BY id", subcatId);
    }

    /** "0" for a text-only message. */
    public ArrayList<String> getMessageImage(int subcatId) {
        return strings("SELECT image FROM message WHERE subcategory_id = ? ORDER BY id", subcatId);
    }

    /** The page url in the picture urls of a subcategory's messages ("" when it has none). */
    public String getMessagesUrl(int subcatId) {
        // ORDER BY id with LIMIT 1 takes the page_url of the lowest-id message.
        return first(strings("SELECT page_url FROM message WHERE subcategory_id = ? ORDER BY id LIMIT 1", subcatId));
    }

    /** Sets the favourite flag (0 or 1) of a message of any language. */
    public void updateFavorite(int flag, int messageId) {
        ContentValues values = new ContentValues();
        values.put("fav", flag);
        // An id that matches no row updates nothing and raises no error.
        getWritableDatabase().update("message", values, "id = ?", new String[]{String.valueOf(messageId)});
    }

    /** The favourite flag of a message, 0 when there is no such message. */
    public int getFav(int messageId) {
        ArrayList<Integer> fav = ints("SELECT fav FROM message WHERE id = ?", messageId);
        return fav.isEmpty() ? 0 : fav.get(0);
    }

    public int getLocalizeFav(int messageId) {
        return getFav(messageId);
    }

    public ArrayList<String> getFavoriteMessages() {
        // A fixed "en" keeps this list to English subcategories whatever the helper's language;
        // the Localize variants use trans instead.
        return strings("SELECT m.text" + FAV, "en");
    }

    public ArrayList<Integer> getFavoriteMessagesid() {
        return ints("SELECT m.id" + FAV, "en");
    }

    public ArrayList<Integer> getFavorite() {
        // The WHERE clause makes every flag here 1; the list only matches the other two in length
        // and order.
        return ints("SELECT m.fav" + FAV, "en");
    }

    public ArrayList<String> getLocalizeFavoriteMessages() {
        return strings("SELECT m.text" + FAV, trans);
    }

    public ArrayList<Integer> getLocalizeFavoriteMessagesid() {
        return ints("SELECT m.id" + FAV, trans);
    }

    public ArrayList<Integer> getLocalizeFavorite() {
        return ints("SELECT m.fav" + FAV, trans);
    }

    /** Name of the message's category, such as "Poems By Famous Poets"; "" if it has none. */
    public String getFavoriteMessagessection(int messageId) {
        return first(strings("SELECT c.name FROM message m JOIN subcategory s ON s.id = m.subcategory_id"
                + " JOIN category c ON c.id = s.category_id WHERE m.id = ?", messageId));
    }

    /** Name of the message's subcategory or section; "" if there is no such message. */
    public String getFavSection(int messageId) {
        return first(strings("SELECT s.name FROM message m JOIN subcategory s ON s.id = m.subcategory_id"
                + " WHERE m.id = ?", messageId));
    }

    public String getLocalizeFavSection(int messageId) {
        return getFavSection(messageId);
    }

    /** Titles of the top lists in tile order; pos 1 is the first. */
    public ArrayList<String> getTopCategories() {
        return strings("SELECT name FROM top_category ORDER BY id");
    }

    /** The "MYPREFERENCE" boolean key that unlocks each top list, in tile order. */
    public ArrayList<String> getTopCategoriesUnlockKey() {
        return strings("SELECT unlock_key FROM top_category ORDER BY id");
    }

    public ArrayList<String> getTopMessages(int pos) {
        // pos is bound directly to t.top_category_id, so it equals the tile position only while
        // top_category ids run from 1 without gaps.
        return strings("SELECT m.text" + TOP, pos);
    }

    public ArrayList<Integer> getTopMessagesId(int pos) {
        return ints("SELECT m.id" + TOP, pos);
    }

    public ArrayList<Integer> getTopFavMessages(int pos) {
        return ints("SELECT m.fav" + TOP, pos);
    }

    public ArrayList<String> getTopMessagesImage(int pos) {
        return strings("SELECT m.image" + TOP, pos);
    }

    public ArrayList<String> getTopMessagesUrl(int pos) {
        return strings("SELECT m.page_url" + TOP, pos);
    }

    public ArrayList<String> getUsersPoems() {
        // The four user_poem getters share ORDER BY id, so poem, id, name and location line up by
        // index.
        return strings("SELECT poem FROM user_poem ORDER BY id");
    }

    public ArrayList<Integer> getUsersPoemsId() {
        return ints("SELECT id FROM user_poem ORDER BY id");
    }

    public ArrayList<String> getUsersName() {
        return strings("SELECT name FROM user_poem ORDER BY id");
    }

    public ArrayList<String> getUsersLocation() {
        return strings("SELECT location FROM user_poem ORDER BY id");
    }
}

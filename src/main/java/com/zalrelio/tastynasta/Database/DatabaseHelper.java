package com.zalrelio.tastynasta.Database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalrelio.tastynasta.Utils.ModelCat;
import com.zalrelio.tastynasta.Utils.ModelSublist;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DatabaseHelper extends SQLiteOpenHelper
{
 public static final String DATABASE_NAME_NEW = "data";
    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static String DATABASE_NAME = "data";

    // table name
    private static String TABLE_recipe = "recipe";

    // Table Columns names
    private static String recipe_items = "sahitya";
    private static String recipe_name = "name";
    private static String recipe_method = "kruti";
    private static String TABLE_menu = "menu_info";
    private static String menu_id = "id";
    private static String MenuDetail = "menudetail";

    // Path where database is saved.
    private static String DATABASE_PATH;

    // Context.
    public final Context context;


    /**
     * Constructor
     * Takes and keeps a reference of the passed context in order to access to the application assets and resources.
     * @param context
     */
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
        // Must run after super() and before any copy or check, because CheckDatabase and
        // CopyDatabase build their file paths from this static field.
        DATABASE_PATH = context.getDatabasePath(DATABASE_NAME).getParent() + "/";

    }

    /**
     * If the database exists.
     * @return    true if exists.
     * @return    false if not exists.
     */
    public boolean CheckDatabase() {
        SQLiteDatabase tempDatabase = null;
        try {
            String myPath = DATABASE_PATH + DATABASE_NAME;
            tempDatabase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
        } catch (Exception e) {
        }
        if (tempDatabase != null) {
            tempDatabase.close();
        }

        // The handle is already closed here; only its non-null state is used as the result.
        return tempDatabase != null;
    }


    /**
     * Left empty because the schema and rows come from the copied asset file, not from SQL run
     * here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Bumping DATABASE_VERSION is the only path that replaces the on-device file with the
        // bundled asset, so any existing user data in it is discarded.
        if (oldVersion < newVersion) {
            File database = context.getDatabasePath(DATABASE_NAME);

            if (database.exists()) {
                // The old file is removed before copying so the asset is written into a fresh file
                // rather than over the open one's contents.
                database.delete();
            }
            try {
                // A failed copy is swallowed, so the upgrade still completes and leaves no file
                // behind.
                CopyDatabase();
            } catch (Exception e) {
            }

        }
    }

    /**
     * Copies the database from the assets folder to the databases folder, from where it can be accessed and handled.
     * This is done by transferring byte stream.
     * @throws java.io.IOException
     */
    public void CopyDatabase() throws IOException {
        String outFileName = DATABASE_PATH + DATABASE_NAME;
        try (InputStream inputStream = context.getAssets().open(DATABASE_NAME);
             OutputStream mOutputStream = new FileOutputStream(outFileName)) {
            byte[] buffer = new byte[1048];
            int length;
            // read() returns -1 at end of stream; a zero-length read also ends the loop.
            while ((length = inputStream.read(buffer)) > 0) {
                mOutputStream.write(buffer, 0, length);
            }
            mOutputStream.flush();
        } catch (IOException e) {
            // A partial file is removed, so the next start copies the asset again.
            new File(outFileName).delete();
            throw e;
        }
    }

    /**
     * Reads every row of the menu table into ModelCat entries; returns an empty list when the
     * table has no rows. The database is closed before returning, so callers get a detached list.
     */
    public ArrayList<ModelCat> getMenuList() {
        ArrayList<ModelCat> menuList = new ArrayList<ModelCat>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_menu;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor == null || !cursor.moveToFirst()) {
            cursor.close();
            db.close();
            return menuList;
        }
        do {
            // Looks columns up by name, so the asset's column names must match the static names
            // above.
            String menuName = cursor.getString(cursor.getColumnIndex(MenuDetail));
            int menuId = cursor.getInt(cursor.getColumnIndex(menu_id));
            menuList.add(new ModelCat(menuName,menuId));
        } while (cursor.moveToNext());

        cursor.close();
        db.close();
        return menuList;
    }

    /**
     * Returns the recipes whose type_id equals TypeId, for example 3 gives rows with type_id=3; no
     * match gives an empty list.
     */
    public ArrayList<ModelSublist> getSubList(int TypeId) {
        ArrayList<ModelSublist> subList = new ArrayList<ModelSublist>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_recipe + " WHERE type_id="+TypeId;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor == null || !cursor.moveToFirst()) {
            cursor.close();
            db.close();
            return subList;
        }
        do {
            String name = cursor.getString(cursor.getColumnIndex(recipe_name));
            String sahitya = cursor.getString(cursor.getColumnIndex(recipe_items));
            String kruti = cursor.getString(cursor.getColumnIndex(recipe_method));

            subList.add(new ModelSublist(name,sahitya,kruti));
        } while (cursor.moveToNext());

        cursor.close();
        db.close();
        return subList;
    }
}

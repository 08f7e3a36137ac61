/*
 * Stores plant search keys with their times in the plant_search_inside_history table of
 * search_history.db. onCreate makes the table on first open, add appends one row per search, and
 * deleteRecordByKey drops rows by key.
 */
package com.draradex.solarmanpro.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.draradex.solarmanpro.bean.db.PlantSearchInsideHistoryItemBean;

/**
 * Keeps the keys searched inside plants in the app's SQLite database.
 */
public class SearchPlantInsideHistoryDao extends SQLiteOpenHelper {
    private static final String TABLE = "plant_search_inside_history";

    public SearchPlantInsideHistoryDao(Context context, Class<PlantSearchInsideHistoryItemBean> beanClass) {
        super(context.getApplicationContext(), "search_history.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, search_time TEXT, search_key TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void add(PlantSearchInsideHistoryItemBean bean) {
        ContentValues values = new ContentValues();
        values.put("search_time", bean.getSearchTime());
        values.put("search_key", bean.getSearchKey());
        // Every call inserts a new row, so a key searched twice is stored twice.
        getWritableDatabase().insert(TABLE, null, values);
    }

    public void deleteRecordByKey(String key) {
        // Removes every row holding exactly this key, repeats included.
        getWritableDatabase().delete(TABLE, "search_key = ?", new String[]{key});
    }
}

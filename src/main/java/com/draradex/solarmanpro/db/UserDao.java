/*
 * Holds the signed-in user as the single row with id 1 of the user table in user.db, shared
 * through one instance built on the application context. createOrUpdate writes the whole row,
 * getUserBean reads it back into a UserBean, and setUserId changes only the user id in that row.
 */
package com.draradex.solarmanpro.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.bean.UserBean;

import java.util.Date;

/**
 * Keeps the signed-in user (one row) in the app's SQLite database.
 */
public class UserDao extends SQLiteOpenHelper {
    private static final String TABLE = "user";
    /**
     * Order matters: getUserBean reads each column by its index in this array, from 0 for account
     * to 9 for last_login_date.
     */
    private static final String[] COLUMNS = {"account", "password", "token_type", "access_token", "refresh_token",
            "mobile", "email", "user_id", "user_name", "last_login_date"};
    private static final String ROW = "id = 1";
    private static UserDao instance;

    private UserDao(Context context) {
        super(context, "user.db", null, 1);
    }

    public static synchronized UserDao getInStance() {
        if (instance == null) {
            instance = new UserDao(MyApplication.getAppContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE user (id INTEGER PRIMARY KEY, account TEXT, password TEXT, token_type TEXT, access_token TEXT,"
                + " refresh_token TEXT, mobile TEXT, email TEXT, user_id INTEGER, user_name TEXT, last_login_date INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void createOrUpdate(UserBean bean) {
        ContentValues values = new ContentValues();
        // Fixing the id at 1 with CONFLICT_REPLACE makes a second save replace the row rather than
        // add another one.
        values.put("id", 1);
        values.put("account", bean.getAccount());
        values.put("password", bean.getPassword());
        values.put("token_type", bean.getTokenType());
        values.put("access_token", bean.getAccessToken());
        values.put("refresh_token", bean.getRefreshToken());
        values.put("mobile", bean.getMobile());
        values.put("email", bean.getEmail());
        values.put("user_id", bean.getUserId());
        values.put("user_name", bean.getUserName());
        // The date is stored as epoch milliseconds; a null date stays a null column.
        values.put("last_login_date", bean.getLastLoginDate() == null ? null : bean.getLastLoginDate().getTime());
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public UserBean getUserBean() {
        Cursor c = getReadableDatabase().query(TABLE, COLUMNS, ROW, null, null, null, null);
        try {
            if (!c.moveToFirst()) {
                return null;
            }
            // The isNull checks keep a missing user id or login date null instead of reading it as
            // 0.
            return new UserBean(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4),
                    c.getString(5), c.getString(6), c.isNull(7) ? null : c.getLong(7), c.getString(8),
                    c.isNull(9) ? null : new Date(c.getLong(9)));
        } finally {
            c.close();
        }
    }

    /** Ties the stored user to the server's user id. */
    public void setUserId(long userId) {
        ContentValues values = new ContentValues();
        values.put("user_id", userId);
        // With no saved row this updates nothing; it does not create the user.
        getWritableDatabase().update(TABLE, values, ROW, null);
    }
}

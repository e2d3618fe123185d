package com.fendatec.zhongpuchefang.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The search history of the 用车 (used cars) category, in its own database file: records(id, name).
 */
public class CarsUseSQLiteOpenHelper extends SQLiteOpenHelper {

    public CarsUseSQLiteOpenHelper(Context context) {
        super(context, "cars_use.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table records(id integer primary key autoincrement, name varchar)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

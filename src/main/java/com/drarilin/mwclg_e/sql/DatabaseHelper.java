/*
 * Defines the punchcard table in the native_db database and creates it the first time
 * SQLiteOpenHelper opens the file. Because the version stays at 1 and onUpgrade is empty, onCreate
 * is the only place the schema is built.
 */
package com.drarilin.mwclg_e.sql;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.annotation.Nullable;

/**
 * 自定义SQLiteOpenHelper
 */

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Passed as the schema version; raising it makes SQLiteOpenHelper call onUpgrade on existing
     * databases.
     */
    private static Integer Version = 1;

    public static final String PUNCH_CARD = "create table punchcard(id integer primary key autoincrement," +
            "departCode varchar,distCode varchar,waybillCode varchar,longitude varchar,latitude varchar," +
            "currentStatus varchar,flag Integer)";


    public DatabaseHelper(@Nullable Context context) {
        //第三个参数CursorFactory指定在执行查询时获得一个游标实例的工厂类,设置为null,代表使用系统默认的工厂类
        //第四个参数 version  本地数据库版本号

        super(context, "native_db", null, Version);
    }

    //在数据库第一次生成的时候会调用这个方法，一般我们在这个方法里面写创建表的语句，就只会执行一次
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file does not exist yet, so later edits to PUNCH_CARD do not
        // reach installed copies.
        db.execSQL(PUNCH_CARD);
    }

    //当数据库版本发生变化时 会走该方法
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}

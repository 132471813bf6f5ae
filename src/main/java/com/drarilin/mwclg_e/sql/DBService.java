/*
 * Stores punch records in the local punchcard table and reads them back as PunchReq objects,
 * getting each connection from DatabaseHelper. Every method opens a writable database, runs one
 * insert, delete or full-table select, and closes it before returning, so no connection is held
 * between calls. The columns written by addData and read back by position in queryData follow the
 * order of the table's create statement.
 */
package com.drarilin.mwclg_e.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.drarilin.mwclg_e.bean.req.PunchReq;

import java.util.ArrayList;
import java.util.List;

public class DBService {

    /**
     * Created once per service; each method asks it for a database instead of keeping one open.
     */
    private DatabaseHelper mHelper;

    public DBService(Context context) {
        mHelper = new DatabaseHelper(context);
    }

    /**
     * 添加一条数据
     */
    public void addData(PunchReq punchReq) {
        //1.获取数据库对象
        SQLiteDatabase db = mHelper.getWritableDatabase();
        //2.添加数据到表中
        ContentValues values = new ContentValues();
        // The id column is left out so SQLite assigns the next autoincrement value.
        values.put("departCode", punchReq.departCode);
        values.put("distCode", punchReq.distCode);
        values.put("waybillCode", punchReq.waybillCode);
        values.put("longitude", punchReq.longitude);
        values.put("latitude", punchReq.latitude);
        values.put("currentStatus", punchReq.currentStatus);
        values.put("flag", punchReq.flag);
        // The row id returned by insert is discarded, so callers cannot learn the assigned id from
        // this method.
        db.insert("punchcard", null, values);
        //3.关闭数据库
        db.close();
    }

    /**
     * 删除数据
     */
    public void deleteData(Integer id) {
        //1.获取数据库对象
        SQLiteDatabase db = mHelper.getWritableDatabase();
        //2.执行删除操作
        String sql = "id=?";
        // The id is turned into text for the ? placeholder; a null id becomes the string "null",
        // which matches no integer id.
        String[] args = {id + ""};
        // Removes at most one row because id is the primary key; an unknown id deletes nothing.
        db.delete("punchcard", sql, args);
        //3.关闭数据库
        db.close();
    }

    public List<PunchReq> queryData() {
        List<PunchReq> queryList = new ArrayList<>();
        //1.获取数据库对象
        SQLiteDatabase db = mHelper.getWritableDatabase();
        //2.执行查询操作
        String sql = "SELECT * FROM punchcard";
        // Returns every row with all eight columns, which the loop below reads by position.
        Cursor cursor = db.rawQuery(sql, null);
        // On an empty table moveToFirst leaves the cursor after the last row, so the loop never
        // runs and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            PunchReq punchReq = new PunchReq();
            // Indexes 0 to 7 follow the create statement: id, departCode, distCode, waybillCode,
            // longitude, latitude, currentStatus, flag.
            punchReq.id = cursor.getInt(0);
            punchReq.departCode = cursor.getString(1);
            punchReq.distCode = cursor.getString(2);
            punchReq.waybillCode = cursor.getString(3);
            punchReq.longitude = cursor.getString(4);
            punchReq.latitude = cursor.getString(5);
            punchReq.currentStatus = cursor.getString(6);
            punchReq.flag = cursor.getInt(7);
            queryList.add(punchReq);
            cursor.moveToNext();
        }
        cursor.close();
        //3.关闭数据库
        db.close();
        return queryList;
    }
}

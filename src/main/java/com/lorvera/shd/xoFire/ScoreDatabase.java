/*
 * Stores one row per match in table xo of the SQLite file P.db and returns the rows as string maps
 * keyed by column name. The same keys serve both directions: addScore reads five of them, and
 * getAllScores fills seven, which HighScoresActivity binds to its rows. Each public method opens
 * the database and closes it again before returning.
 */
package com.lorvera.shd.xoFire;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

public class ScoreDatabase extends SQLiteOpenHelper {

		private static final String LOGCAT = null;

		public ScoreDatabase(Context applicationcontext) {
			// Schema version 1; raising it makes onUpgrade drop the table, and with it every saved
			// game, before recreating it.
			super(applicationcontext, "P.db", null, 1);
			Log.d(LOGCAT,"Database Created");
		}
		public void onCreate(SQLiteDatabase database) {
			String query1;
			// gameNumber as INTEGER PRIMARY KEY aliases the rowid, so SQLite assigns it. addScore
			// never sets dateAndTime, so it takes the insert time, which SQLite's
			// CURRENT_TIMESTAMP gives in UTC.
			query1 = "CREATE TABLE xo ( gameNumber INTEGER PRIMARY KEY, firstUserName TEXT, firstUserScore INTEGER, secondUserName TEXT, secondUserScore INTEGER,ties INTEGER, dateAndTime DATETIME DEFAULT CURRENT_TIMESTAMP)";
			database.execSQL(query1);
			Log.d(LOGCAT,"animals Created");
			
		}
		
		public void onUpgrade(SQLiteDatabase database, int version_old,
				int current_version) {
			String query;
			query = "DROP TABLE IF EXISTS xo";
			database.execSQL(query);
			onCreate(database);
		}
	
			public void addScore(HashMap<String, String> scores) {
				SQLiteDatabase database = this.getWritableDatabase();

				ContentValues values = new ContentValues();
				
				// The counts go in as strings; the INTEGER column affinity stores numeric text as
				// integers.
				values.put("firstUserName",scores.get("firstUserName"));
				values.put("firstUserScore",scores.get("firstUserScore"));
				values.put("secondUserName",scores.get("secondUserName"));
				values.put("secondUserScore",scores.get("secondUserScore"));
				values.put("ties",scores.get("ties"));
				database.insert("xo", null, values);
				database.close();
			}
			
			public ArrayList<HashMap<String, String>> getAllScores() {
				ArrayList<HashMap<String, String>> scoresList;
				scoresList = new ArrayList<HashMap<String, String>>();
				
				String selectQuery = "SELECT  * FROM xo";
				SQLiteDatabase database = this.getWritableDatabase();
				Cursor cursor =  database.rawQuery(selectQuery, null);
				// moveToFirst is false on an empty table, which yields an empty list. Column
				// indices follow the CREATE TABLE order that SELECT * returns, and every value,
				// counts included, is read as a string.
				if (cursor.moveToFirst()) {
					do {
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("gameNumber", cursor.getString(0));
						map.put("firstUserName", cursor.getString(1));
						map.put("firstUserScore", cursor.getString(2));
						map.put("secondUserName", cursor.getString(3));
						map.put("secondUserScore", cursor.getString(4));
						map.put("ties", cursor.getString(5));
						map.put("dateAndTime", cursor.getString(6));
						scoresList.add(map);
					} while (cursor.moveToNext());
				}
				cursor.close();
				database.close();
				
				return scoresList;
			}

}

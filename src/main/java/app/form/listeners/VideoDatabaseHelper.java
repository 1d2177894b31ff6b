/*
 * Local SQLite store for course packs and videos in video_player.db at schema version 2. Queries
 * return open cursors that the caller must close, except getVideoCount, which closes its own.
 * Inserts report success from SQLite's row id. Updates always return true, whether or not a row
 * matched. There are no unique constraints, so callers must choose between insert and update
 * themselves.
 */
package app.form.listeners;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class VideoDatabaseHelper extends SQLiteOpenHelper {
    public VideoDatabaseHelper(Context context) {
        // Opening a file whose stored version is lower than 2 runs onUpgrade, which wipes all
        // tables.
        super(context, "video_player.db", null, 2);
    }

    public Cursor getVideoById(String videoId) {
        // A null id becomes the text "null" through String.valueOf, so it matches only rows whose
        // video_id is literally that text.
        return this.getWritableDatabase().rawQuery("select * from videos where video_id=?", new String[]{String.valueOf(videoId)});
    }

    public Cursor getChaptersByCourseAndSubject(String courseName, String subjectName) {
        // DISTINCT gives each chapter once even when many videos share it. The caller owns the
        // returned cursor.
        return this.getWritableDatabase().rawQuery("select distinct chapter from videos where course_name=? and subject=?", new String[]{String.valueOf(courseName), String.valueOf(subjectName)});
    }

    public Cursor getAllVideos() {
        return this.getWritableDatabase().rawQuery("select * from videos", null);
    }

    public int getVideoCount() {
        int i;
        // The count comes from loading every row and reading the cursor's size. The cursor is
        // closed before returning.
        Cursor videosCursor = this.getWritableDatabase().rawQuery("select * from videos", null);
        i = videosCursor.getCount();
        videosCursor.close();

        return i;
    }

    public boolean insertPack(String pack_id, String pack_name, String encryption_key, String class_id, String student_id) {

        SQLiteDatabase dataBase = this.getWritableDatabase();
        ContentValues selectQuery = new ContentValues();
        selectQuery.put("pack_id", pack_id);
        selectQuery.put("pack_name", pack_name);
        selectQuery.put("encryption_key", encryption_key);
        selectQuery.put("class_id", class_id);
        selectQuery.put("student_id", student_id);

        // insert returns -1 on failure, so true means a row was added. Calling it twice with the
        // same pack_id stores two rows.
        return dataBase.insert("pack", null, selectQuery) != -1;
    }

    public boolean updatePack(String pack_id, String pack_name, String encryption_key, String class_id, String student_id) {

        SQLiteDatabase dataBase = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("pack_id", pack_id);
        values.put("pack_name", pack_name);
        values.put("encryption_key", encryption_key);
        values.put("class_id", class_id);
        values.put("student_id", student_id);
        // Every row with this pack_id is overwritten. The number of changed rows is ignored, so an
        // unknown pack_id still returns true.
        dataBase.update("pack", values, "pack_id = ?", new String[]{pack_id});

        return true;
    }

    public boolean insertVideo(String video_id, String student_id, String title, String videoDuration, String allotted_time, String watchedTime, String pack_id, String coursename, String subject, String chapter) {

        SQLiteDatabase dataBase = this.getWritableDatabase();
        ContentValues selectQuery = new ContentValues();
        selectQuery.put("video_id", video_id);
        selectQuery.put("student_id", student_id);
        selectQuery.put("title", title);
        selectQuery.put("video_duration", videoDuration);
        selectQuery.put("allotted_time", allotted_time);
        selectQuery.put("watched_time", watchedTime);
        selectQuery.put("pack_id", pack_id);
        selectQuery.put("course_name", coursename);
        selectQuery.put("subject", subject);
        selectQuery.put("chapter", chapter);

        // Nothing stops duplicates: inserting the same video_id and pack_id twice creates two
        // rows.
        return dataBase.insert("videos", null, selectQuery) != -1;
    }

    public boolean updateVideo(String video_id, String student_id, String title, String videoDuration, String allotted_time, String watchedTime, String pack_id, String coursename, String subject, String chapter) {

        SQLiteDatabase dataBase = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("video_id", video_id);
        values.put("student_id", student_id);
        values.put("title", title);
        values.put("video_duration", videoDuration);
        values.put("allotted_time", allotted_time);
        values.put("watched_time", watchedTime);
        values.put("pack_id", pack_id);
        values.put("course_name", coursename);
        values.put("subject", subject);
        values.put("chapter", chapter);
        // A row matches only when both video_id and pack_id are equal, so the same video in
        // another pack stays unchanged. An update with no match still returns true.
        dataBase.update("videos", values, "video_id = ? AND pack_id=?", new String[]{video_id, pack_id});

        return true;
    }

    @Override
    public void onCreate(SQLiteDatabase sdb) {
        // Every data column is TEXT, so times such as allotted_time and watched_time are stored as
        // strings. Other code parses them, as the playback timer does.
        sdb.execSQL("create table pack(pid INTEGER PRIMARY KEY AUTOINCREMENT,pack_id TEXT,pack_name TEXT,encryption_key TEXT,class_id TEXT,student_id TEXT)");
        sdb.execSQL("create table videos(vid INTEGER PRIMARY KEY AUTOINCREMENT,video_id TEXT,student_id TEXT,title TEXT,video_duration TEXT,allotted_time TEXT,watched_time TEXT,pack_id TEXT,course_name TEXT,subject TEXT,chapter TEXT)");
        sdb.execSQL("create table video_time(vtid INTEGER PRIMARY KEY AUTOINCREMENT,video_id TEXT,student_id TEXT,watched_time TEXT,date_time TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sdb, int oldVer, int newVer) {
        // Upgrading discards all stored packs, videos and watch records before onCreate rebuilds
        // the empty tables.
        sdb.execSQL("DROP TABLE IF EXISTS pack");
        sdb.execSQL("DROP TABLE IF EXISTS videos");
        sdb.execSQL("DROP TABLE IF EXISTS video_time");
        onCreate(sdb);
    }

}

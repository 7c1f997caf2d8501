/*
 * Opens an SQLite database named makeup.db at version 1 and separately supplies a fixed set of
 * feature points. onCreate builds no tables and onUpgrade only reruns onCreate, so this code
 * defines no schema. getFeaturePoints is static and never touches the database; it builds the same
 * 81 points on each call, whatever id is passed.
 */
package com.lanmetia.ishow.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.PointF;

public class MakeupDatabaseHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "makeup.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on an existing file the next time the
     * database is opened.
     */
    public static final int DATABASE_VERSION = 1;

    /**
     * The null cursor factory selects the default cursor; nothing is opened until a readable or
     * writable database is first requested.
     */
    public MakeupDatabaseHelper(Context context) {
        super(context,DATABASE_NAME,null,DATABASE_VERSION);
    }
    /**
     * SQLiteOpenHelper calls this only when the database file does not exist yet; it creates
     * nothing here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Since onCreate is empty, an upgrade leaves existing tables untouched and only the stored
        // version number changes.
        onCreate(db);
    }

    /**
     * A new array is built on each call, so a caller may move or change its points without
     * affecting later calls; id is not read.
     */
    public static PointF[] getFeaturePoints(int id){
        // Indices 13, 14, 18 and 19 hold fractional coordinates and the rest are whole numbers; x
        // spans 131 to 511 and y spans 184 to 671.
        return new PointF[]{
                new PointF(131, 368),
                new PointF(139, 433),
                new PointF(153, 495),
                new PointF(181, 564),
                new PointF(228, 617),
                new PointF(275, 660),
                new PointF(322, 671),
                new PointF(374, 657),
                new PointF(425, 608),
                new PointF(469, 553),
                new PointF(492, 489),
                new PointF(504, 430),
                new PointF(511, 367),
                new PointF(494.54248f, 298.74454f),
                new PointF(454.7952f, 240.86696f),
                new PointF(397, 201),
                new PointF(311, 184),
                new PointF(227, 198),
                new PointF(177.082f, 243.23502f),
                new PointF(143.95741f, 301.89313f),
                new PointF(239, 303),
                new PointF(199, 299),
                new PointF(164, 322),
                new PointF(201, 319),
                new PointF(237, 324),
                new PointF(278, 327),
                new PointF(360, 329),
                new PointF(402, 305),
                new PointF(444, 302),
                new PointF(479, 329),
                new PointF(442, 323),
                new PointF(403, 326),
                new PointF(406, 346),
                new PointF(233, 343),
                new PointF(269, 373),
                new PointF(251, 361),
                new PointF(234, 357),
                new PointF(218, 361),
                new PointF(202, 369),
                new PointF(218, 381),
                new PointF(235, 385),
                new PointF(252, 381),
                new PointF(237, 368),
                new PointF(406, 371),
                new PointF(372, 375),
                new PointF(389, 365),
                new PointF(407, 359),
                new PointF(423, 363),
                new PointF(439, 373),
                new PointF(423, 383),
                new PointF(407, 388),
                new PointF(389, 385),
                new PointF(345, 443),
                new PointF(318, 443),
                new PointF(291, 443),
                new PointF(290, 493),
                new PointF(317, 483),
                new PointF(345, 494),
                new PointF(369, 479),
                new PointF(353, 497),
                new PointF(317, 510),
                new PointF(282, 496),
                new PointF(267, 478),
                new PointF(256, 549),
                new PointF(280, 540),
                new PointF(303, 537),
                new PointF(318, 538),
                new PointF(332, 537),
                new PointF(356, 540),
                new PointF(381, 549),
                new PointF(346, 552),
                new PointF(318, 553),
                new PointF(291, 551),
                new PointF(291, 559),
                new PointF(318, 566),
                new PointF(347, 559),
                new PointF(366, 570),
                new PointF(345, 583),
                new PointF(319, 588),
                new PointF(293, 584),
                new PointF(272, 571)
        };
    }

}

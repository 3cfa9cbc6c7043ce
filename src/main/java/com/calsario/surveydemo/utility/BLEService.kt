/*
 * onStartCommand does all the work on the main thread. It opens the database, seeds the operation
 * table only when it is empty, and closes the database. It always sends the broadcast before
 * stopping itself. Seeding runs in one transaction, so a failing statement rolls back every row
 * and the count sent is 0.
 */
package com.calsario.surveydemo.utility

import android.app.Service
import android.content.Intent
import android.database.DatabaseUtils
import android.os.IBinder
import com.calsario.surveydemo.Database.DatabaseOperation

/**
 * Started on first run by GifActivity and NewInstrumentProfile: when the database holds no
 * receiver command catalogue yet, loads the seed script (assets/seed.sql, one row per statement)
 * and broadcasts GET_SERVER_DATA with "serverresult" = rows loaded, which GifActivity reports
 * (0 when nothing was loaded).
 */
class BLEService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val dbTask = DatabaseOperation(this)
        var rows = 0L
        try {
            val db = dbTask.writableDatabase
            // An operation table with any row skips seeding, and the count sent is 0.
            if (DatabaseUtils.queryNumEntries(db, "operation") == 0L) {
                val script = assets.open("seed.sql").bufferedReader().use { it.readText() }
                db.beginTransaction()
                try {
                    // Statements split only where a semicolon ends a line.
                    for (statement in script.split(";\n")) {
                        // Whole lines starting with -- are dropped; a piece made only of comments
                        // becomes empty and is not counted.
                        val sql = statement.lines().filterNot { it.startsWith("--") }.joinToString("\n").trim()
                        if (sql.isNotEmpty()) {
                            db.execSQL(sql)
                            // Counts statements run, not rows inserted.
                            rows++
                        }
                    }
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            }
        } catch (e: Exception) {
            rows = 0
        } finally {
            dbTask.close()
        }
        // setPackage limits the broadcast to this app's own receivers.
        sendBroadcast(Intent("GET_SERVER_DATA").setPackage(packageName).putExtra("serverresult", rows))
        stopSelf(startId)
        // The system does not restart the service if it is killed.
        return START_NOT_STICKY
    }
}

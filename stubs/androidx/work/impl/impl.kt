// Stand-in for the background-work library's database (package androidx.work.impl): runs raw queries on a SQLite database.
package androidx.work.impl

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.CancellationSignal
import sqlite.SqlQuery

class WorkDatabase(val db: SQLiteDatabase) {
    // Runs the query with its arguments bound as parameters.
    fun query(query: SqlQuery, cancellationSignal: CancellationSignal?): Cursor =
        db.rawQuery(query.sql, query.args, cancellationSignal)
}

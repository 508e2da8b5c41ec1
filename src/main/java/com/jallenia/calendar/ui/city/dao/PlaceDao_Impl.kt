/*
 * Carries out PlaceDao by routing every query through select. select binds the arguments by
 * position and type, then runs the query with CoroutinesRoom.execute, suspending the caller until
 * the rows are read. read maps each row to a Place, keeping level, parentId, parentName, code, lon
 * and lat as nullable strings. Every method returns a list that is empty when no row matches,
 * which also satisfies the interface's nullable return types.
 */
package com.jallenia.calendar.ui.city.dao

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import com.jallenia.base.data.model.Place
import java.util.concurrent.Callable

/** The implementation Room generates for PlaceDao, written by hand. */
class PlaceDao_Impl(private val __db: RoomDatabase) : PlaceDao {

    /**
     * The Int level is bound as text, to match how the level column is stored.
     */
    override suspend fun findByLevel(level: Int): List<Place> =
        select("SELECT * FROM place WHERE level = ? ORDER BY id", level.toString())

    override suspend fun findByKeyword(name: String): List<Place>? =
        select("SELECT * FROM place WHERE name LIKE '%' || ? || '%' ORDER BY level, id", name)

    /**
     * The eight placeholders are filled in the order lon, d, lon, d, lat, d, lat, d. With lon 100,
     * lat 30 and d 0.5, the box is 99.5..100.5 by 29.5..30.5. CAST makes the stored text
     * coordinates compare as numbers.
     */
    override suspend fun findNearby(lon: Double, lat: Double, d: Double): List<Place> =
        select(
            "SELECT * FROM place WHERE CAST(lon AS REAL) BETWEEN ? - ? AND ? + ? AND CAST(lat AS REAL) BETWEEN ? - ? AND ? + ?",
            lon, d, lon, d, lat, d, lat, d
        )

    override suspend fun findByCode(code: String): List<Place?>? =
        select("SELECT * FROM place WHERE code = ?", code)

    override suspend fun findByName(name: String): List<Place?>? =
        select("SELECT * FROM place WHERE name = ?", name)

    /**
     * select binds only String, Long and Double, so the Int id is widened to Long first.
     */
    override suspend fun findById(id: Int): List<Place> =
        select("SELECT * FROM place WHERE id = ?", id.toLong())

    override suspend fun findByParent(parentId: String): List<Place> =
        select("SELECT * FROM place WHERE parent_id = ? ORDER BY id", parentId)

    private suspend fun select(sql: String, vararg args: Any): List<Place> {
        val statement = RoomSQLiteQuery.acquire(sql, args.size)
        // Bind positions are 1-based, so args[0] fills the first placeholder.
        args.forEachIndexed { i, arg ->
            when (arg) {
                is String -> statement.bindString(i + 1, arg)
                is Long -> statement.bindLong(i + 1, arg)
                is Double -> statement.bindDouble(i + 1, arg)
            }
        }
        // The query runs outside any transaction, and the cancellation signal lets a cancelled
        // coroutine cancel the running query.
        return CoroutinesRoom.execute(__db, false, createCancellationSignal(), Callable {
            val cursor = query(__db, statement, false, null)
            try {
                read(cursor)
            } finally {
                cursor.close()
                // The statement is released in finally, after the cursor closes, whether read
                // succeeds or throws.
                statement.release()
            }
        })
    }

    private fun read(cursor: Cursor): List<Place> {
        val id = getColumnIndexOrThrow(cursor, "id")
        val name = getColumnIndexOrThrow(cursor, "name")
        val level = getColumnIndexOrThrow(cursor, "level")
        val parentId = getColumnIndexOrThrow(cursor, "parent_id")
        val parentName = getColumnIndexOrThrow(cursor, "parent_name")
        val code = getColumnIndexOrThrow(cursor, "code")
        val lon = getColumnIndexOrThrow(cursor, "lon")
        val lat = getColumnIndexOrThrow(cursor, "lat")
        val result = ArrayList<Place>(cursor.count)
        while (cursor.moveToNext()) {
            val place = Place()
            place.id = cursor.getInt(id)
            // name is read without a null check, unlike the other text columns.
            place.name = cursor.getString(name)
            place.level = if (cursor.isNull(level)) null else cursor.getString(level)
            place.parentId = if (cursor.isNull(parentId)) null else cursor.getString(parentId)
            place.parentName = if (cursor.isNull(parentName)) null else cursor.getString(parentName)
            place.code = if (cursor.isNull(code)) null else cursor.getString(code)
            place.lon = if (cursor.isNull(lon)) null else cursor.getString(lon)
            place.lat = if (cursor.isNull(lat)) null else cursor.getString(lat)
            result.add(place)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}

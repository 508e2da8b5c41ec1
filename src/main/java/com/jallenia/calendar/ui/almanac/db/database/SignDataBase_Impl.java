/*
 * Concrete Room database for SignDataBase, built around a single table named huangdaxian.
 * createOpenHelper supplies a delegate that creates, drops and checks that table and forwards each
 * open, create and destructive migration to any registered callbacks. The invalidation tracker
 * watches the same table. getSignDao lazily creates one SignDao_Impl per database object.
 */
package com.jallenia.calendar.ui.almanac.db.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;


public final class SignDataBase_Impl extends SignDataBase {
    /**
     * Written only inside getSignDao under the database lock. It is volatile so that the unlocked
     * read there sees a fully built DAO.
     */
    public volatile SignDao _signDao;

    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Delegate(1) carries schema version 1, matching the @Database annotation. The two hash
        // strings passed at the end are the identity hash and the legacy hash that Room compares
        // with the row in room_master_table to decide whether an existing file matches this
        // schema.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `huangdaxian` (`id` INTEGER NOT NULL, `num` INTEGER, `biaoti` TEXT, `jixiong` TEXT, `qianshi` TEXT, `qianshi_zhu` TEXT, `jieqianshi` TEXT, `xianji` TEXT, `shiyi` TEXT, `jieshuo_biaoti` TEXT, `jieshuo` TEXT, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 stores the identity hash. On a later open, Room reads this row back and
                // checks it against the hash given to RoomOpenHelper.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3d8f100bef3f455bbf0cc0fa06b92228')");
            }

            // Runs when Room throws the old tables away during a destructive migration. The table
            // is dropped before the callbacks are told, so onDestructiveMigration sees the emptied
            // database.
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `huangdaxian`");
                if (mCallbacks != null) {
                    Iterable callbacks = (Iterable)SignDataBase_Impl.this.mCallbacks;
                    Iterator iterator = callbacks.iterator();

                    while(iterator.hasNext()) {
                        Object item = iterator.next();
                        RoomDatabase.Callback it = (RoomDatabase.Callback)item;
                        it.onDestructiveMigration(_db);
                    }
                }

            }

            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    Iterable callbacks = (Iterable)SignDataBase_Impl.this.mCallbacks;
                    Iterator iterator = callbacks.iterator();

                    while(iterator.hasNext()) {
                        Object item = iterator.next();
                        RoomDatabase.Callback it = (RoomDatabase.Callback)item;
                        it.onCreate(_db);
                    }
                }

            }

            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set first, and the invalidation tracker is set up before the
                // callbacks run. That way any query a callback's onOpen makes goes through a
                // database that is already tracked.
                mDatabase = _db;
                SignDataBase_Impl.this.internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    Iterable callbacks = (Iterable)SignDataBase_Impl.this.mCallbacks;
                    Iterator iterator = callbacks.iterator();

                    while(iterator.hasNext()) {
                        Object item = iterator.next();
                        RoomDatabase.Callback it = (RoomDatabase.Callback)item;
                        it.onOpen(_db);
                    }
                }

            }

            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Builds the expected shape of huangdaxian and compares it with the table actually
            // read from the file. Any difference returns false with an Expected/Found message for
            // Room to report. An example is a copied asset whose id column allows null, or one
            // that has an extra index.
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                HashMap _columnsHuangdaxian = new HashMap(11);
                // Only id is NOT NULL, and it is primary key column 1. The other ten columns allow
                // null and have key position 0, matching the CREATE TABLE statement above.
                _columnsHuangdaxian.put("id", new TableInfo.Column("id", "INTEGER", true, 1, (String)null, 1));
                _columnsHuangdaxian.put("num", new TableInfo.Column("num", "INTEGER", false, 0, (String)null, 1));
                _columnsHuangdaxian.put("biaoti", new TableInfo.Column("biaoti", "TEXT", false, 0, (String)null, 1));
                _columnsHuangdaxian.put("jixiong", new TableInfo.Column("jixiong", "TEXT", false, 0, (String)null, 1));
                _columnsHuangdaxian.put("qianshi", new TableInfo.Column("qianshi", "TEXT", false, 0, (String)null, 1));
                _columnsHuangdaxian.put("qianshi_zhu", new TableInfo.Column("qianshi_zhu", "TEXT", false, 0, (String)null, 1));
                _columnsHuangdaxian.put("jieqianshi", new TableInfo.Column("jieqianshi", "TEXT", false, 0, (String)null, 1));
                _columnsHuangdaxian.put("xianji", new TableInfo.Column("xianji", "TEXT", false, 0, (String)null, 1));
                _columnsHuangdaxian.put("shiyi", new TableInfo.Column("shiyi", "TEXT", false, 0, (String)null, 1));
                _columnsHuangdaxian.put("jieshuo_biaoti", new TableInfo.Column("jieshuo_biaoti", "TEXT", false, 0, (String)null, 1));
                _columnsHuangdaxian.put("jieshuo", new TableInfo.Column("jieshuo", "TEXT", false, 0, (String)null, 1));
                Set _foreignKeysHuangdaxian = (Set)(new HashSet(0));
                Set _indicesHuangdaxian = (Set)(new HashSet(0));
                TableInfo _infoHuangdaxian = new TableInfo("huangdaxian", _columnsHuangdaxian, _foreignKeysHuangdaxian, _indicesHuangdaxian);
                TableInfo _existingHuangdaxian = TableInfo.read(_db, "huangdaxian");
                if (!_infoHuangdaxian.equals(_existingHuangdaxian)) {
                    return new RoomOpenHelper.ValidationResult(false, "huangdaxian(com.jallenia.base.data.model.Sign).\n Expected:\n" + _infoHuangdaxian + "\n Found:\n" + _existingHuangdaxian);
                } else {
                    return new RoomOpenHelper.ValidationResult(true, (String)null);
                }
            }
        }, "3d8f100bef3f455bbf0cc0fa06b92228", "062b67371e4cd4c4c63e5e19b28c5914");
        // config.name is the file name given to Room.databaseBuilder, so the helper opens that
        // file with the callback above.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    /**
     * assertNotMainThread rejects calls from the main thread. The delete runs inside a
     * transaction. The finally block always ends the transaction and forces a full WAL checkpoint.
     * VACUUM runs only when no outer transaction is still open, because SQLite refuses VACUUM
     * inside a transaction.
     */
    public void clearAllTables() {
        this.assertNotMainThread();
        SupportSQLiteDatabase _db = this.getOpenHelper().getWritableDatabase();
        try {
            this.beginTransaction();
            _db.execSQL("DELETE FROM `huangdaxian`");
            this.setTransactionSuccessful();
        } finally {
            endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * No shadow tables and no views are involved, so observers are told only about changes to
     * huangdaxian.
     */
    public InvalidationTracker createInvalidationTracker() {
        HashMap shadowTablesMap = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "huangdaxian");
    }

    /**
     * Tells Room which type converters SignDao needs, taking the list from SignDao_Impl.
     */
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap _typeConvertersMap = new HashMap();
        _typeConvertersMap.put(SignDao.class, SignDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    /**
     * Double-checked creation: the fast path returns the existing DAO without locking. The locked
     * path re-checks so that only one SignDao_Impl is built even under concurrent calls.
     */
    public SignDao getSignDao() {
        if (this._signDao != null) {
            return this._signDao;
        } else {
            synchronized(this) {
                if (this._signDao == null) {
                    this._signDao = (SignDao)(new SignDao_Impl(this));
                }
                return this._signDao;
            }
        }
    }
}

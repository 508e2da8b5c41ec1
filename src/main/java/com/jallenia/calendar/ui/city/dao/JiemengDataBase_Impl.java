/*
 * Concrete Room database for the group, class and keyword tables, with the SQLite open-helper
 * lifecycle, schema validation, change tracking and lazily created DAOs. createOpenHelper wires a
 * delegate whose hooks create, drop, open and validate the three tables; Room calls them while
 * opening the file. The identity hash written into room_master_table is the same one passed to
 * RoomOpenHelper, which compares it on open. Each DAO getter builds its implementation once under
 * a lock and reuses it.
 */
package com.jallenia.calendar.ui.city.dao;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;


@SuppressWarnings("unchecked")
public final class JiemengDataBase_Impl extends JiemengDataBase {
  /**
   * Volatile so a DAO assigned inside the synchronized block is visible to threads taking the
   * unlocked fast path.
   */
  public volatile GroupDao groupDao;

  public volatile ClassDao classDao;

  public volatile KeywordDao keywordDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 matches the version declared on JiemengDataBase.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every id is a non-null INTEGER primary key; all other columns are nullable and no
        // foreign keys or indices are declared, which the validation below expects exactly.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `jiemeng_group` (`id` INTEGER NOT NULL, `name` TEXT, `icon` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `jiemeng_class` (`id` INTEGER NOT NULL, `group_id` INTEGER, `name` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `jiemeng_keywords` (`id` INTEGER NOT NULL, `group_id` INTEGER, `class_id` INTEGER, `keyword` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the schema identity hash that RoomOpenHelper reads back when the database
        // is opened later.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5f4bfe02d79b57262a4758ed41528d80')");
      }

      // Drops the three tables, then notifies each registered callback that a destructive
      // migration happened.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `jiemeng_group`");
        _db.execSQL("DROP TABLE IF EXISTS `jiemeng_class`");
        _db.execSQL("DROP TABLE IF EXISTS `jiemeng_keywords`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Stores the open database and initializes the invalidation tracker before the callbacks
      // run, so callbacks see a ready tracker.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Rebuilds the expected shape of each table and compares it with what TableInfo.read finds,
      // returning at the first mismatch with both descriptions. For example, if the asset's
      // jiemeng_class lacked group_id, the result is false naming jiemeng_class, and
      // jiemeng_keywords is not checked.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsJiemengGroup = new HashMap<String, TableInfo.Column>(3);
        // Arguments are name, type, not-null flag and primary-key position; only id is non-null
        // with position 1, the rest are nullable with 0.
        _columnsJiemengGroup.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJiemengGroup.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJiemengGroup.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJiemengGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesJiemengGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoJiemengGroup = new TableInfo("jiemeng_group", _columnsJiemengGroup, _foreignKeysJiemengGroup, _indicesJiemengGroup);
        final TableInfo _existingJiemengGroup = TableInfo.read(_db, "jiemeng_group");
        if (!_infoJiemengGroup.equals(_existingJiemengGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "jiemeng_group(com.jallenia.base.data.model.JiemengGroup).\n"
                  + " Expected:\n" + _infoJiemengGroup + "\n"
                  + " Found:\n" + _existingJiemengGroup);
        }
        final HashMap<String, TableInfo.Column> _columnsJiemengClass = new HashMap<String, TableInfo.Column>(3);
        _columnsJiemengClass.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJiemengClass.put("group_id", new TableInfo.Column("group_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJiemengClass.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJiemengClass = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesJiemengClass = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoJiemengClass = new TableInfo("jiemeng_class", _columnsJiemengClass, _foreignKeysJiemengClass, _indicesJiemengClass);
        final TableInfo _existingJiemengClass = TableInfo.read(_db, "jiemeng_class");
        if (!_infoJiemengClass.equals(_existingJiemengClass)) {
          return new RoomOpenHelper.ValidationResult(false, "jiemeng_class(com.jallenia.base.data.model.JiemengClass).\n"
                  + " Expected:\n" + _infoJiemengClass + "\n"
                  + " Found:\n" + _existingJiemengClass);
        }
        final HashMap<String, TableInfo.Column> _columnsJiemengKeywords = new HashMap<String, TableInfo.Column>(4);
        _columnsJiemengKeywords.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJiemengKeywords.put("group_id", new TableInfo.Column("group_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJiemengKeywords.put("class_id", new TableInfo.Column("class_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJiemengKeywords.put("keyword", new TableInfo.Column("keyword", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJiemengKeywords = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesJiemengKeywords = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoJiemengKeywords = new TableInfo("jiemeng_keywords", _columnsJiemengKeywords, _foreignKeysJiemengKeywords, _indicesJiemengKeywords);
        final TableInfo _existingJiemengKeywords = TableInfo.read(_db, "jiemeng_keywords");
        if (!_infoJiemengKeywords.equals(_existingJiemengKeywords)) {
          return new RoomOpenHelper.ValidationResult(false, "jiemeng_keywords(com.jallenia.base.data.model.JiemengKeyword).\n"
                  + " Expected:\n" + _infoJiemengKeywords + "\n"
                  + " Found:\n" + _existingJiemengKeywords);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5f4bfe02d79b57262a4758ed41528d80", "16f2769a112ca08d778387875f4dfcdb");
    // The SQLite helper uses the configured name and this callback, so the hooks above run when
    // the file is opened.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views, so only the three named tables are tracked for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "jiemeng_group","jiemeng_class","jiemeng_keywords");
  }

  /**
   * Must not run on the main thread. The deletes share one transaction, so all three tables are
   * emptied or none is.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `jiemeng_group`");
      _db.execSQL("DELETE FROM `jiemeng_class`");
      _db.execSQL("DELETE FROM `jiemeng_keywords`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run even if the deletes fail; VACUUM is skipped while an
      // enclosing transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports needing.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ClassDao.class, ClassDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GroupDao.class, GroupDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(KeywordDao.class, KeywordDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Builds GroupDao_Impl at most once: the unlocked check returns an existing DAO quickly and the
   * locked check stops two threads from both creating one.
   */
  @Override
  public GroupDao groupDao() {
    if (groupDao != null) {
      return groupDao;
    } else {
      synchronized(this) {
        if(groupDao == null) {
          groupDao = new GroupDao_Impl(this);
        }
        return groupDao;
      }
    }
  }

  @Override
  public ClassDao classDao() {
    if (classDao != null) {
      return classDao;
    } else {
      synchronized(this) {
        if(classDao == null) {
          classDao = new ClassDao_Impl(this);
        }
        return classDao;
      }
    }
  }

  @Override
  public KeywordDao keywordDao() {
    if (keywordDao != null) {
      return keywordDao;
    } else {
      synchronized(this) {
        if(keywordDao == null) {
          keywordDao = new KeywordDao_Impl(this);
        }
        return keywordDao;
      }
    }
  }
}

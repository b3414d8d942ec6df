/*
 * Builds the concrete Room database behind TebDatabase, which holds five tables (VegetarianFood,
 * DietFood, FoodProperty, MedicalHerb and HealthyDiet), each with a text id as primary key plus
 * title, content and image text columns. createOpenHelper hands Room a delegate that creates,
 * drops and checks the schema at version 1, and calls out to registered callbacks on create and
 * open. createInvalidationTracker tells Room which tables to watch for change notices.
 * clearAllTables empties every table in one transaction. Each DAO getter builds its DAO once, on
 * first use, and returns that same instance from then on.
 */
package com.dalteDor.salamati.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.dalteDor.salamati.db.dao.DietFoodDao;
import com.dalteDor.salamati.db.dao.DietFoodDao_TebDatabase_Impl;
import com.dalteDor.salamati.db.dao.FoodPropertyDao;
import com.dalteDor.salamati.db.dao.FoodPropertyDao_TebDatabase_Impl;
import com.dalteDor.salamati.db.dao.HealthyDietDao;
import com.dalteDor.salamati.db.dao.HealthyDietDao_TebDatabase_Impl;
import com.dalteDor.salamati.db.dao.MedicalHerbDao;
import com.dalteDor.salamati.db.dao.MedicalHerbDao_TebDatabase_Impl;
import com.dalteDor.salamati.db.dao.VegetarianFoodDao;
import com.dalteDor.salamati.db.dao.VegetarianFoodDao_TebDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TebDatabase_Impl extends TebDatabase {
  // Each of the five DAO fields stays null until its getter first runs; volatile lets a thread
  // that skips the lock still see a fully built DAO written inside the synchronized block.
  private volatile VegetarianFoodDao _vegetarianFoodDao;

  private volatile DietFoodDao _dietFoodDao;

  private volatile FoodPropertyDao _foodPropertyDao;

  private volatile MedicalHerbDao _medicalHerbDao;

  private volatile HealthyDietDao _healthyDietDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is built with schema version 1; the first string passed after it must equal the
    // hash written into room_master_table in createAllTables, or Room treats the stored schema as
    // different.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // All five tables share one shape: every column is NOT NULL TEXT, and the primary key is
        // the text id with no autoincrement, so each row's id must come from the caller.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `VegetarianFood` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `image` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DietFood` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `image` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FoodProperty` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `image` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MedicalHerb` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `image` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HealthyDiet` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `image` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table keeps a single row with id 42 that holds the schema hash; Room reads
        // it on open to check the file against this code, so the literal here and the one passed
        // to the delegate must change together.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cd0450610e02d6200f5d605557c82738')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the five entity tables are dropped and room_master_table is kept; after a
        // destructive rebuild, createAllTables makes the tables again and rewrites the hash row.
        _db.execSQL("DROP TABLE IF EXISTS `VegetarianFood`");
        _db.execSQL("DROP TABLE IF EXISTS `DietFood`");
        _db.execSQL("DROP TABLE IF EXISTS `FoodProperty`");
        _db.execSQL("DROP TABLE IF EXISTS `MedicalHerb`");
        _db.execSQL("DROP TABLE IF EXISTS `HealthyDiet`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callback was registered, so it is checked before the loop;
        // callbacks run in the order they were added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored before the tracker is set up on this connection, and
        // callbacks run last, so a callback sees a database whose change tracking already works.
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
        // Runs before any migration step; there are no FTS tables in this schema, so no sync
        // triggers exist to drop.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Expected columns for the table: id has primary key position 1 and the others have 0,
        // meaning they are not part of the key; every column is TEXT and non-null.
        final HashMap<String, TableInfo.Column> _columnsVegetarianFood = new HashMap<String, TableInfo.Column>(4);
        _columnsVegetarianFood.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsVegetarianFood.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        _columnsVegetarianFood.put("content", new TableInfo.Column("content", "TEXT", true, 0));
        _columnsVegetarianFood.put("image", new TableInfo.Column("image", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVegetarianFood = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVegetarianFood = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVegetarianFood = new TableInfo("VegetarianFood", _columnsVegetarianFood, _foreignKeysVegetarianFood, _indicesVegetarianFood);
        // TableInfo.read loads the real schema from the file, and equals compares columns, foreign
        // keys and indices; for example, if a migration left image nullable, its notNull flag
        // differs and the exception below is thrown with both shapes printed.
        final TableInfo _existingVegetarianFood = TableInfo.read(_db, "VegetarianFood");
        if (! _infoVegetarianFood.equals(_existingVegetarianFood)) {
          throw new IllegalStateException("Migration didn't properly handle VegetarianFood(com.dalteDor.salamati.db.model.VegetarianFood).\n"
                  + " Expected:\n" + _infoVegetarianFood + "\n"
                  + " Found:\n" + _existingVegetarianFood);
        }
        // Same check for DietFood; a mismatch here stops the open even if VegetarianFood passed.
        final HashMap<String, TableInfo.Column> _columnsDietFood = new HashMap<String, TableInfo.Column>(4);
        _columnsDietFood.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsDietFood.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        _columnsDietFood.put("content", new TableInfo.Column("content", "TEXT", true, 0));
        _columnsDietFood.put("image", new TableInfo.Column("image", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDietFood = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDietFood = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDietFood = new TableInfo("DietFood", _columnsDietFood, _foreignKeysDietFood, _indicesDietFood);
        final TableInfo _existingDietFood = TableInfo.read(_db, "DietFood");
        if (! _infoDietFood.equals(_existingDietFood)) {
          throw new IllegalStateException("Migration didn't properly handle DietFood(com.dalteDor.salamati.db.model.DietFood).\n"
                  + " Expected:\n" + _infoDietFood + "\n"
                  + " Found:\n" + _existingDietFood);
        }
        // Same check for FoodProperty, with the same four columns and no keys or indices.
        final HashMap<String, TableInfo.Column> _columnsFoodProperty = new HashMap<String, TableInfo.Column>(4);
        _columnsFoodProperty.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsFoodProperty.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        _columnsFoodProperty.put("content", new TableInfo.Column("content", "TEXT", true, 0));
        _columnsFoodProperty.put("image", new TableInfo.Column("image", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFoodProperty = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFoodProperty = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFoodProperty = new TableInfo("FoodProperty", _columnsFoodProperty, _foreignKeysFoodProperty, _indicesFoodProperty);
        final TableInfo _existingFoodProperty = TableInfo.read(_db, "FoodProperty");
        if (! _infoFoodProperty.equals(_existingFoodProperty)) {
          throw new IllegalStateException("Migration didn't properly handle FoodProperty(com.dalteDor.salamati.db.model.FoodProperty).\n"
                  + " Expected:\n" + _infoFoodProperty + "\n"
                  + " Found:\n" + _existingFoodProperty);
        }
        // Same check for MedicalHerb.
        final HashMap<String, TableInfo.Column> _columnsMedicalHerb = new HashMap<String, TableInfo.Column>(4);
        _columnsMedicalHerb.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsMedicalHerb.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        _columnsMedicalHerb.put("content", new TableInfo.Column("content", "TEXT", true, 0));
        _columnsMedicalHerb.put("image", new TableInfo.Column("image", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMedicalHerb = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMedicalHerb = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMedicalHerb = new TableInfo("MedicalHerb", _columnsMedicalHerb, _foreignKeysMedicalHerb, _indicesMedicalHerb);
        final TableInfo _existingMedicalHerb = TableInfo.read(_db, "MedicalHerb");
        if (! _infoMedicalHerb.equals(_existingMedicalHerb)) {
          throw new IllegalStateException("Migration didn't properly handle MedicalHerb(com.dalteDor.salamati.db.model.MedicalHerb).\n"
                  + " Expected:\n" + _infoMedicalHerb + "\n"
                  + " Found:\n" + _existingMedicalHerb);
        }
        // Same check for HealthyDiet, the last of the five; passing all five lets the open
        // continue.
        final HashMap<String, TableInfo.Column> _columnsHealthyDiet = new HashMap<String, TableInfo.Column>(4);
        _columnsHealthyDiet.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsHealthyDiet.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        _columnsHealthyDiet.put("content", new TableInfo.Column("content", "TEXT", true, 0));
        _columnsHealthyDiet.put("image", new TableInfo.Column("image", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHealthyDiet = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHealthyDiet = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHealthyDiet = new TableInfo("HealthyDiet", _columnsHealthyDiet, _foreignKeysHealthyDiet, _indicesHealthyDiet);
        final TableInfo _existingHealthyDiet = TableInfo.read(_db, "HealthyDiet");
        if (! _infoHealthyDiet.equals(_existingHealthyDiet)) {
          throw new IllegalStateException("Migration didn't properly handle HealthyDiet(com.dalteDor.salamati.db.model.HealthyDiet).\n"
                  + " Expected:\n" + _infoHealthyDiet + "\n"
                  + " Found:\n" + _existingHealthyDiet);
        }
      }

      // No work is needed after migration, so this hook is empty.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "cd0450610e02d6200f5d605557c82738", "1b3e2d7ff0831fc6bc5f1f20a7e92dff");
    // The helper gets the app context, the database file name and the callback above; with no
    // name, the support library opens an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory from the configuration picks which SQLite helper class is used, so the same
    // schema code runs on any backing implementation.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views; the tracker
    // only watches the five named tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "VegetarianFood","DietFood","FoodProperty","MedicalHerb","HealthyDiet");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, since the deletes and the VACUUM below can block for a
    // long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five DELETEs share one transaction: if any of them throws, setTransactionSuccessful is
      // never reached and none of the tables are emptied.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `VegetarianFood`");
      _db.execSQL("DELETE FROM `DietFood`");
      _db.execSQL("DELETE FROM `FoodProperty`");
      _db.execSQL("DELETE FROM `MedicalHerb`");
      _db.execSQL("DELETE FROM `HealthyDiet`");
      super.setTransactionSuccessful();
    } finally {
      // Ending in finally means the transaction is rolled back on failure, and the cleanup below
      // still runs.
      super.endTransaction();
      // A full WAL checkpoint writes logged pages back into the main file; the cursor is closed at
      // once because its rows are not read.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so when the caller wrapped this call in an
      // outer transaction the VACUUM is skipped and the file keeps its size.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public VegetarianFoodDao vegetarianFoodDao() {
    // Fast path with no lock once the DAO exists, which is every call after the first.
    if (_vegetarianFoodDao != null) {
      return _vegetarianFoodDao;
    } else {
      // Locks on the database object; the second null check stops two threads that both saw null
      // from each building a DAO.
      synchronized(this) {
        if(_vegetarianFoodDao == null) {
          _vegetarianFoodDao = new VegetarianFoodDao_TebDatabase_Impl(this);
        }
        return _vegetarianFoodDao;
      }
    }
  }

  @Override
  public DietFoodDao dietFoodDao() {
    // Same lazy, single-instance pattern as vegetarianFoodDao, for the DietFood DAO.
    if (_dietFoodDao != null) {
      return _dietFoodDao;
    } else {
      synchronized(this) {
        if(_dietFoodDao == null) {
          _dietFoodDao = new DietFoodDao_TebDatabase_Impl(this);
        }
        return _dietFoodDao;
      }
    }
  }

  @Override
  public FoodPropertyDao foodPropertyDao() {
    // Same lazy, single-instance pattern, for the FoodProperty DAO.
    if (_foodPropertyDao != null) {
      return _foodPropertyDao;
    } else {
      synchronized(this) {
        if(_foodPropertyDao == null) {
          _foodPropertyDao = new FoodPropertyDao_TebDatabase_Impl(this);
        }
        return _foodPropertyDao;
      }
    }
  }

  @Override
  public MedicalHerbDao medicalHerbDao() {
    // Same lazy, single-instance pattern, for the MedicalHerb DAO.
    if (_medicalHerbDao != null) {
      return _medicalHerbDao;
    } else {
      synchronized(this) {
        if(_medicalHerbDao == null) {
          _medicalHerbDao = new MedicalHerbDao_TebDatabase_Impl(this);
        }
        return _medicalHerbDao;
      }
    }
  }

  @Override
  public HealthyDietDao healthyDietDao() {
    // Same lazy, single-instance pattern, for the HealthyDiet DAO; all five getters share this
    // lock.
    if (_healthyDietDao != null) {
      return _healthyDietDao;
    } else {
      synchronized(this) {
        if(_healthyDietDao == null) {
          _healthyDietDao = new HealthyDietDao_TebDatabase_Impl(this);
        }
        return _healthyDietDao;
      }
    }
  }
}

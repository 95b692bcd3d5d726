/*
 * Implements the database for a single place table. createOpenHelper hands SQLite a RoomOpenHelper
 * delegate that creates, drops, checks and opens that table. The delegate also stores an identity
 * hash, which lets Room notice when the schema has changed. createInvalidationTracker watches the
 * same table for changes. placeDao builds one DAO per database instance the first time it is asked
 * for and returns that same DAO afterwards.
 */
package com.rentetra.howair.database;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.rentetra.howair.feature.main.data.PlaceDao;
import com.rentetra.howair.feature.main.data.PlaceDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
   /**
    * Set by placeDao() and read there without the lock on the fast path.
    */
   private volatile PlaceDao placeDaoImpl;

   // One-time setup of the invalidation tracker's temp table and cleanup statement.
   static void initInvalidationTracker(AppDatabase_Impl database, SupportSQLiteDatabase db) {
      database.internalInitInvalidationTracker(db);
   }

   @Override
   public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
      // Delegate(1) gives schema version 1. Room compares this with the version stored in the file
      // to decide whether to create the tables, migrate them or rebuild them.
      RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
         @Override
         public final void validateMigration(SupportSQLiteDatabase _db) {
            // Each expected column must agree with the CREATE TABLE in createAllTables(): id is the NOT NULL
            // primary key, and both coordinates are NOT NULL. Changing one side without the other
            // makes this check throw when the database opens.
            HashMap<String, TableInfo.Column> columns = new HashMap<>(6);
            // Column arguments are: the name, the SQLite type, the not-null flag, and the position
            // in the primary key (1 for id, 0 for every other column).
            columns.put("id", new TableInfo.Column("id", "TEXT", true, 1));
            columns.put("aqi", new TableInfo.Column("aqi", "INTEGER", false, 0));
            columns.put("type", new TableInfo.Column("type", "TEXT", false, 0));
            columns.put("address", new TableInfo.Column("address", "TEXT", false, 0));
            columns.put("coordinates_latitude", new TableInfo.Column("coordinates_latitude", "REAL", true, 0));
            columns.put("coordinates_longitude", new TableInfo.Column("coordinates_longitude", "REAL", true, 0));
            HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
            HashSet<TableInfo.Index> indices = new HashSet<>(0);
            TableInfo expected = new TableInfo("place", columns, foreignKeys, indices);
            // Reads the schema the opened database actually has. TableInfo.equals compares its
            // columns, foreign keys and indices, and the expected foreign keys and indices are
            // both empty.
            TableInfo found = TableInfo.read(_db, "place");
            if(!expected.equals(found)) {
               StringBuilder message = new StringBuilder("Migration didn't properly handle place(com.rentetra.howair.feature.main.model.Place).\n Expected:\n");
               String expectedText = expected.toString();
               message.append(expectedText).append("\n Found:\n").append(found);
               throw new IllegalStateException(message.toString());
            }
         }

         @Override
         public final void onPreMigrate(SupportSQLiteDatabase db) {
            List<String> triggerNames = new ArrayList<>();
            // Reads every trigger name into the list before any is dropped, so the DROP statements
            // run only after the cursor is closed.
            Cursor cursor = db.query("SELECT name FROM sqlite_master WHERE type = \'trigger\'");

            try {
               while(cursor.moveToNext()) {
                  String name = cursor.getString(0);
                  triggerNames.add(name);
               }
            } finally {
               cursor.close();
            }

            Iterator<String> iterator = triggerNames.iterator();

            while(iterator.hasNext()) {
               String triggerName = iterator.next();
               // Drops only triggers whose names have this prefix; all other triggers are kept.
               if(triggerName.startsWith("room_fts_content_sync_")) {
                  StringBuilder sqlBuilder = new StringBuilder("DROP TRIGGER IF EXISTS ");
                  String dropSql = sqlBuilder.append(triggerName).toString();
                  db.execSQL(dropSql);
               }
            }

         }

         @Override
         public final void onCreate(SupportSQLiteDatabase _db) {
            if(AppDatabase_Impl.this.mCallbacks != null) {
               int size = AppDatabase_Impl.this.mCallbacks.size();

               for(int index = 0; index < size; ++index) {
                  AppDatabase_Impl.this.mCallbacks.get(index);
               }
            }

         }

         @Override
         public final void dropAllTables(SupportSQLiteDatabase _db) {
            _db.execSQL("DROP TABLE IF EXISTS `place`");
         }

         @Override
         public final void createAllTables(SupportSQLiteDatabase _db) {
            _db.execSQL("CREATE TABLE IF NOT EXISTS `place` (`id` TEXT NOT NULL, `aqi` INTEGER, `type` TEXT, `address` TEXT, `coordinates_latitude` REAL NOT NULL, `coordinates_longitude` REAL NOT NULL, PRIMARY KEY(`id`))");
            // room_master_table keeps a single row with key 42, replaced on each create. Its hash
            // is later checked against the identity hash given to RoomOpenHelper, which detects a
            // schema change made without a version change.
            _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"72730609c7d016d3ca10097d36af9bb5\")");
         }

         @Override
         public final void onOpen(SupportSQLiteDatabase db) {
            AppDatabase_Impl.this.mDatabase = db;
            // Sets up change tracking on the database just stored, before any registered callbacks
            // are visited.
            AppDatabase_Impl.initInvalidationTracker(AppDatabase_Impl.this, db);
            if(AppDatabase_Impl.this.mCallbacks != null) {
               int size = AppDatabase_Impl.this.mCallbacks.size();

               for(int index = 0; index < size; ++index) {
                  AppDatabase_Impl.this.mCallbacks.get(index);
               }
            }

         }
      }, "72730609c7d016d3ca10097d36af9bb5", "8bdcd106c10ba8494830bcbafebf80a5");
      Context context = configuration.context;
      // Builds the SQLite helper with the configured file name and uses the RoomOpenHelper as its
      // callback, so create, upgrade and open events reach the delegate above.
      SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(context).name(configuration.name).callback(openHelper).build();
      return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
   }

   @Override
   public final InvalidationTracker createInvalidationTracker() {
      HashMap<String, String> shadowTables = new HashMap<>(0);
      HashMap<String, Set<String>> viewTables = new HashMap<>(0);
      // Only place is watched; there are no shadow tables and no views mapped to tables.
      InvalidationTracker tracker = new InvalidationTracker(this, shadowTables, viewTables, new String[]{"place"});
      return tracker;
   }

   @Override
   public final void clearAllTables() {
      // Deletes every row but keeps the table and its schema, unlike dropAllTables.
      getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `place`");
   }

   @Override
   public final PlaceDao placeDao() {
      // The unlocked read returns the cached DAO. The synchronized block makes sure only one
      // PlaceDaoImpl is created, even when several threads arrive at the same time.
      if(this.placeDaoImpl != null) {
         return this.placeDaoImpl;
      }
      synchronized(this) {
         if(this.placeDaoImpl == null) {
            this.placeDaoImpl = new PlaceDaoImpl(this);
         }
         return this.placeDaoImpl;
      }
   }
}

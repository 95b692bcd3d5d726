package com.rentetra.howair.database;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import androidx.room.l;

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
   private volatile PlaceDao placeDaoImpl;

   // One-time setup of the invalidation tracker's temp table and cleanup statement.
   static void initInvalidationTracker(AppDatabase_Impl database, androidx.h.a.b_2 db) {
      androidx.room.g tracker = database.d;
      // Locking on the tracker and checking g makes a second call only log and return, so the temp
      // table is created once.
      synchronized (tracker) {
         if (tracker.g) {
            Log.e("ROOM", "Invalidation tracker is initialized twice :/.");
            return;
         }
         db.a();
         // The finally makes db.b() run even if one of the statements throws.
         try {
            db.c("PRAGMA temp_store = MEMORY;");
            db.c("PRAGMA recursive_triggers='ON';");
            db.c("CREATE TEMP TABLE room_table_modification_log(table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
            db.c();
         } finally {
            db.b();
         }
         tracker.a(db);
         // The statement is prepared once and kept. It resets every row flagged 1 back to 0.
         tracker.h = db.a("UPDATE room_table_modification_log SET invalidated = 0 WHERE invalidated = 1 ");
         // g is set last, so if any earlier step throws, the tracker stays uninitialized and a
         // later call tries again.
         tracker.g = true;
      }
   }

   @Override
   public final androidx.h.a.c b(androidx.room.a_2 configuration) {
      l openHelper = new l(configuration, new l.a_2() {
         @Override
         public final void d(androidx.h.a.b_2 _db) {
            // Each expected column must agree with the CREATE TABLE in b(): id is the NOT NULL
            // primary key, and both coordinates are NOT NULL. Changing one side without the other
            // makes this check throw when the database opens.
            HashMap<String, androidx.room.a.b_2.a_2> columns = new HashMap<>(6);
            columns.put("id", new androidx.room.a.b_2.a_2("id", "TEXT", true, 1));
            columns.put("aqi", new androidx.room.a.b_2.a_2("aqi", "INTEGER", false, 0));
            columns.put("type", new androidx.room.a.b_2.a_2("type", "TEXT", false, 0));
            columns.put("address", new androidx.room.a.b_2.a_2("address", "TEXT", false, 0));
            columns.put("coordinates_latitude", new androidx.room.a.b_2.a_2("coordinates_latitude", "REAL", true, 0));
            columns.put("coordinates_longitude", new androidx.room.a.b_2.a_2("coordinates_longitude", "REAL", true, 0));
            HashSet<androidx.room.a.b_2.b_3> foreignKeys = new HashSet<>(0);
            HashSet<androidx.room.a.b_2.d> indices = new HashSet<>(0);
            androidx.room.a.b_2 expected = new androidx.room.a.b_2("place", columns, foreignKeys, indices);
            Map<String, androidx.room.a.b_2.a_2> existingColumns = androidx.room.a.b_2.b(_db, "place");
            Set<androidx.room.a.b_2.b_3> existingForeignKeys = androidx.room.a.b_2.a(_db, "place");
            Set<androidx.room.a.b_2.d> existingIndices = androidx.room.a.b_2.c(_db, "place");
            androidx.room.a.b_2 found = new androidx.room.a.b_2("place", existingColumns, existingForeignKeys, existingIndices);
            // Any difference in columns, foreign keys or indices between the declared place table
            // and the one on disk fails the open, and the message shows both versions.
            if(!expected.equals(found)) {
               StringBuilder message = new StringBuilder("Migration didn't properly handle place(com.rentetra.howair.feature.main.model.Place).\n Expected:\n");
               String expectedText = expected.toString();
               message.append(expectedText).append("\n Found:\n").append(found);
               throw new IllegalStateException(message.toString());
            }
         }

         @Override
         public final void e(androidx.h.a.b_2 db) {
            List<String> triggerNames = new ArrayList<>();
            // The names are collected and the cursor closed before any DROP runs, so the schema is
            // not altered while sqlite_master is still being read.
            Cursor cursor = db.b("SELECT name FROM sqlite_master WHERE type = \'trigger\'");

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
               // Only triggers with this prefix are dropped. All other triggers are kept.
               if(triggerName.startsWith("room_fts_content_sync_")) {
                  StringBuilder sqlBuilder = new StringBuilder("DROP TRIGGER IF EXISTS ");
                  String dropSql = sqlBuilder.append(triggerName).toString();
                  db.c(dropSql);
               }
            }

         }

         @Override
         public final void a() {
            if(AppDatabase_Impl.this.f != null) {
               int size = AppDatabase_Impl.this.f.size();

               for(int index = 0; index < size; ++index) {
                  AppDatabase_Impl.this.f.get(index);
               }
            }

         }

         @Override
         public final void a(androidx.h.a.b_2 _db) {
            // Removes the place table together with all its rows.
            _db.c("DROP TABLE IF EXISTS `place`");
         }

         @Override
         public final void b(androidx.h.a.b_2 _db) {
            _db.c("CREATE TABLE IF NOT EXISTS `place` (`id` TEXT NOT NULL, `aqi` INTEGER, `type` TEXT, `address` TEXT, `coordinates_latitude` REAL NOT NULL, `coordinates_longitude` REAL NOT NULL, PRIMARY KEY(`id`))");
            _db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // The hash written here is the same as the first hash passed to the helper below. Both
            // must change together whenever the schema changes.
            _db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"72730609c7d016d3ca10097d36af9bb5\")");
         }

         @Override
         public final void c(androidx.h.a.b_2 db) {
            // The handle is stored before the tracker is set up on it.
            AppDatabase_Impl.this.a_5 = db;
            AppDatabase_Impl.initInvalidationTracker(AppDatabase_Impl.this, db);
            if(AppDatabase_Impl.this.f != null) {
               int size = AppDatabase_Impl.this.f.size();

               for(int index = 0; index < size; ++index) {
                  AppDatabase_Impl.this.f.get(index);
               }
            }

         }
      }, "72730609c7d016d3ca10097d36af9bb5", "8bdcd106c10ba8494830bcbafebf80a5");
      Context context = configuration.b;
      androidx.h.a.c.b_2.a_2 builder = new androidx.h.a.c.b_2.a_2(context);
      builder.b = configuration.c;
      builder.c = openHelper;
      if (builder.c == null) {
         throw new IllegalArgumentException("Must set a callback to create the configuration.");
      }
      if (builder.a == null) {
         throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
      }
      androidx.h.a.c.b_2 helperConfiguration = new androidx.h.a.c.b_2(builder.a, builder.b, builder.c);
      return configuration.a.a(helperConfiguration);
   }

   @Override
   public final androidx.room.g a() {
      HashMap<String, String> shadowTables = new HashMap<>(0);
      HashMap<String, Set<String>> viewTables = new HashMap<>(0);
      // Only the place table is tracked. There are no shadow tables and no view tables.
      androidx.room.g tracker = new androidx.room.g(this, shadowTables, viewTables, new String[]{"place"});
      return tracker;
   }

   @Override
   public final PlaceDao placeDao() {
      // Lazy double-checked creation: the volatile field is read without a lock, and the lock on
      // this makes sure only one PlaceDaoImpl is ever stored.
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

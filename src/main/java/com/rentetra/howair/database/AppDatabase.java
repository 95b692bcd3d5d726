/*
 * Keeps one process-wide Room database, built the first time getDatabase is called and returned on
 * every later call. The abstract placeDao is supplied by the Room-built subclass.
 */
package com.rentetra.howair.database;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.rentetra.howair.feature.main.data.PlaceDao;

public abstract class AppDatabase extends RoomDatabase {
   public static final Companion companion = new Companion((byte) 0);
   private static String databaseName;
   /**
    * Volatile, so a thread that sees it non-null outside the lock also sees the fully built
    * database.
    */
   private static volatile AppDatabase instance;
   private static final Object dbLock;
   private static final Object instanceLock;

   static {
      databaseName = "e53f17fe-adb8-4d1a-bb27-a2817aa8db9b";
      dbLock = new Object();
      instanceLock = new Object();
   }

   public static final void setInstance(AppDatabase value) {
      AppDatabase.instance = value;
   }

   public static final AppDatabase getInstance() {
      return AppDatabase.instance;
   }

   public static final Object getDbLock() {
      return AppDatabase.dbLock;
   }

   public static final String getDatabaseName() {
      return AppDatabase.databaseName;
   }

   public abstract PlaceDao placeDao();

   public static final class Companion {
      private Companion() {
      }

      public Companion(byte marker) {
         this();
      }

      /**
       * The first null check skips the lock once the database exists. The second check, made while
       * holding dbLock, stops two threads that both saw null from each building a database. The
       * application context is used so the long-lived singleton does not keep the caller's own
       * context.
       */
      public static AppDatabase getDatabase(Context context) {
         Intrinsics.checkParameterIsNotNull(context, "context");
         if (AppDatabase.getInstance() == null) {
            synchronized (AppDatabase.getDbLock()) {
               if (AppDatabase.getInstance() == null) {
                  // Queries may run on the main thread. When the schema version changes, the
                  // tables are dropped and recreated rather than migrated, so stored places are
                  // lost.
                  AppDatabase.setInstance((AppDatabase)Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, AppDatabase.getDatabaseName()).allowMainThreadQueries().fallbackToDestructiveMigration().build());
               }
            }
         }

         AppDatabase database = AppDatabase.getInstance();
         if (database == null) {
            Intrinsics.throwNpe();
         }

         return database;
      }
   }
}

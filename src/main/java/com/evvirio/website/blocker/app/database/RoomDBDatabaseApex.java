/*
 * Room database of three entity tables at schema version 3, reached through one lazily created
 * process-wide instance that hands out the block-list DAO.
 */
package com.evvirio.website.blocker.app.database;

import android.content.Context;

import o6.BlockedApp;
import o6.BlockedItem;
import app.database.coroutines.BlockListDao;
import d6.FocusItem;

import androidx.room.Room;
import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {BlockedApp.class, BlockedItem.class, FocusItem.class}, version = 3,exportSchema = false)
public abstract class RoomDBDatabaseApex extends RoomDatabase {

    public static volatile RoomDBDatabaseApex instance;

    // Double-checked locking over a volatile field builds the database once. It uses the
    // application context so no activity is held.
    public static RoomDBDatabaseApex getInstance(Context context) {
        if (instance == null) {
            synchronized (RoomDBDatabaseApex.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), RoomDBDatabaseApex.class, "room_database_apex").build();
                }
            }
        }
        return instance;
    }

    public abstract BlockListDao blocklistDao();
}

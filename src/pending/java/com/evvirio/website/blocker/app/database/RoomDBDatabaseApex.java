package com.evvirio.website.blocker.app.database;

import android.content.Context;

import blocklist.BlockedApp;
import blocklist.BlockedItem;
import app.database.coroutines.BlockListDao;
import focus.FocusItem;

import t3.k2_2;
import t3.m0_2;
import t3.n2_2;

@m0_2(entities = {BlockedApp.class, BlockedItem.class, FocusItem.class}, version = 3,exportSchema = false)
public abstract class RoomDBDatabaseApex extends n2_2 {

    public static volatile RoomDBDatabaseApex instance;

    // Double-checked creation. The volatile field lets other threads see the fully built instance.
    // The application context keeps no activity alive.
    public static RoomDBDatabaseApex getInstance(Context context) {
        if (instance == null) {
            synchronized (RoomDBDatabaseApex.class) {
                if (instance == null) {
                    instance = k2_2.a(context.getApplicationContext(), RoomDBDatabaseApex.class, "room_database_apex").e();
                }
            }
        }
        return instance;
    }

    public abstract BlockListDao blocklistDao();
}

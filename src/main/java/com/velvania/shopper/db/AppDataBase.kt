/*
 * Room database with three tables, one for each entity listed in @Database, and a DAO accessor for
 * each table. getInstance lazily builds one process-wide instance named velvania_db from the
 * application context and returns that same instance on every later call. TimestampConverter
 * supplies Room's type conversions for entity fields.
 */
package com.velvania.shopper.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.velvania.shopper.db.favorite.FavoriteDao
import com.velvania.shopper.db.favorite.FavoriteModel
import com.velvania.shopper.db.last_viewed_products.LastViewedProductsDao
import com.velvania.shopper.db.last_viewed_products.LastViewedProductsModel
import com.velvania.shopper.db.notification.NotificationDao
import com.velvania.shopper.db.notification.NotificationModel
import com.velvania.shopper.util.TimestampConverter

/**
 * The app's one local database: favourites, last viewed products and received notifications.
 */
@Database(
    entities = [FavoriteModel::class, LastViewedProductsModel::class, NotificationModel::class],
    version = 1,
    exportSchema = false
)
/**
 * Room needs a migration for each version step, and the builder below registers none; with
 * exportSchema false, no schema file is written.
 */
@TypeConverters(TimestampConverter::class)
abstract class AppDataBase : RoomDatabase() {

    abstract fun favoriteDaoAccess(): FavoriteDao

    abstract fun lastViewedProductsDaoAccess(): LastViewedProductsDao

    abstract fun notificationDaoAccess(): NotificationDao

    companion object {
        private const val DATABASE_NAME = "velvania_db"

        @Volatile
        private var instance: AppDataBase? = null

        /**
         * Double-checked: the first read skips the lock once the database is built, and the second
         * read, inside synchronized, stops two threads that both saw null from building two
         * databases.
         */
        fun getInstance(context: Context): AppDataBase =
            instance ?: synchronized(this) {
                // applicationContext keeps the database from holding on to an Activity passed in
                // as context.
                instance ?: Room.databaseBuilder(context.applicationContext, AppDataBase::class.java, DATABASE_NAME)
                    .build()
                    .also { instance = it }
            }
    }
}

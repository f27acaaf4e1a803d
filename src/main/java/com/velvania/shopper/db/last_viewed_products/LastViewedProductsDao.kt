/*
 * Keeps the recently viewed products. insertOrUpdate looks up a product by productId and either
 * renews its createdAt or stores a new row. getAllLastViewedProductsDesc is LiveData that lists
 * the rows newest visit first. getFirstViewedItem returns the oldest visit, and the count gives
 * the number of stored rows.
 */
package com.velvania.shopper.db.last_viewed_products

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Update
import androidx.sqlite.db.SupportSQLiteQuery
import java.util.Date

@Dao
abstract class LastViewedProductsDao {

    @Query("SELECT * FROM last_viewed_products")
    abstract fun getAllLastViewedProducts(): List<LastViewedProductsModel>

    @Query("SELECT * FROM last_viewed_products ORDER BY createdAt DESC")
    abstract fun getAllLastViewedProductsDesc(): LiveData<List<LastViewedProductsModel>>

    @Query("SELECT * FROM last_viewed_products ORDER BY createdAt ASC LIMIT 1")
    abstract fun getFirstViewedItem(): LastViewedProductsModel

    /**
     * A result of 0 is what insertOrUpdate reads as no stored row.
     */
    @Query("SELECT pId FROM last_viewed_products WHERE productId = :id")
    abstract fun getLastViewedProductsById(id: String?): Int

    @Query("SELECT Count(productId) FROM last_viewed_products")
    abstract fun getLastViewedProductsCount(): Int

    /**
     * REPLACE applies only when pId collides; a model with a null pId always becomes a new row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(user: LastViewedProductsModel): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(users: List<@JvmWildcard LastViewedProductsModel>): List<Long>

    @Update
    abstract fun update(obj: LastViewedProductsModel): Int

    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract fun update(obj: List<@JvmWildcard LastViewedProductsModel>): Int

    /**
     * Only createdAt changes; every other stored field keeps its old value.
     */
    @Query("UPDATE last_viewed_products SET createdAt = :dp WHERE productId =:id")
    abstract fun update(dp: Date?, id: Int)

    @Delete
    abstract fun delete(obj: LastViewedProductsModel)

    @Query("Delete from last_viewed_products")
    abstract fun deleteTable()

    @RawQuery
    protected abstract fun deleteTable(query: SupportSQLiteQuery): Int

    /**
     * A product seen before only gets its visit time renewed, so it moves to the top of the list;
     * a new one is stored.
     */
    fun insertOrUpdate(item: LastViewedProductsModel) {
        // A productId that does not parse as an Int, such as "abc", gives null, so the item is
        // always inserted.
        val productId = item.productId?.toIntOrNull()
        if (productId != null && getLastViewedProductsById(item.productId) != 0) {
            // For example, for productId "123" with a stored row, createdAt becomes the item's
            // time, or the current time if that is null.
            update(item.createdAt ?: Date(), productId)
        } else {
            insert(item)
        }
    }
}

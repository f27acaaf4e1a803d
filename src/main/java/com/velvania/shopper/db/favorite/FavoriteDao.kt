/*
 * Reads and writes the favorites table through Room, where rows are matched by productId, not by
 * the generated pId. The two queries return LiveData that emits again whenever the table changes.
 * The two @Transaction helpers each run a delete and then an insert as one unit, so if the insert
 * throws, the delete is rolled back too.
 */
package com.velvania.shopper.db.favorite

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

@Dao
interface FavoriteDao {

    @Query("Select * from favorites ORDER BY favorite_time DESC")
    fun getAllFavorites(): LiveData<List<FavoriteModel>>

    /**
     * The table has no unique key on productId, so if several rows share it, this emits only one
     * of them.
     */
    @Query("Select * from favorites where productId = :productId")
    fun getFavoriteById(productId: String?): LiveData<FavoriteModel>

    @Insert
    fun insertFavorite(favorites: FavoriteModel): Long

    @Insert
    fun insertAllFavorites(favoritesArrayList: ArrayList<FavoriteModel>): List<Long>

    @Update
    fun update(favorites: FavoriteModel)

    @Delete
    fun delete(favorites: FavoriteModel)

    @Query("Delete from favorites where productId = :productId")
    fun deleteById(productId: String?)

    @Query("Delete from favorites where productId = :productId")
    fun deleteFavoriteById(productId: String?)

    @Query("Delete from favorites")
    fun deleteTable()

    /**
     * Replaces the stored row of this product with the given one.
     */
    @Transaction
    fun deleteAndInsertSingleObject(favorites: FavoriteModel) {
        // A delete comes first because a plain insert would add a second row for the same
        // productId.
        deleteById(favorites.productId)
        insertFavorite(favorites)
    }

    /**
     * Replaces the whole table with the given list (the server's favourites).
     */
    @Transaction
    fun deleteAndInsert(favoriteModelArrayList: ArrayList<FavoriteModel>) {
        // An empty list leaves the table empty.
        deleteTable()
        insertAllFavorites(favoriteModelArrayList)
    }
}

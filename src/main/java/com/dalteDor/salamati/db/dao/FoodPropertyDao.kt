/*
 * Bulk-inserts FoodProperty rows into Room and reads them back, either all rows or those whose
 * title matches a LIKE pattern.
 */
package com.dalteDor.salamati.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.dalteDor.salamati.db.model.FoodProperty
import io.reactivex.Maybe

@Dao
interface FoodPropertyDao {

    @Insert
    fun insert(foodProperty: List<FoodProperty>)

    @Query("SELECT * FROM FoodProperty")
    fun getFoodProperty(): Maybe<List<FoodProperty>>

    /**
     * The argument is bound unchanged, so without % wildcards only whole titles match.
     */
    @Query("SELECT * FROM FoodProperty where title like :query")
    fun getFoodProperty(query: String): Maybe<List<FoodProperty>>

}

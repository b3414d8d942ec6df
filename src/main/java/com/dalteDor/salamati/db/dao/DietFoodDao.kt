/*
 * Stores DietFood rows in Room and reads them back as RxJava Maybe results, either all rows or
 * filtered by title.
 */
package com.dalteDor.salamati.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.dalteDor.salamati.db.model.DietFood
import io.reactivex.Maybe

@Dao
interface DietFoodDao {

    @Insert
    fun insert(dietFood: List<DietFood>)

    @Query("SELECT * FROM DietFood")
    fun getDietFood(): Maybe<List<DietFood>>

    /**
     * The query is bound as passed, so callers add % wildcards for partial title matches.
     */
    @Query("SELECT * FROM DietFood where title like :query")
    fun getDietFood(query: String): Maybe<List<DietFood>>

}

/*
 * Persists VegetarianFood rows with Room and returns them through RxJava Maybe, either as the
 * whole table or filtered by title.
 */
package com.dalteDor.salamati.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.dalteDor.salamati.db.model.VegetarianFood
import io.reactivex.Maybe

@Dao
interface VegetarianFoodDao {

    /**
     * The default Room conflict strategy aborts, so a duplicate id in the list makes the insert
     * throw.
     */
    @Insert
    fun insert(vegetarianFood: List<VegetarianFood>)

    @Query("SELECT * FROM VegetarianFood")
    fun getVegetarianFood(): Maybe<List<VegetarianFood>>

    @Query("SELECT * FROM VegetarianFood where title like :query")
    fun getVegetarianFood(query: String): Maybe<List<VegetarianFood>>

}

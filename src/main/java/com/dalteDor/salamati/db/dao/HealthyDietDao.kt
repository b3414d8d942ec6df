/*
 * Saves lists of HealthyDiet rows with Room and returns them as RxJava Maybe results, either all
 * rows or filtered by title.
 */
package com.dalteDor.salamati.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.dalteDor.salamati.db.model.HealthyDiet
import io.reactivex.Maybe

@Dao
interface HealthyDietDao {

    /**
     * The default Room conflict strategy aborts, so inserting an id already stored throws.
     */
    @Insert
    fun insert(healthyDiet: List<HealthyDiet>)

    @Query("SELECT * FROM HealthyDiet")
    fun getHealthyDiet(): Maybe<List<HealthyDiet>>

    @Query("SELECT * FROM HealthyDiet where title like :query")
    fun getHealthyDiet(query: String): Maybe<List<HealthyDiet>>

}

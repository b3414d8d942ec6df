/*
 * Inserts MedicalHerb rows through Room and queries them, either all rows or by a title LIKE
 * pattern, as RxJava Maybe values.
 */
package com.dalteDor.salamati.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.dalteDor.salamati.db.model.MedicalHerb
import io.reactivex.Maybe

@Dao
interface MedicalHerbDao {

    @Insert
    fun insert(medicalHerbs: List<MedicalHerb>)

    @Query("SELECT * FROM MedicalHerb")
    fun getMedicalHerbs(): Maybe<List<MedicalHerb>>

    /**
     * Callers must add % themselves; a bare word matches only an identical title.
     */
    @Query("SELECT * FROM MedicalHerb WHERE title LIKE :query")
    fun getMedicalHerbs(query: String): Maybe<List<MedicalHerb>>

}

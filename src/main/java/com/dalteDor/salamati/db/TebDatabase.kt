/*
 * Lists the five entity tables that Room manages at schema version 1 and exposes one DAO per
 * table. DatabaseCopier builds the concrete database, and callers reach each table only through
 * these accessors.
 */
package com.dalteDor.salamati.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.dalteDor.salamati.db.dao.DietFoodDao
import com.dalteDor.salamati.db.dao.FoodPropertyDao
import com.dalteDor.salamati.db.dao.HealthyDietDao
import com.dalteDor.salamati.db.dao.MedicalHerbDao
import com.dalteDor.salamati.db.dao.VegetarianFoodDao
import com.dalteDor.salamati.db.model.DietFood
import com.dalteDor.salamati.db.model.FoodProperty
import com.dalteDor.salamati.db.model.HealthyDiet
import com.dalteDor.salamati.db.model.MedicalHerb
import com.dalteDor.salamati.db.model.VegetarianFood

/**
 * Implemented by TebDatabase_Impl, which Room's builder finds by name.
 */
@Database(
    entities = [VegetarianFood::class, DietFood::class, FoodProperty::class, MedicalHerb::class,
        HealthyDiet::class],
    version = 1,
    exportSchema = false
)
abstract class TebDatabase : RoomDatabase() {
    /**
     * Each accessor returns a DAO, such as VegetarianFoodDao_TebDatabase_Impl, whose methods run
     * their SQL against this database instance.
     */
    abstract fun vegetarianFoodDao(): VegetarianFoodDao
    abstract fun dietFoodDao(): DietFoodDao
    abstract fun foodPropertyDao(): FoodPropertyDao
    abstract fun medicalHerbDao(): MedicalHerbDao
    abstract fun healthyDietDao(): HealthyDietDao
}

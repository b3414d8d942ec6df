/*
 * Checks the DAO code against an in-memory database that is new for every test, since JUnit makes
 * a new instance per test method. Inserted rows come back in full and by LIKE pattern. A list with
 * a repeated id fails as a whole and leaves its table empty.
 */
package com.dalteDor.salamati.db

import android.database.sqlite.SQLiteConstraintException
import androidx.room.Room
import com.dalteDor.salamati.db.model.DietFood
import com.dalteDor.salamati.db.model.MedicalHerb
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TebDatabaseTest {

    /**
     * allowMainThreadQueries lets blockingGet run the query on the test thread, which Room would
     * otherwise refuse.
     */
    private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), TebDatabase::class.java)
        .allowMainThreadQueries()
        .build()

    @After
    fun close() = database.close()

    @Test
    fun insertedRowsComeBackAllAndByTitlePattern() {
        val dao = database.medicalHerbDao()
        val mint = MedicalHerb("1", "Mint", "calms the stomach", "mint.png")
        val sage = MedicalHerb("2", "Sage", "eases a sore throat", "sage.png")

        dao.insert(listOf(mint, sage))

        assertEquals(listOf(mint, sage), dao.getMedicalHerbs().blockingGet())
        // "%ag%" matches Sage but not Mint, so only the sage row comes back.
        assertEquals(listOf(sage), dao.getMedicalHerbs("%ag%").blockingGet())
    }

    @Test
    fun aRepeatedIdInsertsNothingOfTheList() {
        val dao = database.dietFoodDao()

        // The second row reuses id 1, so INSERT OR ABORT fails on it after the first row was
        // already written.
        assertThrows(SQLiteConstraintException::class.java) {
            dao.insert(listOf(DietFood("1", "Soup", "light", "a.png"), DietFood("1", "Salad", "fresh", "b.png")))
        }

        // Empty even though the first row succeeded: the transaction rolled back, and an empty
        // table still arrives as an empty list rather than an empty Maybe.
        assertEquals(emptyList<DietFood>(), dao.getDietFood().blockingGet())
    }
}

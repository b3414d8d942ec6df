/*
 * Loads one content category from the app's database, selected by a numeric type, and turns each
 * row into a common Item with id, title, content and image. getData publishes the whole category
 * on items, and searchData publishes the matching rows on searchItems. Both run the query on the
 * IO scheduler and deliver results on the main thread. Each subscription goes into a shared
 * CompositeDisposable, which onCleared disposes.
 */
package com.dalteDor.salamati.ui.item

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dalteDor.salamati.constant.ContentType
import com.dalteDor.salamati.db.DatabaseCopier
import com.dalteDor.salamati.db.model.DietFood
import com.dalteDor.salamati.db.model.FoodProperty
import com.dalteDor.salamati.db.model.HealthyDiet
import com.dalteDor.salamati.db.model.MedicalHerb
import com.dalteDor.salamati.db.model.VegetarianFood
import com.dalteDor.salamati.ui.item.model.Item
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

class ItemListViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Set only by getData, so a search never replaces the full list shown for the category.
     */
    var items: MutableLiveData<List<Item>> = MutableLiveData()
    /**
     * Set only by searchData, so the full list and the search results can be observed separately.
     */
    var searchItems: MutableLiveData<List<Item>> = MutableLiveData()
    private val compositeDisposable = CompositeDisposable()

    override fun onCleared() {
        super.onCleared()
        // Disposing cancels any query still running, so no result is posted to LiveData after the
        // view model is cleared.
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }
    }

    @SuppressLint("CheckResult")
    fun getData(type: Int) {
        DatabaseCopier.getInstance(getApplication()).roomDatabase.run {
            // The type is compared with ContentType ordinals, so reordering that enum changes
            // which table a given type value selects. Any value that matches no ordinal falls back
            // to medical herbs.
            when {
                type == ContentType.MEDICAL_HERB.ordinal -> medicalHerbDao().getMedicalHerbs()
                type == ContentType.VEGETARIAN_FOOD.ordinal -> vegetarianFoodDao().getVegetarianFood()
                type == ContentType.DIET_FOOD.ordinal -> dietFoodDao().getDietFood()
                type == ContentType.FOOD_PROPERTY.ordinal -> foodPropertyDao().getFoodProperty()
                type == ContentType.HEALTHY_DIET.ordinal -> healthyDietDao().getHealthyDiet()
                else -> medicalHerbDao().getMedicalHerbs()
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { datasource ->
                val items = ArrayList<Item>()
                // This map comes after observeOn, so the conversion runs on the main thread. A row
                // of any class not listed below adds nothing to the result.
                datasource.forEach {
                    when (it) {
                        is MedicalHerb -> items.add(Item(it.id, it.title, it.content, it.image))
                        is VegetarianFood -> items.add(Item(it.id, it.title, it.content, it.image))
                        is DietFood -> items.add(Item(it.id, it.title, it.content, it.image))
                        is FoodProperty -> items.add(Item(it.id, it.title, it.content, it.image))
                        is HealthyDiet -> items.add(Item(it.id, it.title, it.content, it.image))
                    }
                }
                items
            }
            .subscribe({
                // Setting value directly is allowed here only because observeOn moved delivery
                // onto the main thread.
                items.value = it
            }, {
                // Errors are only printed, so the LiveData keeps whatever it held before.
                it.printStackTrace()
            }).addTo(compositeDisposable)
    }

    @SuppressLint("CheckResult")
    fun searchData(type: Int, query: String) {
        DatabaseCopier.getInstance(getApplication()).roomDatabase.run {
            // Pattern for a LIKE match anywhere in the text
            val data = "%$query%"
            // The query "tea" becomes the pattern "%tea%", which matches any text that contains
            // tea.
            when {
                type == ContentType.MEDICAL_HERB.ordinal -> medicalHerbDao().getMedicalHerbs(data)
                type == ContentType.VEGETARIAN_FOOD.ordinal -> vegetarianFoodDao().getVegetarianFood(data)
                type == ContentType.DIET_FOOD.ordinal -> dietFoodDao().getDietFood(data)
                type == ContentType.FOOD_PROPERTY.ordinal -> foodPropertyDao().getFoodProperty(data)
                type == ContentType.HEALTHY_DIET.ordinal -> healthyDietDao().getHealthyDiet(data)
                else -> medicalHerbDao().getMedicalHerbs()
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { datasource ->
                val items = ArrayList<Item>()
                datasource.forEach {
                    when (it) {
                        is MedicalHerb -> items.add(Item(it.id, it.title, it.content, it.image))
                        is VegetarianFood -> items.add(Item(it.id, it.title, it.content, it.image))
                        is DietFood -> items.add(Item(it.id, it.title, it.content, it.image))
                        is FoodProperty -> items.add(Item(it.id, it.title, it.content, it.image))
                        is HealthyDiet -> items.add(Item(it.id, it.title, it.content, it.image))
                    }
                }
                items
            }
            .subscribe({
                // These results go to searchItems and leave items unchanged.
                searchItems.value = it
            }, {
                it.printStackTrace()
            }).addTo(compositeDisposable)
    }
}

/*
 * Shows the items of one content type given in the navigation arguments, under a collapsing
 * toolbar titled from those arguments and a header image chosen by type. On view creation it
 * builds the adapter, subscribes to the view model's full-list and search-result streams, then
 * requests data for the type. Full-list results are kept in itemList, while search results go
 * straight to the adapter. Submitting a query asks the view model to search within the same type.
 * Tapping a row serializes that item to JSON and navigates to the detail screen, and a banner ad
 * loads last, swapping to another banner view if loading fails.
 */
package com.dalteDor.salamati.ui.item

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.animation.SlideInBottomAnimation
import com.google.gson.Gson
import com.miguelcatalan.materialsearchview.MaterialSearchView
import com.dalteDor.salamati.MainActivity
import com.dalteDor.salamati.R
import com.dalteDor.salamati.constant.ContentType
import com.dalteDor.salamati.ui.item.model.Item
import com.dalteDor.salamati.util.ad.AdMobUtil

import ir.metrix.sdk.Metrix

import kotlinx.android.synthetic.main.fragment_item_list.*
import kotlinx.android.synthetic.main.fragment_item_list.view.*

class ItemListFragment : Fragment(), BaseQuickAdapter.OnItemClickListener {

    // Supplies title and type. The type is matched against ContentType ordinals and passed
    // unchanged to every view-model request.
    private val args: ItemListFragmentArgs by navArgs()
    private lateinit var viewModel: ItemListViewModel
    private lateinit var adapter: ItemAdapter
    // Lives on the fragment instance, not the view model, so a recreated fragment starts empty and
    // refills from the next full-list emission.
    private val itemList: MutableList<Item> = mutableListOf()
    // Lazy, so requireContext is only called on first use, inside showBannerAd after the view
    // exists.
    private val adMobUtil by lazy { AdMobUtil(requireContext(), ItemListFragment::class.java.simpleName) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not called and the search view never gets its menu
        // item.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Scoped to this fragment, so the same view model is returned across configuration
        // changes. It must exist before onViewCreated uses it.
        viewModel = ViewModelProviders.of(this).get(ItemListViewModel::class.java)
        return inflater.inflate(R.layout.fragment_item_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Metrix.getInstance().newEvent(javaClass.simpleName)
        (requireActivity() as MainActivity).setSupportActionBar(view.toolbarItemListFragment)
        view.collapsingToolbarLayoutItemListFragment.title = args.title
        view.collapsingToolbarLayoutItemListFragment.setCollapsedTitleTypeface(
            ResourcesCompat.getFont(
                requireContext(),
                R.font.iran_sans_mobile
            )
        )
        view.collapsingToolbarLayoutItemListFragment.setExpandedTitleTypeface(
            ResourcesCompat.getFont(
                requireContext(),
                R.font.iran_sans_mobile
            )
        )

        // A type matching none of these ordinals leaves the header image unchanged.
        when (args.type) {
            ContentType.MEDICAL_HERB.ordinal -> {
                view.imageItemListFragment.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_medical_herb
                    )
                )
            }
            ContentType.VEGETARIAN_FOOD.ordinal -> {
                view.imageItemListFragment.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_vegetarian_food
                    )
                )
            }
            ContentType.DIET_FOOD.ordinal -> {
                view.imageItemListFragment.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_diet_food
                    )
                )
            }
            ContentType.FOOD_PROPERTY.ordinal -> {
                view.imageItemListFragment.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_food_property
                    )
                )
            }
            ContentType.HEALTHY_DIET.ordinal -> {
                view.imageItemListFragment.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_healthy_diet
                    )
                )
            }
        }

        view.toolbarItemListFragment.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Navigation errors are printed instead of propagating, so the tap does nothing if
                // the controller cannot pop.
                try {
                    findNavController().popBackStack()
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
            }
        })

        // initAdapter must run first. The observers call adapter.setNewData and adapter is
        // lateinit, so an observer delivering already-held data would fail if adapter were not yet
        // assigned.
        initAdapter()
        observeViewModelChange()
        viewModel.getData(args.type)

        searchItemListFragment.setOnQueryTextListener(object :
            MaterialSearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // A null query does nothing. Returning false lets the search view apply its own
                // submit handling.
                query?.let {
                    viewModel.searchData(args.type, it)
                }
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                return false
            }

        })

        showBannerAd()
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        inflater?.inflate(R.menu.item_main_menu, menu)
        // Links the search view to the action_search menu item so that tapping the item opens it.
        val item = menu!!.findItem(R.id.action_search)
        searchItemListFragment.setMenuItem(item)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

        // position indexes the adapter's current data, which may be search results rather than the
        // full list.
        if (adapter is ItemAdapter) {
            val action = ItemListFragmentDirections
                .actionItemListFragmentToItemDetailFragment(
                    adapter.data[position].title,
                    Gson().toJson(adapter.data[position])
                )
            try {
                findNavController().navigate(action)
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }
    }

    private fun initAdapter() {
        adapter = ItemAdapter().apply {
            setOnItemClickListener(this@ItemListFragment)
            openLoadAnimation(SlideInBottomAnimation())
        }
        requireView().recyclerItemListFragment.adapter = adapter
        // Tells the RecyclerView that content changes do not alter its own size, so it can skip
        // relayout of the list container.
        requireView().recyclerItemListFragment.setHasFixedSize(true)
    }

    private fun observeViewModelChange() {
        viewModel.items.observe(viewLifecycleOwner, object : Observer<List<Item?>> {
            override fun onChanged(items: List<Item?>?) {
                // The full list is cached only on the first load
                if (itemList.isEmpty()) {
                    itemList.addAll(items as MutableList<Item>)
                }
                // Runs on every emission of items, so any search results currently shown are
                // replaced by the stored full list.
                adapter.setNewData(itemList)
            }
        })

        viewModel.searchItems.observe(viewLifecycleOwner, object : Observer<List<Item>> {
            override fun onChanged(items: List<Item>?) {
                // Search results replace the adapter's data directly and never touch itemList, so
                // the stored full list stays intact.
                adapter.setNewData(items)
            }
        })
    }

    private fun showBannerAd() {

        // The banner request comes from AdMobUtil. The listener set next reacts only to closing
        // and load failure.
        requireView().adViewItemListFragment.loadAd(adMobUtil.createBannerAd())
        requireView().adViewItemListFragment.adListener =
            adMobUtil.setAdListener(object : AdMobUtil.AdMobListener {
                override fun onAdClosed() {

                }

                override fun onAdFailedToLoad() {
                    // The callback can arrive after the view is destroyed, when requireView would
                    // throw, so it returns early.
                    if (view == null) return
                    requireView().adViewItemListFragment.visibility = View.GONE
                    // On failure the AdMob banner is hidden and the alternate banner view is shown
                    // in its place.
                    requireView().tapsellBannerItemListFragment.visibility = View.VISIBLE
                }

            })

    }
}

/*
 * Shows the emoji categories loaded by RecommendViewModel in two three-column grids, and opens
 * CategoryListActivity for a tapped category. onViewCreated builds the adapters, then observes the
 * view model's LiveData, then asks it to load. Each categories update is split between the two
 * grids, the loading flag drives the refresh indicator, and an error is shown as a toast. The view
 * binding exists only between onCreateView and onDestroyView.
 */
package com.landevik.tuanzimojiapp.ui.recommend

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.landevik.tuanzimojiapp.bean.EmojiCategory
import com.landevik.tuanzimojiapp.databinding.FragmentRecommendBinding
import com.landevik.tuanzimojiapp.ui.category.CategoryListActivity
import common.Refreshable

/**
 * Fragment for the recommend screen, shows two sections: featured and hot collections.
 */
class RecommendFragment : Fragment(), Refreshable {

    /**
     * Non-null only between onCreateView and onDestroyView, and cleared there so the fragment
     * holds no reference to a destroyed view.
     */
    private var _binding: FragmentRecommendBinding? = null
    /**
     * Throws if read outside that window, so use it only while the view exists.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to this fragment, so loaded data survives configuration changes.
     */
    private val viewModel: RecommendViewModel by viewModels()

    private lateinit var featuredAdapter: CollectionAdapter
    private lateinit var hotAdapter: CollectionAdapter

    /**
     * Inflate the layout for this fragment
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentRecommendBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adapters must exist before observing, because LiveData delivers its current value at
        // once, starting with an empty list, and showCategories uses both lateinit adapters.
        setupRecyclerViews()
        observeViewModel()
        // Runs on every view creation, so each new view triggers a fresh load.
        viewModel.loadCategories()
    }

    override fun onPageReset() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


    /**
     * Observe viewModel for data updates
     */
    private fun observeViewModel() {
        // viewLifecycleOwner stops delivery once the view is destroyed, which matches the
        // binding's lifetime.
        viewModel.categoriesData.observe(viewLifecycleOwner) { list -> showCategories(list) }
        viewModel.loadingData.observe(viewLifecycleOwner) { loading -> binding.refresh.isRefreshing = loading }
        viewModel.errorData.observe(viewLifecycleOwner) { error ->
            if (!error.isNullOrBlank()) Toast.makeText(requireContext(), error, Toast.LENGTH_SHORT).show()
        }
    }

    private fun openCategory(category: EmojiCategory) {
        val intent = Intent(requireContext(), CategoryListActivity::class.java).apply {
            putExtra("category_id", category.id)
            putExtra("category_name", category.categoryName)
        }
        startActivity(intent)
    }

    private fun setupRecyclerViews() {
        featuredAdapter = CollectionAdapter { openCategory(it) }
        hotAdapter = CollectionAdapter { openCategory(it) }

        // Both grids use three columns.
        binding.rvFeatured.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.rvFeatured.adapter = featuredAdapter

        binding.rvHot.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.rvHot.adapter = hotAdapter
    }

    private fun showCategories(categories: List<EmojiCategory>) {
        if (categories.isEmpty()) {
            // Clear both sections
            featuredAdapter.submitList(emptyList())
            hotAdapter.submitList(emptyList())
        } else {
            // Split categories: first half (rounded up) featured, the rest hot
            val featuredCount = (categories.size + 1) / 2
            featuredAdapter.submitList(categories.subList(0, featuredCount))
            // subList returns views onto the incoming list, not copies.
            hotAdapter.submitList(categories.subList(featuredCount, categories.size))
        }
    }
}

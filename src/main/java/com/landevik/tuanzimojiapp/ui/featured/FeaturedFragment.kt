package com.landevik.tuanzimojiapp.ui.featured

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.landevik.tuanzimojiapp.R
import com.landevik.tuanzimojiapp.api.RetrofitFactory
import com.landevik.tuanzimojiapp.bean.EmojiItem
import com.landevik.tuanzimojiapp.bean.EmptyRequest
import com.landevik.tuanzimojiapp.databinding.FragmentFeaturedBinding
import com.landevik.tuanzimojiapp.util.MediaStoreSaver
import com.landevik.tuanzimojiapp.util.PermissionHelper
import common.PreviewDialog
import common.Refreshable
import common.ShareHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException

/**
 * 精选
 *
 * 功能：
 * - 分页：加载更多
 * - 单列卡片：点击弹出操作框（下载 save / 分享 share）
 * - 无限滚动加载
 * - 下拉刷新
 */
class FeaturedFragment : Fragment(), Refreshable {

    private var binding: FragmentFeaturedBinding? = null

    override fun onPageReset() {
    }

    private fun requireBinding(): FragmentFeaturedBinding = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val b = FragmentFeaturedBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private val viewModel: FeaturedViewModel by viewModels()

    private lateinit var adapter: SingleColumnAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val onDownload: (EmojiItem) -> Unit = { item ->
            PermissionHelper.requestStoragePermissionForSave(requireActivity()) {
                lifecycleScope.launch {
                    val uri = MediaStoreSaver.saveFromUrl(requireContext(), item.imageUrl)
                    Toast.makeText(
                        requireContext(),
                        if (uri != null) R.string.emoji_image_save_success else R.string.emoji_image_save_fail,
                        Toast.LENGTH_SHORT
                    ).show()
                    if (uri != null) {
                        runCatching {
                            RetrofitFactory.getApiService().recordDownload(item.id, EmptyRequest())
                        }
                    }
                }
            }
        }

        // 分享图片，图片加载失败时改为分享图片链接
        val onShare: (EmojiItem) -> Unit = { item ->
            lifecycleScope.launch {
                try {
                    val bitmap = withContext(Dispatchers.IO) {
                        Glide.with(requireContext())
                            .asBitmap()
                            .load(item.imageUrl)
                            .submit()
                            .get()
                    }
                    ShareHelper.shareBitmap(
                        requireContext(),
                        bitmap,
                        "${item.id}.png",
                        getString(R.string.emoji_share_chooser)
                    )
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    ShareHelper.shareUrl(
                        requireContext(),
                        item.imageUrl,
                        getString(R.string.emoji_share_chooser)
                    )
                }
            }
        }

        adapter = SingleColumnAdapter { item ->
            PreviewDialog(requireContext(), item, onDownload, onShare).show()
        }

        requireBinding().rv.layoutManager = LinearLayoutManager(requireContext())
        requireBinding().rv.adapter = adapter

        viewModel.sectionsState.observe(viewLifecycleOwner) { sections ->
            adapter.submitSections(sections)
        }

        viewModel.loadingState.observe(viewLifecycleOwner) { loading ->
            requireBinding().refresh.isRefreshing = loading
        }

        viewModel.errorState.observe(viewLifecycleOwner) { err ->
            if (!err.isNullOrBlank()) {
                Toast.makeText(requireContext(), err, Toast.LENGTH_SHORT).show()
                viewModel.clearError()
            }
        }

        // 无限滚动（离底部 3 个 item 触发 loadMore）
        requireBinding().rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val lm = recyclerView.layoutManager as LinearLayoutManager
                val total = lm.itemCount
                val last = lm.findLastVisibleItemPosition()
                if (last >= total - 3 && !requireBinding().refresh.isRefreshing) {
                    viewModel.loadMore()
                }
            }
        })

        requireBinding().refresh.setOnRefreshListener {
            viewModel.loadCategories()
        }

        viewModel.loadCategories()
    }
}

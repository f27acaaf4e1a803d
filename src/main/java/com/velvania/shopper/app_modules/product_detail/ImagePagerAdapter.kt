/*
 * Feeds product images into a RecyclerView-backed pager that scrolls without end when there are
 * two or more images. Every bound position is reduced modulo the list size, so one short list is
 * reused across a huge item count. The image size requested depends on whether the pager sits on a
 * detail screen or a list screen. Each bound URL is passed to getImageUrl, and clicks report the
 * real image index.
 */
package com.velvania.shopper.app_modules.product_detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.velvania.model.ProductImageItem
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.databinding.SimpleImageViewBinding
import com.velvania.shopper.util.loadUrl

class ImagePagerAdapter(
    private var imageList: List<ProductImageItem>?,
    private val placeType: ImageTypeByPlace,
    private val clickListener: (Int) -> Unit,
    private val getImageUrl: (imageUrl: String?) -> Unit,
) : RecyclerView.Adapter<ImagePagerAdapter.CustomViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        val view: ViewDataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.simple_image_view,
            parent,
            false
        )
        return CustomViewHolder(view as SimpleImageViewBinding)
    }

    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        // With 3 images, position 7 maps to index 7 % 3 = 1. When the list is null, the holder is
        // left unbound.
        imageList?.let { list ->
            val img = list[position % list.size]
            val imgUrl = when (placeType) {
                ImageTypeByPlace.Detail -> img.getImageBySize(InitConstants.imageSizeDetail)
                ImageTypeByPlace.List -> img.getImageBySize(InitConstants.imageSizeList)
            }
            // This runs on every bind, so it fires again each time a page is recycled rather than
            // once per image.
            getImageUrl(imgUrl)

            holder.mBinding.image.apply {
                // A null URL is passed on as an empty string.
                this.loadUrl(imgUrl ?: "")

                // Positions wrap around the list for endless paging
                setOnClickListener {
                    when {
                        // Both branches give position % list.size; for example, position 4 with 3
                        // images reports index 1, and position 2 reports 2.
                        position >= list.size -> {
                            clickListener(position % list.size)
                        }

                        else -> {
                            clickListener(position)
                        }
                    }
                }
            }

        }
    }

    /**
     * Zero or one image returns the real size, so a single image does not scroll. Two or more
     * images, or a null list, report Int.MAX_VALUE.
     */
    override fun getItemCount(): Int {
        imageList?.let {
            return when (it.size) {
                0, 1 -> return it.size
                else -> {
                    Int.MAX_VALUE
                }
            }
        }
        return Int.MAX_VALUE
    }

    class CustomViewHolder(val mBinding: SimpleImageViewBinding) :
        RecyclerView.ViewHolder(mBinding.root)

    /**
     * Replaces the list and rebinds every item. The item count can switch between the real size
     * and Int.MAX_VALUE.
     */
    fun changeData(image_list: List<ProductImageItem>) {
        imageList = image_list
        notifyDataSetChanged()
    }

    enum class ImageTypeByPlace {
        List, Detail
    }
}

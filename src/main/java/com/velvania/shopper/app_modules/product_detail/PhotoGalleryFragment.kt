/*
 * Shows product images full screen in a swipeable ViewPager2, with a strip of thumbnails below it.
 * Both adapters and the page-change callback share one photoList, and the selected flag on its
 * items decides which thumbnail is highlighted. The start index comes from the fragment arguments,
 * but the image list is read from IntentHelper under "image_list". Swiping a page updates the
 * flags and redraws the strip. Tapping a thumbnail moves the pager, which runs the same callback.
 */
package com.velvania.shopper.app_modules.product_detail

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.github.chrisbanes.photoview.PhotoView
import com.velvania.model.ProductImageItem
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.app_modules.base.LocalizedFragment
import com.velvania.shopper.util.IntentHelper
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.Tool
import com.velvania.shopper.util.loadUrl

class PhotoGalleryFragment : LocalizedFragment() {

    /** Class */
    private var selectedBackground: Drawable? = null
    private var unselectedBackground: Drawable? = null

    private var exit: ImageView? = null
    private var viewPager: ViewPager2? = null
    private lateinit var previewRecyclerview: RecyclerView
    private var previewAdapter: ImagePreviewAdapter? = null

    /** Variables */
    private var position = 0
    private var rotation = 0.0
    /**
     * Filled once in onCreateView and shared by reference with both adapters, so changing a flag
     * here shows after the next rebind.
     */
    private val photoList = arrayListOf<PhotoModel>()
    private var TAG = PhotoGalleryFragment::class.java.simpleName


    /*************************************************************************************************
     *              OVERRIDE METHODS
     *************************************************************************************************/
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_photo_gallery,
                container, false)


        context?.let {
            selectedBackground = ContextCompat.getDrawable(it, R.drawable.background_preview_image_selected)
            unselectedBackground = ContextCompat.getDrawable(it, R.drawable.background_preview_image_unselected)
        }


        arguments?.run {
            position = getInt("position", 0)
            rotation = getDouble("rotation",0.0)

            try {
                // The list must already be stored in IntentHelper before this view is created. A
                // failed lookup or cast is only logged, and photoList may then stay empty, which
                // skips the pager and strip setup below.
                if (IntentHelper.containsKey("image_list")) {
                    val data = IntentHelper.getObjectForKey("image_list")

                    (data as List<ProductImageItem>)?.run {

                        for (image in this) { photoList.add(PhotoModel(image)) }

                    }

                }

            } catch (e: Exception) {

                Logger.d("imagelist List ProductImageItem convert edilemiyor.")
            }

        }


        exit = view.findViewById<View>(R.id.exit) as ImageView
        viewPager = view.findViewById<View>(R.id.view_pager) as ViewPager2
        previewRecyclerview = view.findViewById(R.id.recycler_view)


        if (photoList.isNotEmpty()) {
            // For example, position 5 with 3 photos falls back to 0.
            if (photoList.size <= position) position = 0

            // The first highlight is set here, before any page callback runs.
            photoList[position].selected = true

            val pagerAdapter = ImagePagerAdapter(photoList)
            previewAdapter = ImagePreviewAdapter(photoList)

            previewRecyclerview.setHasFixedSize(true)
            viewPager?.adapter = pagerAdapter
            previewRecyclerview.adapter = previewAdapter

            // Clears every flag, marks the new page, and scrolls the strip to it.
            // notifyDataSetChanged then rebinds all thumbnails, so the old highlight is removed as
            // well as the new one drawn.
            viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    Logger.d("new position : $position")

                    photoList.forEach { it.selected = false }
                    photoList[position].selected = true

                    previewRecyclerview.smoothScrollToPosition(position)
                    previewAdapter?.notifyDataSetChanged()
                }
            })

            // Runs after the callback is registered, so moving to a new page also updates the
            // strip.
            viewPager?.setCurrentItem(position)
        }

        exit?.setOnClickListener {
            activity?.onBackPressed()
        }

        return view
    }
    /*************************************************************************************************
     *              INNER CLASSES
     *************************************************************************************************/
    private inner class ImagePagerAdapter(val imageList: List<PhotoModel>) : BaseQuickAdapter<PhotoModel, BaseViewHolder>(R.layout.photo_view, imageList) {
        /**
         * Loads the detail-size URL, or an empty string when the item or its image is null.
         */
        override fun convert(helper: BaseViewHolder?, item: PhotoModel?) {
            helper?.getView<PhotoView>(R.id.photo)?.loadUrl(item?.image?.getImageBySize(InitConstants.imageSizeDetail) ?: "")
        }
    }

    private inner class ImagePreviewAdapter(val imageList: List<PhotoModel>) : BaseQuickAdapter<PhotoModel, BaseViewHolder>(R.layout.item_preview_photo, imageList) {
        override fun convert(helper: BaseViewHolder?, item: PhotoModel?) {
            // Same detail-size URL as the pager, but passed through
            // Tool.encodeTurkishCharactersInUrl first.
            helper?.getView<ImageView>(R.id.image)?.loadUrl(Tool.encodeTurkishCharactersInUrl(item?.image?.getImageBySize(InitConstants.imageSizeDetail))?: "")
            helper?.getView<FrameLayout>(R.id.container)?.background = if (item?.selected == true) selectedBackground else unselectedBackground
            helper?.itemView?.setOnClickListener(View.OnClickListener {
                // PhotoModel has no equals override, so indexOf finds this exact instance by
                // identity.
                val index = imageList.indexOf(item)

                viewPager?.setCurrentItem(index)
            })
        }
    }

    /**
     * Pairs an image with a mutable highlight flag. Equality is by reference, which the thumbnail
     * click lookup relies on.
     */
    private inner class PhotoModel(val image: ProductImageItem, var selected: Boolean = false)

    companion object {
        /**
         * Stores only position and rotation. The image list travels separately through
         * IntentHelper and must be set before the view is created.
         */
        fun newInstance(position: Int, rotation: Double): PhotoGalleryFragment {
            val args = Bundle()
            args.putInt("position", position)
            args.putDouble("rotation",rotation)
            val fragment = PhotoGalleryFragment()
            fragment.arguments = args
            return fragment
        }
    }


}

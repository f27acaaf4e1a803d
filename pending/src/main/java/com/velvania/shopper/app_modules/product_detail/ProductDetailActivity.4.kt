package com.velvania.shopper.app_modules.product_detail

import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velvania.model.ProductImageItem
import com.velvania.model.ProductItem
import com.velvania.model.VariantItem
import com.velvania.model.isReallyInStock
import com.velvania.shopper.ApplicationsManager
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.app_modules.alarm.AddPriceAlarmCallback
import com.velvania.shopper.app_modules.alarm.AddStockAlarmCallback
import com.velvania.shopper.app_modules.product_detail.product_quantity.ProductQuantityDialogAdapter
import com.velvania.shopper.databinding.ActivityProductDetailBinding
import com.velvania.shopper.databinding.FragmentSelectColorDialogBinding
import com.velvania.shopper.databinding.FragmentSelectSizeDialogBinding
import com.velvania.shopper.util.ColorsAndBackgrounds
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.PathHelper
import com.velvania.shopper.util.loadUrl
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty
import java.io.File
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ProductDetailActivity : Hilt_ProductDetailActivity(), ProductDetailCallback, AddStockAlarmCallback,
    AddPriceAlarmCallback
    , BaseQuickAdapter.OnItemClickListener, ProductQuantityDialogAdapter.ItemClickListener {
    private var viewModel: ProductDetailViewModel? = null
    private var variantList: List<VariantItem>? = null
    private var variantSelectColorDialogBinding: FragmentSelectColorDialogBinding? = null
    private var variantSelectSizeDialogBinding: FragmentSelectSizeDialogBinding? = null
    private var hasVariant: Boolean = false
    private lateinit var imageList: ArrayList<ProductImageItem>
    private var selectedImageUrl: String? = null
    private var imageAdapter: ImagePagerAdapter? = null
    private var currentStockCount = 0.0
    var product_id: String? = null
    private var imageLoaded: Boolean = false
    lateinit var Base_item: ProductItem
    private var variantTypeId: String? = null // The type id of the selected variant.
    private var variantId: String? = null // The id of the selected variant.
    private var variantName: String? = null // The name of the selected variant.

    private var inStockStatus: Boolean = false //ürün stokta var mı tek değişken ile kontrol et.
    private var variant2Selected: Boolean = false
    private lateinit var imagesHelperList: ArrayList<ProductImageItem>
    var childBinding: ActivityProductDetailBinding? = null


    private fun checkImagesLoaded() {
        Logger.d("Resimlerin yüklenip yüklenmediği kontrol ediliyor.")
        if (!imageLoaded) {
            Logger.d("Tüm işlemlerden sonra ürün resmi hala yüklenmemiş , zorla yüklenecek.")
            RunImage(hasVariant)
        } else {
            Logger.d("Resimler yüklenmiş.")
        }
    }

    // Set before any work so that checkImagesLoaded does not run this again, even if the setup
    // below throws.
    private fun RunImage(variantActive: Boolean) {

        imageLoaded = true
        try {
            if (variantActive) {
                // Keep the current images: they are the fallback if the variant filter matches
                // nothing, and the baseline for the unchanged-list check below.
                imagesHelperList.clear()
                imagesHelperList.addAll(imageList)
                imageList.clear()
                Base_item.image_list?.forEach { image ->
                    //variant2 tipleri arasında tek seçenek varsa o seçeneğin id'sine göre resim istiyoruz. Bu çeşitli resim gelmesine neden oluyor
                    if ((variantList?.size == 1) || image.variantTypeId == variantTypeId)
                        imageList.add(image)
                }
                //variant filtresi uygulanınca hiçbir resim kalmazsa önceki resimler geri ekleniyor.
                if (imageList.isEmpty()) {
                    imageList.addAll(imagesHelperList)
                }
                //eğer geçerli (variant_type_id) bir değer bulamıyorsa ürünün tüm resimleri ekleniyor.
                if (imageList.isEmpty()) {
                    Base_item.image_list?.forEach {
                        imageList.add(it)
                        Logger.d("image list içerisinde variant type id uyuşan resim olmadığı için tüm resimler")
                    }
                }
            } else {
                imageList.clear()
                imageList.addAll(Base_item.image_list ?: arrayListOf())
            }

            // The pager always gets at least one page, even a blank ProductImageItem, so
            // indicatorPiece below is never zero.
            if (imageList.isEmpty())
                imageList.add(Base_item.image ?: ProductImageItem())
            run pagerSetup@{
                //resimler değişmediyse sadece adapter verisi güncelleniyor.
                if (imageList.containsAll(imagesHelperList) && imagesHelperList.containsAll(imageList)) {
                    if (imageList.isNotEmpty()) {
                        imageAdapter?.changeData(imageList)
                        return@pagerSetup
                    }
                }
                imageAdapter = ImagePagerAdapter(imageList, ImagePagerAdapter.ImageTypeByPlace.Detail, RunImageCallback(this)

                )  { url ->
                    selectedImageUrl = url
                    if (url != null) {
                        variantSelectSizeDialogBinding?.productImageView?.loadUrl(url)
                        variantSelectColorDialogBinding?.productImageView?.loadUrl(url)
                    }

                }
                childBinding?.pagerIndicator?.setSelectedColor(ColorsAndBackgrounds.imageIndicatorColor)
                // The indicator shows at most 3 dots. Example: with 5 images, page 4 lights dot 4
                // % 3 = 1.
                var indicatorPiece = 3
                if (imageList.size < 3) {
                    childBinding?.pagerIndicator?.setCount(imageList.size)
                    indicatorPiece = imageList.size
                    if (imageList.size == 1) {
                        indicatorPiece = 1
                        // A single image gets no dots at all.
                        childBinding?.pagerIndicator?.setCount(0)
                        childBinding?.pagerIndicator?.setBackgroundColor(Color.TRANSPARENT)
                    }
                }
                if (imageList.size > 3) {
                    indicatorPiece = 3
                    childBinding?.pagerIndicator?.setCount(3)
                }
                childBinding?.viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        childBinding?.pagerIndicator?.setSelected(position % indicatorPiece)
                    }
                })
                childBinding?.viewPager?.adapter = imageAdapter

                if (ApplicationsManager.isCurrentApp(ApplicationsManager.AppName.KirtasiyeDunyasi)) {
                    childBinding?.pagerIndicator?.visibility = View.GONE
                }
                if (imageList.size > 1)
                    childBinding?.pagerIndicator?.visibility = View.VISIBLE
                else
                    childBinding?.pagerIndicator?.visibility = View.INVISIBLE
            }
        } catch (e: Exception) {
            // Errors are only logged, and the pager keeps whatever state it reached.
            Logger.d(e.message ?: "Exception")
        }
        // The one-time jobs run after the first image setup, whether or not it succeeded.
        if (isFirstWork()) {
            setFirstWork(false)
            jobsShouldWorkOnceAfterReady()
        }
    }

    private fun onVariant2Selected(variantItem: VariantItem) {
        variantSelectSizeDialogBinding?.selectSizeErrorMessageTextView?.visibility = View.GONE
        variantSelectColorDialogBinding?.selectColorErrorMessageTextView?.visibility = View.GONE
        // The stock flag decides the quantity, button and alarm visibility below.
        inStockStatus = variantItem.isReallyInStock(InitConstants.stockBelowZero)
        updateQuantityData()
        // The running-out notice is shown only for an in-stock variant at or below the threshold.
        if (inStockStatus && variantItem.stock <= InitConstants.productRunningOutCount) {
            changeProductRunningOutVisibility(View.VISIBLE, variantItem.stock)
        } else {
            changeProductRunningOutVisibility(View.GONE)
        }
        changeProductQuantityContainerVisibility(inStockStatus, InitConstants.showAmountChange)
        changeSelectAndNotifyButtonVisibility(inStockStatus)
        setStockAlarmContainerVisibility(variantItem.isReallyInStock(InitConstants.stockBelowZero))
        variant2Selected = true
        variantId = variantItem.variantId
        variantName = variantItem.type
        // This must be set before RunImage(true), because the image filter reads variantTypeId.
        variantTypeId = variantItem.typeId
        // A missing price or undiscounted price is shown as 0.0.
        updatePriceForVariant(variantItem.price ?: 0.0, variantItem.priceNotDiscounted ?: 0.0)
        RunImage(true)
        outOfStockTextCustomization(
            variantItem.isReallyInStock(InitConstants.stockBelowZero),
            childBinding?.selectSize2,
            variantName
        )
        // This is updated last, after updateQuantityData has already run with the previous value.
        currentStockCount = variantItem.stock.toDouble()
    }



    private val activityResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            val data: Intent? = result.data
            if (data != null) {
                data.data?.let { data ->
                    val image_path = data.path

                    Logger.d("image_path : $image_path")
                    // This shadows the property, and an empty string stands in when there is no
                    // product id.
                    val product_id = (product_id ?: "")
                    val upload_url = "https://" + this.getString(R.string.app_host) + "/" + Base_item.url
                    val file_path = PathHelper.getPathFromUri(this, data) ?: ""
                    // A URI that cannot be resolved to a file path gets an error toast instead of
                    // an upload.
                    if (file_path.isNotBlank()) {
                        showLoading()
                        val f = File(file_path)
                        Logger.d("file_path : ${f.path}")

                        viewModel?.uploadImage(product_id, upload_url, f)

                        // The result is collected in lifecycleScope, so it stops when the activity
                        // is destroyed.
                        lifecycleScope.launch {
                            uploadImageResult()
                        }

                    } else {
                        Toasty.error(this, getString(R.string.unsupported_image_format))
                            .show()
                    }

                } ?: tryAgainPickImage()
            }
        }
    }


}

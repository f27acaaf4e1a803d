/*
 * Serves product detail data by combining HTTP calls with a Firestore view counter. Each
 * REST-backed method wraps a service call in apiResponse, runs it on Dispatchers.IO and re-emits
 * every ResResult into a cold flow. View counts live in the "viewsProduct" collection, one
 * document per product id holding a numeric "views" field. viewsCounter writes that field and
 * getViewCount streams it back live. Failed counter writes go through viewsError, which seeds a
 * missing document with 1.
 */
package com.velvania.shopper.app_modules.product_detail

import com.velvania.shopper.app_modules.product_gallery.apiResponse
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.velvania.model.ProductGetResponse
import com.velvania.model.response.AvailableResponse
import com.velvania.model.response.CommentResponseItem
import com.velvania.model.response.ProductAttributesResponse
import com.velvania.shopper.Config
import com.velvania.shopper.refactoring.PlatformService
import com.velvania.shopper.refactoring.WebServiceOnlyHost
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.refactoring.core.base.BaseRepository
import com.velvania.shopper.util.Logger

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ProductDetailRepositoryImpl @Inject constructor(
    val service: WebServiceOnlyHost,
    internal val platformService: PlatformService
) : BaseRepository(), ProductDetailRepository {

    private val db = FirebaseFirestore.getInstance()
    companion object {
        const val PATH = "viewsProduct"
        const val VIEW = "views"
    }

    /**
     * Shared by getViewCount and viewsError, while viewsCounter builds its own reference from db
     * under the same path.
     */
    private val docRef = db.collection(PATH)

    override fun getComments(productId: String): Flow<ResResult<CommentResponseItem>> = flow {
        apiResponse {
            platformService.getComments(
                Config.getDefaultParams().apply {
                // Asks for the first three comments from offset 0, filtered on this product and
                // Status 2, highest Rate first.
                this["start"] = 0
                this["limit"] = 3
                this["f"] = "ProductId |${productId}| equal,Status | 2 | equal"
                this["orderby"] = "Rate DESC"
            })
        }.flowOn(Dispatchers.IO).collect { emit(it) }
    }


    override fun viewsCounter(productId: String, count: Int) {
        // A blank id reaches viewsError with an empty id, which only logs.
        if(productId.isBlank()) return viewsError("", "NOT_FOUND")
        val productRef = db.collection(PATH).document(productId)

        // Reads first to choose between increment and create: an existing document gets an atomic
        // increment, so views 10 with count 1 becomes 11, while a missing one is created with
        // views equal to count.
        productRef.get().addOnSuccessListener {
            if (it.exists()) {
                productRef.update(VIEW, FieldValue.increment(count.toLong()))
                    .addOnFailureListener { e -> viewsError(productId, e.message.toString()) }
            } else {
                productRef.set(hashMapOf(VIEW to count.toLong()))
                    .addOnFailureListener { e -> viewsError(productId, e.message.toString()) }
            }
        }.addOnFailureListener {
            // The read error message goes to viewsError, which acts only when it contains
            // NOT_FOUND.
            viewsError(productId, it.message.toString())
        }
    }

    override fun getViewCount(productId: String): Flow<Int> = channelFlow<Int> {
        val productViewCountDocumentRef = docRef.document(productId)
        // Listen to real-time updates
        val registration = productViewCountDocumentRef.addSnapshotListener { snapshot, e ->
                if (snapshot != null && snapshot.exists()) {
                    snapshot.data?.let { data ->
                        val viewCount = data[VIEW] as Long
                        // A count of zero or below sends nothing and deletes the document; the
                        // listener then sees a missing document and sends 0.
                        if (viewCount > 0) {
                            trySend(viewCount.toInt())
                        } else {
                            // If view count is 0 or less, delete the document
                            docRef.document(productId).delete()
                        }
                    }
                } else {
                    // Document doesn't exist, return 0 views
                    trySend(0)
                }
            }
        // Keeps the channelFlow open until the collector cancels, then removes the listener so no
        // further snapshots arrive.
        awaitClose {
            registration.remove()
            close()
        }
    }

    override fun productAttributes(productId: String): Flow<ResResult<ProductAttributesResponse>> = flow {
        apiResponse { requestProductAttributes(platformService, productId) }
            .flowOn(Dispatchers.IO).collect { emit(it) }
    }

    override fun productGet(categoryIds: String): Flow<ResResult<ProductGetResponse>> = flow {
        apiResponse { productGetCall(categoryIds, this@ProductDetailRepositoryImpl) }
            .flowOn(Dispatchers.IO).collect { emit(it) }
    }

    private fun viewsError(productId: String, msg: String) {
        if (productId.isBlank()) Logger.e("Geçersiz ID")
        else when {
            // Only NOT_FOUND messages cause a write, which sets views to 1 whatever count was
            // requested; any other message is dropped.
            msg.contains("NOT_FOUND") -> docRef.document(productId).set(hashMapOf(VIEW to 1))
                .addOnFailureListener {
                    Logger.e(it.message.toString())
                }
        }
    }

    /**
     * Uses the host-only service, unlike the other REST calls, which use platformService.
     */
    override fun whichStoreAvailable(productCode: String): Flow<ResResult<AvailableResponse>> = flow {
        apiResponse { service.whichStoreAvailableRequest(productCode) }
            .flowOn(Dispatchers.IO).collect { emit(it) }
    }
}

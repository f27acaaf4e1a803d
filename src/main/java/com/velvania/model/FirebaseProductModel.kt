package com.velvania.model

/**
 * A favourite product as kept in Firebase; nothing reads its content yet.
 */
class FirebaseProductModel

package com.velvania.model

/**
 * settings' product.appendix_view block of the init answer; nothing reads its content yet.
 */
class AppendixView

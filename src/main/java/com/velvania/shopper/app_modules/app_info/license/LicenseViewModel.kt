/*
 * Serves a fixed licence list held in memory as a read-only StateFlow. Nothing replaces the list
 * after construction, so every collector sees the same list.
 */
package com.velvania.shopper.app_modules.app_info.license

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The licence screen's list: the open-source libraries the app ships with, their licence and its notice.
 */
@HiltViewModel
class LicenseViewModel @Inject constructor() : ViewModel() {

    /**
     * Seeded from the companion list, and the mutable flow stays private to this class.
     */
    private val _license = MutableStateFlow(LIBRARIES)
    /**
     * asStateFlow exposes a read-only view, so screens can collect but cannot emit.
     */
    val license: StateFlow<List<LicenseModel>> = _license.asStateFlow()

    /**
     * Each licence's short name and notice text are declared once here and reused by every entry
     * that carries that licence.
     */
    private companion object {
        const val APACHE_2 = "Apache License 2.0"
        const val APACHE_2_TEXT = "Licensed under the Apache License, Version 2.0 (the \"License\"); you may not use " +
            "this file except in compliance with the License. You may obtain a copy of the License at " +
            "http://www.apache.org/licenses/LICENSE-2.0. Unless required by applicable law or agreed to in writing, " +
            "software distributed under the License is distributed on an \"AS IS\" BASIS, WITHOUT WARRANTIES OR " +
            "CONDITIONS OF ANY KIND, either express or implied."
        const val BSD_2 = "BSD 2-Clause License"
        const val BSD_2_TEXT = "Redistribution and use in source and binary forms, with or without modification, are " +
            "permitted provided that source code keeps the copyright notice, this list of conditions and the " +
            "disclaimer, and binary forms reproduce them in the documentation. THIS SOFTWARE IS PROVIDED \"AS IS\" " +
            "AND ANY EXPRESS OR IMPLIED WARRANTIES ARE DISCLAIMED."
        const val MIT = "MIT License"
        const val MIT_TEXT = "Permission is hereby granted, free of charge, to any person obtaining a copy of this " +
            "software and associated documentation files, to deal in the Software without restriction, subject to " +
            "the condition that the copyright notice and this permission notice are included in all copies. THE " +
            "SOFTWARE IS PROVIDED \"AS IS\", WITHOUT WARRANTY OF ANY KIND."

        // Entries keep the order written here. Adding a library means adding one LicenseModel with
        // its name, licence name and text. It can reuse a name and text pair above or declare a
        // new pair.
        val LIBRARIES = listOf(
            LicenseModel("AndroidX", APACHE_2, APACHE_2_TEXT),
            LicenseModel("Material Components for Android", APACHE_2, APACHE_2_TEXT),
            LicenseModel("Kotlin and kotlinx.coroutines", APACHE_2, APACHE_2_TEXT),
            LicenseModel("Dagger / Hilt", APACHE_2, APACHE_2_TEXT),
            LicenseModel("Retrofit", APACHE_2, APACHE_2_TEXT),
            LicenseModel("OkHttp", APACHE_2, APACHE_2_TEXT),
            LicenseModel("Gson", APACHE_2, APACHE_2_TEXT),
            LicenseModel("RxJava / RxAndroid", APACHE_2, APACHE_2_TEXT),
            LicenseModel("Glide", BSD_2, BSD_2_TEXT),
            LicenseModel("Material Dialogs", APACHE_2, APACHE_2_TEXT),
            LicenseModel("FlexboxLayout", APACHE_2, APACHE_2_TEXT),
            LicenseModel("CountryCodePicker", APACHE_2, APACHE_2_TEXT),
            LicenseModel("ReactiveNetwork", APACHE_2, APACHE_2_TEXT),
            LicenseModel("ShortcutBadger", APACHE_2, APACHE_2_TEXT),
            LicenseModel("jsoup", MIT, MIT_TEXT)
        )
    }
}

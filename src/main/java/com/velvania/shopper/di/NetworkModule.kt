/*
 * Everything here is built once per process in dependency order: converter and client builder,
 * then the client, then three named Retrofits, then the service interfaces created from them. The
 * @Named qualifiers keep two Service bindings apart, the plain one for the REST host and the
 * POSGREST one for the log server.
 */
package com.velvania.shopper.di

import android.content.Context
import com.google.gson.GsonBuilder
import com.velvania.shopper.ApplicationsManager
import com.velvania.shopper.R
import com.velvania.shopper.refactoring.PlatformService
import com.velvania.shopper.refactoring.Service
import com.velvania.shopper.refactoring.WebServiceOnlyHost
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton

/**
 * The app's network: one OkHttp client and one Gson converter under three Retrofits, the shop's
 * REST API (appConfig().HOST, for Service and PlatformService), the shop's site root
 * (appConfig().host, for WebServiceOnlyHost) and the error-log server (the posgrest_host setting,
 * which the system property velvania.posgrest_host may override).
 */
@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    /**
     * Qualifier names; injection sites must use these constants, since a different string finds no
     * binding.
     */
    const val VELVANIA = "velvania"
    const val POSGREST = "posgrest"
    const val ONLY_HOST = "onlyHost"

    /**
     * Connect, read and write each get this limit on their own.
     */
    private const val TIMEOUT_SECONDS = 60L

    /**
     * Lenient Gson accepts slightly malformed JSON, such as unquoted names or single-quoted
     * strings, instead of failing the call.
     */
    @Provides
    @Singleton
    fun provideConvertFactory(): Converter.Factory =
        GsonConverterFactory.create(GsonBuilder().setLenient().create())

    /**
     * BASIC logs each request line and the response status, size and time, without headers or
     * bodies.
     */
    @Provides
    @Singleton
    fun providesPureOkHttpClientBuilder(@ApplicationContext context: Context): OkHttpClient.Builder =
        OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))

    @Provides
    @Singleton
    fun provideOkHttpClient(builder: OkHttpClient.Builder): OkHttpClient = builder.build()

    /**
     * HOST is used unchanged, so it must already end in a slash.
     */
    @Provides
    @Singleton
    @Named(VELVANIA)
    fun providesVelvaNiaRetrofit(converterFactory: Converter.Factory, okHttpClient: OkHttpClient): Retrofit =
        retrofit(ApplicationsManager.appConfig().HOST, converterFactory, okHttpClient)

    /**
     * Appends the trailing slash Retrofit requires of a base URL.
     */
    @Provides
    @Singleton
    @Named(ONLY_HOST)
    fun providesVelvaNiaRetrofitOnlyHost(converterFactory: Converter.Factory, okHttpClient: OkHttpClient): Retrofit =
        retrofit(ApplicationsManager.appConfig().host + "/", converterFactory, okHttpClient)

    @Provides
    @Singleton
    @Named(POSGREST)
    fun providesPosgrestLog(converterFactory: Converter.Factory, okHttpClient: OkHttpClient): Retrofit {
        // The system property wins only when set and non-empty; otherwise the string resource is
        // read through VelvaniaApplication.getContext(), since this method takes no Context
        // parameter.
        val host = System.getProperty("velvania.posgrest_host")?.takeIf { it.isNotEmpty() }
            ?: com.velvania.shopper.VelvaniaApplication.getContext().getString(R.string.posgrest_host)
        // Adds a slash only when missing: "logs" becomes "logs/", while "logs/" is kept as it is.
        return retrofit(if (host.endsWith("/")) host else "$host/", converterFactory, okHttpClient)
    }

    @Provides
    @Singleton
    fun providesVelvaNiaServices(@Named(VELVANIA) retrofit: Retrofit): Service = retrofit.create(Service::class.java)

    @Provides
    @Singleton
    fun providesVelvaNiaWebService(@Named(VELVANIA) retrofit: Retrofit): PlatformService =
        retrofit.create(PlatformService::class.java)

    @Provides
    @Singleton
    fun providesVelvaNiaWebServiceOnlyHost(@Named(ONLY_HOST) retrofit: Retrofit): WebServiceOnlyHost =
        retrofit.create(WebServiceOnlyHost::class.java)

    @Provides
    @Singleton
    @Named(POSGREST)
    fun providePosgrestServiceRefactor(@Named(POSGREST) retrofit: Retrofit): Service = retrofit.create(Service::class.java)

    /**
     * Unscoped: each injection gets a new ApiProvider wrapping the singleton services.
     */
    @Provides
    fun provideApiProvider(service: Service, platformService: PlatformService): ApiProvider =
        ApiProvider(service, platformService)

    private fun retrofit(baseUrl: String, converterFactory: Converter.Factory, okHttpClient: OkHttpClient): Retrofit =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(converterFactory)
            .build()
}

/*
 * Builds the app-wide networking stack for Hilt. A lenient Gson converter and an interceptor that
 * logs bodies feed one OkHttp client. That client and the converter configure a single Retrofit
 * instance, and Retrofit generates the ApiService implementation from it. Every provider is
 * singleton-scoped, so all injections share these instances.
 */
package com.cyrivan.ff111.di

import com.google.gson.GsonBuilder
import com.cyrivan.ff111.data.api.ApiService
import com.cyrivan.ff111.util.Constants
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.Provides
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    @Provides
    @Singleton
    fun provideConverterFactory(): GsonConverterFactory {
        // Lenient mode lets Gson accept loosely formed JSON, such as unquoted names, that strict
        // parsing rejects.
        return GsonConverterFactory.create(GsonBuilder().setLenient().create())
    }

    @Provides
    @Singleton
    fun provideHttpLoggingInterceptor(): HttpLoggingInterceptor {
        // BODY level logs the headers and the full request and response bodies of every call.
        return HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)
    }

    @Provides
    @Singleton
    fun provideOkHttpClient(
        httpLoggingInterceptor: HttpLoggingInterceptor
    ): OkHttpClient {
        // A call that takes longer than 20 seconds to connect, or to read, fails with a timeout
        // exception.
        return OkHttpClient.Builder()
            .readTimeout(20, TimeUnit.SECONDS)
            .connectTimeout(20, TimeUnit.SECONDS)
            .addInterceptor(httpLoggingInterceptor)
            .build()
    }

    @Provides
    @Singleton
    fun provideRetrofit(
        converterFactory: GsonConverterFactory,
        client: OkHttpClient
    ): Retrofit {
        return Retrofit.Builder()
            .baseUrl(System.getProperty("ff111.baseUrl") ?: Constants.BASE_URL)
            .addConverterFactory(converterFactory)
            .client(client)
            .build()
    }

    @Provides
    @Singleton
    fun provideApiServices(
        retrofit: Retrofit
    ): ApiService {
        return retrofit.create(ApiService::class.java)
    }
}

package common

import com.google.gson.Gson
import retrofit2.Converter
import retrofit2.converter.gson.GsonConverterFactory

object ConverterFactories {
    fun create(gson: Gson): Converter.Factory = GsonConverterFactory.create(gson)
}

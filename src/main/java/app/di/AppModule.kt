/*
 * Supplies the application, its application context and a Gson that maps camelCase field names to
 * lowercase JSON keys separated by underscores.
 */
package app.di

import android.content.Context
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.gartavik.android.RockyApplication

class AppModule(private val application: RockyApplication) {
    fun provideApplication(): RockyApplication {
        return application
    }

    val context: Context
        get() = application.getApplicationContext()

    fun provideGson(): Gson {
        val gsonBuilder = GsonBuilder()
        // For example, a field named transactionId is read from and written to the JSON key
        // transaction_id.
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        return gsonBuilder.create()
    }
}

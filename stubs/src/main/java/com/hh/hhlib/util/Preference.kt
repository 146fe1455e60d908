// Stands in for the outside library com.hh.hhlib (not served by any registry): a property kept in
// SharedPreferences.
package com.hh.hhlib.util

import android.content.Context
import com.hh.hhlib.base.BaseApp
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class Preference<T>(private val key: String, private val default: T) : ReadWriteProperty<Any?, T> {
    private val prefs get() = BaseApp.context.getSharedPreferences("hhlib_prefs", Context.MODE_PRIVATE)

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = prefs.getString(key, default as String?) as T

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        prefs.edit().putString(key, value as String?).apply()
    }
}

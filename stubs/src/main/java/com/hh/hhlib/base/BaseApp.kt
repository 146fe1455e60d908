// Stands in for the outside library com.hh.hhlib (not served by any registry): its base Application.
package com.hh.hhlib.base

import android.app.Application
import android.content.Context

open class BaseApp : Application() {
    companion object {
        lateinit var context: Context
    }

    override fun onCreate() {
        super.onCreate()
        context = this
    }
}

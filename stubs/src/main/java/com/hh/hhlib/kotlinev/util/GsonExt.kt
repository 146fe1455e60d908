// Stands in for the outside library com.hh.hhlib (not served by any registry): its Gson helper.
package com.hh.hhlib.kotlinev.util

import com.google.gson.Gson

fun Any.toJson(): String = Gson().toJson(this)

/*
 * Mutable holder for one department name, null until assigned.
 */
package com.landevik.tuanzimojiapp.bean

class DeptBean {
    var deptName: String? = null
}

package common

/** A tab page that MainActivity asks to reset when it comes back to the front. */
interface Refreshable {
    fun onPageReset()
}

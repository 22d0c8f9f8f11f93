package app.view.rx

import android.view.View

/**
 * Observe click events on [view].
 */
fun clicks(view: View) = view.clicks()

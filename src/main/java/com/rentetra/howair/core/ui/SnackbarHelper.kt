/*
 * Builds a short Snackbar with the press-back-again message and gives its message and action text
 * views the prompt font.
 */
package com.rentetra.howair.core.ui

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.snackbar.Snackbar
import com.rentetra.howair.R

object SnackbarHelper {

    @JvmStatic
    fun createSnackbar(context: Context, view: View): Snackbar {
        val snackbar = Snackbar.make(view, R.string.press_back_again, Snackbar.LENGTH_SHORT)

        // Set custom font
        val prompt = ResourcesCompat.getFont(context, R.font.prompt)
        val textAction = snackbar.view.findViewById<View>(R.id.snackbar_action) as TextView
        val text = snackbar.view.findViewById<View>(R.id.snackbar_text) as TextView
        textAction.typeface = prompt
        text.typeface = prompt

        // The Snackbar is returned without being shown, so the caller decides when to call show().
        return snackbar
    }

}

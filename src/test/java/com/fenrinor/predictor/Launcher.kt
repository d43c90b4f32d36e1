package com.fenrinor.predictor

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app as the Android system would, with Robolectric as its host: the manifest's launcher
 * activity first, then each activity that the one before asks for. Prints each screen's texts, writes
 * its picture to target/screens/, and taps the rows named in -Dtap=..., in order.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launcher {

    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        // The taps are comma-separated texts; blanks are dropped, so an empty -Dtap runs no taps.
        val taps = System.getProperty("tap", "").split(",").filter { it.isNotBlank() }.toMutableList()
        // The loop ends on a screen that starts nothing by itself and has no tap left.
        var intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        var screen = 0
        while (intent != null) {
            // asSubclass throws at once if the named class is not an Activity.
            val activityClass = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
            // Settling comes before show, so the texts and picture include work posted to the
            // looper.
            intent = settle(activity)
            show(activity, ++screen)
            // A tap is tried only on a screen that did not move on by itself.
            if (intent == null && taps.isNotEmpty()) {
                tap(activity.window.decorView, taps.removeAt(0))
                // This is null when the tap matched no text or its click started nothing, and null
                // ends the run.
                intent = shadowOf(activity).nextStartedActivity
            }
        }
    }

    /** Runs the main looper for up to 3 s, until the activity asks to start another. */
    private fun settle(activity: Activity): Intent? {
        // 30 turns of 100 ms each give the 3 s limit.
        repeat(30) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(100)
        }
        return null
    }

    private fun show(activity: Activity, screen: Int) {
        val root = activity.window.decorView
        println("== ${activity.javaClass.simpleName}")
        texts(root).forEach { println("   $it") }
        // createBitmap throws on a zero width or height, so the decor view must already be laid
        // out.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/$screen-${activity.javaClass.simpleName}.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   (picture: $file)")
    }

    private fun texts(view: View): List<String> = when {
        // Hidden branches are skipped, so only text a user could see gets printed.
        !view.isShown -> listOf()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotEmpty() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> listOf()
    }

    /** Clicks the row that shows the text, as a finger would. */
    private fun tap(view: View, text: String): Boolean {
        if (view is TextView && view.isShown && view.text.toString() == text) {
            var row: View? = view
            // Climbs from the text to the nearest ancestor with a click listener, which is
            // normally the row.
            while (row != null && !row.hasOnClickListeners()) row = row.parent as? View
            row?.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            return true
        }
        // The search is depth-first, and any stops at the first match, so at most one view is
        // clicked.
        return view is ViewGroup && (0 until view.childCount).any { tap(view.getChildAt(it), text) }
    }
}

/*
 * Shows a confirmation screen once an order is submitted. It loads fonts, inflates the layout, and
 * its home button sends the user to the main activity through the module's application interface.
 * Back presses are swallowed, so the home button is the only way out.
 */
package com.welderio.travel_module

import android.os.Bundle
import android.view.Window
import android.widget.Button
import com.welderio.WeldeRioModule
import com.welderio.bluepontsmodule.R
import com.welderio.common.activity.CommonActivity
import fontam.manager.FontManager

class OrderSubmittedActivity : CommonActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        FontManager.getInstance().initialize(this, R.xml.fonts)
        setContentView(R.layout.activity_order_submitted)

        findViewById<Button>(R.id.home).setOnClickListener {
            WeldeRioModule.getWeldeRioApplicationInterface().goToMainActivity()
        }
    }

    override fun onBackPressed() {
        // Back navigation is disabled on this screen
    }
}

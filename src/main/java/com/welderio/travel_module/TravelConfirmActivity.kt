/*
 * Shows the confirmation screen once a travel booking (car, hotel or flight) is placed with points.
 * It loads fonts, inflates the layout and says what was booked from the int extra
 * "redemption_type" (1 car, 2 hotel, 3 flight). Its home button answers the caller with the result
 * code that caller waits for to close its branch (24 for the car screens, 1 for the flight
 * screens), and sends the user to the main activity through the module's application interface.
 * Back presses are swallowed, so the home button is the only way out.
 */
package com.welderio.travel_module

import android.os.Bundle
import android.view.Window
import android.widget.Button
import android.widget.TextView
import com.welderio.WeldeRioModule
import com.welderio.bluepontsmodule.R
import com.welderio.common.activity.CommonActivity
import fontam.manager.FontManager

class TravelConfirmActivity : CommonActivity() {

    companion object {
        const val REDEMPTION_TYPE = "redemption_type"
        const val CAR = 1
        const val HOTEL = 2
        const val FLIGHT = 3
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        FontManager.getInstance().initialize(this, R.xml.fonts)
        setContentView(R.layout.activity_order_submitted)

        val redemptionType = intent.getIntExtra(REDEMPTION_TYPE, 0)
        findViewById<TextView>(R.id.tv_booked).setText(
            when (redemptionType) {
                CAR -> R.string.travel_confirm_car
                HOTEL -> R.string.travel_confirm_hotel
                FLIGHT -> R.string.travel_confirm_flight
                else -> R.string.travel_confirm_other
            }
        )

        findViewById<Button>(R.id.home).setOnClickListener {
            // The flight screens unwind on result 1, the car (and travel menu) screens on 24.
            setResult(if (redemptionType == FLIGHT) 1 else 24)
            WeldeRioModule.getWeldeRioApplicationInterface().goToMainActivity()
            finish()
        }
    }

    override fun onBackPressed() {
        // Back navigation is disabled on this screen
    }
}

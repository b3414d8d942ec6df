/*
 * Hosts the navigation graph in a single activity and decides what the back button does. On the
 * home destination, back shows ExitDialog, and the activity finishes only when the dialog reports
 * a positive click.
 */
package com.dalteDor.salamati

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import com.dalteDor.salamati.main.exit.ExitDialog

class MainActivity : AppCompatActivity(), ExitDialog.OnAlertDialogListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }

    override fun onBackPressed() {
        // Back on the home screen asks before leaving; elsewhere it goes one screen back.
        if (findNavController(R.id.navHostMainActivity).currentDestination?.id == R.id.homeFragment) {
            ExitDialog.newInstance(supportFragmentManager, this)
        } else {
            super.onBackPressed()
        }
    }

    override fun onPositiveClick() {
        finish()
    }

    /**
     * Left empty: declining only closes the dialog, and the activity keeps running on the home
     * screen.
     */
    override fun onNegativeClick() {
    }
}

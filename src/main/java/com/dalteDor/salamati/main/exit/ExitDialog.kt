/*
 * Shows an exit confirmation as a DialogFragment inflated from dialog_exit and reports which of
 * its two buttons was pressed. Callers open it through newInstance, which hands over the listener
 * and shows the dialog at once. onViewCreated then points both buttons at the fragment itself, so
 * every click passes through onClick.
 */
package com.dalteDor.salamati.main.exit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.button.MaterialButton
import com.dalteDor.salamati.R

/**
 * Both buttons route clicks through this fragment's onClick, which reports the choice to the
 * listener, or to the host activity when the dialog was recreated without one.
 */
class ExitDialog(private val listener: OnAlertDialogListener? = null) : DialogFragment(), View.OnClickListener {
    /**
     * The host activity must implement this when no listener is passed, because onClick casts the
     * activity to it.
     */
    interface OnAlertDialogListener {
        fun onPositiveClick()
        fun onNegativeClick()
    }

    companion object {
        /**
         * Shows the dialog at once rather than returning it; the fragment tag is the simple class
         * name.
         */
        fun newInstance(manager: FragmentManager, listener: OnAlertDialogListener) {
            val instance = ExitDialog(listener)
            instance.show(manager, ExitDialog::class.java.simpleName)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_exit, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<MaterialButton>(R.id.buttonExitDialogPositive).setOnClickListener(this)
        requireView().findViewById<MaterialButton>(R.id.buttonExitDialogNegative).setOnClickListener(this)

    }

    override fun onClick(v: View) {
        val viewId = v.id
        val listener = this.listener ?: requireActivity() as OnAlertDialogListener
        // The callback runs before dismiss; clicks carrying any other view id are ignored and
        // leave the dialog open.
        if (viewId == R.id.buttonExitDialogPositive) {
            listener.onPositiveClick()
            dismiss()
        } else if (viewId == R.id.buttonExitDialogNegative) {
            listener.onNegativeClick()
            dismiss()
        }
    }


}

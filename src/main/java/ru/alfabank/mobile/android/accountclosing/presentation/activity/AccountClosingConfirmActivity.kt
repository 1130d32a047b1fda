package ru.alfabank.mobile.android.accountclosing.presentation.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button

/**
 * Confirms the closing of account EXTRA_ACCOUNT_ID under reference EXTRA_CONFIRM_REFERENCE: its one button
 * answers RESULT_OK with the reference.
 */
class AccountClosingConfirmActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val reference = intent.getStringExtra("EXTRA_CONFIRM_REFERENCE")
        title = intent.getStringExtra("EXTRA_ACCOUNT_ID")
        setContentView(Button(this).apply {
            text = getString(android.R.string.ok)
            setOnClickListener {
                setResult(RESULT_OK, Intent().putExtra("EXTRA_CONFIRM_REFERENCE", reference))
                finish()
            }
        })
    }
}

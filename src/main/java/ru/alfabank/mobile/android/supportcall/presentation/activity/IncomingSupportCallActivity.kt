package ru.alfabank.mobile.android.supportcall.presentation.activity

import android.app.Activity

/** The screen of an incoming support call; its config comes in the KEY_INCOMING_CALL_CONFIG extra. */
class IncomingSupportCallActivity : Activity()

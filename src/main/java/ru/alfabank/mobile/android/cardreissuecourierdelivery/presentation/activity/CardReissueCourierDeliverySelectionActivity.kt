package ru.alfabank.mobile.android.cardreissuecourierdelivery.presentation.activity

import androidx.fragment.app.FragmentActivity

/** Where the courier delivery of a reissued card is chosen; the choice comes in SELECTION_MODEL_EXTRA. */
class CardReissueCourierDeliverySelectionActivity : FragmentActivity()

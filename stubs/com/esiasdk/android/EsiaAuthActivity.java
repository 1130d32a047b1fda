// Stand-in for com.esiasdk.android.EsiaAuthActivity, the screen of a state sign-in SDK (a sign-in service,
// not rebuilt): a plain Activity.
package com.esiasdk.android;

import android.app.Activity;

public class EsiaAuthActivity extends Activity {
}

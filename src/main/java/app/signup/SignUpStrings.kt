package app.signup

import android.content.res.Resources

/** The resources the sign-up texts are read from. */
class SignUpStrings(val resources: Resources)

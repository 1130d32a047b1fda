// Stand-in for GoogleSignInOptions of Google's sign-in SDK (play-services-auth, a sign-in service, not
// rebuilt): the code only hands the options to a panel, so it has no members here.
package com.google.android.gms.auth.api.signin

/** The options a Google sign-in is made with. */
class GoogleSignInOptions

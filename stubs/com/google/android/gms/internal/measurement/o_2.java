// Stand-in for an obfuscated interface of the Google measurement library that no registry serves: a
// script handler, called with its scope and arguments.
package com.google.android.gms.internal.measurement;

import java.util.List;
import scripting.Scope;

public interface o_2 {
    Object a(Scope scope, List<?> arguments);
}

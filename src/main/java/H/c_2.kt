package H

/** Attaches a completer to the future it resolves (DelegatingHandler.setResult). */
interface c_2

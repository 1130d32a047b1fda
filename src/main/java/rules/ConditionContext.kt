package rules

/** A condition to evaluate, with the named values it may refer to. */
class ConditionContext(val condition: Any, val values: Map<String, Any?>)

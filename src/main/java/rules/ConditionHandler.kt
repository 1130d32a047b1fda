package rules

/** Evaluates the conditions of rules. */
interface ConditionHandler

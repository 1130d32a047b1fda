package ruleapi

/** A rule that decides whether a prompt is shown; its type and state come from each rule class. */
interface Rule

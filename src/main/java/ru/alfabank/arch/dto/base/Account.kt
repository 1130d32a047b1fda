package ru.alfabank.arch.dto.base

/** A customer account. */
data class Account(val id: String, val number: String)

/*
 * The genders a non-client debit form can record, including UNKNOWN.
 */
package ru.alfabank.mobile.android.nonclientdebitform.data.dto

enum class Gender { FEMALE, MALE, UNKNOWN }

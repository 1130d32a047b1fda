/*
 * Texts for a phone number input: its title, hint and input mask.
 */
package ru.alfabank.mobile.android.phoneauthentication.data.service.dto

data class PhoneNumberDetailsDto(val title: String, val hint: String, val mask: String)

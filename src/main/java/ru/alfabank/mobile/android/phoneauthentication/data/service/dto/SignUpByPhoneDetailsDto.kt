/*
 * The sign-up by phone screen: title, phone field details and button text.
 */
package ru.alfabank.mobile.android.phoneauthentication.data.service.dto

data class SignUpByPhoneDetailsDto(val title: String, val phoneNumber: PhoneNumberDetailsDto, val buttonText: String)

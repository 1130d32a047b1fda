/*
 * Chooses PhoneFormatter's prefix: +7 for INTERNATIONAL, 8 for NATIONAL.
 */
package phone

enum class PhoneFormat { INTERNATIONAL, NATIONAL }

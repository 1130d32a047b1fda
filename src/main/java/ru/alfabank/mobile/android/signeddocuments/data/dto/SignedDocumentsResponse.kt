package ru.alfabank.mobile.android.signeddocuments.data.dto

/** A page of signed documents. */
class SignedDocumentsResponse(val documents: List<SignedDocument>)

class SignedDocument(val id: String, val title: String)

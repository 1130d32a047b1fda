package signeddocs

import ru.alfabank.mobile.android.signeddocuments.data.dto.SignedDocument

/** Signed documents, and whether more may follow. */
data class SignedDocumentsPage(val documents: List<SignedDocument>, val hasMore: Boolean)

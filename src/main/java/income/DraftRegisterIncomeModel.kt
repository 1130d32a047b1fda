package income

/** The draft of an income being registered. */
interface DraftRegisterIncomeModel

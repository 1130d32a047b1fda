package productchanges

/** Changes the user's products; handed to the kind-10 holder. */
interface ChangeUserProductRepository

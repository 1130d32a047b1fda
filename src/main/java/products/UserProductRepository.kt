package products

/** The user's products; handed to the kind-10 holder. */
interface UserProductRepository

package models

/** Maps models; handed to the kind-3 holder. */
interface ModelMapper

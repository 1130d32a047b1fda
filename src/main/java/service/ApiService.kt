package service

/** A remote service. */
interface ApiService

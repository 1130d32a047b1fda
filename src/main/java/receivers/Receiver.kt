package receivers

/** Something that receives values. */
interface Receiver

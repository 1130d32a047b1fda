package media

/** Something that plays media. */
interface MediaPlayer
